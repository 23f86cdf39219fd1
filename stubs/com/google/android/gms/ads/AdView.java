// Stand-in for the real ad SDK's banner view. No ad is ever loaded or shown here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner view. It is inflated from more_apps_layout and built in code for the game banner.
 */
public class AdView extends View {
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Asks for an ad. Only the request is kept; no ad is served.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/**
	 * The last request, or null until an ad was asked for.
	 */
	public AdRequest getRequest() {
		return request;
	}
}
