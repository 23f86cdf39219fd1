// Stand-in for the cocos2d-android engine (no drawing): runs an action again and again.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction other;

	private CCRepeatForever(CCIntervalAction other) {
		this.other = other;
	}

	public static CCRepeatForever action(CCIntervalAction other) {
		return new CCRepeatForever(other);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		other.start(node);
	}

	@Override
	public void step(float dt) {
		float left = other.advance(dt);
		while (left >= 0) {
			other.start(target);
			if (left == 0 || other.getDuration() <= 0)
				return;
			left = other.advance(left);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
