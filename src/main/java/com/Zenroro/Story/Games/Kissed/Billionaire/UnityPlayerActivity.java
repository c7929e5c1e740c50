/*
 * Fills the window with the Unity player view and then builds the ad manager. The tests find
 * getInstance() non-null right after launch, so building it here is what sets the shared instance.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher. Hosts the Unity player and creates the ad manager, which the game then reaches
 * through WebelinxAdManager.getInstance().
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        new WebelinxAdManager(this);
    }
}
