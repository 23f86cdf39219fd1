// Stand-in for the cocos2d-android engine (no drawing): a menu item shown by a sprite; when
// touched, it calls its target's public method by name with the item as argument.
package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selectors;

public class CCMenuItemSprite extends CCNode {
	private final CCSprite normalImage;
	private final Object target;
	private final Method selector;

	protected CCMenuItemSprite(CCSprite normalImage, Object target, String selector) {
		this.normalImage = normalImage;
		this.target = target;
		this.selector = Selectors.find(target, selector, Object.class);
		setAnchorPoint(0.5f, 0.5f);
	}

	/**
	 * The size of the sprite it shows, which follows that sprite's texture.
	 */
	@Override
	public CGSize getContentSize() {
		return normalImage.getContentSize();
	}

	public void activate() {
		Selectors.call(selector, target, this);
	}
}
