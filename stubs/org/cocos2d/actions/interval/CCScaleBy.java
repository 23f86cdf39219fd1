// Stand-in for the cocos2d-android engine (no drawing): multiplies the node's scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCIntervalAction {
	private final float scale;
	private float beginX, beginY;

	private CCScaleBy(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static CCScaleBy action(float duration, float scale) {
		return new CCScaleBy(duration, scale);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		beginX = node.getScaleX();
		beginY = node.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(beginX + (beginX * scale - beginX) * t);
		target.setScaleY(beginY + (beginY * scale - beginY) * t);
	}
}
