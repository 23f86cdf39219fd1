// Stand-in for the real ad SDK's request and its builder. No ad is ever requested from a server
// here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A built ad request holding its test devices.
 */
public final class AdRequest {
	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
	}

	/**
	 * Ad request builder. It only collects test devices.
	 */
	public static class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		/**
		 * Adds a test device and returns this builder.
		 */
		public Builder addTestDevice(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		/**
		 * Builds the request.
		 */
		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
