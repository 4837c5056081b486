// Stand-in for the Mobvista SDK: one ad campaign, filled by a test through the setters.
package com.mobvista.msdk.out;

/**
 * Four fields only; the Mobvista Campaign has more, such as an image URL.
 */
public class Campaign {

    private String appName;
    private String appDesc;
    private String adCall;
    private String iconUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public void setAdCall(String adCall) {
        this.adCall = adCall;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
