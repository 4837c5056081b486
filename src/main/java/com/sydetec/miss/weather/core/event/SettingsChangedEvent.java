package com.sydetec.miss.weather.core.event;

/**
 * Posted after a setting changes; carries no data.
 */
public class SettingsChangedEvent {
}
