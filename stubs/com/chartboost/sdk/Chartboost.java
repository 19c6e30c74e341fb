package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost ad SDK, which is not rebuilt here: caching makes an ad ready at
 * once, and showing one runs it to its end at once and uses it up.
 */
public class Chartboost {
	private static ChartboostDelegate sDelegate = new ChartboostDelegate() {
	};
	private static final Set<String> sRewardedVideos = new HashSet<String>();
	private static final Set<String> sInterstitials = new HashSet<String>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** No ad stays on screen here, so the back key is never taken. */
	public static boolean onBackPressed() {
		return false;
	}

	public static boolean hasRewardedVideo(String location) {
		return sRewardedVideos.contains(location);
	}

	public static void cacheRewardedVideo(String location) {
		sRewardedVideos.add(location);
		sDelegate.didCacheRewardedVideo(location);
	}

	public static void showRewardedVideo(String location) {
		if (!sRewardedVideos.contains(location) || !sDelegate.shouldDisplayRewardedVideo(location))
			return;
		sRewardedVideos.remove(location);
		sDelegate.didDisplayRewardedVideo(location);
		sDelegate.didCompleteRewardedVideo(location, 1);
		sDelegate.didDismissRewardedVideo(location);
		sDelegate.didCloseRewardedVideo(location);
	}

	public static boolean hasInterstitial(String location) {
		return sInterstitials.contains(location);
	}

	public static void cacheInterstitial(String location) {
		sInterstitials.add(location);
	}

	public static void showInterstitial(String location) {
		// Only dismiss is told here; Chartboost also asks shouldDisplayInterstitial and reports
		// display and close.
		if (sInterstitials.remove(location))
			sDelegate.didDismissInterstitial(location);
	}
}
