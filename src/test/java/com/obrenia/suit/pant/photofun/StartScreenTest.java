/*
 * Robolectric tests of the start screen in both network states, and of the exit prompt it opens on
 * Back. clickAndGetStarted returns the screen that an explicit intent opens, or the data URI of a
 * store link.
 */
package com.obrenia.suit.pant.photofun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	static String clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Intents without a component are the store links, so they are compared by their data
		// string.
		return started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
	}

	@Test
	public void onlineShowsThePageAndItsButtonsOpenTheirScreens() {
		// Running AsyncTask work on the calling thread and then idling the main looper lets
		// WebLoader's PageTask finish, so the WebView has loaded its page before the checks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity start = Robolectric.setupActivity(Page1_start_mycreation.class);
		shadowOf(Looper.getMainLooper()).idle();

		// With the default connected network, the online set of buttons is shown and the other set
		// is hidden.
		assertEquals(View.VISIBLE, start.findViewById(R.id.withinternet).getVisibility());
		assertEquals(View.INVISIBLE, start.findViewById(R.id.withoutinternet).getVisibility());
		assertEquals("file:///android_asset/htmlstartappwall.html",
				shadowOf((WebView) start.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(Page2.class.getName(), clickAndGetStarted(start, R.id.start));
		assertEquals(Page3_MyCreation.class.getName(), clickAndGetStarted(start, R.id.my_creation));
		assertEquals("market://details?id=com.obrenia.suit.pant.photofun", clickAndGetStarted(start, R.id.rateme));
		assertEquals("market://search?q=pub:YOUR_PUBLISHER_NAME", clickAndGetStarted(start, R.id.moreapp));
	}

	@Test
	public void offlineShowsTheOtherButtons() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes NetworkChecker report offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity start = Robolectric.setupActivity(Page1_start_mycreation.class);

		assertEquals(View.INVISIBLE, start.findViewById(R.id.withinternet).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.withoutinternet).getVisibility());
		assertEquals(Page2.class.getName(), clickAndGetStarted(start, R.id.start1));
		assertEquals(Page3_MyCreation.class.getName(), clickAndGetStarted(start, R.id.my_creation1));
	}

	@Test
	public void backOpensExitWhoseAnswersLeaveOrReturn() {
		Activity start = Robolectric.setupActivity(Page1_start_mycreation.class);
		start.onBackPressed();
		// Back finishes the start screen and opens Exit.
		assertTrue(start.isFinishing());
		Intent exitIntent = shadowOf(start).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());

		// The same intent builds a fresh Exit for each answer.
		Activity exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		assertEquals(Page1_start_mycreation.class.getName(), clickAndGetStarted(exit, R.id.no));
		assertTrue(exit.isFinishing());

		exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		exit.findViewById(R.id.yes).performClick();
		assertTrue(exit.isFinishing());
		// Yes starts nothing; it only finishes.
		assertEquals(null, shadowOf(exit).getNextStartedActivity());
	}
}
