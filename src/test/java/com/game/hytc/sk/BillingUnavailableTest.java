package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.googleIAB.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A class of its own: once billing has been set up, GooglePayUtil keeps it for the JVM's life. */
@RunWith(RobolectricTestRunner.class)
public class BillingUnavailableTest {
	@Test
	public void payingAsksToConfirmLater() throws Exception {
		// Set before start, since billing is set up during start and GooglePayUtil keeps that
		// outcome for the JVM's life.
		IabHelper.billingAvailable = false;
		GameTests.start();

		AppActivity.gameToPay("", "order-1", 1, 10, 50, "");
		// Waits for the pay UI to close with goods index 10 before the dialog is read.
		GameTests.await("closePayUI(10)", 1);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Tip", dialog.getTitle().toString());
		assertEquals("Payment is not available now, please try again later.", dialog.getMessage().toString());
	}
}
