/*
 * Builds asset addresses and loads them into a WebView through an AsyncTask. Its background step
 * only passes the first address through, so loadUrl runs in onPostExecute on the main thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.webkit.WebView;

/**
 * Pages kept in the app's assets, shown in a WebView.
 */
public class WebLoader {

	/** The address of the page kept under name. */
	public static String lookup(String name) {
		return "file:///android_asset/" + name + ".html";
	}

	/** Shows the address it is given in its WebView. */
	public static class PageTask extends AsyncTask<String, Void, String> {

		private final WebView webView;

		public PageTask(WebView webView) {
			this.webView = webView;
		}

		@Override
		protected String doInBackground(String... addresses) {
			return addresses[0];
		}

		@Override
		protected void onPostExecute(String address) {
			webView.loadUrl(address);
		}
	}
}
