/*
 * Calls the game's entry points on the activity one test at a time, and checks their effects
 * through Robolectric shadows: package and settings data, clipboard, toasts, started intents,
 * dialogs, and the calls that ShadowGameJ2C records. Most tests start a fresh AppActivity through
 * GameTests.start, which also empties the recorded calls.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	@Test
	public void appAndDeviceInfo() {
		AppActivity activity = GameTests.start();
		// Two signatures are set so the expected value shows how getSignature joins them: each
		// one's hex text in order, "0a0b" then "0c0d", gives "0a0b0c0d".
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.game.hytc.sk").signatures =
				new Signature[] { new Signature("0a0b"), new Signature("0c0d") };
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
		// The phone-state permission is granted so that getUUID can use the telephony device id
		// once one is set below.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		assertEquals("com.game.hytc.sk", AppActivity.getAppId());
		assertEquals("Game", AppActivity.getAppName());
		assertEquals("1.0", AppActivity.getAppVersion());
		assertEquals("0a0b0c0d", activity.getSignature());
		assertEquals("Android", AppActivity.getDeviceOSName());
		assertEquals("android-id-1", AppActivity.getUdid());
		// getUuid is expected to give a different value on each call, unlike getUUID, which
		// follows a device id.
		assertNotEquals(AppActivity.getUuid(), AppActivity.getUuid());
		assertNotNull(AppActivity.getUUID());
		// With no telephony device id set yet, getUUID is expected to equal the id the TalkingData
		// stub made at init; once an IMEI is set, that IMEI is returned instead.
		assertEquals(TalkingDataGA.getDeviceId(), AppActivity.getUUID());
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("imei-1");
		assertEquals("imei-1", AppActivity.getUUID());
		assertSame(activity, AppActivity.rtnActivity());
	}

	@Test
	public void clipboardToastsAndStorePage() {
		AppActivity activity = GameTests.start();
		AppActivity.copyStrToPhone("gift-code");
		AppActivity.sendMakeText("hello");
		// Runs the main looper's queued work, so the copy and the toast are done before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("gift-code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		AppActivity.sendNoSimCard();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No SIM card found.", ShadowToast.getTextOfLatestToast());

		// The store page opens as a market: link for this package, sent only to the Play Store
		// app.
		AppActivity.launchAppDetail();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.game.hytc.sk"), store.getData());
		assertEquals("com.android.vending", store.getPackage());
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		AppActivity activity = GameTests.start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The back key is consumed: it first sends uploadData to the game, then asks for
		// confirmation instead of closing.
		assertTrue(activity.dispatchKeyEvent(back));
		assertEquals(Arrays.asList("uploadData()"), ShadowGameJ2C.calls);
		assertEquals("Exit the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The negative button only dismisses the dialog; on the second press the positive button
		// finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void piratedCopyIsTold() {
		AppActivity activity = GameTests.start();
		activity.tsGameIsDB();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Tip", dialog.getTitle().toString());
		assertEquals("This copy of the game is not genuine.", dialog.getMessage().toString());
	}

	@Test
	public void adjustEventsAndDeepLinksReachTheSdk() {
		// Builds the controller directly rather than through GameTests.start, and keeps it to
		// deliver a new intent later; recorded game calls are not cleared here.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.recordAdjustEvent("level_up");
		AppActivity.callAdjustRevenue("USD", 0.99f, "order-1");
		AdjustUtil.luaCallAdjustEventTracking("level_up");
		AdjustUtil.luaCallAdjustRevenueTracking("purchase", "USD", 0.99f, "order-2");
		AdjustUtil.getAdjustDeviceIdentifier();
		// A deep link arrives as a new intent on the running activity; the test needs only that
		// this throws nothing and that AdjustUtil holds the application.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open")));
		assertSame(controller.get().getApplication(), AdjustUtil.appInstance);
	}
}
