// Stand-in for the real ad SDK's request builder. No ad is ever requested from a server here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad request builder. It only collects test devices.
 */
public class d_2 {
	private final List<String> testDevices = new ArrayList<String>();

	public d_2() {
	}

	/**
	 * Adds a test device and returns this builder.
	 */
	public d_2 b(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	/**
	 * Builds the request.
	 */
	public Request a() {
		return new Request(testDevices);
	}

	/**
	 * A built request holding its test devices.
	 */
	public static final class Request {
		public final List<String> testDevices;

		Request(List<String> testDevices) {
			this.testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
		}
	}
}
