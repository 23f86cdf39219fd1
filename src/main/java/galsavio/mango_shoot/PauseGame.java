/*
 * Builds the pause screen as a touchable cocos2d layer and routes its two buttons. The constructor
 * shows the ad banner, lowers the effects volume, marks the game paused, and lays out shared
 * sprites and labels from Constants over a full-screen background. A touch release is mapped to GL
 * coordinates and tested against the resume and exit sprites. Resume hides the banner and pops
 * back to the round. Exit pops this scene and replaces the scene under it with the main menu.
 */
package galsavio.mango_shoot;

import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class PauseGame extends CCLayer {
	CCScene scene;

	PauseGame() {
		((GameActivity) CCDirector.sharedDirector().getActivity()).showBanner();
		// This is gated on the music flag, not the sound flag, and it turns effect volume down
		// while paused.
		if (Constants.isMusicOn)
			SoundEngine.sharedEngine().setSoundVolume(0.3f);
		// GAME_PAUSE holds while this layer is up. Resume sets GAME_PLAY again before popping the scene.
		Constants.currentState = Define.GAME_PAUSE;
		CGSize s = CCDirector.sharedDirector().winSize();
		// set background for entrance layer
		scene = CCScene.node();
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		// Dividing screen size by image size stretches the background to fill the screen exactly,
		// so a 400-wide image on an 800-wide screen gets scaleX 2. With anchor (0,0) placed at
		// (0,0), it covers the screen from the bottom-left corner.
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().width);
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().height);
		// Z -10 keeps the background behind the half-scale transparent panel at z 0 and behind the
		// labels and buttons added after it.
		this.addChild(Constants.entrance_bg, -10);

		Constants.transparent_bg.setScaleX(Define.SCALE_X * 0.5f);
		Constants.transparent_bg.setScaleY(Define.SCALE_Y * 0.5f);

		Constants.transparent_bg.setPosition(CGPoint.ccp(s.width / 2,
				s.height / 2));
		this.addChild(Constants.transparent_bg, 0);

		// The title, resume and exit items are stacked around mid-screen in steps scaled by
		// SCALE_Y. With a height of 480 and SCALE_Y 1 they sit at 310, 250 and 180.
		float tmpHeight = Define.SCREEN_HEIGHT / 2 + Define.SCALE_Y * 70;

		// Add background label
		CCLabel shadowLabel = CCLabel.makeLabel(Constants.pauseLabel.getString(), "fonts/showg.ttf", 50 * Define.SCALE_X);
		// A dark gray copy of the title is added first and acts as a drop shadow. The white label
		// is shifted 2 scaled units right and up, so the shadow shows at its lower left.
		shadowLabel.setColor(ccColor3B.ccc3(60, 60, 60));
		shadowLabel.setPosition(Define.SCREEN_WIDTH / 2, tmpHeight);
		this.addChild(shadowLabel);
		// Add foreground label
		Constants.pauseLabel.setColor(ccColor3B.ccWHITE);
		Constants.pauseLabel.setPosition(Define.SCREEN_WIDTH / 2 + Define.SCALE_X
				* 2, tmpHeight + Define.SCALE_Y * 2);
		this.addChild(Constants.pauseLabel);

		tmpHeight = Define.SCREEN_HEIGHT / 2 + Define.SCALE_Y * 10;
		Constants.resume.setPosition(Define.SCREEN_WIDTH / 2, tmpHeight);
		Constants.resume.setScaleX(Define.SCALE_X);
		Constants.resume.setScaleY(Define.SCALE_Y);
		this.addChild(Constants.resume);

		tmpHeight = Define.SCREEN_HEIGHT / 2 - Define.SCALE_Y * 60;
		Constants.exit.setScaleX(Define.SCALE_X);
		Constants.exit.setScaleY(Define.SCALE_Y);
		Constants.exit.setPosition(Define.SCREEN_WIDTH / 2, tmpHeight);
		this.addChild(Constants.exit);

		Constants.resume.setColor(ccColor3B.ccWHITE);
		Constants.exit.setColor(ccColor3B.ccWHITE);
		this.setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Android reports touches with the origin at the top left. convertToGL flips them to
		// cocos2d's bottom-left origin so they can be compared with the sprites' bounding boxes.
		CGPoint cgp = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));

		// Both checks run on every release, and a hit button turns gray as feedback before its
		// action runs.
		if (Constants.resume.getBoundingBox().contains(cgp.x, cgp.y)) {
			Constants.resume.setColor(ccColor3B.ccGRAY);
			// The banner shown by the constructor is hidden only if the ad view is still visible.
			if (((GameActivity) CCDirector.sharedDirector().getActivity()).adView
					.getVisibility() == View.VISIBLE) {
				((GameActivity) CCDirector.sharedDirector().getActivity())
						.hideBanner();
			}
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine()
						.playEffect(CCDirector.sharedDirector().getActivity(),
								R.raw.touch_sound);
			Constants.currentState = Define.GAME_PLAY;
			CCDirector.sharedDirector().popScene();
		}
		if (Constants.exit.getBoundingBox().contains(cgp.x, cgp.y)) {
			Constants.exit.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine()
						.playEffect(CCDirector.sharedDirector().getActivity(),
								R.raw.touch_sound);
			// Put the menu into the empty scene made with this layer, not the scene it sits in, then
			// swap it in with a half-second flip. This page is popped first, so the menu replaces
			// the paused round under it.
			scene.addChild(new MenuMain());
			scene = CCFlipXTransition.transition(0.5f, scene, 0);
			CCDirector.sharedDirector().popScene();
			CCDirector.sharedDirector().replaceScene(scene);
		}
		return super.ccTouchesEnded(event);
	}
}
