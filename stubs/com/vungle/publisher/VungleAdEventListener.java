package com.vungle.publisher;

/** Part of the Vungle ad SDK stand-in: what an ad tells the app. */
public interface VungleAdEventListener {
	void onAdEnd(String placementId, boolean wasCallToActionClicked, boolean isCompletedView);

	void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);

	void onAdStart(String placementId);

	void onUnableToPlayAd(String placementId, String reason);
}
