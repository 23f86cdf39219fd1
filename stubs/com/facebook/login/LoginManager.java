// Stand-in for the real social SDK's login manager. No sign-in happens here: every login is
// refused and the player stays logged out.
package com.facebook.login;

import android.app.Activity;

import java.util.Collection;

/**
 * Login manager. Every login attempt ends at once, refused.
 */
public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private Runnable callback;

	/**
	 * The shared instance.
	 */
	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * Keeps what runs when a login attempt ends.
	 */
	public void registerCallback(Runnable callback) {
		this.callback = callback;
	}

	/**
	 * Starts a login. It is refused, and the registered callback, if any, runs on the activity's
	 * UI thread.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		if (callback != null)
			activity.runOnUiThread(callback);
	}

	/**
	 * Always false, as there is no sign-in.
	 */
	public boolean isLoggedIn() {
		return false;
	}
}
