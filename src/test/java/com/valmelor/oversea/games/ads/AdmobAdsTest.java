package com.valmelor.oversea.games.ads;

import com.google.android.gms.ads.AdMobStandIn;

/** The ad jobs with Admob. */
public class AdmobAdsTest extends AdNetworkTest {

    @Override
    protected AdNetwork network() {
        return AdNetwork.Admob;
    }

    @Override
    protected void setRevenue(double dollars) {
        AdMobStandIn.setRevenueMicros(Math.round(dollars * 1000000));
    }

    @Override
    protected void clickNextShow() {
        AdMobStandIn.clickNextShow();
    }
}
