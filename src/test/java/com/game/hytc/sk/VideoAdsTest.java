/*
 * Shows each rewarded ad network's stub through the activity and waits until videoAdReward reaches
 * the game, which happens after the show call returns. It then checks that the reward timers have
 * finished.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {
	@Test
	public void vungleRewardsAWatchedAdAndNothingWithoutOne() throws Exception {
		GameTests.start();
		AppActivity.cacheVungleVideoAd();
		// Caching makes the Vungle stub report the ad available, read back as 1; after playing,
		// the stub's availability update turns it to 0.
		assertEquals(1, AppActivity.getVungleVideoAavailable());
		AppActivity.showVungleAD();
		GameTests.await("videoAdReward()", 1);
		assertRewardTimersEnd();
		assertEquals(0, AppActivity.getVungleVideoAavailable());

		AppActivity.showVungleAD();
		// With nothing cached, a second show must give no reward; a fixed wait is used because
		// there is no call to await.
		Thread.sleep(1500);
		assertEquals(1, ShadowGameJ2C.calls.size());
	}

	@Test
	public void chartboostRewardsAVideoThenAnInterstitial() throws Exception {
		GameTests.start();
		AppActivity.cacheChartboostVideoAd();
		assertEquals(1, AppActivity.getChartboostVideoAavailable());
		AppActivity.showChartboostAD();
		GameTests.await("videoAdReward()", 1);

		// The rewarded video is used up, the interstitial is still cached.
		AppActivity.showChartboostAD();
		GameTests.await("videoAdReward()", 2);
		assertRewardTimersEnd();
	}

	@Test
	public void unityAdsIsReadyAfterStartAndRewards() throws Exception {
		GameTests.start();
		// The ad is ready straight after start, since the Unity stub's initialize reports the
		// placement ready.
		assertEquals(1, AppActivity.getUnityAdsAavailable());
		AppActivity.showUnityAD();
		GameTests.await("videoAdReward()", 1);
		assertRewardTimersEnd();
	}

	/** Each reward's timer thread ends once the reward is given. */
	private static void assertRewardTimersEnd() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				thread.join(1000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		}
	}
}
