/*
 * Builds an eight-piece burst of colored sprites around a point and flings them outward. The
 * constructor picks one of four texture sets by color index. setScaleAndPos then places the
 * sprites in a small cluster, and createActions starts a 0.15 s move on each toward a spot 75
 * scaled units from pos. Every move ends in the same callback, spriteMoveFinished, which detaches
 * all eight sprites at once. startAgain repeats the placement and the actions, so one instance can
 * be reused for a new burst.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MangoParticles extends CCLayer {
	
	/**
	 * Shared completion callback appended to all eight move sequences. It invokes
	 * spriteMoveFinished on this layer by method name, so renaming that method breaks the burst
	 * cleanup.
	 */
	CCCallFuncN actionMoveDone;
	CCRotateBy rot;
	/**
	 * Holds the most recent move action; it is reassigned for each particle before being wrapped
	 * in that particle's sequence.
	 */
	CCFiniteTimeAction parallelAction;
	/**
	 * The eight sprites are created here but not attached to this layer; something else must add
	 * them to a parent to show them, and spriteMoveFinished detaches them.
	 */
	CCSprite particle1,particle2,particle3,particle4,particle5,particle6,particle7,particle8;
	
	/**
	 * index is compared against the red, green and blue constants; any other value falls through
	 * to the yellow texture set.
	 */
	MangoParticles(CGPoint pos,float scale,int index){

		if(index==Constants.Color_Mango_Red){
			particle1=CCSprite.sprite(Constants.red_particle1_texture);
			particle2=CCSprite.sprite(Constants.red_particle2_texture);
			particle3=CCSprite.sprite(Constants.red_particle3_texture);
			particle4=CCSprite.sprite(Constants.red_particle4_texture);
			particle5=CCSprite.sprite(Constants.red_particle5_texture);
			particle6=CCSprite.sprite(Constants.red_particle6_texture);
			particle7=CCSprite.sprite(Constants.red_particle7_texture);
			particle8=CCSprite.sprite(Constants.red_particle8_texture);
		}
		else if(index==Constants.Color_Mango_Green){
			particle1=CCSprite.sprite(Constants.green_particle1_texture);
			particle2=CCSprite.sprite(Constants.green_particle2_texture);
			particle3=CCSprite.sprite(Constants.green_particle3_texture);
			particle4=CCSprite.sprite(Constants.green_particle4_texture);
			particle5=CCSprite.sprite(Constants.green_particle5_texture);
			particle6=CCSprite.sprite(Constants.green_particle6_texture);
			particle7=CCSprite.sprite(Constants.green_particle7_texture);
			particle8=CCSprite.sprite(Constants.green_particle8_texture);
		}
		else if(index==Constants.Color_Mango_Blue){
			particle1=CCSprite.sprite(Constants.blue_particle1_texture);
			particle2=CCSprite.sprite(Constants.blue_particle2_texture);
			particle3=CCSprite.sprite(Constants.blue_particle3_texture);
			particle4=CCSprite.sprite(Constants.blue_particle4_texture);
			particle5=CCSprite.sprite(Constants.blue_particle5_texture);
			particle6=CCSprite.sprite(Constants.blue_particle6_texture);
			particle7=CCSprite.sprite(Constants.blue_particle7_texture);
			particle8=CCSprite.sprite(Constants.blue_particle8_texture);
		}
		else{
			particle1=CCSprite.sprite(Constants.yellow_particle1_texture);
			particle2=CCSprite.sprite(Constants.yellow_particle2_texture);
			particle3=CCSprite.sprite(Constants.yellow_particle3_texture);
			particle4=CCSprite.sprite(Constants.yellow_particle4_texture);
			particle5=CCSprite.sprite(Constants.yellow_particle5_texture);
			particle6=CCSprite.sprite(Constants.yellow_particle6_texture);
			particle7=CCSprite.sprite(Constants.yellow_particle7_texture);
			particle8=CCSprite.sprite(Constants.yellow_particle8_texture);	
		}
		
		// Placement must come before createActions, because each move tweens from the sprite's
		// current position to its target.
		setScaleAndPos(pos,scale);
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
		createActions(pos);
	}
	
	/**
	 * Targets are fixed offsets from pos, not from each sprite's start, so the cluster spreads
	 * into an eight-point star. Example with SCALE_X and SCALE_Y of 1 and pos (100, 200):
	 * particle1 goes to (175, 125), particle5 to (25, 200) and particle8 to (100, 275).
	 */
	void createActions(CGPoint pos){
		
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");

		// Bursts in the lower 70 percent of the screen take this branch; higher ones take the else
		// branch.
		if(pos.y<=0.7*Define.SCREEN_HEIGHT){
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y-75f*Define.SCALE_Y));
			// All eight moves last 0.15 s, so their callbacks fire together, and the first one to
			// run already removes every particle.
			particle1.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y-75f*Define.SCALE_Y));
			particle2.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y+75f*Define.SCALE_Y));
			particle3.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y+75f*Define.SCALE_Y));
			particle4.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y));
			particle5.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x, pos.y-75f*Define.SCALE_Y));
			particle6.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y));
			particle7.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x, pos.y+75f*Define.SCALE_Y));
			particle8.runAction(CCSequence.actions(parallelAction,actionMoveDone));
		}
		else{
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y-75f*Define.SCALE_Y));
			particle1.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y-75f*Define.SCALE_Y));
			particle2.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y+75f*Define.SCALE_Y));
			particle3.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,180f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y+75f*Define.SCALE_Y));
			particle4.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x-75f*Define.SCALE_X, pos.y));
			particle5.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x, pos.y-75f*Define.SCALE_Y));
			particle6.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x+75f*Define.SCALE_X, pos.y));
			particle7.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	
			rot= CCRotateBy.action(Define.SCALE_X*1f,75f);
			parallelAction= CCMoveTo.action(0.15f,CGPoint.ccp(pos.x, pos.y+75f*Define.SCALE_Y));
			particle8.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		}

	}

	/**
	 * Every sprite gets the same scale, the device factor times the requested size; for example,
	 * SCALE_X 1.5 and scale 0.5 give an x scale of 0.75. Particles 1 and 2 start on pos and the
	 * others 15 scaled units off it, so the burst begins as a tight cluster rather than a single
	 * point.
	 */
	void setScaleAndPos(CGPoint pos,float scale){
		particle1.setScaleX(Define.SCALE_X*scale);
		particle1.setScaleY(Define.SCALE_Y*scale);
		particle1.setPosition(pos);
		
		particle2.setScaleX(Define.SCALE_X*scale);
		particle2.setScaleY(Define.SCALE_Y*scale);
		particle2.setPosition(pos);
		
		particle3.setScaleX(Define.SCALE_X*scale);
		particle3.setScaleY(Define.SCALE_Y*scale);
		particle3.setPosition(CGPoint.ccp(pos.x+Define.SCALE_X*15f,pos.y));
		
		particle4.setScaleX(Define.SCALE_X*scale);
		particle4.setScaleY(Define.SCALE_Y*scale);
		particle4.setPosition(CGPoint.ccp(pos.x-Define.SCALE_X*15f,pos.y));
		
		particle5.setScaleX(Define.SCALE_X*scale);
		particle5.setScaleY(Define.SCALE_Y*scale);
		particle5.setPosition(CGPoint.ccp(pos.x,pos.y-Define.SCALE_Y*15f));
		
		particle6.setScaleX(Define.SCALE_X*scale);
		particle6.setScaleY(Define.SCALE_Y*scale);
		particle6.setPosition(CGPoint.ccp(pos.x,pos.y+Define.SCALE_Y*15f));
		
		particle7.setScaleX(Define.SCALE_X*scale);
		particle7.setScaleY(Define.SCALE_Y*scale);
		particle7.setPosition(CGPoint.ccp(pos.x-Define.SCALE_X*15f,pos.y+Define.SCALE_Y*15f));
		
		particle8.setScaleX(Define.SCALE_X*scale);
		particle8.setScaleY(Define.SCALE_Y*scale);
		particle8.setPosition(CGPoint.ccp(pos.x-Define.SCALE_X*15f,pos.y-Define.SCALE_Y*15f));
	}

	/**
	 * Removes all eight sprites no matter which one triggered it and ignores sender; cleanup is
	 * requested, so their running actions stop as well.
	 */
	public void spriteMoveFinished(Object sender) {
		particle1.removeFromParentAndCleanup(true);
		particle2.removeFromParentAndCleanup(true);
		particle3.removeFromParentAndCleanup(true);
		particle4.removeFromParentAndCleanup(true);
		particle5.removeFromParentAndCleanup(true);
		particle6.removeFromParentAndCleanup(true);
		particle7.removeFromParentAndCleanup(true);
		particle8.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Reuses the existing sprites and their color for a new burst at another position; only
	 * placement, scale and motion change, and the sprites must be back under a parent to be seen.
	 */
	public void startAgain(CGPoint pos,float scale){
		setScaleAndPos(pos,scale);
		createActions(pos);
	}
}
