package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which is not rebuilt here: initialize makes the default
 * placement ready, and show runs its ad to the end at once.
 */
public class UnityAds {
	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError {
		NOT_INITIALIZED, SHOW_ERROR
	}

	private static final String DEFAULT_PLACEMENT = "rewardedVideo";
	private static IUnityAdsListener sListener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
		// Ready at once here; Unity Ads reports ready only once an ad has loaded.
		listener.onUnityAdsReady(DEFAULT_PLACEMENT);
	}

	public static boolean isReady() {
		return sListener != null;
	}

	public static void show(Activity activity) {
		sListener.onUnityAdsStart(DEFAULT_PLACEMENT);
		sListener.onUnityAdsFinish(DEFAULT_PLACEMENT, FinishState.COMPLETED);
	}
}
