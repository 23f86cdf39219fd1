// Stand-in for the cocos2d-android engine (no drawing): steps a sprite through an animation's
// frames over its duration.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame originalFrame;

	private CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		super(duration);
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		originalFrame = ((CCSprite) node).displayedFrame();
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = animation.frames();
		// Puts the original frame back here in update once t reaches 1, whereas cocos2d does it
		// when the action stops.
		if (t >= 1 && restoreOriginalFrame)
			((CCSprite) target).setDisplayFrame(originalFrame);
		else
			((CCSprite) target).setDisplayFrame(frames.get(Math.min((int) (t * frames.size()), frames.size() - 1)));
	}
}
