/*
 * Landing screen. When NetworkChecker reports a connection, it adds a banner, shows the start ad,
 * shows the withinternet group and loads a page into the WebView through WebLoader. Offline, it
 * shows the withoutinternet group instead. Each group has its own copy of the start, my-creation,
 * rate and more-apps buttons, wired to the same targets: Page2, Page3_MyCreation, and AdsHelper's
 * openRateMe and openMoreApps. Back leads to Exit.
 */
package com.obrenia.suit.pant.photofun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdsHelper;
import unnamed.NetworkChecker;
import unnamed.WebLoader;

public class Page1_start_mycreation extends Activity {

	LinearLayout adContainer, adView;

	// StartApp Sdk
	private StartAppAd startAppAd = new StartAppAd(this);
	// Ads Helper
	AdsHelper adsHelper = new AdsHelper();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.page1);

		// Connectivity is checked once here; the groups do not switch if the connection changes
		// later.
		if (NetworkChecker.get(Page1_start_mycreation.this).isConnected()) {
			adContainer = (LinearLayout) findViewById(R.id.Ad);
			adView = adsHelper.createBannerLayout(this);
			adContainer.addView(adView);
			adsHelper.showStartAd(this);
			// INVISIBLE rather than GONE, so the hidden group keeps its space in the layout.
			findViewById(R.id.withinternet).setVisibility(View.VISIBLE);
			findViewById(R.id.withoutinternet).setVisibility(View.INVISIBLE);
			// Loads into the web view, through WebLoader.PageTask, whatever WebLoader.lookup
			// returns for the given key.
			new WebLoader.PageTask((WebView) findViewById(R.id.webView)).execute(WebLoader.lookup("htmlstartappwall"));
		} else {
			findViewById(R.id.withinternet).setVisibility(View.INVISIBLE);
			findViewById(R.id.withoutinternet).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.start).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// This button shows the ad before starting Page2; its copy in the other
						// group starts Page2 first.
						adsHelper.showNextAd(Page1_start_mycreation.this);
						startActivity(new Intent(getApplicationContext(),
								Page2.class));
					}
				});

		findViewById(R.id.my_creation).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Page3_MyCreation.class));
						adsHelper.showCreationAd(Page1_start_mycreation.this);
					}
				});
		findViewById(R.id.rateme).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openRateMe(Page1_start_mycreation.this);
						
					}
				});
		
		findViewById(R.id.moreapp).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openMoreApps(Page1_start_mycreation.this);
					}
				});
		// Buttons with the 1 suffix belong to the other group and repeat the actions above.
		findViewById(R.id.start1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Page2.class));
						adsHelper.showNextAd(Page1_start_mycreation.this);
					}
				});

		findViewById(R.id.my_creation1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Page3_MyCreation.class));
						adsHelper.showCreationAd(Page1_start_mycreation.this);
					}
				});
		findViewById(R.id.rateme1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openRateMe(Page1_start_mycreation.this);
					}
				});
		
		findViewById(R.id.moreapp1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						adsHelper.openMoreApps(Page1_start_mycreation.this);
					}
				});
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
		// super finishes this screen; the flags reuse an existing Exit instance and finish
		// anything above it.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Exit.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
