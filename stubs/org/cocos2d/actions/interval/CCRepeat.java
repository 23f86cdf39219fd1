// Stand-in for the cocos2d-android engine (no drawing): runs an action a number of times.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeat extends CCIntervalAction {
	private final CCFiniteTimeAction other;
	private final int times;
	private int count;

	private CCRepeat(CCFiniteTimeAction other, int times) {
		super(other.getDuration() * times);
		this.other = other;
		this.times = times;
	}

	public static CCRepeat action(CCFiniteTimeAction other, int times) {
		return new CCRepeat(other, times);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		count = 0;
		other.start(node);
	}

	@Override
	public float advance(float dt) {
		float left = other.advance(dt);
		while (left >= 0) {
			count++;
			if (count >= times) {
				done = true;
				return left;
			}
			other.start(target);
			left = other.advance(left);
		}
		return -1;
	}
}
