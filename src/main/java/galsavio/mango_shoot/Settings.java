/*
 * Builds the settings screen layer with the help and credits items and opens an Android dialog for
 * whichever item is touched. The constructor shows the banner, marks the state, and places shared
 * Constants sprites over a stretched background. A touch release is converted to GL coordinates. A
 * hit item turns gray, plays the touch sound when sound is enabled, and posts a ShowHelpDialog or
 * ShowCreditsDialog to the UI thread. Those runnables fill in the dialog and font fields here, and
 * their listeners turn the item white again.
 */
package galsavio.mango_shoot;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Settings extends CCLayer {
	/**
	 * The dialog runnables write this field on the UI thread. It holds the most recently opened
	 * dialog, which HelpOkListener cancels.
	 */
	Dialog dialog;
	Typeface font;
	CCScene scene;
	Settings() {
		((GameActivity) CCDirector.sharedDirector().getActivity()).showBanner();
		scene = CCScene.node();
		// SETTINGS_PAGE identifies this screen.
		Constants.currentState = Define.SETTINGS_PAGE;

		// set background for entrance layer
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().width);
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().height);
		this.addChild(Constants.entrance_bg, -10);

		Constants.transparent_bg.setScaleX(Define.SCALE_X * 0.5f);
		Constants.transparent_bg.setScaleY(Define.SCALE_Y * 0.5f);

		Constants.transparent_bg.setPosition(CGPoint.ccp(
				Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT / 2));
		this.addChild(Constants.transparent_bg, 0);

		// Anchor (0.5, 1) makes ypos the top edge of each item. Help starts 10 scaled units above
		// two-thirds of the height, and credits sits 110 scaled units lower, giving 330 and 220 on
		// a 480-high screen at scale 1.
		float ypos = ((Define.SCREEN_HEIGHT * 2) / 3) + 10 * Define.SCALE_Y;
		Constants.howToPlay.setScaleX(Define.SCALE_X);
		Constants.howToPlay.setScaleY(Define.SCALE_Y);
		Constants.howToPlay.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2,
				ypos));
		Constants.howToPlay.setAnchorPoint(0.5f, 1.0f);
		this.addChild(Constants.howToPlay);
		Constants.howToPlay.setColor(ccColor3B.ccWHITE);

		ypos -= 110 * Define.SCALE_Y;
		Constants.credits.setScaleX(Define.SCALE_X);
		Constants.credits.setScaleY(Define.SCALE_Y);
		Constants.credits.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2, ypos));
		Constants.credits.setAnchorPoint(0.5f, 1.0f);
		this.addChild(Constants.credits);
		Constants.credits.setColor(ccColor3B.ccWHITE);

		this.setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint cgp = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		if (Constants.howToPlay.getBoundingBox().contains(cgp.x,
				cgp.y)) {
			Constants.howToPlay.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.touch_sound);
			showAlertForHelp();
		}
		if (Constants.credits.getBoundingBox().contains(cgp.x,
				cgp.y)) {
			Constants.credits.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.touch_sound);
			Constants.credits.setColor(ccColor3B.ccGRAY);
			showAlertForCredits();
		}
		return super.ccTouchesEnded(event);
	}

	/**
	 * Android views must be built on the UI thread, so the dialog work is posted there instead of
	 * running inside the touch handler.
	 */
	public void showAlertForCredits() {
		CCDirector.sharedDirector().getActivity()
				.runOnUiThread(new ShowCreditsDialog(this));
	}

	public void showAlertForHelp() {
		CCDirector.sharedDirector().getActivity()
				.runOnUiThread(new ShowHelpDialog(this));
	}

}
