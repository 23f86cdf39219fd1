/*
 * Models one falling target, either a mango of one of four colours or a bomb. The constructor
 * picks the type, score, scale and landing depth, places the sprite above the screen at a random x
 * in the right two thirds, and starts its animation. A mango falls, spins and makes ever smaller
 * bounces. spriteMoveFinished then sets isFallen and starts a 6 s wait and a fade, after which
 * removefromparent sets isOutOfScreen. A bomb spins without end and falls past the bottom edge,
 * and spriteMoveFinished then sets isDied.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Mango {
	boolean isFallen, isCollisioned;
	public boolean isOutOfScreen;
	boolean isDied = false;
	/**
	 * False only for a bomb; it chooses both the animation and the outcome in spriteMoveFinished.
	 */
	protected boolean jumping_enable;

	/**
	 * Bounds for the random start x, in unscaled display units.
	 */
	public int minX;
	public int maxX;
	public int rangeX;
	public int actualX;
	public float actualDuration;
	final CCSprite target;
	protected final int color;
	/**
	 * Shifts landY in quarter-heights: a lower depth lands higher on screen.
	 */
	protected final int depth;
	int scoreAdd;
	/**
	 * The on-screen size, which is the content size times the same scale the sprite is given.
	 */
	float width;
	float height;
	final float scaleValue;

	private CCCallFuncN removefromparent;
	/**
	 * Built once per instance and used later in spriteMoveFinished.
	 */
	private final CCFadeOut fadeout;

	/**
	 * @param bullet_type
	 *            - if bullet_type == 4, it means that this mango is a bomb.
	 * */

	Mango(int bullet_type) {
		// nextInt(4) gives 0 to 3. A value that matches no colour constant falls to the default
		// case, which builds a yellow mango.
		int rand_type = Define.rand.nextInt(4);
		if (bullet_type == 4) {
			jumping_enable = false;
			rand_type = 4;
		} else
			jumping_enable = true;
		switch (rand_type) {

		case Constants.Color_Mango_yellow:
			scoreAdd = 50;
			scaleValue = 0.7f;
			target = CCSprite.sprite(Constants.mango_yellow_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = -2;
			color = Constants.Color_Mango_yellow;
			break;
		case Constants.Color_Mango_Red:
			scoreAdd = 30;
			scaleValue = 0.85f;
			target = CCSprite.sprite(Constants.mango_red_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = -1;
			color = Constants.Color_Mango_Red;
			break;
		case Constants.Color_Mango_Green:
			scoreAdd = 20;
			scaleValue = 1.0f;
			target = CCSprite.sprite(Constants.mango_green_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = 0;
			color = Constants.Color_Mango_Green;
			break;
		case Constants.Color_Mango_Blue:
			scoreAdd = 10;
			scaleValue = 1.2f;
			target = CCSprite.sprite(Constants.mango_blue_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = 1;
			color = Constants.Color_Mango_Blue;
			break;
		case 4:
			scoreAdd = 0;
			scaleValue = 0.5f;
			target = CCSprite.sprite(Constants.bomb);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = 1;
			color = 4;
			break;
		default:
			scoreAdd = 50;
			scaleValue = 0.7f;
			target = CCSprite.sprite(Constants.mango_yellow_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			depth = -2;
			color = Constants.Color_Mango_yellow;
			break;
		}

		width = target.getContentSize().width * Define.SCALE_X * scaleValue;
		height = target.getContentSize().height * Define.SCALE_Y * scaleValue;
		

		CGSize size = CCDirector.sharedDirector().displaySize();
		// The sprite spans from one third of the width, plus half its unscaled width, to the right
		// edge minus half. For example, a display 480 wide and content 60 wide give minX 190, maxX
		// 450 and actualX in 190 to 449. nextInt needs rangeX above 0.
		minX = (int) (size.width / 3.0f + target.getContentSize().width / 2.0f);
		maxX = (int) (size.width - target.getContentSize().width / 2.0f);
		rangeX = maxX - minX;
		actualX = Define.rand.nextInt(rangeX) + minX;
		// Start just above the top of the screen
		target.setPosition(actualX, size.height
				+ target.getContentSize().height / 2.0f);
		// spriteMoveFinished checks this tag.
		target.setTag(1);
		// Determine speed of the target
		actualDuration = 1.2f + (2.5f - 1.2f) * Define.rand.nextFloat();
		// Takes a random value in [0, h/2) and adds -depth*h/4. With h=80, yellow (depth -2) lands
		// at 40 to 79, while blue or bomb (depth 1) lands at -20 to 19.
		int landY = (int) (Define.rand
				.nextInt((int) (target.getContentSize().height / 2.0f)) + depth
				* -1 * target.getContentSize().height / 4.0f);

		CCMoveTo actionMove = CCMoveTo.action(actualDuration,
				CGPoint.ccp(actualX, landY));
		CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
				"spriteMoveFinished");
		CCSequence sequence = CCSequence
				.actions(actionMove, actionMoveDone);
		removefromparent = CCCallFuncN.action(this, "removefromparent");
		fadeout = CCFadeOut.action(0.5f);
		// After the fall, rotations alternate with in-place jumps of 25, 15 and 10, and only then
		// is spriteMoveFinished called.
		if (jumping_enable) {
			CCMoveTo mt = CCMoveTo.action(actualDuration,
					CGPoint.ccp(actualX, landY));
			CCJumpTo jt = CCJumpTo.action(0.3f, CGPoint.make(actualX, landY),
					25.0f, 1);
			CCJumpTo jt1 = CCJumpTo.action(0.1f, CGPoint.make(actualX, landY),
					15.0f, 1);
			CCJumpTo jt2 = CCJumpTo.action(0.07f, CGPoint.make(actualX, landY),
					10.0f, 1);
			target.runAction(CCSequence.actions(mt,
					CCRotateBy.action(0.04f, 30), jt,
					CCRotateBy.action(0.04f, 60), jt1,
					CCRotateBy.action(0.04f, 45),
					CCRotateBy.action(0.04f, -45), jt2, actionMoveDone));
		} else {
			// The bomb ignores actualDuration and landY: it always takes 2.3 s to reach one
			// content height below the bottom. Its endless spin of 100 degrees a second runs
			// alongside the fall.
			CCSequence _sequence = CCSequence
					.actions(
							CCMoveTo.action(2.3f,
									CGPoint.ccp(actualX,
											-target.getContentSize().height)),
							actionMoveDone);
			target.runAction(CCRepeatForever.action(CCRotateBy.action(0.05f, 5)));
			target.runAction(_sequence);

		}

	}

	/**
	 * Runs last in the fade sequence and only sets the flag.
	 */
	public void removefromparent(Object sender) {
		isOutOfScreen = true;
	}

	/**
	 * The sender is the target sprite, since the CCCallFuncN runs on it. With the tag still 1, a
	 * bomb is marked dead, and a mango stays visible for 6 s, fades for 0.5 s and is then flagged
	 * off screen.
	 */
	public void spriteMoveFinished(Object sender) {

		isFallen = true;
		if (((CCSprite) sender).getTag() == 1 && jumping_enable == false)
			isDied = true;
		else {
			CCDelayTime delay = CCDelayTime.action(6.0f);
			target.runAction(CCSequence.actions(delay, fadeout, removefromparent));
		}
	}
}
