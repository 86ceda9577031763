/*
 * Picks the source photo. The camera button asks a camera app to write to UPF.jpg in the storage
 * root (request 4). The gallery button starts a picker over the media store (request 5).
 * onActivityResult sends each result to a handler that turns the URI into a file path, decodes the
 * file at half size into the static selectedBitmap and opens CropingActivity. cameraUri is kept in
 * saved instance state because the camera result can arrive in a recreated activity.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.IOException;

import unnamed.AdsHelper;

public class Page2 extends Activity {

	AdsHelper adsHelper = new AdsHelper();
	LinearLayout adContainer, adView;
	/**
	 * Static; the decoded photo is shared through this field, not through the intent that opens
	 * CropingActivity.
	 */
	public static Bitmap selectedBitmap;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.page2);

		adContainer = (LinearLayout) findViewById(R.id.Ad);
		adView = adsHelper.createBannerLayout(this);
		adContainer.addView(adView);
		adsHelper.loadPageAds(this);

		findViewById(R.id.rateme).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openRateMe(Page2.this);
					}
				});
		findViewById(R.id.moreapp).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openMoreApps(Page2.this);
					}
				});
		
		
		findViewById(R.id.camera).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"UPF.jpg");
						Uri fileUri = Uri.fromFile(file);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
						// Kept here because onCameraResult ignores the result intent and reads
						// this URI instead.
						cameraUri = fileUri;
						startActivityForResult(intent, 4);
					}
				});

		findViewById(R.id.gallery).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent photopickerIntent = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(photopickerIntent, 5);

					}
				});
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the URI saved below, so a recreated activity still knows where the camera wrote
		// the photo.
		cameraUri = savedInstanceState.getParcelable("file_uri");
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", cameraUri);
	}

	/**
	 * Set by the camera button or by a gallery pick; null until one of them has run.
	 */
	Uri cameraUri;

	public void onCameraResult(int resultCode, Intent data) throws IOException {
		String path = getPathFromUri(cameraUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes every second pixel in each direction, so a 4000x3000 photo becomes 2000x1500, a
		// quarter of the memory.
		options.inSampleSize = 2;
		selectedBitmap = BitmapFactory.decodeFile(path, options);
		startActivity(new Intent(this, CropingActivity.class));
	}

	public void onGalleryResult(int resultCode, Intent data) throws IOException {

		cameraUri = data.getData();
		String path = getPathFromUri(cameraUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		selectedBitmap = BitmapFactory.decodeFile(path, options);
		startActivity(new Intent(this, CropingActivity.class));
	}

	/**
	 * ContentResolver.query returns null for a file URI such as the camera's, and then the URI's
	 * own path is used. Otherwise it reads the DATA column of the first row. It returns null when
	 * there is no row or no such column.
	 */
	public String getPathFromUri(Uri contentUri) {
		String res = null;
		Cursor cursor = getContentResolver().query(contentUri, null, null,
				null, null);
		if (cursor == null) {
			res = contentUri.getPath();
		} else {
			boolean found = cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (found && column_index >= 0) {
				res = cursor.getString(column_index);
			}
			cursor.close();
		}
		return res;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The camera branch needs RESULT_OK; a cancelled capture leaves the screen as it was.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			try {
				onCameraResult(resultCode, data);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		if (requestCode == 5) {
			// The gallery branch does not check resultCode; only a null intent, which a cancelled
			// pick usually gives, skips it.
			if (data != null) {

				try {
					onGalleryResult(resultCode, data);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// super finishes this screen; the flags reuse an existing Page1_start_mycreation and
		// finish anything above it.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Page1_start_mycreation.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
