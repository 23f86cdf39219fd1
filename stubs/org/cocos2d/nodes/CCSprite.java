// Stand-in for the cocos2d-android engine (no drawing): a node showing a texture or a part of
// it, with colour, opacity and flip. Its size is its texture's or its rect's.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CCSpriteFrame displayedFrame;
	private ccColor3B color = ccColor3B.ccWHITE;
	private int opacity = 255;
	private boolean flipX;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String path) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(texture);
		return sprite;
	}

	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		CCSprite sprite = new CCSprite();
		sprite.setDisplayFrame(CCSpriteFrame.frame(texture, rect, null));
		return sprite;
	}

	/**
	 * Here the whole texture becomes the displayed frame and sets the content size; the engine's
	 * setTexture only swaps the texture and keeps the old rect.
	 */
	public void setTexture(CCTexture2D texture) {
		CGSize size = texture.getContentSize();
		setDisplayFrame(CCSpriteFrame.frame(texture, CGRect.make(0, 0, size.width, size.height), null));
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayedFrame = frame;
		texture = frame.texture;
		setContentSize(frame.rect.size.width, frame.rect.size.height);
	}

	public CCSpriteFrame displayedFrame() {
		return displayedFrame;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}
}
