/*
 * Wraps the system ConnectivityManager. get builds a new checker on each call, and isConnected
 * reads the active network afresh each time.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkChecker {

	private final ConnectivityManager connectivityManager;

	private NetworkChecker(Context context) {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static NetworkChecker get(Context context) {
		return new NetworkChecker(context);
	}

	public boolean isConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// No active network counts as offline.
		return info != null && info.isConnected();
	}
}
