// Stand-in for the real social SDK's auxiliary view position. No sign-in or like happens here.
package com.facebook.share.widget;

/**
 * Where the like view places its auxiliary view.
 */
public enum c {
	INLINE
}
