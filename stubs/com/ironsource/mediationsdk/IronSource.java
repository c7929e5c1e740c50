/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not part of this project: only
 * the members that WebelinxAdManager calls. It shows no real ads and uses no network. After init
 * an interstitial loads at once and rewarded videos are available; a shown ad is closed later on
 * the main Looper, as a person's tap would close it.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static List<AD_UNIT> initialized = Collections.emptyList();
    private static boolean interstitialReady;

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = appKey == null || appKey.isEmpty() ? Collections.emptyList() : Arrays.asList(adUnits);
    }

    public static void loadInterstitial() {
        if (initialized.contains(AD_UNIT.INTERSTITIAL)) {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("init() has not been called"));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial loaded"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        // Closes on its own once the main Looper runs; the SDK's ad stays open until the user
        // closes it.
        new Handler(Looper.getMainLooper()).post(interstitialListener::onInterstitialAdClosed);
    }

    /**
     * True whenever init named REWARDED_VIDEO. The SDK reports availability only once a video has
     * loaded, and calls onRewardedVideoAvailabilityChanged, which this stub never does.
     */
    public static boolean isRewardedVideoAvailable() {
        return initialized.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("no rewarded video available"));
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        new Handler(Looper.getMainLooper()).post(rewardedVideoListener::onRewardedVideoAdClosed);
    }
}
