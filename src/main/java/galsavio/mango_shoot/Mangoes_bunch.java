/*
 * Drops a branch sprite from above the screen at a random x in the right two thirds. When the
 * sprite leaves the bottom edge, the callback clears Game.mango_bunch_visible and removes it.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Mangoes_bunch{
	final CCSprite target;
	/**
	 * Displayed size after the 0.55 scale, fixed at construction.
	 */
	final float width,height;
	
	Mangoes_bunch(){		
		target=CCSprite.sprite(Constants.mango_branch);
		target.setScaleX(Define.SCALE_X*0.55f);
		target.setScaleY(Define.SCALE_Y*0.55f);
		width=target.getContentSize().width*Define.SCALE_X*0.55f;
		height=target.getContentSize().height*Define.SCALE_Y*0.55f;
	}

	void removefromparent(){
		target.removeFromParentAndCleanup(true);
		Game.mango_bunch_visible=false;
	}
	
	/**
	 * This overload is the one the CCCallFuncN in setupActionForMango calls, since that action
	 * passes the sprite as an argument; the no-argument version serves direct calls.
	 */
	public void removefromparent(Object sender){
		Game.mango_bunch_visible=false;
		target.removeFromParentAndCleanup(true);
	}
	
	public void setupActionForMango(){
		// start and stop use the unscaled content width. Example: a screen 800 wide and content
		// 200 wide give start 433, stop 700 and range 267, so x lands in 433..699. nextInt throws
		// if the content is so wide that range is zero or negative.
		int start=(int)(Define.SCREEN_WIDTH/3f +target.getContentSize().width/2f);
		int stop=(int)(Define.SCREEN_WIDTH-target.getContentSize().width/2f);
		int range=stop-start;
		
		int random=start+Define.rand.nextInt(range);
		// Starts half a height above the top and ends half a height below the bottom, so the
		// sprite enters and leaves fully.
		target.setPosition(random,Define.SCREEN_HEIGHT+target.getContentSize().height/2f);
		target.setTag(1);
		// fall duration is random between 2.4 and 3.0 seconds
		CCMoveTo moveTo=CCMoveTo.action(2.4f+(3.0f-2.4f)*Define.rand.nextFloat(), CGPoint.ccp(random,0-target.getContentSize().height/2f));
		CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "removefromparent");
		// Waits 1.5 s before falling; removal runs only after the move completes.
		CCSequence sequence = CCSequence.actions(CCDelayTime.action(1.5f),moveTo,actionMoveDone);
		target.runAction(sequence);	
	}

}
