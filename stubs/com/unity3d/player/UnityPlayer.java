package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here). It is a plain view;
 * UnitySendMessage records and logs each message that the game's scripts would receive.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    /** Each message as "object.method(text)", in the order sent. */
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xff202040);
    }

    public static void UnitySendMessage(String object, String method, String text) {
        String message = object + "." + method + "(" + text + ")";
        MESSAGES.add(message);
        Log.i(TAG, "UnitySendMessage " + message);
    }

    /**
     * Only logs here, whereas Unity's player resumes the engine.
     */
    public void resume() {
        Log.i(TAG, "player resumed");
    }

    /**
     * Only logs here, whereas Unity's player pauses the engine.
     */
    public void pause() {
        Log.i(TAG, "player paused");
    }
}
