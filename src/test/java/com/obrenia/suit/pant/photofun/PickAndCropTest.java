/*
 * Robolectric tests of getting a photo into the crop screen and out of it. The photo comes from
 * the gallery through a fake media store, or from the camera across a recreation of Page2, and
 * then passes through CropingActivity's touch marking and Done. Page2 must decode at half size,
 * and the crop screen must hand on either the marked part or the whole photo.
 */
package com.obrenia.suit.pant.photofun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest {

	/**
	 * Writes a solid-colour JPEG of the given size at quality 100, creating any missing folders.
	 * It returns the file so its path can be used inline.
	 */
	static File writeJpeg(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/**
	 * Page2 must both start the crop screen and leave a half-size bitmap: 400x200 becomes 200x100,
	 * and 300x160 becomes 150x80.
	 */
	static void assertOpensCropWithHalfSize(Activity page2, int width, int height) {
		assertEquals(CropingActivity.class.getName(),
				shadowOf(page2).getNextStartedActivity().getComponent().getClassName());
		assertEquals(width / 2, Page2.selectedBitmap.getWidth());
		assertEquals(height / 2, Page2.selectedBitmap.getHeight());
	}

	/**
	 * The device's media store: a query finds the picture at photoPath, or nothing when that is
	 * null; a file scan gives a content Uri.
	 */
	static String photoPath;

	/**
	 * Registered before every test, so media store queries made by Page2 reach this provider.
	 */
	@Before
	public void registerMediaStore() {
		ContentProvider mediaStore = new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// With no path the cursor has no rows and only an _ID column, so a reader finds no
				// DATA value.
				if (photoPath == null) return new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
				MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
				cursor.addRow(new Object[] {photoPath});
				return cursor;
			}
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle scanned = new Bundle();
				scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
				return scanned;
			}
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// attachInfo gives the provider the media store authority before it is registered under
		// that authority.
		mediaStore.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
	}

	@Test
	public void galleryPhotoDecodesAtHalfSizeAndOpensCrop() throws Exception {
		photoPath = writeJpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 400, 200, 0xFF336699).getPath();
		Activity page2 = Robolectric.setupActivity(Page2.class);
		page2.findViewById(R.id.gallery).performClick();
		// The gallery button must start an ACTION_PICK for a result. That intent is fed back with
		// a content Uri that the fake provider answers.
		Intent pick = shadowOf(page2).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(page2).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertOpensCropWithHalfSize(page2, 400, 200);

		// A pick that the store has no picture for goes on to the crop screen too.
		photoPath = null;
		// photoPath is static, so setting it to null changes the provider's answer for this second
		// pick.
		page2.findViewById(R.id.gallery).performClick();
		shadowOf(page2).receiveResult(shadowOf(page2).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		assertEquals(CropingActivity.class.getName(),
				shadowOf(page2).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraPhotoStillReachesCropAfterPage2IsRecreated() throws Exception {
		ActivityController<Page2> controller = Robolectric.buildActivity(Page2.class).setup();
		controller.get().findViewById(R.id.camera).performClick();
		Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The picture is written after the capture starts and before Page2 is recreated. The
		// recreated Page2 must still decode it when the result arrives with request code 4 and no
		// data.
		writeJpeg(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"), 300, 160, 0xFF993366);

		controller.recreate();
		controller.get().onActivityResult(4, Activity.RESULT_OK, null);
		assertOpensCropWithHalfSize(controller.get(), 300, 160);
	}

	static void drag(ImageView view, float fromX, float fromY, float toX, float toY) {
		// A press, one move and a release. The release repeats the end point, so the area stays as
		// the move left it.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void doneHandsTheMarkedPartOrTheWholePhotoToTheEditor() {
		Page2.selectedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Activity crop = Robolectric.setupActivity(CropingActivity.class);
		ImageView image = crop.findViewById(R.id.crop_image);
		// Done before any touch must hand on the very same bitmap, not a copy.
		crop.findViewById(R.id.done).performClick();
		assertSame(Page2.selectedBitmap, CropingActivity.croppedBitmap);

		// The photo as the view shows it: marking from a tenth to six tenths of it keeps half of it.
		RectF shown = new RectF(0, 0, 200, 100);
		// Mapping the bitmap's bounds through the image matrix finds where the view draws the
		// photo, so the drag points can be chosen in view coordinates.
		image.getImageMatrix().mapRect(shown);
		// The drag runs backwards, from six tenths to a tenth, which the min and max in the crop
		// listener put back in order.
		drag(image, shown.left + shown.width() * 0.6f, shown.top + shown.height() * 0.6f,
				shown.left + shown.width() * 0.1f, shown.top + shown.height() * 0.1f);
		crop.findViewById(R.id.done).performClick();
		// Half of 200 and half of 100.
		assertEquals(100, CropingActivity.croppedBitmap.getWidth());
		assertEquals(50, CropingActivity.croppedBitmap.getHeight());
		assertEquals(FrameWorkingActivity.class.getName(),
				shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnreadablePhotoIsSaidAndClosesCrop() {
		Page2.selectedBitmap = null;
		Activity crop = Robolectric.setupActivity(CropingActivity.class);
		// The crop screen finishes itself in onCreate when Page2 has no photo.
		assertTrue(crop.isFinishing());
		assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
	}
}
