// Stand-in for the real social SDK's like view style. No sign-in or like happens here.
package com.facebook.share.widget;

/**
 * Like view style.
 */
public enum i {
	STANDARD
}
