/*
 * Robolectric tests of the saved-creations grid and the screen it opens. Two pictures are written
 * into the creation folder, and the grid must show each one at its listed position. With storage
 * unmounted, the grid must instead show a toast and list nothing.
 */
package com.obrenia.suit.pant.photofun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

	/** The width of the picture that the view shows; the two saved pictures differ in width. */
	static int shownWidth(View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth();
	}

	static int savedWidth(File picture) {
		return BitmapFactory.decodeFile(picture.getPath()).getWidth();
	}

	@Test
	public void gridShowsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
		// The storage state is set explicitly because the second test shows that the grid depends
		// on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "Men Profentional Suits");
		PickAndCropTest.writeJpeg(new File(folder, "picture1.jpg"), 40, 30, 0xFFCC0000);
		PickAndCropTest.writeJpeg(new File(folder, "picture2.jpg"), 60, 20, 0xFF0000CC);
		// The expected order is taken from listFiles itself, so the test holds whatever order the
		// file system lists the pictures in.
		File[] listed = folder.listFiles();

		Activity creations = Robolectric.setupActivity(Page3_MyCreation.class);
		RecyclerView grid = creations.findViewById(R.id.recycler_view);
		assertEquals(2, grid.getChildCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(savedWidth(listed[i]), shownWidth(
					grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.country_photo)));
		}

		// Tapping the second cell must pass POS 1, and DisplyImage must then show that same listed
		// file.
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent open = shadowOf(creations).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("POS", -1));
		Activity display = Robolectric.buildActivity(DisplyImage.class, open).setup().get();
		assertEquals(savedWidth(listed[1]), shownWidth(display.findViewById(R.id.picture)));
	}

	@Test
	public void unmountedStorageIsSaidAndTheGridIsEmpty() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity creations = Robolectric.setupActivity(Page3_MyCreation.class);
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		// With nothing found the grid still has an adapter, but one with no items.
		assertEquals(0, ((RecyclerView) creations.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
	}
}
