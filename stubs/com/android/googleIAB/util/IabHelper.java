/*
 * Imitates the billing helper with static maps that tests fill and read in place of Google Play.
 */
package com.android.googleIAB.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play billing, which is not rebuilt here. Its store answers unpaid: the
 * catalogue and the owned purchases start empty and no purchase is paid, until a test's own call
 * fills the catalogue (addProduct), sets storePays, places a purchase in owned, or clears
 * billingAvailable. Every call answers at once, on the caller's thread.
 */
public class IabHelper {
	public static boolean billingAvailable = true;
	public static boolean storePays = false;
	public static final Map<String, String> catalogue = new HashMap<String, String>();
	public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	private int mRequestCode;
	private String mPurchaseSku;
	private String mPurchasePayload;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * Both arguments are ignored here, so no purchase signature is checked, unlike the library,
	 * which verifies each purchase against the public key.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public static void addProduct(String sku, String title, String price, long priceMicros, String currency)
			throws JSONException {
		catalogue.put(sku, new JSONObject().put("productId", sku).put("title", title).put("price", price)
				.put("price_amount_micros", priceMicros).put("price_currency_code", currency).toString());
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(billingAvailable ? new IabResult(0, "Setup successful.")
				: new IabResult(3, "Billing service unavailable on device."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(owned));
	}

	public IInAppBillingService getService() {
		return (apiVersion, packageName, type, skusBundle) -> {
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				if (catalogue.containsKey(sku))
					details.add(catalogue.get(sku));
			}
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", 0);
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		};
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		mRequestCode = requestCode;
		mPurchaseSku = sku;
		mPurchasePayload = extraData;
		mPurchaseListener = listener;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku),
				requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPurchaseListener == null || requestCode != mRequestCode)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		// resultCode and data are ignored here and only storePays decides; the library reads the
		// purchase from data and fails on a result code other than OK.
		if (!storePays) {
			listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
			return true;
		}
		Purchase purchase = new Purchase(mPurchaseSku, mPurchasePayload);
		owned.put(mPurchaseSku, purchase);
		listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (owned.remove(purchase.getSku(), purchase))
			listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
		else
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned: " + purchase.getSku()));
	}
}
