package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Part of the Chartboost ad SDK stand-in: what an ad tells the app; each does nothing until overridden. */
public abstract class ChartboostDelegate {
	public void didCacheRewardedVideo(String location) {
	}

	public void didClickRewardedVideo(String location) {
	}

	public void didCloseRewardedVideo(String location) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}

	public void didDismissInterstitial(String location) {
	}

	public void didDismissRewardedVideo(String location) {
	}

	public void didDisplayRewardedVideo(String location) {
	}

	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	}

	public boolean shouldDisplayRewardedVideo(String location) {
		return true;
	}

	public void willDisplayVideo(String location) {
	}
}
