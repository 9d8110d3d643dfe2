/*
 * Runs the app start once in a test and prints the Unity messages it produced, for reading rather
 * than asserting.
 */
package com.belnotix.coin.pusher.slots;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the app (see README): the backend stand-in, then Android's start
 * of the manifest's provider and GameActivity; prints the log lines and the Unity messages.
 */
@RunWith(AppRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend starts before the launch so that requests made during start reach it.
        AppHost.backend(4);
        AppHost.launch();
        AppHost.idle();
        System.out.println("Unity messages: " + UnityPlayer.MESSAGES);
    }
}
