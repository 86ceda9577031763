/*
 * Lets the user drag a rectangle over the photo and passes the matching pixels on in the static
 * croppedBitmap. The touch listener keeps markedArea and the visible frame in step, both in the
 * image view's coordinates. markedPart turns that area into bitmap pixels, and it runs only when
 * Done is tapped.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows Page2.selectedBitmap; the user drags a frame over the part to keep, and Done hands that
 * part, in the photo's own pixels, to FrameWorkingActivity as croppedBitmap.
 */
public class CropingActivity extends Activity {

	/**
	 * Static, so the screen started next can read it. It may be the very same object as
	 * Page2.selectedBitmap.
	 */
	public static Bitmap croppedBitmap;
	ImageView cropImage;
	View cropFrame;
	/** The marked part in the image view's coordinates; null while nothing is marked. */
	RectF markedArea;
	float touchStartX, touchStartY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Page2.selectedBitmap == null) {
			Toast.makeText(this, "The photo could not be read", Toast.LENGTH_LONG).show();
			finish();
			// finish does not end onCreate, so this return keeps the layout and listeners, which
			// all read the photo, from being set up.
			return;
		}
		setContentView(R.layout.croping);
		cropImage = (ImageView) findViewById(R.id.crop_image);
		cropImage.setImageBitmap(Page2.selectedBitmap);
		cropFrame = findViewById(R.id.crop_frame);

		cropImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchStartX = event.getX();
					touchStartY = event.getY();
				}
				// Every event rebuilds the area from the anchor set on the press. Min and max keep
				// it positive in any direction, so a drag from (120, 60) back to (20, 10) gives
				// left 20, top 10, right 120, bottom 60.
				markedArea = new RectF(Math.min(touchStartX, event.getX()),
						Math.min(touchStartY, event.getY()),
						Math.max(touchStartX, event.getX()),
						Math.max(touchStartY, event.getY()));
				cropFrame.setLayoutParams(new FrameLayout.LayoutParams(
						(int) markedArea.width(), (int) markedArea.height()));
				cropFrame.setTranslationX(markedArea.left);
				cropFrame.setTranslationY(markedArea.top);
				cropFrame.setVisibility(View.VISIBLE);
				// Claiming the press is what makes the view deliver the later moves and the
				// release.
				return true;
			}
		});

		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				croppedBitmap = markedPart();
				startActivity(new Intent(getApplicationContext(),
						FrameWorkingActivity.class));
			}
		});
	}

	/**
	 * The marked part of the photo, mapped back through the image view's scaling; the whole photo
	 * when no part of it is marked.
	 */
	Bitmap markedPart() {
		Bitmap photo = Page2.selectedBitmap;
		if (markedArea == null) {
			return photo;
		}
		Matrix toPhoto = new Matrix();
		// The inverse of the view's image matrix turns view coordinates into bitmap pixels.
		cropImage.getImageMatrix().invert(toPhoto);
		RectF area = new RectF(markedArea);
		toPhoto.mapRect(area);
		Rect part = new Rect();
		area.round(part);
		// intersect clips the part to the photo and returns false when the two do not overlap. In
		// that case, or when nothing is left after clipping, the whole photo is used.
		if (!part.intersect(0, 0, photo.getWidth(), photo.getHeight()) || part.isEmpty()) {
			return photo;
		}
		// A 200x100 photo marked from a tenth to six tenths of its shown size gives 20..120 by
		// 10..60, a 100x50 bitmap.
		return Bitmap.createBitmap(photo, part.left, part.top, part.width(), part.height());
	}
}
