/*
 * Plays a one-shot blast effect on a sprite made from Constants.bomb_blast, which must be loaded
 * before construction. startExplosion resets scale, opacity and position and clears shown. It then
 * runs three steps: scale by 5 over 0.75 s, scale by 3 while fading out over 0.25 s, then a
 * callback that sets shown and removes the sprite. The scale goes 0.2 to 1.0 to 3.0 times the
 * screen scale. The caller attaches explode to a parent.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Explosion extends CCLayer{
	

	boolean shown;
	
	final CCSprite explode;
	
	
	private CCCallFuncN actionMoveDone;
	private final CCFiniteTimeAction actionBy = CCScaleBy.action(0.75f,
			5);
	private final CCFiniteTimeAction actionOut = CCSpawn.actions(CCScaleBy
			.action(0.25f, 3), CCFadeOut.action(0.25f));
		
	Explosion(){
		explode=CCSprite.sprite(Constants.bomb_blast);
		// The callback is found by method name, so spriteMoveFinished must keep that name, stay
		// public and take one Object.
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
	}

	public void spriteMoveFinished(Object sender) {
		shown=true;
		explode.removeFromParentAndCleanup(true);
	}

	void startExplosion(CGPoint position){
		
		explode.setScaleX(0.2f*Define.SCALE_X);
		explode.setScaleY(0.2f*Define.SCALE_Y);
		explode.setOpacity(255);
		explode.setPosition(position);
		shown=false;
		explode.runAction(CCSequence.actions(actionBy,actionOut,actionMoveDone));

	}
}
