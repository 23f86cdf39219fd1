// Stand-in for the real social SDK's liked object type. No sign-in or like happens here.
package com.facebook.share.widget;

/**
 * Type of the object a like view points at.
 */
public enum g {
	OPEN_GRAPH
}
