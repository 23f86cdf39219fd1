// Stand-in for the cocos2d-android engine (no drawing): a layer of menu items; a touch released
// over an item's box activates that item.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenu(CCMenuItemSprite... items) {
		for (CCMenuItemSprite item : items)
			addChild(item);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItemSprite... items) {
		return new CCMenu(items);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		point = convertToNodeSpace(point.x, point.y);
		for (CCNode item : getChildren().toArray(new CCNode[0])) {
			if (item.getVisible() && item.getBoundingBox().contains(point.x, point.y)) {
				((CCMenuItemSprite) item).activate();
				return true;
			}
		}
		return false;
	}
}
