// Stand-in for the real interstitial ad SDK class. No ad is ever shown here.
package com.appbrain;

import android.app.Activity;

/**
 * Interstitial ad. Requests to show one are only counted.
 */
public class g_2 {
	private static final g_2 instance = new g_2();
	private int showRequests;

	/**
	 * The shared instance.
	 */
	public static g_2 a() {
		return instance;
	}

	/**
	 * Asks for an ad. None is shown, so this counts the request and returns false.
	 */
	public boolean b(Activity activity) {
		showRequests++;
		return false;
	}

	public int getShowRequests() {
		return showRequests;
	}
}
