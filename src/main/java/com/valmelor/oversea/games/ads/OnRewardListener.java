/*
 * Callback a provider invokes when a reward video grants its reward.
 */
package com.valmelor.oversea.games.ads;

public interface OnRewardListener {
    void onReward();
}
