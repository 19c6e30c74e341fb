/*
 * Drives Alipay payments through the PayTask stub, where nextStatus sets one answer. Status 9000
 * logs the order to the game as inserPLog with the product id and index. Status 8000 and the
 * default 6001 close the pay UI with index 0 and show a toast.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZfbPayTest {
	@Test
	public void paidOrderIsLoggedToTheGame() throws Exception {
		AppActivity activity = GameTests.start();
		PayTask.nextStatus = "9000";
		activity.zfbPay("order-info", "pid-1", 2);
		GameTests.await("inserPLog(pid-1, 2)", 1);
	}

	@Test
	public void pendingOrUnpaidOrderClosesThePayUi() throws Exception {
		AppActivity activity = GameTests.start();
		PayTask.nextStatus = "8000";
		activity.zfbPay("order-info", "pid-1", 2);
		GameTests.await("closePayUI(0)", 1);
		assertEquals("Payment is being confirmed, please wait.", ShadowToast.getTextOfLatestToast());

		// No status is set here, so the stub's default answer 6001 gives the failure toast.
		activity.zfbPay("order-info", "pid-1", 2);
		GameTests.await("closePayUI(0)", 2);
		assertEquals("Payment failed.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowGameJ2C.calls.size());
	}
}
