// Stand-in for the cocos2d-android engine (no drawing): runs an action with a back-out easing,
// which overshoots its end a little and comes back to it.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseBackOut extends CCIntervalAction {
	private static final float OVERSHOOT = 1.70158f;
	private final CCIntervalAction other;

	private CCEaseBackOut(CCIntervalAction other) {
		super(other.getDuration());
		this.other = other;
	}

	public static CCEaseBackOut action(CCIntervalAction other) {
		return new CCEaseBackOut(other);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		other.start(node);
	}

	@Override
	public void update(float t) {
		t = t - 1;
		other.update(t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1);
	}
}
