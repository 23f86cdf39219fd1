// Stand-in for the cocos2d-android engine (no drawing): a named list of sprite frames.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final String name;
	private final List<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

	private CCAnimation(String name, List<?> frames) {
		this.name = name;
		for (Object frame : frames)
			this.frames.add((CCSpriteFrame) frame);
	}

	public static CCAnimation animation(String name, float delay, ArrayList<?> frames) {
		return new CCAnimation(name, frames);
	}

	public String name() {
		return name;
	}

	public List<CCSpriteFrame> frames() {
		return frames;
	}
}
