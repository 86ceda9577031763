/*
 * A two-button prompt. finishAffinity ends this screen and the ones beneath it in the task, while
 * No starts the start screen and finishes itself so Back does not lead here again.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Asks whether to leave: Yes closes every screen of the app, No opens the start screen again.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		findViewById(R.id.yes).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});

		findViewById(R.id.no).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						Page1_start_mycreation.class));
				finish();
			}
		});
	}
}
