/*
 * Sets up Firebase remote config with developer mode off and the XML defaults, then fetches new
 * values and activates them when the fetch succeeds. A failure is only logged. Until values are
 * activated, reads return the defaults or the values activated earlier.
 */
package com.sydetec.miss.weather.core.manager;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sydetec.miss.weather.R;

public class RemoteConfigManager {
    public static void fetchRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // With developer mode off this is 3600 seconds, so values fetched earlier are reused from
        // the cache for up to an hour. Developer mode would give 0 and force a fetch on each call.
        final long cacheExpiration = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600;
        remoteConfig.fetch(cacheExpiration)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        remoteConfig.activateFetched();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("RemoteConfigManager", "onFailure: " + e.getMessage());
            }
        });
    }
}
