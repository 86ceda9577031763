/*
 * Decodes one saved JPEG and shows it on the picture layout. onCreate takes the file from
 * pictureFile, so a subclass can show a different file on the same layout.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that FrameWorkingActivity's save has just written at the storage root.
 */
public class FinalOutPutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);
		((ImageView) findViewById(R.id.picture)).setImageBitmap(BitmapFactory
				.decodeFile(pictureFile().getAbsolutePath()));
	}

	/**
	 * The hook that DisplyImage overrides; here it is the fixed picture at the storage root.
	 */
	File pictureFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"Men Profentional Suits.jpg");
	}
}
