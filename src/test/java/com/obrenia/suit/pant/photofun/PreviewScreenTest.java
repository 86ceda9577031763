/*
 * Robolectric test of the preview screen's swipes and Back key. swipe feeds a press and a release
 * straight to the activity's onTouchEvent and returns the resource that the image view's
 * background came from.
 */
package com.obrenia.suit.pant.photofun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {

	static int swipe(Activity preview, float fromX, float toX) {
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
		return shadowOf(preview.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId();
	}

	@Test
	public void swipesMoveBetweenThePreviewsAndBackOpensExit() {
		Activity preview = Robolectric.setupActivity(PreviewScreen.class);
		// A right-to-left swipe goes forward to preview2. A second one finds no further image,
		// keeps preview2 and shows a toast, and a left-to-right swipe goes back to preview1.
		assertEquals(R.drawable.preview2, swipe(preview, 300, 100));
		assertEquals(R.drawable.preview2, swipe(preview, 300, 100));
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.preview1, swipe(preview, 100, 300));

		// Back is handled: it opens Exit while the preview stays open.
		assertTrue(preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Exit.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
		assertFalse(preview.isFinishing());
	}
}
