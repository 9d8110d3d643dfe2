/*
 * Hosts the Unity player and wires a platform channel, an ad helper and a Google Play helper into
 * its lifecycle, forwarding resume and pause to the ad helper after the superclass handles them.
 */
package com.belnotix.coin.pusher.slots;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.valmelor.oversea.games.AndroidPlatformChannel;
import com.valmelor.oversea.games.GooglePlays;
import com.valmelor.oversea.games.ads.BumblebeeAds;

public class GameActivity extends UnityPlayerActivity {
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the superclass's onCreate, so the channel is initialized before the Unity
        // player is set up.
        AndroidPlatformChannel.getInstance().initialize(this);
        super.onCreate(savedInstanceState);
        // The ad and Play helpers start only after the superclass has finished creating the
        // activity.
        BumblebeeAds.initialize(this);
        GooglePlays.getInstance().initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BumblebeeAds.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BumblebeeAds.onPause(this);
    }

}
