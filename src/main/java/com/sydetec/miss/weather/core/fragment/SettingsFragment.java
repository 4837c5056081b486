/*
 * Settings screen built with data binding: each inflation creates a presenter and a
 * SettingsViewModel that listens on the bus, and binds both to the layout. Three switches pass
 * their checked state straight to the presenter. The current view model leaves the bus in
 * onDestroy, so each registration is paired with exactly one unregistration.
 */
package com.sydetec.miss.weather.core.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.ui.contract.SettingsContract;
import com.sydetec.miss.weather.core.presenter.impl.SettingsPresenter;
import com.sydetec.miss.weather.core.model2.SettingsViewModel;
import com.sydetec.miss.weather.databinding.FragmentSettingsBinding;

public class SettingsFragment extends BaseScreenFragment implements SettingsContract.View2 {
    private SettingsContract.Presenter presenter;
    private FragmentSettingsBinding binding;
    /**
     * Only the model from the latest inflation is kept; an older one is unregistered before it is
     * replaced.
     */
    private SettingsViewModel settingsModel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        // Presenter and view model are created per view inflation rather than in onCreate. Each
        // inflation registers a fresh model on the bus, once the previous one has left it.
        presenter = new SettingsPresenter(this);
        if (settingsModel != null) {
            settingsModel.unregisterBus();
        }
        settingsModel = new SettingsViewModel();
        settingsModel.registerBus();
        binding.setSettings(settingsModel);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each switch sends its new state to the matching presenter setter as soon as it changes.
        binding.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setNotificationEnabled(isChecked);
            }
        });

        binding.weatherBallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setWeatherBallEnabled(isChecked);
            }
        });

        binding.metricTemperatureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setMetricTemperature(isChecked);
            }
        });
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before its view was ever inflated, when no model
        // exists.
        if (settingsModel != null) {
            settingsModel.unregisterBus();
        }
    }

    @Override
    public String getScreenName() {
        return "settings";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }
}
