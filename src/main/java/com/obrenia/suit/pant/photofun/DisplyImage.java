package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture at "POS" in the listing of the folder that Page3_MyCreation shows.
 */
public class DisplyImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);
		File folder = new File(Environment.getExternalStorageDirectory(),
				"Men Profentional Suits");
		File picture = folder.listFiles()[getIntent().getIntExtra("POS", 0)];
		((ImageView) findViewById(R.id.picture)).setImageBitmap(BitmapFactory
				.decodeFile(picture.getAbsolutePath()));
	}
}
