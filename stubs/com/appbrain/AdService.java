// Stand-in for the real interstitial ad SDK's ad service. No ad is ever shown here.
package com.appbrain;

import android.content.Context;

/**
 * Interstitial ads. Requests to show one are only counted.
 */
public class AdService {
	private int showRequests;

	/**
	 * Asks for an ad. None is shown, so this counts the request and returns false.
	 */
	public boolean showInterstitial(Context context) {
		showRequests++;
		return false;
	}

	public int getShowRequests() {
		return showRequests;
	}
}
