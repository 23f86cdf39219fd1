// Stand-in for the real social SDK's like button. No sign-in or like happens here.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Like button view, inflated from the dialog_like layout. It only keeps what it is given.
 */
public class LikeView extends View {
	private i style;
	private c auxiliaryViewPosition;
	private String objectId;
	private g objectType;

	public LikeView(Context context) {
		super(context);
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLikeViewStyle(i style) {
		this.style = style;
	}

	public void setAuxiliaryViewPosition(c position) {
		this.auxiliaryViewPosition = position;
	}

	/**
	 * Sets the object to like and its type.
	 */
	public void a(String objectId, g objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}
}
