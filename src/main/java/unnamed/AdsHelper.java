/*
 * Gathers the StartApp ad calls and store links that the screens use, and keeps no state of its
 * own. Each ad method builds a new StartAppAd for the given activity, so nothing is kept between
 * calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.obrenia.suit.pant.photofun.R;
import com.startapp.android.publish.Banner;
import com.startapp.android.publish.StartAppAd;

/**
 * The ads and store links that every screen shares.
 */
public class AdsHelper {

	/**
	 * The suits that SuitItem offers; the chosen index is stored under "positionValue".
	 */
	public static int[] suitImages = {R.drawable.suit1, R.drawable.suit2,
			R.drawable.suit3, R.drawable.suit4};

	/**
	 * The banner sits in a new LinearLayout, which the caller must add to its own views.
	 */
	public LinearLayout createBannerLayout(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.addView(new Banner(activity));
		return layout;
	}

	/**
	 * The five show methods are identical: each shows an ad at once on a new StartAppAd.
	 */
	public void showStartAd(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	public void showNextAd(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	public void showCreationAd(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	public void showSaveAd(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	public void showPreviewAd(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	/**
	 * loadPageAds and loadAds only load an ad into a new object and never show it.
	 */
	public void loadPageAds(Activity activity) {
		new StartAppAd(activity).loadAd();
	}

	public void loadAds(Activity activity) {
		new StartAppAd(activity).loadAd();
	}

	/** Opens this app's page in the store. */
	public void openRateMe(Activity activity) {
		openStore(activity, "details?id=" + activity.getPackageName());
	}

	/** Opens the store's list of the publisher's apps. */
	public void openMoreApps(Activity activity) {
		openStore(activity, "search?q=pub:" + activity.getString(R.string.publisher));
	}

	private void openStore(Activity activity, String query) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
	}
}
