/*
 * Reuses FinalOutPutActivity's screen but takes the file from the creation folder's listing, at
 * the index passed as POS, which defaults to 0.
 */
package com.obrenia.suit.pant.photofun;

import android.os.Environment;

import java.io.File;

/**
 * Shows the saved picture at "POS" in the listing of the folder that Page3_MyCreation shows.
 */
public class DisplyImage extends FinalOutPutActivity {

	@Override
	File pictureFile() {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"Men Profentional Suits");
		return folder.listFiles()[getIntent().getIntExtra("POS", 0)];
	}
}
