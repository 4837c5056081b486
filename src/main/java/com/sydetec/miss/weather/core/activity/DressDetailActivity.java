/*
 * Opens the detail screen for one Dress. start packs its id and title into the intent, and
 * onCreate reads them back to set the screen title and build the detail fragment.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sydetec.miss.weather.core.fragment.DressDetailFragment;
import com.sydetec.miss.weather.core.model.Dress;

public class DressDetailActivity extends BaseActivity {

    public static void start(Context context, Dress dress) {
        Intent intent = new Intent(context, DressDetailActivity.class);
        // Only these two fields are passed, and their keys must match the getStringExtra calls in
        // onCreate.
        intent.putExtra("id", dress.id);
        intent.putExtra("title", dress.title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        showFragment(DressDetailFragment.newInstance(getIntent().getStringExtra("id")));
    }
}
