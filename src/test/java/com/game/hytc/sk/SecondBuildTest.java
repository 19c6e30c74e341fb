/*
 * Checks that the jjts package name alone switches every value that depends on the package.
 * Constants reads the package from the application it is given, so an anonymous Application
 * overriding getPackageName plays the second build.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second build, told apart by its package; the other tests run the first. */
@RunWith(RobolectricTestRunner.class)
public class SecondBuildTest {
	@Test
	public void jjtsPackageSwitchesEveryGetter() {
		Constants.init(new Application() {
			@Override
			public String getPackageName() {
				return "com.game.hytc.jjts";
			}
		});
		assertEquals("com.game.hytc.jjts", Constants.getPakcageName());
		assertEquals("YOUR_ADJUST_APP_TOKEN_ZH", Constants.getAdjustInfo().getAppToken());
		assertEquals("\u786e\u5b9a", LanguageUtil.getString("confirm"));
		assertEquals("com.game.hytc.jjts.500gold", GooglePayUtil.getPayGoodsId(10));
		// After a full start, strings are still expected from the jjts set.
		GameTests.start();
		assertEquals("\u53d6\u6d88", LanguageUtil.getString("cancel"));
	}
}
