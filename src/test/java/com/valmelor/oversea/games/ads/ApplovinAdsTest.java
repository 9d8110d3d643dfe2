/*
 * Runs the shared ad tests with AppLovin, whose revenue hook takes dollars as given.
 */
package com.valmelor.oversea.games.ads;

import com.applovin.sdk.AppLovinStandIn;

/** The ads with Applovin. */
public class ApplovinAdsTest extends AdNetworkTest {

    @Override
    protected AdNetwork network() {
        return AdNetwork.Applovin;
    }

    @Override
    protected void setRevenue(double dollars) {
        AppLovinStandIn.setRevenue(dollars);
    }

    @Override
    protected void clickNextShow() {
        AppLovinStandIn.clickNextShow();
    }
}
