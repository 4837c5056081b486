/*
 * Handles the navigation drawer's actions through the view's Context. checkUpgrade is the only
 * part with logic: it fetches upgrade info remotely, drops results that are absent, have no
 * priority or are not newer than the installed build, and then passes the rest to handleUpgrade.
 * handleUpgrade uses per-version records in AppSettings to decide how often the prompt may appear.
 * showUpgradeDialog builds the prompt, and its confirm button sends the user to this app's market
 * page.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import android.content.Context;
import android.view.View;

import com.sydetec.miss.weather.AppUtils;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.SettingsActivity;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.model.MissWeatherShareModel;
import com.sydetec.miss.weather.core.model.Upgrade;
import com.sydetec.miss.weather.core.ui.contract.DrawerMenuContract;
import com.sydetec.miss.weather.core.view.RemoveAdDialog;
import com.sydetec.miss.weather.core.view.ShareDialog;
import com.sydetec.miss.weather.core.view.UpgradeDialog;
import com.sydetec.suandroidbase.utils.ShareUtils;
import com.sydetec.suandroidbase.utils.SystemUtils;

import rx.Subscriber;

/**
 * Each contract method maps to one drawer menu item: opening a screen, a market page, a dialog, or
 * the upgrade check.
 */
public class DrawerMenuPresenter implements DrawerMenuContract.Presenter {

    private DrawerMenuContract.View2 view;

    /**
     * Registering with the view lets it call back into this presenter, so the view must be ready
     * when it is passed in.
     */
    public DrawerMenuPresenter(DrawerMenuContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    @Override
    public void openSettings() {
        SettingsActivity.launch(view.getContext());
    }

    @Override
    public void openRatePage() {
        ShareUtils.openMarketPage(view.getContext());
    }

    @Override
    public void openPromotedApp() {
        Context context = view.getContext();
        // When AppUtils reports the Google Play store missing, the generic market opener is called
        // with null. Otherwise the store is opened with a fixed query string.
        if (AppUtils.isGooglePlayMissing(context.getPackageManager())) {
            ShareUtils.openMarket(context, null);
        } else {
            ShareUtils.openGooglePlay(context, "utm_medium=draw&utm_source=missweather");
        }
    }

    @Override
    public void showShareDialog(Context context) {
        new ShareDialog(context, new MissWeatherShareModel()).show();
    }

    @Override
    public void showRemoveAdsDialog(Context context) {
        // The dialog is final so the click listeners below can dismiss it.
        final RemoveAdDialog dialog = new RemoveAdDialog(context);
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, and purchase then runs with the clicked view's
                // context.
                dialog.purchase(v.getContext());
            }
        });

        dialog.show();
    }

    @Override
    public void showRestoreDialog(Context context) {
        final RemoveAdDialog dialog = new RemoveAdDialog(context);
        // Uses the same dialog as remove-ads but swaps the title, and its confirm button calls
        // restore instead of purchase.
        dialog.setTitleRes(R.string.dialog_remove_ad_restore_title);

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.restore(v.getContext());
            }
        });

        dialog.show();
    }

    @Override
    public void checkUpgrade() {
        // A raw Subscriber hands onNext an Object, which is cast to Upgrade. Errors are swallowed,
        // so a failed check shows nothing.
        RemoteRequests.getUpgrade().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                checkUpgrade((Upgrade) o);
            }

            private void checkUpgrade(Upgrade upgrade) {
                // The null priority check must come first, because handleUpgrade switches on
                // priority and a switch on a null enum throws NullPointerException. For example,
                // with installed version 12, a server versionCode of 12 stops here and 13 goes on.
                if (upgrade == null || upgrade.priority == null
                        || upgrade.versionCode <= SystemUtils.getVersionCode(view.getContext())) {
                    return;
                }
                handleUpgrade(upgrade);
            }
        });
    }

    private void handleUpgrade(Upgrade upgrade) {
        // The three priorities differ only in how often the same version may prompt.
        switch (upgrade.priority) {
            case LOW:
                // LOW prompts once per version code. After it is shown it is recorded, and later
                // checks return here.
                if (AppSettings.hasShownUpgrade(upgrade.versionCode)) {
                    return;
                }
                showUpgradeDialog(upgrade);
                AppSettings.setUpgradeShown(upgrade.versionCode);
                break;
            case NORMAL:
                // NORMAL prompts again only after 259200000 ms (72 hours) have passed since it was
                // last shown for this version. For example, if it was shown at time T, the next
                // prompt can appear from T + 259200000.
                if (AppSettings.getUpgradeShownTime(upgrade.versionCode) + 259200000 <= System.currentTimeMillis()) {
                    showUpgradeDialog(upgrade);
                    AppSettings.setUpgradeShownTime(upgrade.versionCode, System.currentTimeMillis());
                }
                break;
            case HIGH:
                // HIGH prompts on every check and records nothing.
                showUpgradeDialog(upgrade);
                break;
        }
    }

    private void showUpgradeDialog(Upgrade upgrade) {
        final UpgradeDialog dialog = new UpgradeDialog(view.getContext());
        dialog.setTitle(upgrade.title)
                .setMessage("" + upgrade.description)
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens this app's market page before the dialog is dismissed.
                        ShareUtils.openMarketPage(view.getContext());
                        dialog.dismiss();
                    }
                });
        // Being cancelable lets the back key close the prompt as well as the cancel button.
        dialog.setCancelable(true);
        dialog.show();
    }
}
