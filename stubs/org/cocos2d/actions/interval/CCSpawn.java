// Stand-in for the cocos2d-android engine (no drawing): runs actions side by side.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;

	private CCSpawn(CCFiniteTimeAction[] actions, float duration) {
		super(duration);
		this.actions = actions;
	}

	public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... others) {
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[others.length + 1];
		actions[0] = first;
		System.arraycopy(others, 0, actions, 1, others.length);
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration = Math.max(duration, action.getDuration());
		return new CCSpawn(actions, duration);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		for (CCFiniteTimeAction action : actions)
			action.start(node);
	}

	@Override
	public float advance(float dt) {
		elapsed += dt;
		boolean all = true;
		for (CCFiniteTimeAction action : actions) {
			if (!action.isDone())
				action.advance(dt);
			all &= action.isDone();
		}
		if (!all)
			return -1;
		done = true;
		return elapsed - duration;
	}
}
