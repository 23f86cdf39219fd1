// Stand-in for the real social SDK's like button. No sign-in or like happens here.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Like button view, inflated from the dialog_like layout. It only keeps what it is given.
 */
public class LikeView extends View {
	/**
	 * Like view style.
	 */
	public enum Style {
		STANDARD
	}

	/**
	 * Where the like view places its auxiliary view.
	 */
	public enum AuxiliaryViewPosition {
		INLINE
	}

	/**
	 * Type of the object a like view points at.
	 */
	public enum ObjectType {
		OPEN_GRAPH
	}

	private Style style;
	private AuxiliaryViewPosition auxiliaryViewPosition;
	private String objectId;
	private ObjectType objectType;

	public LikeView(Context context) {
		super(context);
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLikeViewStyle(Style style) {
		this.style = style;
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
		this.auxiliaryViewPosition = position;
	}

	/**
	 * Sets the object to like and its type.
	 */
	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}
}
