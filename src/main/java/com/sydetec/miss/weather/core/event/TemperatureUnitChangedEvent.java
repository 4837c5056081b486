package com.sydetec.miss.weather.core.event;

/**
 * A settings change, so every SettingsChangedEvent subscriber receives it.
 */
public class TemperatureUnitChangedEvent extends SettingsChangedEvent {
}
