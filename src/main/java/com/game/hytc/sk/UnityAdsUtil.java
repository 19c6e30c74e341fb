/*
 * Wraps Unity Ads rewarded video. initSDK registers a listener and initializes the SDK,
 * playVideoAd shows an ad only when one is ready, and every finished ad triggers the native reward
 * one second later.
 */
package com.game.hytc.sk;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

public class UnityAdsUtil {
	private static AppActivity instance = null;
	static String gameId = "YOUR_UNITY_ADS_GAME_ID";
    static final String placementIdForLevel = "rewardedVideo";
    private static IUnityAdsListener uAdListener = null;

	public static void cacheVideoAd(){

	}
	/**
	 * addAdListener must run first, because initialize receives the listener it creates.
	 */
	public static void initSDK(AppActivity activity){
		instance = activity;
		
		addAdListener();
        UnityAds.initialize(instance, gameId, uAdListener);
	}

	public static void addAdListener(){
		uAdListener = new IUnityAdsListener() {
			@Override
			public void onUnityAdsReady(String s) {
			}
			@Override
			public void onUnityAdsStart(String s) {
			}
			@Override
			public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
				// Called for every finish state, including skipped ads.
				videoADCallback();
			}
			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
			}
		};
	}
	
	public static boolean getVideoAvailable(){
		return UnityAds.isReady();
	}

	public static void playVideoAd(){
		if(UnityAds.isReady())
			UnityAds.show(instance);
	}
	
	public static void videoADCallback() {
        // A one-shot Timer delays the reward by 1000 ms and then cancels itself, so the native
        // call runs on the timer's thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                        	GameJ2C.videoAdReward();
                            System.out.println(" =======================  add coin");
                            timer.cancel();
                        }
                    }, 1000);
	}
}
