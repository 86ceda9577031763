/*
 * Robolectric tests that drive the editor through the real sub-screens it opens: suit choice, text
 * entry, undo, touch moves and saving. Each sub-screen is built from the very intent the editor
 * started, and its result code is then handed back by calling onActivityResult directly.
 */
package com.obrenia.suit.pant.photofun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	FrameWorkingActivity editor;

	@Before
	public void openEditorOnACroppedPhoto() {
		// textBitmaps is static, so texts left by an earlier test would otherwise still be there.
		TextView_Tabs_Activity.textBitmaps.clear();
		// croppedBitmap must be set before setupActivity, which runs the editor's onCreate.
		CropingActivity.croppedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		editor = Robolectric.setupActivity(FrameWorkingActivity.class);
	}

	/** Clicks the editor's button and opens the screen that it starts for a result. */
	Activity openFromEditor(int button, Class<? extends Activity> screen) {
		editor.findViewById(button).performClick();
		// The editor starts sub-screens for a result. This check makes sure the button opened the
		// expected screen.
		Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	void returnToEditor(Activity screen) {
		// Passes on the screen's result code, with request code 0 and no data.
		editor.onActivityResult(0, shadowOf(screen).getResultCode(), null);
	}

	@Test
	public void chosenSuitShowsAtTheSeekBarsOpacityAndMoves() {
		Activity suits = openFromEditor(R.id.suit, SuitItem.class);
		GridView grid = suits.findViewById(R.id.suit_grid);
		// Index 1 is the second grid cell, so suit2 is the drawable expected.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(suits.isFinishing());
		returnToEditor(suits);

		ImageView suit = editor.findViewById(R.id.suit_image);
		SeekBar bar = editor.findViewById(R.id.seekBar1);
		assertEquals(View.VISIBLE, suit.getVisibility());
		assertEquals(R.drawable.suit2, shadowOf(((BitmapDrawable) suit.getDrawable()).getBitmap()).getCreatedFromResId());
		assertEquals(255, suit.getImageAlpha());
		editor.findViewById(R.id.opacity).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The progress becomes the alpha directly: progress 100 gives alpha 100.
		bar.setProgress(100);
		assertEquals(100, suit.getImageAlpha());
		editor.findViewById(R.id.opacity).performClick();
		assertEquals(View.GONE, bar.getVisibility());

		// A one-finger drag from x 10 to x 60 must move the suit by 50.
		suit.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0, 10));
		suit.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 60));
		assertEquals(50, suit.getTranslationX(), 0.01);
	}

	/** A touch event whose fingers, with the ids from firstId on, stand at xs on the top edge. */
	static MotionEvent fingers(int action, int firstId, float... xs) {
		PointerProperties[] ids = new PointerProperties[xs.length];
		PointerCoords[] at = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ids[i] = new PointerProperties();
			// firstId lets a later event carry only finger 1 after finger 0 has lifted.
			ids[i].id = firstId + i;
			at[i] = new PointerCoords();
			at[i].x = xs[i];
		}
		// This obtain overload takes, in order: down and event time, action, pointer count, ids,
		// coordinates, meta and button state, x and y precision, device id, edge flags, source and
		// flags. Every y stays 0.
		return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void pinchScalesAndTheFingerThatStaysDragsOn() {
		// Through the layout, which hands the photo its events in the photo's own coordinates.
		View layout = editor.findViewById(R.id.background_image), photo = editor.findViewById(R.id.fetched_Image);
		layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0, 10));
		// The action carries pointer index 1 in its index bits, so the second finger goes down at
		// 60, 50 away from the first.
		layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 10, 60));
		// Two moves at the same spread. The first sets the scale to 2, and the second must not
		// compound it.
		for (int i = 0; i < 2; i++) {
			layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 10, 110));
			assertEquals(2, photo.getScaleX(), 0.01);
			assertEquals(2, photo.getScaleY(), 0.01);
		}

		// With no index bits, index 0 lifts and finger 1 at 110 stays down.
		layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 0, 10, 110));
		layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 1, 110));
		// The finger that stays has not moved, so the photo stays put; moving it 20 more pixels
		// then moves the photo 20.
		assertEquals(0, photo.getTranslationX(), 0.01);
		layout.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 1, 130));
		assertEquals(20, photo.getTranslationX(), 0.01);
	}

	@Test
	public void textsAreOverlaidAndUndoneNewestFirst() {
		RelativeLayout layout = editor.findViewById(R.id.background_image);
		int before = layout.getChildCount();
		// The empty text in the middle must leave the typing screen open and add nothing.
		for (String text : new String[] {"Hello", "", "Suit"}) {
			Activity typing = openFromEditor(R.id.text, TextView_Tabs_Activity.class);
			((EditText) typing.findViewById(R.id.text_input)).setText(text);
			typing.findViewById(R.id.done).performClick();
			assertEquals(!text.isEmpty(), typing.isFinishing());
			returnToEditor(typing);
		}
		assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
		assertEquals(2, TextView_Tabs_Activity.textBitmaps.size());
		assertEquals(before + 2, layout.getChildCount());

		// Undo hides the newest overlay and drops its bitmap, and the older overlay stays visible.
		editor.findViewById(R.id.textundo).performClick();
		assertEquals(View.GONE, layout.getChildAt(before + 1).getVisibility());
		assertEquals(View.VISIBLE, layout.getChildAt(before).getVisibility());
		assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
	}

	@Test
	public void saveWritesBothPicturesAndShowsTheSavedOne() {
		// Result codes 2 and 1 stand for a chosen suit and an added text. The text's bitmap is
		// queued before its result arrives, so the editor has one to add.
		editor.onActivityResult(2, 2, null);
		TextView_Tabs_Activity.textBitmaps.add(TextView_Tabs_Activity.drawText("Hello"));
		editor.onActivityResult(1, 1, null);
		View layout = editor.findViewById(R.id.background_image);

		editor.findViewById(R.id.save).performClick();
		assertEquals("Image Saved in Men Profentional Suits", ShadowToast.getTextOfLatestToast());
		File root = Environment.getExternalStorageDirectory();
		// Besides the fixed file at the storage root, the save leaves exactly one picture in the
		// folder. Its name is picture, then eight digits, T, six digits and .jpg.
		File[] pictures = new File(root, "Men Profentional Suits").listFiles();
		assertEquals(1, pictures.length);
		assertTrue(pictures[0].getName().matches("picture\\d{8}T\\d{6}\\.jpg"));
		for (File picture : new File[] {new File(root, "Men Profentional Suits.jpg"), pictures[0]}) {
			Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
			// Both written files have the layout's size.
			assertEquals(layout.getWidth(), saved.getWidth());
			assertEquals(layout.getHeight(), saved.getHeight());
		}

		// The next started intent is opened as FinalOutPutActivity, which must show a picture of
		// the layout's size.
		Intent next = shadowOf(editor).getNextStartedActivity();
		Activity output = Robolectric.buildActivity(FinalOutPutActivity.class, next).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) output.findViewById(R.id.picture)).getDrawable()).getBitmap();
		assertEquals(layout.getWidth(), shown.getWidth());
		assertEquals(layout.getHeight(), shown.getHeight());
	}

	@Test
	public void aSaveThatCannotWriteTheCreationSaysSo() throws Exception {
		// A file where the creation folder should be, so no picture can be written into it.
		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		new File(root, "Men Profentional Suits").createNewFile();
		editor.findViewById(R.id.save).performClick();
		assertEquals("Some Thing Went Worng Please Restart The Application", ShadowToast.getTextOfLatestToast());
	}
}
