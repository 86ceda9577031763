/*
 * Builds a photo collage on backgroundLayout from three sources: the cropped bitmap that
 * CropingActivity leaves in its static croppedBitmap, an optional suit overlay, and any number of
 * text images. The suit and text tools are separate screens started for a result. onActivityResult
 * branches on the returned result code. For text it takes the newest bitmap from
 * TextView_Tabs_Activity's static textBitmaps list. For the suit it reads an index from the shared
 * preference "positionValue". The seek bar sets the suit overlay's alpha, undoLastText removes the
 * newest text image, and save writes a snapshot of the whole layout to JPEG files before opening
 * FinalOutPutActivity.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AdsHelper;
import unnamed.ImageTouchListener;

public class FrameWorkingActivity extends Activity implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

	/**
	 * Text image views in the order they were added, so the last entry is the newest and is the
	 * one undoLastText removes.
	 */
	List<ImageView> addedImageViews = new ArrayList<ImageView>();
	RelativeLayout backgroundLayout;
	ImageView suitButton, textButton, fetchedImage, suitImage, opacityButton;
	SeekBar opacitySeekBar;
	/**
	 * 1 while the opacity seek bar counts as hidden, 0 while it is shown; only the opacity button
	 * reads and flips it.
	 */
	private int opacityHidden = 1;
	/**
	 * Opened in onCreate under "MyPref"; the text button writes the "positionValue" key and the
	 * suit result reads that same key.
	 */
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	AdsHelper adsHelper = new AdsHelper();
	
	
	//StartApp
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.frame_working_layout);
		prefs = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();

		suitImage = (ImageView) findViewById(R.id.suit_image);
		suitImage.setVisibility(View.GONE);
		fetchedImage = (ImageView) findViewById(R.id.fetched_Image);
		// Shows the bitmap CropingActivity left in its static field; its touch listener stays
		// attached until any tool button clears it.
		fetchedImage.setImageBitmap(CropingActivity.croppedBitmap);
		fetchedImage.setOnTouchListener(new ImageTouchListener());

		backgroundLayout = (RelativeLayout) findViewById(R.id.background_image);
		opacitySeekBar = (SeekBar) findViewById(R.id.seekBar1);

		opacityButton = (ImageView) findViewById(R.id.opacity);
		suitButton = (ImageView) findViewById(R.id.suit);
		textButton = (ImageView) findViewById(R.id.text);

		findViewById(R.id.rateme).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openRateMe(FrameWorkingActivity.this);
					}
				});
		
		findViewById(R.id.moreapp).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openMoreApps(FrameWorkingActivity.this);
					}
				});
		
		
		findViewById(R.id.textundo).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						undoLastText();
					}
				});
		
		suitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only onCreate attaches the photo's touch listener, so once any tool button
				// clears it here the photo stops receiving touches for the rest of this activity.
				fetchedImage.setOnTouchListener(null);
				opacitySeekBar.setVisibility(View.GONE);
				// onActivityResult ignores this request code and acts on result code 2, so the
				// suit screen has to finish with that result code for its choice to appear.
				startActivityForResult(new Intent(getApplicationContext(),
						SuitItem.class), 2);
			}
		});

		// text tab selected
		textButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchedImage.setOnTouchListener(null);
				opacitySeekBar.setVisibility(View.GONE);
				Intent intent = new Intent(getApplicationContext(),
						TextView_Tabs_Activity.class);
				startActivityForResult(intent, 1);
				// Resets the shared "positionValue" to 0; the suit result uses the same key as its
				// index into AdsHelper.suitImages.
				prefsEditor.putInt("positionValue", 0);
				prefsEditor.commit();
			}
		});

		// Setting Opacity
		opacityButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				fetchedImage.setOnTouchListener(null);
				// The first tap shows the bar and sets the flag to 0; the next tap hides the bar
				// and sets it back to 1.
				if (opacityHidden == 1) {
					opacitySeekBar.setVisibility(View.VISIBLE);
					opacityHidden = 0;
				} else {
					opacitySeekBar.setVisibility(View.GONE);
					opacityHidden = 1;
				}
			}
		});

		// opacity
		int opacityLevel = opacitySeekBar.getProgress();
		// Applies the bar's starting progress before the listener exists, so the overlay already
		// matches the bar; the int form of setAlpha takes 0 to 255, and the progress is used as
		// that value directly.
		suitImage.setAlpha(opacityLevel);
		opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

		// Saving Collage data
		findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next screen and the save ad follow whether or not the files were written,
				// because saveCollage reports a failure only with a toast.
				saveCollage();
				startActivity(new Intent(getApplicationContext(),
						FinalOutPutActivity.class));
				adsHelper.showSaveAd(FrameWorkingActivity.this);
				
			}
		});

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes, not request codes, choose the branch: 1 adds a text image and 2 shows the
		// suit overlay. Any other result, such as a cancel, changes nothing.
		if (resultCode == 1) {
			if (TextView_Tabs_Activity.textBitmaps.size() > 0) {
				// Takes the newest entry; for example, with three bitmaps in the list it uses
				// index 2. An empty list adds nothing.
				int position = TextView_Tabs_Activity.textBitmaps.size() - 1;
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.addRule(RelativeLayout.CENTER_IN_PARENT);
				ImageView imageView1 = new ImageView(FrameWorkingActivity.this);
				imageView1.setLayoutParams(params1);

				imageView1.setMaxHeight(50);
				imageView1.setMaxWidth(50);
				imageView1.setImageBitmap(TextView_Tabs_Activity.textBitmaps
						.get(position));
				backgroundLayout.addView(imageView1);

				// Recorded so that undoLastText can find this view later.
				addedImageViews.add(imageView1);
				imageView1.setOnTouchListener(new ImageTouchListener());
			}

		} else if (resultCode == 2) {
			// Index stored under "positionValue", which the text button resets to 0; it must lie
			// within AdsHelper.suitImages or the lookup throws.
			int p = prefs.getInt("positionValue", 0);
			Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), AdsHelper.suitImages[p]);
			suitImage.setImageBitmap(bitmap);
			suitImage.setVisibility(View.VISIBLE);
			// Each suit choice attaches a new listener, which replaces the previous one.
			suitImage.setOnTouchListener(new ImageTouchListener());
		}
	}

	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progressValue,
				boolean fromUser) {
			// Reads getProgress() instead of the progressValue argument; both give the same value.
			// Changes made by the user and changes made in code both update the alpha.
			int opacityLevel = opacitySeekBar.getProgress();
			suitImage.setAlpha(opacityLevel);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	/**
	 * Each gesture callback returns a constant and does nothing else; only onDoubleTap reports the
	 * event as consumed.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Hides the newest text view instead of removing it from backgroundLayout, so it stays in the
	 * layout but is not drawn and does not appear in the saved snapshot. It then drops that view
	 * and the newest text bitmap. With no text added it does nothing, and it assumes textBitmaps
	 * is non-empty whenever addedImageViews is.
	 */
	public void undoLastText() {

		if (addedImageViews.size() > 0) {

			addedImageViews
					.get(addedImageViews.size() - 1).setVisibility(View.GONE);
			addedImageViews.remove(addedImageViews.size() - 1);
			TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size() - 1);

		}
	}

	/**
	 * Any exception while snapshotting, or while saveBitmap writes the picture into the creation
	 * folder, shows the short failure toast.
	 */
	void saveCollage() {
		opacitySeekBar.setVisibility(View.GONE);
		try {
			backgroundLayout.setDrawingCacheEnabled(true);
			backgroundLayout.buildDrawingCache(true);
			// Copies the cache before disabling it, because turning the cache off releases the
			// cached bitmap. A null cache, which a zero-size layout produces, makes createBitmap
			// throw, and the user sees the failure toast.
			Bitmap b = Bitmap.createBitmap(backgroundLayout.getDrawingCache());
			backgroundLayout.setDrawingCacheEnabled(false);
			saveBitmap(b);

			Toast.makeText(getApplicationContext(),
					"Image Saved in Men Profentional Suits", Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Some Thing Went Worng Please Restart The Application",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes two JPEGs at quality 100, each in its own try so one failing doesn't stop the other.
	 * One has a fixed name at the storage root and is replaced on every save. The other goes into
	 * the folder Page3_MyCreation lists, named by the pattern below: 8 digits, a literal T, 6
	 * digits. Two saves in the same second share that name, and the second replaces the first.
	 * A failure to write into that folder is thrown on to the caller.
	 */
	void saveBitmap(Bitmap bitmap) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd'T'HHmmss");
		String dateTimeStamp = simpleDateFormat.format(new Date());
		
		final String folderName = Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Men Profentional Suits/";
		
		final String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator;
		
		
		try {
			
			// Here dir is the storage root itself, so mkdirs matters only if that root is missing.
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(path, "Men Profentional Suits" + ".jpg");
			if(file.exists()){
				// Deleting first lets createNewFile start from an empty file. If the delete fails,
				// FileOutputStream still overwrites the old file from the start.
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			// finally closes the stream even when compress or flush throws; the exception still
			// reaches the outer catch.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
			

		} catch (Exception e) {
			// A failure on this copy is only logged, so the dated copy is still attempted.
			Log.e("saveToExternalStorage()", e.getMessage());
		}
		
		
		try {
			
			File mydir = new File(folderName);
			if (!mydir.exists()) {
				mydir.mkdirs();
			}
			
			File file = new File(folderName, "picture" + dateTimeStamp + ".jpg");
			if(file.exists()){
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
			
		} catch (Exception e) {
			Log.e("saveToExternalStorage()", e.getMessage());
			// Rethrown as unchecked so that saveCollage's catch shows the failure toast.
			throw new RuntimeException(e);
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();


	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();

	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity. The flags bring an existing Page2 to the front and finish
		// the activities above it, instead of stacking a new Page2.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext() ,Page2.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
