/*
 * Stand-in for the Unity engine's player view; the engine and the game are not part of this
 * project. A plain view that says, in words, that the game would run here.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.TextView;

/**
 * Extends TextView, whereas Unity's UnityPlayer is a FrameLayout that runs the engine.
 */
public class UnityPlayer extends TextView {
    public UnityPlayer(Context context) {
        super(context);
        setText("Unity player stand-in: the game runs here.");
    }
}
