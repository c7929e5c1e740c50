/*
 * Wraps IronSource interstitial and rewarded-video ads behind a static singleton that the first
 * constructor call claims. Each constructor registers the two inner listeners before
 * IronSource.init, and only the one-argument form loads ads at once. showAd throttles
 * interstitials per numeric key, using counters matched against the fireRate resource array. The
 * SDK callbacks clear the showing and loading flags, preload the next interstitial, and report
 * closes through AdManagerListener.onInterstitialClose, tagged with a string resource that says
 * which ad it was. exitApp clears the singleton so a later constructor can claim it again.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class WebelinxAdManager {
    /**
     * Holds the first constructed manager. Later constructions return early and keep null fields,
     * so callers use getInstance.
     */
    public static WebelinxAdManager instance;
    private AdManagerListener adManagerListener;
    /**
     * Gates showStartAd and showAd. The constructors set it true and nothing in this class sets it
     * false.
     */
    public static boolean inApp;
    Context mContext;
    /**
     * Holds one call count per key, indexed by the parsed key. loadAds allocates it, so it stays
     * null until initAllAds has run.
     */
    int[] fireRateCounter;
    /**
     * Each entry is parsed as an integer N: the key shows an interstitial on every N-th showAd
     * call.
     */
    String[] fireRates;


    private IronSourceRewardedVideo mRewardedVideoListener;
    private IronSourceInterstitial mInterstitialListener;

    /**
     * Marks the showing interstitial as the start ad, so its close is reported with the StartAd
     * string.
     */
    private boolean start = false;

    boolean homeScreenHasNative = false;
    /**
     * Stops showAd from requesting loads again while one is pending. The ready and load-failed
     * callbacks clear it.
     */
    boolean startedLoading = false;
    /**
     * While true, showAd returns false without counting. The close and show-failed callbacks clear
     * it.
     */
    boolean interstitialIsShow = false;
    boolean isAllAdsInit = false;
    /**
     * Only rewarded videos started with this set forward onRewardedVideoAdRewarded to the
     * listener.
     */
    boolean rewardVideo = false;

    /**
     * Sets the listeners before init so no early callback is missed, then calls initAllAds, so
     * showAd can count from its first call.
     */
    public WebelinxAdManager(Activity activity) {

        if (instance != null) return;
        instance = this;
        mContext = activity.getApplicationContext();
        homeScreenHasNative = false;
        fireRates = mContext.getResources().getStringArray(R.array.fireRate);
        inApp = true;

        mRewardedVideoListener = new IronSourceRewardedVideo();
        mInterstitialListener = new IronSourceInterstitial();
        IronSource.setRewardedVideoListener(mRewardedVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);

        IronSource.init(activity, mContext.getResources().getString(R.string.appKey), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        initAllAds();
        IntegrationHelper.validateIntegration(activity);
    }

    /**
     * Skips initAllAds, so the first showAd call here only initialises and returns false.
     */
    public WebelinxAdManager(Activity activity, boolean has_native) {

        if (instance != null) return;
        instance = this;
        mContext = activity.getApplicationContext();
        homeScreenHasNative = has_native;
        fireRates = mContext.getResources().getStringArray(R.array.fireRate);
        inApp = true;
        mRewardedVideoListener = new IronSourceRewardedVideo();
        mInterstitialListener = new IronSourceInterstitial();
        IronSource.setRewardedVideoListener(mRewardedVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);

        IronSource.init(activity, mContext.getResources().getString(R.string.appKey), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        IntegrationHelper.validateIntegration(activity);
    }

    /**
     * The int is ignored. Like the two-argument form, this leaves ad loading to the first showAd
     * call.
     */
    public WebelinxAdManager(Activity activity, int unused) {

        if (instance != null) return;
        instance = this;
        mContext = activity.getApplicationContext();
        homeScreenHasNative = false;
        fireRates = mContext.getResources().getStringArray(R.array.fireRate);
        inApp = true;

        mRewardedVideoListener = new IronSourceRewardedVideo();
        mInterstitialListener = new IronSourceInterstitial();
        IronSource.setRewardedVideoListener(mRewardedVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);

        IronSource.init(activity, mContext.getResources().getString(R.string.appKey), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        IntegrationHelper.validateIntegration(activity);
    }

    public void setAdManagerListener(AdManagerListener managerListener) {
        this.adManagerListener = managerListener;
    }

    public static WebelinxAdManager getInstance() {
        return instance;
    }

    /**
     * Runs loadAds at most once per instance.
     */
    void initAllAds() {
        if (!isAllAdsInit) {
            isAllAdsInit = true;
            loadAds();
        }
    }

    void loadAds() {
        IronSource.loadInterstitial();

        // New int arrays start at zero, so after this every key counts from zero. A sketch:
        // fireRate with 4 entries gives 4 counters.
        fireRateCounter = new int[mContext.getResources().getStringArray(R.array.fireRate).length];
        for (int i = 0; i < mContext.getResources().getStringArray(R.array.fireRate).length; i++) {
            fireRateCounter[i] = 0;
        }
    }

    public boolean showStartAd() {
        if (inApp) {
            // isStartAdReady asks for a load when no interstitial is ready, so a false result here
            // also starts loading.
            if (isStartAdReady()) {
                start = true;
                IronSource.showInterstitial(mContext.getResources().getString(R.string.startAM));
                return true;
            }
        }
        return false;
    }

    public boolean isStartAdReady() {
        if (IronSource.isInterstitialReady()) {
            return true;
        } else {
            IronSource.loadInterstitial();
            return false;
        }
    }

    /**
     * The placement is ignored. Readiness is shared by all keys, and asking also starts a load
     * when nothing is ready.
     */
    public boolean isAdReady(String placement) {
        if (IronSource.isInterstitialReady()) {
            return true;
        } else {
            IronSource.loadInterstitial();
            return false;
        }
    }

    /**
     * For key "2" with fireRates[2] = "3", calls 1 and 2 return false and call 3 resets the
     * counter, then shows if an ad is ready. If no ad is ready the cycle still resets, so the next
     * chance comes three calls later. A non-numeric key throws NumberFormatException, and a key
     * beyond the array throws an index exception.
     */
    public boolean showAd(String key) {
        if (inApp) {
            if (isAllAdsInit) {
                if (!interstitialIsShow) {
                    int keyInt = Integer.parseInt(key);
                    fireRateCounter[keyInt]++;
                    // Show an interstitial only every N-th call for this key, N taken from the fireRate array
                    if (Integer.parseInt(fireRates[keyInt]) == fireRateCounter[keyInt]) {
                        fireRateCounter[keyInt] = 0;
                        if (IronSource.isInterstitialReady()) {
                            interstitialIsShow = true;
                            // The placement name comes from the AdMobAppID string resource.
                            IronSource.showInterstitial(mContext.getResources().getString(R.string.AdMobAppID));
                            return true;
                        } else {
                            if (!startedLoading) {
                                startedLoading = true;
                                IronSource.loadInterstitial();
                            }
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                initAllAds();
            }
        }
        return false;
    }

    /**
     * The key is ignored, so only the global availability of a rewarded video is reported.
     */
    public boolean isUnityAdReady(String key) {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean showUnityAd() {
        // With the flag false, the rewarded callback is not forwarded, but the close is still
        // reported with DefaultVideo.
        rewardVideo = false;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(mContext.getResources().getString(R.string.exitUnity));
            return true;
        } else {
            Log.d("Unity", "No ADSSSSSSSSSSSSSSSSSSSSSSSSSSSS");
            return false;
        }
    }

    public boolean showUnityAdReward() {
        rewardVideo = true;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(mContext.getResources().getString(R.string.RewardVideo));
            return true;
        } else {
            Log.d("Unity", "No ADSSSSSSSSSSSSSSSSSSSSSSSSSSSS");
            return false;
        }
    }

    /**
     * Clears only the static reference, and the listeners stay registered with IronSource.
     */
    public void exitApp() {
        instance = null;
    }

    /**
     * In this class only onInterstitialClose is called, and it also reports closes of rewarded
     * videos.
     */
    public interface AdManagerListener {
        void onInterstitialClose(String s);

        void onInterstitialShow(String s);

        void onNativeClicked();

        void onBannerClicked();
    }

    private class IronSourceInterstitial implements InterstitialListener {

        @Override
        public void onInterstitialAdReady() {
            // Both ready and load-failed clear startedLoading, so the next missed showAd can ask
            // for a load again.
            startedLoading = false;
            Log.e("INTERSTITIAL", "Ready");
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            startedLoading = false;
            Log.e("INTERSTITIAL", "Failed");
        }

        @Override
        public void onInterstitialAdOpened() {
            interstitialIsShow = true;
        }

        @Override
        public void onInterstitialAdClosed() {
            // Tells a start-ad close, reported with StartAd, apart from a throttled one, reported
            // with an empty string.
            if (start) {
                if (adManagerListener != null)
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                start = false;
            } else {
                if (adManagerListener != null)
                    adManagerListener.onInterstitialClose("");
            }
            interstitialIsShow = false;
            // Preloads the next interstitial right after a close, so a later showAd is more likely
            // to find one ready.
            IronSource.loadInterstitial();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            // A failed show clears both flags so showAd and showStartAd can run again. No listener
            // is told.
            interstitialIsShow = false;
            start = false;
        }

        @Override
        public void onInterstitialAdClicked() {
        }
    }

    private class IronSourceRewardedVideo implements RewardedVideoListener {


        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Runs for videos from both showUnityAd and showUnityAdReward, each reported with the
            // DefaultVideo string.
            if (adManagerListener != null)
                adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.DefaultVideo));
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean b) {

        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            // Forwards the reward only when showUnityAdReward started the video, reported with the
            // RewardVideo string.
            if (rewardVideo) {
                if (adManagerListener != null)
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

        }
    }




}
