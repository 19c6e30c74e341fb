/*
 * Drives Google Play in-app billing through IabHelper. initGooglePlaySDK sets up the helper, then
 * queries owned items and SKU details. gameToPay launches a purchase, the purchase listener checks
 * the developer payload and consumes the item, and the consume listener hands the signed receipt
 * to native code and closes the pay UI. All state is static and shared: payload, the helper, the
 * setup flag, the current pay index and the fetched product list. initGooglePlaySDK must run
 * before any other call, and the hosting activity must forward onActivityResult here for purchases
 * to complete.
 */
package com.game.hytc.sk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.googleIAB.util.IabHelper;
import com.android.googleIAB.util.IabResult;
import com.android.googleIAB.util.Inventory;
import com.android.googleIAB.util.Purchase;
import com.android.googleIAB.util.SkuDetails;
import com.android.vending.billing.IInAppBillingService;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GooglePayUtil {
	/**
	 * Request code given to launchPurchaseFlow; IabHelper matches it when the result returns
	 * through onActivityResult.
	 */
	private static final int RC_REQUEST = 10001;

	private static String base64EncodedPublicKey;

	/**
	 * Evaluated once when the class loads, so Constants.init must have run by then. It is the
	 * developer payload checked on every purchase and the prefix of every SKU id, e.g.
	 * "com.game.hytc.sk.60gold".
	 */
	private static String payload = Constants.getPakcageName();

	// The helper object
	private static IabHelper mHelper;

	private static final String TAG = "googlePlay_App";

	/**
	 * Set only after setup succeeds; gameToPay checks it to choose between launching a purchase
	 * and showing the waiting message.
	 */
	private static boolean iap_is_ok = false;

	// 等待支付确认
	static Runnable runnableUi = new Runnable() {
		// Posted through handler when billing is not ready: closes the pay UI for the current
		// index and shows the localized payment_confirm message.
		@Override
		public void run() {
			removePayTouchListenerJava(gamePayIdx);
			showMessage(LanguageUtil.getString("tip"), LanguageUtil.getString("payment_confirm"));
		}
	};
	private static AppActivity instance = null;
	/**
	 * Created in initGooglePlaySDK on the calling thread, so posted runnables run on that thread's
	 * Looper.
	 */
	private static Handler handler = null;

	// Listener that's called when a purchase flow finishes
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
			new IabHelper.OnIabPurchaseFinishedListener() {
		// A failed result, or a developer payload that differs from payload when compared ignoring
		// case, reports an error and closes the pay UI. Otherwise the purchase is consumed, and
		// mConsumeFinishedListener completes the flow.
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				complain(Constants.getGooglePayString("google_play_purchase_failure"));
				removePayTouchListenerJava(gamePayIdx);
				return;
			}

			if (!payload.equalsIgnoreCase(purchase.getDeveloperPayload())) {
				complain(Constants.getGooglePayString("google_play_purchase_failure_verify"));
				removePayTouchListenerJava(gamePayIdx);
				return;
			}

			try {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Both new purchases and owned items found at startup end here. On success the receipt
		// goes to native code; in either case the pay UI is closed for whatever gamePayIdx was
		// stored last.
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			System.out.println("IAB finished. Purchase:" + purchase + ", result: " + result);

			if (result.isSuccess()) {
				gameAndroidPayCallBackJava(purchase.getOriginalJson(), purchase.getSignature());
			}
			else {
				// handle error
				complain(Constants.getGooglePayString("google_play_consume_failure") + result);
			}
			removePayTouchListenerJava(gamePayIdx);
		}
	};

	// Listener that's called when we finish querying the items and subscriptions we own
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener =
			new IabHelper.QueryInventoryFinishedListener() {

		// Runs after the startup inventory query; on success, items still owned on the account are
		// consumed so that their rewards reach the game.
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Is it a failure?
			if (result.isFailure()) {
				complain(Constants.getGooglePayString("google_play_query_inventory") + result);
				return;
			}

			// Consume owned items whose developer payload matches
			resertComPayOrder(inventory);
		}
	};

	/**
	 * Per-purchase state written by gameToPay and resertComPayOrderInfo and read by the listeners;
	 * these single fields hold one purchase at a time.
	 */
	static int gamePayIdx;
	static String orderId;
	static int gamePayRmb;
	static int payType;
	/**
	 * Filled by getProductList; the price lookups return empty or zero until it holds the matching
	 * SKU.
	 */
	static ArrayList<SkuDetails> productList;

	/**
	 * Must be called with the activity before any other method, on a thread with a Looper because
	 * the Handler binds to it. Setup is asynchronous. Only on success does it set iap_is_ok, start
	 * the inventory query and load SKU details. A failed setup leaves iap_is_ok false, so
	 * gameToPay only shows the waiting message.
	 */
	public static void initGooglePlaySDK(final AppActivity activity){
		instance = activity;
		handler = new Handler();
		productList = new ArrayList<SkuDetails>();

		base64EncodedPublicKey = Constants.getBase64EncodedPublicKey();

		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(activity, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					return;
				}

				// IAP is fully set up. Now, let's get an inventory of stuff we own.
				iap_is_ok = true;
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
					getProductList();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Call when intent returns in onActivityResult of Cocos2dxActivity
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requires mHelper from initGooglePlaySDK; results the helper does not claim are ignored.
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	// Starts the purchase of the goods for the given index
	public static void gameToPay(int rmb, int payIdx, String oder_id, int pay_type) {

		// Stored multiplied by 100, e.g. 6 becomes 600.
		gamePayRmb = rmb * 100;
		gamePayIdx = payIdx;
		orderId = oder_id;
		payType = pay_type;

		if(iap_is_ok){
			try {
				// An unknown index yields an empty SKU here. payload is sent as the developer
				// payload so that mPurchaseFinishedListener can verify it.
				mHelper.launchPurchaseFlow(instance,getPayGoodsId(payIdx), RC_REQUEST,
						mPurchaseFinishedListener, payload);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The thread only posts runnableUi, so the dialog itself is built on handler's thread.
			new Thread(){
				public void run()
				{
					handler.post(runnableUi);
				}
			}.start();
		}
	}

	/** 关闭支付UI */
	public static void removePayTouchListenerJava(final int idx) {
		// queueEvent runs the native call on the Cocos2d-x GL thread instead of the caller's
		// thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				GameJ2C.closePayUI(idx);
			}
		});
	}

	/**
	 * Passes the URL-encoded purchase data and signature to the game
	 */
	public static void gameAndroidPayCallBackJava(final String originalJson, final String sig){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				String json = null;
				try {
					// Joins the receipt JSON and signature with "||" and URL-encodes the result as
					// UTF-8; if encoding throws, null is passed on.
					json = URLEncoder.encode(originalJson + "||" + sig, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The second argument is payType as last stored by gameToPay.
				GameJ2C.inserPLog(json, payType);
			}
		});
	}

	/**
	 * Checks each known SKU in turn and consumes it if owned. Each entry pairs a SKU suffix with
	 * an amount and the pay index that getPayGoodsId maps back to the same suffix, e.g. 60gold
	 * with 6 and index 50.
	 */
	public static void resertComPayOrder(Inventory inventory) {

		String item_id = null;
		int cion_num = 0;

		item_id = String.format("%s.60gold", payload);
		cion_num = 6;
		resertComPayOrderInfo(inventory, item_id, cion_num, 50);

		item_id = String.format("%s.300gold", payload);
		cion_num = 30;
		resertComPayOrderInfo(inventory, item_id, cion_num, 0);

		item_id = String.format("%s.500gold", payload);
		cion_num = 50;
		resertComPayOrderInfo(inventory, item_id, cion_num, 10);

		item_id = String.format("%s.1000gold", payload);
		cion_num = 100;
		resertComPayOrderInfo(inventory, item_id, cion_num, 20);

		item_id = String.format("%s.3280gold", payload);
		cion_num = 328;
		resertComPayOrderInfo(inventory, item_id, cion_num, 30);

		item_id = String.format("%s.6480gold", payload);
		cion_num = 648;
		resertComPayOrderInfo(inventory, item_id, cion_num, 31);

		item_id = String.format("%s.75000silver", payload);
		cion_num = 30;
		resertComPayOrderInfo(inventory, item_id, cion_num, 40);

		item_id = String.format("%s.10tlz", payload);
		cion_num = 6;
		resertComPayOrderInfo(inventory, item_id, cion_num, 60);

		item_id = String.format("%s.czdlb", payload);
		cion_num = 6;
		resertComPayOrderInfo(inventory, item_id, cion_num, 70);

		item_id = String.format("%s.hhdlb", payload);
		cion_num = 30;
		resertComPayOrderInfo(inventory, item_id, cion_num, 80);

		item_id = String.format("%s.yklb", payload);
		cion_num = 30;
		resertComPayOrderInfo(inventory, item_id, cion_num, 81);

		item_id = String.format("%s.zgdlb", payload);
		cion_num = 68;
		resertComPayOrderInfo(inventory, item_id, cion_num, 82);
	}

	public static void resertComPayOrderInfo(Inventory inventory, String item_id, int rmb, int payIdx) {
		// Acts only when the SKU is owned and its developer payload matches. It then stores
		// gamePayRmb and gamePayIdx, which the consume listener reads when it runs, and starts an
		// asynchronous consume.
		if (inventory.hasPurchase(item_id)) {
			Purchase purchase = inventory.getPurchase(item_id);
			if (purchase != null) {
				if (payload.equalsIgnoreCase(purchase.getDeveloperPayload())) {
					gamePayRmb = rmb;
					gamePayIdx = payIdx;
					try {
						mHelper.consumeAsync(inventory.getPurchase(item_id), mConsumeFinishedListener);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Must run after setup succeeds because it calls the helper's billing service directly. It
	 * requests the same 12 SKUs that resertComPayOrder checks.
	 */
	public static void getProductList(){
		ArrayList<String> skuList = new ArrayList<String> ();

		skuList.add(String.format("%s.60gold", payload));
		skuList.add(String.format("%s.300gold", payload));
		skuList.add(String.format("%s.500gold", payload));
		skuList.add(String.format("%s.1000gold", payload));
		skuList.add(String.format("%s.3280gold", payload));
		skuList.add(String.format("%s.6480gold", payload));
		skuList.add(String.format("%s.75000silver", payload));
		skuList.add(String.format("%s.10tlz", payload));
		skuList.add(String.format("%s.czdlb", payload));
		skuList.add(String.format("%s.hhdlb", payload));
		skuList.add(String.format("%s.yklb", payload));
		skuList.add(String.format("%s.zgdlb", payload));

		IInAppBillingService mService = mHelper.getService();
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

		try {
			String packageName = instance.getPackageName();
			// Synchronous billing-service call with API version 3 for in-app products; the reply's
			// DETAILS_LIST holds one JSON string per SKU found.
			Bundle skuDetails = mService.getSkuDetails(3, packageName, "inapp", querySkus);
			ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

			// A missing list adds nothing; an entry that fails to parse is skipped without
			// stopping the rest.
			if(null != responseList){
				for(String responseItr : responseList){
					try {
						SkuDetails one = new SkuDetails(responseItr);
						System.out.println("IAB id==" + one.getSku());
						System.out.println("IAB price==" + one.getPrice());
						System.out.println("IAB currency==" + one.getPriceCurrencyCode());
						System.out.println("IAB title==" + one.getTitle());
						productList.add(one);
					} catch (Exception e) {
						e.printStackTrace();
					}            
				}            
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a game pay index to a SKU id. Indices 0 and 100 both give 300gold, 40 and 110 both give
	 * 75000silver, and any other unlisted index gives an empty string.
	 */
	public static String getPayGoodsId(int payIdx){
		String goodsId = "";

		if(payIdx==50) {
			goodsId = String.format("%s.60gold", payload);
		} else if(payIdx==0 || payIdx==100) {
			goodsId = String.format("%s.300gold", payload);
		} else if(payIdx==10){
			goodsId = String.format("%s.500gold", payload);
		} else if(payIdx==20){
			goodsId = String.format("%s.1000gold", payload);
		} else if(payIdx==30) {
			goodsId = String.format("%s.3280gold", payload);
		} else if(payIdx==31) {
			goodsId = String.format("%s.6480gold", payload);
		} else if(payIdx==40||payIdx==110) {
			goodsId = String.format("%s.75000silver", payload);
		} else if(payIdx==60) {
			goodsId = String.format("%s.10tlz", payload);
		} else if(payIdx==70) {
			goodsId = String.format("%s.czdlb", payload);
		} else if(payIdx==80) {
			goodsId = String.format("%s.hhdlb", payload);
		} else if(payIdx==81) {
			goodsId = String.format("%s.yklb", payload);
		} else if(payIdx==82) {
			goodsId = String.format("%s.zgdlb", payload);
		}

		return goodsId;
	}

	/**
	 * Returns the store's formatted price for the first matching SKU, or an empty string when the
	 * index is unknown or the details have not loaded.
	 */
	public static String getPricebyIdx(int payIdx){
		String goodsId = getPayGoodsId(payIdx);
		String strprice = "";
		for(int i = 0; i < productList.size(); i++){
			SkuDetails one = productList.get(i);
			if(one.getSku().equals(goodsId)){
				strprice = one.getPrice();
				break;
			}
		}
		return strprice;
	}
	
	public static double getRecordPriceAmount(int payIdx){
		String goodsId = getPayGoodsId(payIdx);
		double priceAmount = 0;
		for(int i = 0; i < productList.size(); i++){
			SkuDetails one = productList.get(i);
			if(one.getSku().equals(goodsId)){
				// Divides micros by one million, e.g. 990000 gives 0.99; the result is 0 when
				// nothing matches.
				priceAmount = one.getPriceAmountMicros() / (1000 * 1000.0);
				break;
			}
		}
		return priceAmount;
	}
	
	@SuppressLint("DefaultLocale")
	public static String getRecordPriceStringAmount(int payIdx){
		String goodsId = getPayGoodsId(payIdx);
		String strPriceAmount = "";
		for(int i = 0; i < productList.size(); i++){
			SkuDetails one = productList.get(i);
			if(one.getSku().equals(goodsId)){
				double priceAmount = one.getPriceAmountMicros() / (1000 * 1000.0);
				// Formats to two decimals in the default locale, e.g. 0.99 becomes "0.99"; the
				// decimal separator follows that locale.
				strPriceAmount = String.format("%.2f", priceAmount);
				break;
			}
		}
		return strPriceAmount;
	}
	
	/**
	 * Currency code of the first matching SKU, or empty when none matches.
	 */
	public static String getRecordCurrency(int payIdx){
		String goodsId = getPayGoodsId(payIdx);
		String currency = "";
		for(int i = 0; i < productList.size(); i++){
			SkuDetails one = productList.get(i);
			if(one.getSku().equals(goodsId)){
				currency = one.getPriceCurrencyCode();
				break;
			}
		}
		return currency;
	}

	/**
	 * Logs the message as an error and shows it in a dialog with an OK button.
	 */
	static void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	static void alert(String message) {
		// Builds the dialog on the activity passed to initGooglePlaySDK, so it must be shown from
		// that activity's UI thread.
		AlertDialog.Builder bld = new AlertDialog.Builder(instance);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	
    /**
     * Title and button text come from LanguageUtil, so the keys tip, payment_confirm and confirm
     * must exist in the bundle.
     */
    private static void showMessage(String title,String text){
		// 实例化Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(instance)
		.setTitle(title)
		.setMessage(text)
		.setPositiveButton(LanguageUtil.getString("confirm"),null);
		
		builder.show();
	}
}
