// Stand-in for the cocos2d-android engine (no drawing): an action with a duration, advanced by
// elapsed time. update(t) takes the share of the duration that has passed, 0 to 1.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	protected float elapsed;
	protected boolean done;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
		done = false;
	}

	@Override
	public void step(float dt) {
		advance(dt);
	}

	/**
	 * Moves on by dt; returns the time left over once it has finished, or -1 while it runs.
	 */
	public float advance(float dt) {
		elapsed += dt;
		if (elapsed >= duration) {
			done = true;
			update(1);
			return elapsed - duration;
		}
		update(elapsed / duration);
		return -1;
	}

	public void update(float t) {
	}

	@Override
	public boolean isDone() {
		return done;
	}

	public float getDuration() {
		return duration;
	}
}
