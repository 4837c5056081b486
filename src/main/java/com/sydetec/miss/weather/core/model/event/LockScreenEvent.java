/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.sydetec.miss.weather.core.model.event;

public class LockScreenEvent {

}
