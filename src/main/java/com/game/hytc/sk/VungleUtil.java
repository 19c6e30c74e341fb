/*
 * Wraps the static rewarded-video ad SDK singleton for the game activity. initSDK stores the
 * activity, starts SDK initialization for a single placement read from Constants, and registers
 * one event listener. That listener records whether an ad is available and, when a view completes
 * or its call to action is clicked, grants the game reward one second later. Play and load
 * requests act only after initialization has reported success, and play also needs initSDK to have
 * run first, because it posts to the stored activity's UI thread.
 */
package com.game.hytc.sk;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Timer;
import java.util.TimerTask;

public class VungleUtil {
		final static VunglePub vunglePub = VunglePub.getInstance();
		/**
		 * These ids are read once when the class loads, so later changes behind
		 * Constants.getVungleInfo() are not seen here.
		 */
		static String app_id = Constants.getVungleInfo().getApp_id();
		static String placementIdForLevel = Constants.getVungleInfo().getPlacementIdForLevel();
		static final AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
		static VungleAdEventListener adListener = null;
		
		/**
		 * Set only by the init success callback; play and cache both check it, so nothing is
		 * loaded or shown before the SDK is ready.
		 */
		static boolean isVungleInitSucc = false;
		// 广告是否可用
		static boolean isVungleAvailable = false;

		private static AppActivity instance=null;
		
	    public static void initSDK(AppActivity appActivity){
	    	instance = appActivity;
	    	// The placement array has one entry, the same id later passed to playAd and loadAd.
	    	vunglePub.init(instance, app_id, new String[] {placementIdForLevel}, new VungleInitListener() {
	            @Override
	            public void onSuccess() {
	                System.out.println("Vungle ======================= init success");
	            	isVungleInitSucc=true;
	            }

	            @Override
	            public void onFailure(Throwable throwable) {
	            	System.out.println("Vungle ======================= init Failed");
	            }
	        });  
			// The listener is registered right after init is requested, without waiting for the
			// success callback.
			addAdListener();
	    }
	    
	    public static void onPause(){
	    	vunglePub.onPause();
	    }
	    
	    public static void onResume(){
	    	vunglePub.onResume();
	    }
	    
	    public static void onDestroy(){
	    	// After this no listener is registered, so no availability updates or rewards arrive
	    	// until addAdListener runs again.
	    	vunglePub.clearEventListeners();
	    }
	    
	    public static void addAdListener(){
	    	
			adListener = new VungleAdEventListener() {

				@Override
				public void onAdEnd(String placementId, boolean wasCallToActionClicked, boolean isCompletedView) {
					System.out.println("Vungle ======================= AD 播放结束，加金砖。");
					// 如果完成view
					// 或者点击了广告加金砖
					if (isCompletedView || wasCallToActionClicked) {
						vungleVideoADCallback();
					}
				}

				//广告可用状态
				@Override
				public void onAdAvailabilityUpdate(String placementId,
						boolean isAdAvailable) {
					System.out.println("Vungle ======================= AD Availability");
					isVungleAvailable = isAdAvailable;
				}

				@Override
				public void onAdStart(String placementId) {
					System.out
							.println("Vungle ======================= AD play start");
				}

				@Override
				public void onUnableToPlayAd(String placementId,
						String reason) {
					System.out.println("Vungle ======================= AD 不能播放广告");
				}
			};
			// Replacing rather than adding means repeated calls leave one listener, so one ad end
			// grants one reward.
			vunglePub.clearAndSetEventListeners(adListener);
	    }
		public static void playVungleVideoAd() {
			System.out
					.println("Vungle =======================  AD play");

			// Uses the activity stored by initSDK, so initSDK must be called first.
			instance.runOnUiThread(new Runnable()
	        {
				@Override
	            public void run()
	            {
	                // When either flag is false the request is dropped silently, with no retry.
	                if (isVungleAvailable && isVungleInitSucc) {
	                	vunglePub.playAd(placementIdForLevel, globalAdConfig);
	                }
	            }
	        });
		}

		public static void cacheVideoAd() {
			// Loads only while no ad is available yet and init has succeeded, so an ad already
			// available is not loaded again.
			if (!isVungleAvailable && isVungleInitSucc) {
				vunglePub.loadAd(placementIdForLevel);
			}
		}
		
		/**
		 * Returns the last value reported by the listener, false until the first update.
		 */
		public static boolean getVideoAvailable(){
			return isVungleAvailable;
		}
		
		//广告回调加金砖
	    public static void vungleVideoADCallback(){
			// Each reward uses its own Timer thread: one run after 1000 ms, then cancel ends that
			// thread. The reward call therefore runs off the UI thread.
			Timer timer = new Timer();

			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// 加金砖。
					GameJ2C.videoAdReward();

					System.out.println("Vungle =======================  add coin");
					timer.cancel();
				}
			}, 1000);
	    }
}
