// Stand-in for the Mobvista SDK: native ad loader that answers "no fill" unless a test set campaigns.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {

    private static List<Campaign> sTestCampaigns;

    private final List<Template> templates = new ArrayList<Template>();
    private NativeAdListener listener;

    /**
     * Properties and context are ignored and no request is made, whereas the SDK loads campaigns
     * for the unit id; load answers only from setTestCampaigns.
     */
    public MvNativeHandler(Map<String, Object> properties, Context context) {
    }

    /**
     * Test hook: later loads deliver these campaigns; null restores the default "no fill".
     */
    public static void setTestCampaigns(List<Campaign> campaigns) {
        sTestCampaigns = campaigns;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public static String getTemplateString(List<Template> templates) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < templates.size(); i++) {
            Template template = templates.get(i);
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(template.type)
                    .append(",\"ad_num\":").append(template.adNum).append('}');
        }
        return json.append(']').toString();
    }

    public void addTemplate(Template template) {
        templates.add(template);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final List<Campaign> campaigns = sTestCampaigns;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (campaigns == null) {
                    listener.onAdLoadError("no fill");
                } else {
                    listener.onAdLoaded(new ArrayList<Campaign>(campaigns),
                            templates.isEmpty() ? 0 : templates.get(0).type);
                }
            }
        });
    }

    public void registerView(final View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(campaign);
                }
            }
        });
    }

    public static class Template {

        private final int type;
        private final int adNum;

        public Template(int type, int adNum) {
            this.type = type;
            this.adNum = adNum;
        }
    }

    public interface NativeAdListener {

        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onAdClick(Campaign campaign);
    }
}
