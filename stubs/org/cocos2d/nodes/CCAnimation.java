// Stand-in for the cocos2d-android engine (no drawing): a list of sprite frames.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final List<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

	private CCAnimation(List<?> frames) {
		for (Object frame : frames)
			this.frames.add((CCSpriteFrame) frame);
	}

	public static CCAnimation animation(String name, float delay, ArrayList<?> frames) {
		return new CCAnimation(frames);
	}

	public List<CCSpriteFrame> frames() {
		return frames;
	}
}
