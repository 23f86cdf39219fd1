// Stand-in for the cocos2d-android engine (no drawing): moves the node to a point in parabolic
// hops of the given height.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCMoveTo {
	private final float height;
	private final int jumps;

	private CCJumpTo(float duration, CGPoint position, float height, int jumps) {
		super(duration, position);
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpTo action(float duration, CGPoint position, float height, int jumps) {
		return new CCJumpTo(duration, position, height, jumps);
	}

	@Override
	public void update(float t) {
		super.update(t);
		float hop = (t * jumps) % 1f;
		CGPoint position = target.getPosition();
		target.setPosition(position.x, position.y + height * 4 * hop * (1 - hop));
	}
}
