/*
 * Stand-in for the StartApp ad SDK, which can't be had here. An ad service is not rebuilt:
 * this lets the app's code run, shows no ad and calls no server.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	/**
	 * Both overloads ignore all arguments, which the real SDK uses.
	 */
	public static void init(Context context, String appId, boolean returnAds) {
	}

	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}
