/*
 * Shows the drawables of AdsHelper.suitImages in a grid and returns the tapped index through
 * shared preferences rather than through an Intent, so the caller receives only the result code.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import unnamed.AdsHelper;

/**
 * A grid of the suits. A tap stores the suit's index under "positionValue" and finishes with
 * result code 2, which FrameWorkingActivity reads as a chosen suit.
 */
public class SuitItem extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suit_item);
		GridView grid = (GridView) findViewById(R.id.suit_grid);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return AdsHelper.suitImages.length;
			}

			@Override
			public Object getItem(int position) {
				return AdsHelper.suitImages[position];
			}

			@Override
			public long getItemId(int position) {
				// The id is the index itself, the same value the click listener stores.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is, with only its drawable replaced.
				ImageView imageView = convertView == null ? new ImageView(SuitItem.this)
						: (ImageView) convertView;
				imageView.setImageResource(AdsHelper.suitImages[position]);
				return imageView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// commit writes synchronously, so the index is stored before finish delivers the
				// result. Tapping index 1 must later show suit2.
				getSharedPreferences("MyPref", MODE_PRIVATE).edit()
						.putInt("positionValue", position).commit();
				setResult(2);
				finish();
			}
		});
	}
}
