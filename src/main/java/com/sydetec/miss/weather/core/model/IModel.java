/*
 * Base list model adding an image colour and divider and first-item flags, false by default.
 */
package com.sydetec.miss.weather.core.model;

import com.sydetec.suandroidbase.model.SUModel;

/**
 * The type i model.
 */
public class IModel extends SUModel {

    public String imageColor;
    public boolean isShowDivider = false;
    public boolean isFirst = false;
}
