/*
 * Shows the installed version name in text_version through the about_version format string, with
 * the title set before the content view.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

/**
 * App name and version below the shared toolbar.
 */
public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.toolbar_title_about);
        setContentView(R.layout.activity_about);
        try {
            // Reads versionName of this app's own package. If the lookup fails, the stack trace is
            // printed and the version text stays as laid out.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.text_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean usesOwnLayout() {
        return false;
    }
}
