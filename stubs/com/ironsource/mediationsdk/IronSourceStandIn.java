package com.ironsource.mediationsdk;

/**
 * Controls of the IronSource LevelPlay stand-in (ad serving is not rebuilt here): the revenue in
 * dollars that each impression carries (none set: impressions carry no AdInfo) and a click during
 * the next full-screen show, both set only by a test's own call.
 */
public final class IronSourceStandIn {
    static volatile double revenue = -1;
    static volatile boolean clickNextShow;

    public static void setRevenue(double dollars) {
        revenue = dollars;
    }

    public static void clickNextShow() {
        clickNextShow = true;
    }

    private IronSourceStandIn() {
    }
}
