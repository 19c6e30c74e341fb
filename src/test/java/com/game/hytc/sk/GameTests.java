package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import org.robolectric.Robolectric;

/** Starts the game as Android does and waits for what reaches its native side. */
final class GameTests {
	static AppActivity start() {
		// calls is static and lives across tests in the JVM, so each start clears it to count only
		// this test's calls.
		ShadowGameJ2C.calls.clear();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Runs the main looper until the game has had the call count times, for ten seconds at most. */
	static void await(String call, int count) throws InterruptedException {
		// 500 tries of 20 ms make the ten seconds.
		for (int i = 0; i < 500 && Collections.frequency(ShadowGameJ2C.calls, call) < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The count must be exact, so a call that comes too often fails as well as one that never
		// comes.
		assertEquals(count, Collections.frequency(ShadowGameJ2C.calls, call));
	}
}
