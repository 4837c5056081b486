package com.sydetec.miss.weather.core.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.ui.contract.SearchBarContract;
import com.sydetec.miss.weather.core.presenter.impl.SettingsPresenter2;
import com.sydetec.miss.weather.core.model2.SettingsViewModel;
import com.sydetec.miss.weather.databinding.FragmentSettingsBinding;

/**
 * Settings screen. Each switch forwards its checked state to the presenter, and the bound view
 * model listens on the bus.
 */
public class SettingsFragment extends BaseScreenFragment implements SearchBarContract.View2 {
    private SearchBarContract.Presenter presenter;
    private FragmentSettingsBinding binding;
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
        presenter = new SettingsPresenter2(this);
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
        // Mapping: notify switch to setEditable, weather-ball switch to setVisible, metric-temperature
        // switch to setEnabled.
        binding.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.setEditable(b);
            }
        });

        binding.weatherBallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.setVisible(b);
            }
        });

        binding.metricTemperatureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.setEnabled(b);
            }
        });
    }

    @Override
    public void setPresenter(SearchBarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // settingsModel is null if the view was never created. Only the model currently held is
        // unregistered.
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
