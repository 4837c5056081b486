/*
 * Response model for a splash Image and three boolean switches, each initialised to false.
 */
package com.sydetec.miss.weather.core.model.response;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.suandroidbase.model.Image;

public class ConfigResponse extends IModel {
    public Image splash;
    public boolean isServerSearch = false;
    public boolean isServerIPGEO = false;
    public boolean isUseFahrenheit = false;
}
