/*
 * Tests the singleton ad manager as the game uses it, through getInstance() after the launcher
 * activity has run, with the IronSource stub supplying ads. The stub closes a shown ad by posting
 * to the main Looper, so idling the Looper plays the part of the player dismissing it. The
 * recording listener collects the string each close reports.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebelinxAdManagerTest {
    private final List<String> closes = new ArrayList<>();
    private UnityPlayerActivity activity;

    @Before
    public void launchGame() {
        // The instance lives in a static field and later construction keeps the first one, so
        // without this reset an earlier test's manager would survive the new launch.
        WebelinxAdManager.instance = null;
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The ad manager as the game reaches it, with a listener that records each close. */
    private WebelinxAdManager game() {
        WebelinxAdManager manager = WebelinxAdManager.getInstance();
        manager.setAdManagerListener(new WebelinxAdManager.AdManagerListener() {
            public void onInterstitialClose(String s) { closes.add(s); }
            public void onInterstitialShow(String s) { }
            public void onNativeClicked() { }
            public void onBannerClicked() { }
        });
        return manager;
    }

    private void closeAd() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchCreatesTheOnlyInstanceUntilExit() {
        WebelinxAdManager first = WebelinxAdManager.getInstance();
        assertNotNull(first);

        // Neither other constructor replaces the existing instance; only exitApp() clears it.
        new WebelinxAdManager(activity, true);
        new WebelinxAdManager(activity, 1);
        assertSame(first, WebelinxAdManager.getInstance());

        first.exitApp();
        assertNull(WebelinxAdManager.getInstance());
    }

    @Test
    public void startAdShowsWhenReadyAndReportsStartAd() {
        WebelinxAdManager ads = game();
        assertTrue(ads.showStartAd());
        assertFalse(ads.isStartAdReady());
        assertTrue(ads.isAdReady("any"));

        closeAd();
        assertEquals(Arrays.asList("StartAd"), closes);
    }

    @Test
    public void showAdShowsEveryNthCallAndSkipsCallsWhileShown() {
        // Placement "0" shows on every third call. Calls made while that ad is still open are
        // skipped without being counted: after the close it again takes three calls to show.
        WebelinxAdManager ads = game();
        assertFalse(ads.showAd("0"));
        assertFalse(ads.showAd("0"));
        assertTrue(ads.showAd("0"));
        assertFalse(ads.showAd("0"));
        assertFalse(ads.showAd("0"));
        assertFalse(ads.showAd("0"));

        closeAd();
        // An ad from showAd reports an empty string on close, unlike the start ad's "StartAd".
        assertEquals(Arrays.asList(""), closes);
        assertFalse(ads.showAd("0"));
        assertFalse(ads.showAd("0"));
        assertTrue(ads.showAd("0"));
    }

    /** An ad network that reports a ready interstitial but fails to show it. */
    @Implements(IronSource.class)
    public static class ShowFailingIronSource {
        /**
         * Robolectric runs this in place of the stub's showInterstitial, so every show fails even
         * though an interstitial reports ready.
         */
        @Implementation
        protected static void showInterstitial(String placementName) {
            // The listener the manager registered is read from the stub's private static field, so
            // the failure reaches the manager the way the stub's own callback would.
            InterstitialListener listener = ReflectionHelpers.getStaticField(IronSource.class, "interstitialListener");
            listener.onInterstitialAdShowFailed(new IronSourceError("show failed"));
        }
    }

    /**
     * The stub's package must be instrumented, or Robolectric cannot route its static method to
     * the shadow.
     */
    @Test
    @Config(shadows = ShowFailingIronSource.class, instrumentedPackages = "com.ironsource.mediationsdk")
    public void showAdKeepsCountingAfterAFailedShow() {
        // Placement "1" shows on every second call. No close ever arrives after the failed show,
        // yet call 4 still returns true, so a failure does not block later calls.
        WebelinxAdManager ads = game();
        assertFalse(ads.showAd("1"));
        assertTrue(ads.showAd("1"));
        assertFalse(ads.showAd("1"));
        assertTrue(ads.showAd("1"));
    }

    @Test
    public void twoArgumentConstructorFirstShowAdOnlySetsUpCounters() {
        // Clearing the launcher's manager lets the (activity, false) constructor become the
        // instance. With it, placement "1" needs three calls rather than two, because the first
        // call only sets up the counters.
        WebelinxAdManager.getInstance().exitApp();
        new WebelinxAdManager(activity, false);
        WebelinxAdManager ads = game();

        assertFalse(ads.showAd("1"));
        assertFalse(ads.showAd("1"));
        assertTrue(ads.showAd("1"));
    }

    @Test
    public void rewardedVideoWithoutRewardReportsOnlyClose() {
        WebelinxAdManager ads = game();
        assertTrue(ads.isUnityAdReady("any"));
        assertTrue(ads.showUnityAd());

        closeAd();
        assertEquals(Arrays.asList("DefaultVideo"), closes);
    }

    @Test
    public void rewardedVideoWithRewardReportsRewardThenClose() {
        WebelinxAdManager ads = game();
        // The stub delivers the reward synchronously inside showRewardedVideo but posts the close,
        // which is why "RewardVideo" is recorded before "DefaultVideo".
        assertTrue(ads.showUnityAdReward());

        closeAd();
        assertEquals(Arrays.asList("RewardVideo", "DefaultVideo"), closes);
    }
}
