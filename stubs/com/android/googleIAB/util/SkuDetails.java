package com.android.googleIAB.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the Google Play billing stand-in: a product's details, read from the store's JSON. */
public class SkuDetails {
	private final JSONObject mJson;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		mJson = new JSONObject(jsonSkuDetails);
	}

	public String getSku() {
		return mJson.optString("productId");
	}

	public String getTitle() {
		return mJson.optString("title");
	}

	public String getPrice() {
		return mJson.optString("price");
	}

	public long getPriceAmountMicros() {
		return mJson.optLong("price_amount_micros");
	}

	public String getPriceCurrencyCode() {
		return mJson.optString("price_currency_code");
	}
}
