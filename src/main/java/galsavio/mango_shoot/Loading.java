/*
 * Builds the loading screen: it hides a visible banner ad, resets the score, marks the game as
 * loading, and lays out shared sprites from Constants. The "mang", "mango" and "shoot" pieces
 * slide or drop into place around the upper quarter line, and a progress bar fills from 0 to 100
 * over 4 seconds. A sequence run on the loading label calls MemoryCleanUp at once, waits 5 seconds
 * and then calls Show. Show puts a new Game layer into the scene field and swaps it in with a flip
 * transition. Because these sprites are static and shared, their scale, anchor and position are
 * all set again each time this layer is built.
 */
package galsavio.mango_shoot;

import android.view.View;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Loading extends CCLayer {
	/**
	 * Starts empty and is filled only in Show, which wraps it in the transition.
	 */
	CCScene scene;
	CCProgressFromTo pro;

	/**
	 * The banner is hidden only when its view is currently VISIBLE.
	 */
	Loading() {
		if (((GameActivity) CCDirector.sharedDirector().getActivity()).adView.getVisibility() == View.VISIBLE)
			((GameActivity) CCDirector.sharedDirector().getActivity())
					.hideBanner();
	
		// The score is reset here, so every game that follows this screen starts from zero.
		Constants.score = 0;
		Constants.currentState = Define.GAME_LOADING;
		this.setIsTouchEnabled(true);
		scene = CCScene.node();
		
		//entrance_bg setting
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		// Stretches the background to the screen on each axis separately, without keeping its
		// aspect ratio; for example, an 800-wide screen and a 400-wide texture give scaleX 2.
		Constants.entrance_bg.setScaleX( Define.SCREEN_WIDTH / Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY( Define.SCREEN_HEIGHT / Constants.entrance_bg.getContentSize().getHeight());
		// A z-order of -10 keeps the background behind every other child.
		this.addChild(Constants.entrance_bg, -10);

		// mang setting
		Constants.mang.setScaleX(1.1f * Define.SCALE_X);
		Constants.mang.setScaleY(0.92f * Define.SCALE_Y);
		// The x of minus the content width starts the sprite fully past the left edge.
		Constants.mang.setPosition(- Constants.mang.getContentSize().width,
				Define.SCREEN_HEIGHT * 3.0f / 4.0f);
		Constants.mang.setAnchorPoint(0.5f, 0.25f);
		// The sprite waits 0.3 s, overshoots right of its resting x by width/12, swings left by
		// the same amount and then settles, which gives a shake. With SCREEN_WIDTH 800, width 240
		// and SCALE_X 1, the rest x is 400-60=340 and the steps are 360, 320 and 340, ending 1.4 s
		// after start.
		CCDelayTime delay_mang = CCDelayTime.action(0.3f);
		CCFiniteTimeAction[] action_mang = {
				CCEaseBackOut
						.action(CCMoveTo
								.action(0.8f, CGPoint.ccp(Define.SCREEN_WIDTH
										/ 2.0f
										- Constants.mang.getContentSize().width
										/ 4.0f * Define.SCALE_X
										+ Constants.mang.getContentSize().width
										/ 12.0f * Define.SCALE_X,
										Define.SCREEN_HEIGHT * 3.0f / 4.0f))),
				CCEaseBackOut
						.action(CCMoveTo
								.action(0.2f, CGPoint.ccp(Define.SCREEN_WIDTH
										/ 2.0f
										- Constants.mang.getContentSize().width
										/ 4.0f * Define.SCALE_X
										- Constants.mang.getContentSize().width
										/ 12.0f * Define.SCALE_X,
										Define.SCREEN_HEIGHT * 3.0f / 4.0f))),
				CCEaseBackOut.action(CCMoveTo.action(0.1f, CGPoint.ccp(Define.SCREEN_WIDTH
						/ 2.0f - Constants.mang.getContentSize().width / 4.0f
						* Define.SCALE_X, Define.SCREEN_HEIGHT * 3.0f / 4.0f)))};
		Constants.mang.runAction(CCSequence.actions(delay_mang, action_mang));
		this.addChild(Constants.mang);


		// mango setting
		Constants.mango.setScaleX(Define.SCALE_X);
		Constants.mango.setScaleY(Define.SCALE_Y);
		// The mango starts above the top edge, horizontally just right of where the mang sprite
		// comes to rest.
		Constants.mango.setPosition(Define.SCREEN_WIDTH / 2.0f
				+ Constants.mang.getContentSize().width / 4.0f
				* Define.SCALE_X + Constants.mango.getContentSize().width
				/ 2.0f * Define.SCALE_X, Define.SCREEN_HEIGHT
				+ Constants.mango.getContentSize().height);
		Constants.mango.setAnchorPoint(0.5f, 0.25f);
		// The 1.0 s delay plus the 0.5 s fall lands it at 1.5 s, just after the mang sprite
		// settles at 1.4 s. The two jumps that follow, with heights 30 and 15, are made in place
		// and read as a bounce.
		CCDelayTime delay_mango = CCDelayTime.action(1.0f);
		CCFiniteTimeAction[] action_mango = {
				CCMoveTo.action(0.5f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
						+ Constants.mang.getContentSize().width / 4.0f
						* Define.SCALE_X + Constants.mango.getContentSize().width
						/ 2.0f * Define.SCALE_X, Define.SCREEN_HEIGHT
						* 3.0f / 4.0f)),
				CCJumpTo.action(0.3f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
						+ Constants.mang.getContentSize().width / 4.0f
						* Define.SCALE_X + Constants.mango.getContentSize().width
						/ 2.0f * Define.SCALE_X, Define.SCREEN_HEIGHT
						* 3.0f / 4.0f), 30.0f, 1),
				CCJumpTo.action(0.15f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
						+ Constants.mang.getContentSize().width / 4.0f
						* Define.SCALE_X + Constants.mango.getContentSize().width
						/ 2.0f * Define.SCALE_X, Define.SCREEN_HEIGHT
						* 3.0f / 4.0f), 15.0f, 1)};
		Constants.mango.runAction(CCSequence.actions(delay_mango,
				action_mango));
		this.addChild(Constants.mango);
		
		
		// shoot setting
		Constants.shoot.setScaleX(Define.SCALE_X);
		Constants.shoot.setScaleY(Define.SCALE_Y);
		Constants.shoot.setAnchorPoint(0, 0.75f);
		// Starts past the right edge, at a y one third of the mang height (scaled) below the
		// quarter line.
		Constants.shoot.setPosition(Define.SCREEN_WIDTH
				+ Constants.shoot.getContentSize().width, Define.SCREEN_HEIGHT
				* 3.0f / 4.0f - Constants.mang.getContentSize().height / 4.0f
				* Define.SCALE_Y - Constants.mang.getContentSize().height
				/ 12.0f * Define.SCALE_Y);
		CCDelayTime delay_shoot = CCDelayTime.action(0.4f);
		// Mirrors the mang shake from the other side: it goes left of centre by width/12, then
		// right, and then settles at centre, finishing 1.35 s after start.
		CCFiniteTimeAction[] action_shoot = {
				CCMoveTo.action(0.8f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
						- Constants.shoot.getContentSize().width / 12.0f
						* Define.SCALE_X, Define.SCREEN_HEIGHT * 3.0f / 4.0f
						- Constants.mang.getContentSize().height / 4.0f
						* Define.SCALE_Y - Constants.mang.getContentSize().height
						/ 12.0f * Define.SCALE_Y)),
				CCMoveTo.action(0.1f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
						+ Constants.shoot.getContentSize().width / 12.0f
						* Define.SCALE_X, Define.SCREEN_HEIGHT * 3.0f / 4.0f
						- Constants.mang.getContentSize().height / 4.0f
						* Define.SCALE_Y - Constants.mang.getContentSize().height
						/ 12.0f * Define.SCALE_Y)),
				CCMoveTo.action(0.05f, CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f,
						Define.SCREEN_HEIGHT * 3.0f / 4.0f
								- Constants.mang.getContentSize().height / 4.0f
								* Define.SCALE_Y
								- Constants.mang.getContentSize().height / 12.0f
								* Define.SCALE_Y))};
		Constants.shoot.runAction(CCSequence.actions(delay_shoot, action_shoot));
		this.addChild(Constants.shoot);
		

		// Loading setting
		this.addChild(Constants.loading);
		Constants.loading.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f,
				Define.SCREEN_HEIGHT / 2.0f));
		// The grey copy is added first, so loading2 is drawn over it, shifted one scaled unit
		// right and up, and the grey copy shows as a shadow.
		Constants.loading.setColor(ccColor3B.ccc3(60, 60, 60));
		this.addChild(Constants.loading2);
		Constants.loading2.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f
				+ Define.SCALE_X, Define.SCREEN_HEIGHT / 2.0f + Define.SCALE_Y));

		
		// progress setting
		Constants.progress_back.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f,
				Define.SCREEN_HEIGHT / 2.0f - 50.0f * Define.SCALE_Y));
		Constants.progress_back.setScaleX(Define.SCALE_X);
		Constants.progress_back.setScaleY(Define.SCALE_Y);
		this.addChild(Constants.progress_back);
		// The action fills the bar from 0 to 100 percent over 4 seconds.
		pro = CCProgressFromTo.action(4.0f, 0.0f, 100.0f);
		Constants.progressBar.setType(2);
		Constants.progressBar.setScaleX(Define.SCALE_X);
		Constants.progressBar.setScaleY(Define.SCALE_Y);
		Constants.progressBar.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2.0f, Define.SCREEN_HEIGHT / 2.0f - 50.0f * Define.SCALE_Y));
		this.addChild(Constants.progressBar);
		Constants.progressBar.runAction(pro);
		

		// The bar is full at 4 s and Show runs at 5 s, so the full bar is visible for about a
		// second. The sequence is attached to a node in this layer so that the callbacks run while
		// the layer is on screen.
		Constants.loading.runAction(CCSequence.actions(
				CCCallFuncN.action(this, "MemoryCleanUp"),
				CCDelayTime.action(5.0f), CCCallFuncN.action(this, "Show")));
	}

	/**
	 * Called at once by the CCCallFuncN in the constructor. It asks the VM for a collection and
	 * then calls this layer's finalize. Any Throwable is printed and not rethrown, so the action
	 * sequence goes on.
	 */
	public void MemoryCleanUp(Object sender) {
		
		System.gc();
  	  	try {
  	  		finalize();
  	  	} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void Show(Object sender) {
		scene.addChild(new Game());
		// The transition becomes the new scene field. The 0 is passed as the transition's
		// orientation argument.
		scene = CCFlipXTransition.transition(0.5f, scene, 0);
        CCDirector.sharedDirector().replaceScene(scene); 
	}
}
