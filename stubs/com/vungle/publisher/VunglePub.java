package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle ad SDK, which is not rebuilt here: init succeeds, a load makes the ad
 * available, and a play runs the ad to its end at once.
 */
public class VunglePub {
	private static final VunglePub sInstance = new VunglePub();
	private final AdConfig mGlobalAdConfig = new AdConfig();
	private VungleAdEventListener[] mListeners = {};

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId, String[] placements, VungleInitListener listener) {
		listener.onSuccess();
	}

	public AdConfig getGlobalAdConfig() {
		return mGlobalAdConfig;
	}

	public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
		mListeners = listeners;
	}

	public void clearEventListeners() {
		mListeners = new VungleAdEventListener[0];
	}

	public void loadAd(String placementId) {
		for (VungleAdEventListener listener : mListeners)
			listener.onAdAvailabilityUpdate(placementId, true);
	}

	public void playAd(String placementId, AdConfig config) {
		// Plays even with no ad loaded; Vungle instead reports onUnableToPlayAd.
		for (VungleAdEventListener listener : mListeners) {
			listener.onAdStart(placementId);
			listener.onAdEnd(placementId, false, true);
			listener.onAdAvailabilityUpdate(placementId, false);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
