// Stand-in for the cocos2d-android engine (no drawing): a loaded image, known by its pixel size.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final String path;
	private final CGSize size;

	public CCTexture2D(String path, int width, int height) {
		this.path = path;
		size = CGSize.make(width, height);
	}

	public String getPath() {
		return path;
	}

	public CGSize getContentSize() {
		return CGSize.make(size.width, size.height);
	}
}
