/*
 * Binding property ids; each equals the index of its name in DataBinderMapper.InnerBrLookup.sKeys.
 */
package com.sydetec.miss.weather;

public class BR {
    public static final int _all = 0;
    public static final int handler = 1;
    public static final int visible = 2;
    public static final int adConfig = 3;
    public static final int item = 4;
}
