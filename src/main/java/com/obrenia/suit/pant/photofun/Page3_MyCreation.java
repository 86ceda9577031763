/*
 * Gallery of saved creations. onCreate lists the "Men Profentional Suits" folder on external
 * storage, the one FrameWorkingActivity.saveBitmap writes its dated copies to. It puts the paths
 * and names into parallel arrays and hands them to a two-column RecyclerView. Each cell decodes
 * its file when bound, and tapping a cell opens DisplyImage with the cell's position as "POS".
 * Without mounted storage the arrays stay null and the grid is empty.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;

import unnamed.AdsHelper;

public class Page3_MyCreation extends Activity {

	private GridLayoutManager layoutManager;
	/**
	 * files, filePaths and fileNames are parallel arrays in listFiles order, which File does not
	 * sort; index i in each describes the same file.
	 */
	public File[] files;
	public String[] filePaths;
	public String[] fileNames;
	File folder;
	AdsHelper  adsHelper = new AdsHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.my_creation);
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.Ad);
		adContainer.addView(adsHelper.createBannerLayout(this));
		adsHelper.loadAds(this);
		
		
		// Check if SD Card is Mounted
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		} else {
			// Create Folder
			// Locate Dirc
			File dirc = Environment.getExternalStorageDirectory();
			folder = new File(dirc.getAbsolutePath()
					+ "/Men Profentional Suits/");
			// mkdir creates only this last folder level; its result is not checked, and the
			// isDirectory test below decides whether to list the folder.
			folder.mkdir();
		}

		// folder is null only when storage isn't mounted; the arrays then stay null, and
		// getItemCount counts that as zero items.
		if (folder != null && folder.isDirectory()) {
			files = folder.listFiles();
			filePaths = new String[files.length];
			fileNames = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				filePaths[i] = files[i].getAbsolutePath();
				fileNames[i] = files[i].getName();
			}
		}

		layoutManager = new GridLayoutManager(this, 2);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);

		ImageAdapter adapter = new ImageAdapter(this, filePaths, fileNames);
		recyclerView.setAdapter(adapter);
	}

	// Class adapter for the RecyclerView
	public class ImageAdapter extends
			RecyclerView.Adapter<ImageViewHolder> {
		private Context context;
		private String[] paths;
		String[] names;

		public ImageAdapter(Context context, String[] paths, String[] names) {
			this.context = context;
			this.paths = paths;
			this.names = names;
		}

		// Replace the contents of a view
		@Override
		public void onBindViewHolder(ImageViewHolder holder,
				int position) {
			try {
				// Decodes at full size on every bind; a file that isn't a decodable image gives
				// null and a blank cell.
				Bitmap bitmap = BitmapFactory.decodeFile(paths[position]);
				holder.photo.setImageBitmap(bitmap);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG)
						.show();
			}
		}

		// Return the size of the photos array
		@Override
		public int getItemCount() {
			return this.paths == null ? 0 : this.paths.length;
		}

		// Inflate a layout from XML and return the holder
		@Override
		public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// With a null parent, the root attributes in the XML layout are not applied as layout
			// params.
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.card_view_list, null);
			return new ImageViewHolder(v);
		}
	}

	// ViewHolder class for the RecyclerView
	public class ImageViewHolder extends
			RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView photo;

		public ImageViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			photo = (ImageView) itemView.findViewById(R.id.country_photo);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(v.getContext(), DisplyImage.class);
			// Passes only the adapter position, not the path; this is NO_POSITION (-1) if the item
			// is no longer in the adapter.
			intent.putExtra("POS", getAdapterPosition());
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen; the flags reuse an existing Page1_start_mycreation and
		// finish anything above it.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(),
				Page1_start_mycreation.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
