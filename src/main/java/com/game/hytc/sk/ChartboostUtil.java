/*
 * Wraps the Chartboost SDK for rewarded videos and interstitials, both at the home-screen
 * location. initSDK starts the SDK, installs the delegate and stores the activity that the
 * lifecycle forwarders pass on. cacheVideoAd and playChartboostAD prefer a rewarded video and fall
 * back to an interstitial. The delegate grants the game's reward through
 * chartboostVideoADCallback: on every interstitial dismissal, but for a rewarded video only when
 * isShowComplate was set by the completion callback.
 */
package com.game.hytc.sk;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.Timer;
import java.util.TimerTask;

public class ChartboostUtil {
    private static ChartboostDelegate cbDelegate = null;
    private static AppActivity instance = null;

    /**
     * appId and appSignature are read once, when the class first loads, so Constants must be ready
     * by then.
     */
    static String appId = Constants.getChartBoostInfo().getAppId();
    static String appSignature = Constants.getChartBoostInfo().getAppSignature();

    /**
     * Set on completion and cleared before each play and after each rewarded dismissal, so an
     * earlier completion cannot reward a later video.
     */
    static boolean isShowComplate = false;

    public static void addAdListener() {
        cbDelegate = new ChartboostDelegate() {
            @Override
            public void didCacheRewardedVideo(String location) {
            }

            @Override
            public void didClickRewardedVideo(String location) {

            }

            @Override
            public void didCloseRewardedVideo(String location) {

            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {

                isShowComplate = true;
                System.out.println("Chartboost =======================  complate");
            }

            @Override
            public void didDismissInterstitial(String location) {
                // Interstitials have no completion event here, so every dismissal grants the
                // reward.
                chartboostVideoADCallback();

            }

            @Override
            public void didDismissRewardedVideo(String location) {

                // only reward when the video was watched to the end
                if (isShowComplate) {
                    chartboostVideoADCallback();
                }

                isShowComplate = false;
            }

            @Override
            public void didDisplayRewardedVideo(String location) {


            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

                System.out.println("Chartboost error=======================  XXXXXXXXXXXX" + error);
            }

            @Override
            public boolean shouldDisplayRewardedVideo(String location) {

                return true;
            }

            @Override
            public void willDisplayVideo(String location) {


            }


        };


        // Only one delegate is registered at a time; calling addAdListener again replaces it.
        Chartboost.setDelegate(cbDelegate);

    }

    public static void cacheVideoAd() {
        // Requests only the ad types not already cached, at the same location that
        // playChartboostAD shows.
        if (!Chartboost.hasRewardedVideo(CBLocation.LOCATION_HOME_SCREEN)) {
            Chartboost.cacheRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);
        }
        if (!Chartboost.hasInterstitial(CBLocation.LOCATION_HOME_SCREEN)) {
            Chartboost.cacheInterstitial(CBLocation.LOCATION_HOME_SCREEN);
        }
    }

    /**
     * Delivers the reward after 1000 ms on the Timer's own thread, not the GL or main thread. Each
     * call creates its own Timer, which cancels itself after its single run so the thread can end.
     */
    public static void chartboostVideoADCallback() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                GameJ2C.videoAdReward();
                System.out.println("Chartboost =======================  add coin");
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * True if either type is cached. For example, with no rewarded video but an interstitial
     * ready, AppActivity reports 1.
     */
    public static boolean getVideoAvailable() {

        boolean canPlayInter = Chartboost.hasInterstitial(CBLocation.LOCATION_HOME_SCREEN);
        boolean canPlayRewarded = Chartboost.hasRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);
        System.out.println("Chartboost ======" + canPlayInter + "Chartboost ======" + canPlayRewarded);

        return canPlayRewarded || canPlayInter;
    }

    /**
     * The activity is stored first because the lifecycle forwarders pass it to the SDK. The SDK is
     * started, the delegate is set and then onCreate is forwarded, in that order.
     */
    public static void initSDK(AppActivity instance) {

        ChartboostUtil.instance = instance;

        Chartboost.startWithAppId(instance, appId, appSignature);

        addAdListener();

        Chartboost.onCreate(instance);
        System.out.println("Chartboost =======================  init");
    }

    public static boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    public static void onDestroy() {
        Chartboost.onDestroy(instance);
    }


    public static void onPause() {
        Chartboost.onPause(instance);
    }

    public static void onResume() {
        Chartboost.onResume(instance);
    }

    public static void onStart() {
        Chartboost.onStart(instance);
    }

    public static void onStop() {
        Chartboost.onStop(instance);
    }

    /**
     * Clears isShowComplate so only a completion from this showing counts. Without a cached
     * rewarded video, it requests one for next time and shows an interstitial if one is ready;
     * otherwise it caches an interstitial as well, nothing is shown and no reward follows from
     * this call.
     */
    public static void playChartboostAD() {

        isShowComplate = false;
        System.out.println("Chartboost =======================  play");
        if (Chartboost.hasRewardedVideo(CBLocation.LOCATION_HOME_SCREEN)) {

            System.out.println("Chartboost =======================  showRewardedVideo");

            Chartboost.showRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);

        } else {
            Chartboost.cacheRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);

            if (Chartboost.hasInterstitial(CBLocation.LOCATION_HOME_SCREEN)) {

                System.out.println("Chartboost =======================  showInterstitial");

                Chartboost.showInterstitial(CBLocation.LOCATION_HOME_SCREEN);
            } else {
                Chartboost.cacheInterstitial(CBLocation.LOCATION_HOME_SCREEN);
            }

        }

    }

}
