package com.sydetec.miss.weather.core.activity;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.sydetec.miss.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: back handling through listeners, and the shared toolbar layout
 * (activity_base) for screens that host one fragment or a plain content layout.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Returns true when it consumed the back action. canGoBack is true for the back key and false
     * for the toolbar's up button.
     */
    public interface BackPressedListener {
        boolean onBack(boolean canGoBack);
    }

    private final List<BackPressedListener> backPressedListeners = new ArrayList<>();

    public void addBackPressedListener(BackPressedListener listener) {
        backPressedListeners.add(listener);
    }

    public void removeBackPressedListener(BackPressedListener listener) {
        backPressedListeners.remove(listener);
    }

    /**
     * True when the layout given to setContentView is the whole window; false puts it below the
     * shared toolbar of activity_base.
     */
    protected boolean usesOwnLayout() {
        return true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (usesOwnLayout()) {
            super.setContentView(layoutResID);
        } else {
            setBaseLayout();
            getLayoutInflater().inflate(layoutResID, findViewById(R.id.fragment_container));
        }
    }

    /**
     * Shows the shared toolbar layout with the fragment in its container. A fragment restored by
     * the fragment manager is kept.
     */
    protected void showFragment(Fragment fragment) {
        setBaseLayout();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragment_container) == null) {
            manager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    private void setBaseLayout() {
        super.setContentView(R.layout.activity_base);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!dispatchBack(false)) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!dispatchBack(true)) {
            super.onBackPressed();
        }
    }

    private boolean dispatchBack(boolean canGoBack) {
        for (BackPressedListener listener : new ArrayList<>(backPressedListeners)) {
            if (listener.onBack(canGoBack)) {
                return true;
            }
        }
        return false;
    }
}
