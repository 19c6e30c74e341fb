/*
 * Runs at process start: sets the variant constants first, then initializes Adjust.
 */
package com.game.hytc.sk;

import android.app.Application;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Constants.init(this);
		AdjustUtil.initSDK(this);
	}
}
