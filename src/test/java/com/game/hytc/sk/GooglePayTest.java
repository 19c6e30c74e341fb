/*
 * Runs Google Play purchases through the IabHelper stub, whose static maps and flags act as the
 * store. It covers paid and cancelled flows, purchases already owned at start, and prices read
 * from the catalogue by the game's item index. Assertions read what reached the game through
 * ShadowGameJ2C or through the latest dialog.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.googleIAB.util.IabHelper;
import com.android.googleIAB.util.IabResult;
import com.android.googleIAB.util.Purchase;

import java.net.URLDecoder;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
	/**
	 * The stub store is static, so each test begins from an empty catalogue with nothing owned,
	 * billing up and no payment made.
	 */
	@Before
	public void emptyStore() {
		IabHelper.billingAvailable = true;
		IabHelper.storePays = false;
		IabHelper.catalogue.clear();
		IabHelper.owned.clear();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void paidPurchaseIsConsumedAndCredited() throws Exception {
		IabHelper.storePays = true;
		AppActivity activity = GameTests.start();

		// Item index 10 maps to the 500gold product, and the pay UI closed afterwards carries the
		// same 10.
		AppActivity.gameToPay("", "order-1", 1, 10, 50, "");
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.game.hytc.sk.500gold", screen.intent.getStringExtra("ITEM_ID"));
		// storePays alone makes the stub pay; the purchase is then consumed, which leaves owned
		// empty.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());

		assertTrue(IabHelper.owned.isEmpty());
		assertEquals(2, ShadowGameJ2C.calls.size());
		String log = ShadowGameJ2C.calls.get(0);
		assertTrue(log, log.startsWith("inserPLog(") && log.endsWith(", 1)"));
		// Cuts "inserPLog(" and the trailing ", 1)" (four characters) off the recorded call and
		// URL-decodes the rest, which should hold the purchase JSON and end in "||".
		String credited = URLDecoder.decode(log.substring("inserPLog(".length(), log.length() - 4), "utf-8");
		assertTrue(credited, credited.contains("\"productId\":\"com.game.hytc.sk.500gold\"")
				&& credited.contains("\"developerPayload\":\"com.game.hytc.sk\"") && credited.endsWith("||"));
		assertEquals("closePayUI(10)", ShadowGameJ2C.calls.get(1));
	}

	@Test
	public void unpaidOrForeignPurchaseIsNotCredited() {
		AppActivity activity = GameTests.start();
		AppActivity.gameToPay("", "order-1", 1, 10, 50, "");
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals("Error: The purchase is not completed！", dialogMessage());
		assertEquals(Arrays.asList("closePayUI(10)"), ShadowGameJ2C.calls);

		// A success result with a purchase whose payload names another package still fails,
		// because the payload must equal this package name to be credited.
		GooglePayUtil.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "Success"),
				new Purchase("com.game.hytc.sk.500gold", "com.other.game"));
		assertEquals("Error: Purchase failed, verification is not passed！", dialogMessage());
		assertEquals(Arrays.asList("closePayUI(10)", "closePayUI(10)"), ShadowGameJ2C.calls);
	}

	@Test
	public void ownedPurchasesOfThisBuildAreRestoredAtStart() {
		IabHelper.owned.put("com.game.hytc.sk.300gold", new Purchase("com.game.hytc.sk.300gold", "com.game.hytc.sk"));
		IabHelper.owned.put("com.game.hytc.sk.500gold", new Purchase("com.game.hytc.sk.500gold", "com.other.game"));
		GameTests.start();

		// Only the purchase made for this package is consumed and credited; the foreign one stays
		// owned, and the pay UI closes with index 0.
		assertEquals(Arrays.asList("com.game.hytc.sk.500gold"), Arrays.asList(IabHelper.owned.keySet().toArray()));
		assertEquals(2, ShadowGameJ2C.calls.size());
		assertTrue(ShadowGameJ2C.calls.get(0).startsWith("inserPLog(%7B%22productId%22%3A%22com.game.hytc.sk.300gold"));
		assertEquals("closePayUI(0)", ShadowGameJ2C.calls.get(1));
	}

	@Test
	public void pricesComeFromTheCatalogue() throws Exception {
		IabHelper.addProduct("com.game.hytc.sk.300gold", "300 gold", "$0.99", 990000, "USD");
		IabHelper.addProduct("com.game.hytc.sk.75000silver", "75000 silver", "€4,99", 4990000, "EUR");
		GameTests.start();

		// Indexes 100 and 0 both resolve to 300gold: the shown price is the store's text, and the
		// number is 990000 micros divided by a million, 0.99. Index 110 gives "4.99" from 4990000
		// micros rather than the store's "€4,99".
		assertEquals("$0.99", AppActivity.getItemShowPricebyIdx(100));
		assertEquals(0.99, AppActivity.getItemPricebyIdx(0), 1e-9);
		assertEquals("4.99", AppActivity.getItemPriceStringbyIdx(110));
		assertEquals("EUR", AppActivity.getItemCurrencybyIdx(40));
		// 999 maps to no product, and 10 maps to 500gold, which the catalogue lacks; both give
		// empty text and zero.
		for (int unknown : new int[] { 999, 10 }) {
			assertEquals("", AppActivity.getItemShowPricebyIdx(unknown));
			assertEquals(0, AppActivity.getItemPricebyIdx(unknown), 0);
			assertEquals("", AppActivity.getItemPriceStringbyIdx(unknown));
			assertEquals("", AppActivity.getItemCurrencybyIdx(unknown));
		}
	}
}
