package com.android.googleIAB.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the Google Play billing stand-in: a purchase of one SKU, as the store's JSON. */
public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;
	private final String mOriginalJson;

	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
		try {
			mOriginalJson = new JSONObject().put("productId", sku).put("developerPayload", developerPayload)
					.put("purchaseTime", System.currentTimeMillis()).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Package-private here; public in the real class.
	 */
	String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	/** The stand-in signs nothing. */
	public String getSignature() {
		return "";
	}

	@Override
	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
