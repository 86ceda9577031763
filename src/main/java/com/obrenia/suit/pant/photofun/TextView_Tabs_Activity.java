/*
 * Turns typed text into a bitmap and queues it in a static list that outlives this screen. An
 * empty text only shows a toast and keeps the screen open with no result set.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The user types a text; Done draws it into a bitmap sized to the text, adds that to textBitmaps
 * and finishes with result code 1, which FrameWorkingActivity reads as an added text.
 */
public class TextView_Tabs_Activity extends Activity {

	/**
	 * Static and never cleared here, so its contents carry over from one screen to the next; the
	 * tests clear it before each run.
	 */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_tabs);
		final EditText textInput = (EditText) findViewById(R.id.text_input);

		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = textInput.getText().toString();
				if (text.length() == 0) {
					Toast.makeText(getApplicationContext(), "Type a text first",
							Toast.LENGTH_SHORT).show();
					return;
				}
				textBitmaps.add(drawText(text));
				setResult(1);
				finish();
			}
		});
	}

	/**
	 * Sizes the bitmap to the text at size 40. The width is the measured advance rounded up, and
	 * the height runs from the font's top to its bottom. The baseline sits at -top, so with top
	 * -40 and bottom 10 the bitmap is 50 high with its baseline at 40. text must not be empty,
	 * since a zero width fails createBitmap.
	 */
	static Bitmap drawText(String text) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(40);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
				metrics.bottom - metrics.top, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
		return bitmap;
	}
}
