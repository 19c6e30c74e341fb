package com.game.hytc.sk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side of GameJ2C, as a Robolectric shadow: each call is printed
 * and recorded in calls, so that a run shows and a test can read what reached the game.
 */
@Implements(GameJ2C.class)
public class ShadowGameJ2C {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	private static void record(String call) {
		System.out.println("GameJ2C." + call);
		calls.add(call);
	}

	@Implementation
	protected static void closePayUI(int idx) {
		record("closePayUI(" + idx + ")");
	}

	@Implementation
	protected static void inserPLog(String orderInfo, int goodidx) {
		record("inserPLog(" + orderInfo + ", " + goodidx + ")");
	}

	@Implementation
	protected static void uploadData() {
		record("uploadData()");
	}

	@Implementation
	protected static void videoAdReward() {
		record("videoAdReward()");
	}
}
