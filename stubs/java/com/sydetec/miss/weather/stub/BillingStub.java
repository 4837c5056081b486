// Stand-in for the app-store billing service: answers "not purchased" unless a test records a purchase with setPaid(true).
package com.sydetec.miss.weather.stub;

import android.content.Context;

public class BillingStub {
    private static boolean paid = false;

    public static boolean purchase(Context context, String sku) {
        return paid;
    }

    public static boolean restore(Context context) {
        return paid;
    }

    public static boolean isPaid() {
        return paid;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
