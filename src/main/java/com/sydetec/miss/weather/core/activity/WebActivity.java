/*
 * launch puts the url and title in the intent. onCreate passes the url to a new WebFragment, keeps
 * a reference to the fragment now in the container, and registers a back listener that hands the
 * decision to that fragment. The public startProgress and updateProgress drive the progress bar.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.fragment.WebFragment;

/**
 * Web page screen. The back key goes back in the page history; the up button closes the page.
 */
public class WebActivity extends BaseActivity {

    private WebFragment webFragment;
    private ProgressBar progressBar;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private final BackPressedListener backListener = new BackPressedListener() {
        @Override
        public boolean onBack(boolean canGoBack) {
            return webFragment.handleBack(canGoBack);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        Bundle args = new Bundle();
        // The url moves from the intent's "url" extra to the fragment's "param_url" argument key.
        args.putString("param_url", getIntent().getStringExtra("url"));
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        showFragment(fragment);
        // After recreation the container may hold a restored fragment rather than the one just
        // built, so that one is used. If the lookup finds nothing, the new instance is used
        // instead.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (webFragment == null) {
            webFragment = fragment;
        }
        progressBar = findViewById(R.id.progress_bar);
        addBackPressedListener(backListener);
    }

    public void startProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Any value of 100 or more hides the bar. For example, updateProgress(100) sets 100 and
        // then hides it, and a later startProgress shows it again.
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addBackPressedListener in onCreate.
        removeBackPressedListener(backListener);
    }
}
