// Stand-in for the cocos2d-android engine (no drawing): a sprite shown up to a percentage.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class CCProgressTimer extends CCSprite {
	private int type;
	private float percentage;

	public static CCProgressTimer progress(String path) {
		CCProgressTimer progress = new CCProgressTimer();
		progress.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		return progress;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
