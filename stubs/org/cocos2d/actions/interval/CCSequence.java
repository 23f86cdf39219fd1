// Stand-in for the cocos2d-android engine (no drawing): runs actions one after another; the time
// one leaves over goes to the next.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int index;

	private CCSequence(CCFiniteTimeAction[] actions) {
		super(sum(actions));
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... others) {
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[others.length + 1];
		actions[0] = first;
		System.arraycopy(others, 0, actions, 1, others.length);
		return new CCSequence(actions);
	}

	private static float sum(CCFiniteTimeAction[] actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
		return duration;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		index = 0;
		actions[0].start(node);
	}

	@Override
	public float advance(float dt) {
		float left = dt;
		while (index < actions.length) {
			left = actions[index].advance(left);
			if (left < 0)
				return -1;
			index++;
			if (index < actions.length)
				actions[index].start(target);
		}
		done = true;
		return left;
	}
}
