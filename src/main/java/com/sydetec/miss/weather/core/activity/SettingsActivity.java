/*
 * Settings screen. launch starts it with a plain intent, and onCreate sets the toolbar title and
 * shows a new SettingsFragment through showFragment.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.toolbar_title_settings);
        showFragment(SettingsFragment.newInstance());
    }
}
