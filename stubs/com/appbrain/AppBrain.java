// Stand-in for the real interstitial ad SDK's entry point. No ad is ever shown here.
package com.appbrain;

/**
 * Entry point of the ad SDK. It hands out the one ad service.
 */
public class AppBrain {
	private static final AdService ads = new AdService();

	/**
	 * The shared ad service.
	 */
	public static AdService getAds() {
		return ads;
	}
}
