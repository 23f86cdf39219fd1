// Stand-in for the cocos2d-android engine (no drawing): a menu item made from a sprite.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	private CCMenuItemImage(CCSprite normalImage, Object target, String selector) {
		super(normalImage, target, selector);
	}

	public static CCMenuItemImage item(CCSprite normalImage, CCSprite selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, target, selector);
	}
}
