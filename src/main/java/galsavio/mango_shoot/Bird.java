/*
 * Shows a bird that bounces into view from above the top of the screen and then flies off again.
 * The bird is cut from the shared Constants.sheet sprite sheet and loops through its frames the
 * whole time. When hit, it wobbles in place and then paces left and right; tick drives that
 * pacing, calling only after enable_infinite has set up the two moves. After ten seconds
 * stop_moving sends the bird off the top. Every way off screen removes both the sprite and the
 * shared sheet.
 */
package galsavio.mango_shoot;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Bird extends CCLayer {

	final ArrayList displayAnimFrames = new ArrayList();

	CCCallFuncN actionMoveDone;
	protected CCAnimation deathAnimation;
	protected CCAnimate deathAnimate;
	protected CCRepeatForever repeat;
	CCSpriteFrame frame;
	CCSprite animSprite;
	private CGSize size;
	float width;
	float height;
	/**
	 * Goes false once the sprite and sheet have been removed.
	 */
	protected boolean visible = false;		
	private CCMoveTo move1;
	private CCMoveTo move2;
	private CCMoveTo move3;
	private CCMoveTo move4;
	private CCRotateBy actionBy1;
	private CCRotateBy actionAnotherMove;
	private CCRotateBy actionAnotherMove1;		
	private CCRotateBy actionBy2;
	private CCMoveTo moveLeft ;
	private CCMoveTo moveRight;
	private boolean isLeft =false;
	private final CCCallFuncN stopMoving;
	private final CCCallFuncN infinite_enable;
	protected boolean bird_hitted=false;
	/**
	 * True while the bird paces after a hit, from enable_infinite until unScheduleAction.
	 */
	protected boolean bird_move_infinite=false;


	Bird(int rows, int columns) {
	
		visible = true;
		addChild(Constants.sheet);

		size = Constants.sheet.getContentSize();
		animSprite =   CCSprite.sprite(Constants.sheet.getTexture(),
				CGRect.make(0, 0, size.width / columns, size.height / rows));
		Constants.sheet.addChild(animSprite, 1);

		animSprite.setScaleX(0.6f * Define.SCALE_X);
		animSprite.setScaleY(0.6f * Define.SCALE_Y);

		width =  (animSprite.getContentSize().width*0.6f*Define.SCALE_X);
		height = (animSprite.getContentSize().height*0.6f*Define.SCALE_Y);

		setScaleAndPos(columns);  

		actionMoveDone =  CCCallFuncN.action(this, "spriteMoveFinished");
		// Frames are collected row by row, left to right, and the death animation plays them in
		// that order.
		for (int j = 0; j < rows; j++) { 
			for (int i = 0; i < columns; i++) {



				frame = CCSpriteFrame.frame(Constants.sheet.getTexture(),
						CGRect.make(i * size.width / columns,
								j * size.height / rows, size.width / columns,
								size.height / rows), CGPoint.ccp(0, 0));
				displayAnimFrames.add(frame);
			}
		}

		stopMoving = CCCallFuncN.action(this, "stop_moving");
		infinite_enable = CCCallFuncN.action(this, "enable_infinite");


		deathAnimation = CCAnimation.animation("Death", 1.0f, displayAnimFrames);
		deathAnimate = CCAnimate.action(0.3f, deathAnimation, true);
		repeat = CCRepeatForever.action(deathAnimate);
		animSprite.runAction(repeat);
		animSprite.setVisible(true);


		// The bird drops from above the top to mid-screen, rises to three quarters of the height,
		// drops back to mid-screen, then climbs off the top. spriteMoveFinished then removes it.
		animSprite.runAction(CCSequence.actions(move1,move2,move3,move4,actionMoveDone));

	}

	private void setScaleAndPos(int columns){
		int positionX =(int)(Define.SCREEN_WIDTH/3 + (size.width/columns)/2);
		float positionY = Define.SCREEN_HEIGHT + size.height*Define.SCALE_Y; 
		// The x position is picked at random from [base, SCREEN_WIDTH - half frame). With
		// SCREEN_WIDTH 480 and a 60-wide frame, base is 190 and the bound is 260, so x falls in
		// 190..449. nextInt needs that bound to be positive.
		positionX=positionX+Define.rand.nextInt((int)(Define.SCREEN_WIDTH -(size.width/columns)/2)-positionX);
		animSprite.setPosition(positionX,positionY);


		animSprite.setVisible(true);

		move1 = CCMoveTo.action(0.8f, CGPoint.ccp(positionX,Define.SCREEN_HEIGHT/2));
		move2 = CCMoveTo.action(0.6f, CGPoint.ccp(positionX,Define.SCREEN_HEIGHT*3f/4));
		move3 = CCMoveTo.action(0.4f, CGPoint.ccp(positionX,Define.SCREEN_HEIGHT/2));
		move4 = CCMoveTo.action(0.8f, CGPoint.ccp(positionX,Define.SCREEN_HEIGHT+size.height));


		actionBy1 =CCRotateBy.action(0.03f, 15);
		actionAnotherMove =CCRotateBy.action(0.06f, -30);
		actionAnotherMove1 =CCRotateBy.action(0.06f, 30);
		actionBy2 =CCRotateBy.action(0.03f, -15);
	}

	void bird_hitted(){
		// Stopping all actions also stops the frame loop, so repeat is started again before the
		// wobble.
		animSprite.stopAllActions();
		animSprite.runAction(repeat);
		// The wobble is +15, then seven -30/+30 pairs, then -15. That nets to zero, so the bird
		// ends at its starting angle before enable_infinite runs.
		animSprite.runAction(
				CCSequence.actions(
						actionBy1,actionAnotherMove,actionAnotherMove1,actionAnotherMove,actionAnotherMove1,
						actionAnotherMove,actionAnotherMove1,actionAnotherMove,actionAnotherMove1,actionAnotherMove,
						actionAnotherMove1, actionAnotherMove,actionAnotherMove1,actionAnotherMove,actionAnotherMove1,
						actionBy2,infinite_enable));

	}

	public void enable_infinite(Object sender){
	moveLeft = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH/3,animSprite.getPosition().y));
	moveRight = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH,animSprite.getPosition().y));

	// The bird heads toward whichever end is farther away: birds on the right half go to
	// SCREEN_WIDTH/3, the others go to SCREEN_WIDTH.
	if(animSprite.getPosition().x>= (Define.SCREEN_WIDTH/2)){
		animSprite.runAction(moveLeft);
		animSprite. setFlipX(false);
		isLeft=false;
	}else{
		animSprite.runAction(moveRight);
		animSprite.setFlipX(true);
		isLeft=true;
	}

	bird_move_infinite=true;
	CCDelayTime wait_time = CCDelayTime.action(10f);
	animSprite.runAction(CCSequence.actions( wait_time,stopMoving));
		
	}
	
	/**
	 * The shared sheet is removed along with the sprite, so it must be added again, as the
	 * constructor does, before another bird can use it.
	 */
	void remove_from_screen_when_blast(){
		animSprite.stopAllActions();
		visible = false;
		animSprite.removeFromParentAndCleanup(true);
		Constants.sheet.removeFromParentAndCleanup(true);
	}

	public void spriteMoveFinished(Object sender) {	

		visible = false;
		animSprite.removeFromParentAndCleanup(true);
		Constants.sheet.removeFromParentAndCleanup(true);

	}
	
	public void stop_moving(Object sender){
		// Sets the bird_hitted field, not the method of the same name.
		bird_hitted=true;
		CCCallFuncN reset =  CCCallFuncN.action(this, "unScheduleAction");
		CCMoveTo move= CCMoveTo.action(1f, CGPoint.ccp(animSprite.getPosition().x,Define.SCREEN_HEIGHT + size.height));
		// unScheduleAction runs first, so bird_move_infinite is false before the bird flies up and
		// spriteMoveFinished removes it.
		animSprite.runAction(CCSequence.actions( reset , move ,actionMoveDone));
		
	}

	/**
	 * When the current pacing move finishes, this flips the sprite and starts the opposite move.
	 * isLeft records which move is running, so each finished move triggers the swap only once.
	 */
	public void tick() {

		if(moveLeft.isDone() && isLeft==false){
			animSprite.setFlipX(true);
			animSprite.runAction(moveRight);
			isLeft=true;

		}

		if(moveRight.isDone() && isLeft==true){
			isLeft=false;
			animSprite.setFlipX(false);
			animSprite.runAction(moveLeft);

		}
	}
	
	   public void unScheduleAction(Object sender){
	    	bird_move_infinite=false;
	    } 
}
