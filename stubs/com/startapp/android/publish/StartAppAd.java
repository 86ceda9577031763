/*
 * Stand-in for the StartApp ad SDK's full-screen ad. It loads and shows no ad and calls no server.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
