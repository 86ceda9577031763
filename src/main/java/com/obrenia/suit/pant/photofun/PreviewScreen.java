/*
 * Pages between two preview images. The x positions of a touch's down and up events decide the
 * direction. currentIndex stays between 0 and lastIndex, and both the ImageSwitcher and
 * previewView's background follow it. The back key leads to Exit.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.AdsHelper;

public class PreviewScreen extends Activity {

	private int currentIndex = 0;
	/**
	 * Highest valid index; it must equal previewImages.length - 1, here 1.
	 */
	private int lastIndex = 1;
	AdsHelper adsHelper = new AdsHelper();
	ImageSwitcher imageSwitcher;
	ImageView previewView;
	float touchStartX;
	private static int previewImages[] = {R.drawable.preview1,
			R.drawable.preview2};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previews);
		adsHelper.showPreviewAd(this);
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		previewView = (ImageView) findViewById(R.id.imageView1);
		previewView.setBackgroundResource(previewImages[currentIndex]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touchStartX = touchevent.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float currentX = touchevent.getX();

			// A leftward swipe (start x greater than end x) moves forward. Any other release,
			// including a tap with no movement, moves back; for example, a tap at index 0 only
			// shows the toast.
			if (touchStartX > currentX) {

				if (currentIndex < lastIndex) {
					imageSwitcher.showNext();
					currentIndex += 1;
					previewView.setBackgroundResource(previewImages[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			} else {

				if (currentIndex > 0) {
					imageSwitcher.showPrevious();
					currentIndex -= 1;
					previewView.setBackgroundResource(previewImages[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumed by returning true, so the default back action of finishing this activity
		// doesn't run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(getApplicationContext(), Exit.class);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
