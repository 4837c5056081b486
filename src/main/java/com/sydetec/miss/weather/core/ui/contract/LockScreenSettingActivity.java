/*
 * Settings screen with one switch that shows and changes whether the lock-screen notification is
 * enabled. start opens the screen from a given Context. Each toggle saves the new value to
 * AppSettings and records a turn_on or turn_off event under smart_locker.
 */
package com.sydetec.miss.weather.core.ui.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.BaseActivity;
import com.sydetec.suandroidbase.statics.EventTracker;

public class LockScreenSettingActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LockScreenSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.toolbar_title_settings);
        setContentView(R.layout.activity_lock_screen_setting);

        SwitchCompat switchLock = findViewById(R.id.switch_lock_notification);
        // The switch gets its saved state before the listener is attached, so showing that state
        // neither saves it again nor records an event.
        switchLock.setChecked(AppSettings.isLockNotificationEnabled());
        switchLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.setLockNotificationEnabled(isChecked);
                EventTracker.onActionEvent("smart_locker", isChecked? "turn_on" : "turn_off", null);
            }
        });
    }

    @Override
    protected boolean usesOwnLayout() {
        return false;
    }
}
