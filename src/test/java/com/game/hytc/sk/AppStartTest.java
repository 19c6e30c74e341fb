/*
 * Checks one full start under Robolectric: the application class, the game view as the content
 * view's first child, and the channel id this build reports.
 */
package com.game.hytc.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Android starts GameApplication, then builds and resumes AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startsTheGameWithEverySdk() {
		AppActivity activity = GameTests.start();
		ViewGroup content = activity.findViewById(android.R.id.content);

		// Prints what started, so a run shows the application, activity, channel and first content
		// view even before an assertion fails.
		System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName() + " and "
				+ activity.getLocalClassName() + ", channel: "
				+ activity.getChannelId() + ", content: " + content.getChildAt(0));
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("googleplay", activity.getChannelId());
	}
}
