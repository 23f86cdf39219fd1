package galsavio.mango_shoot;

import android.database.Cursor;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * End of round page. Shows the score and the best score, keeps a new best in the database, and
 * offers replay and exit buttons over the shared background sprites held in Constants.
 */
public class GameOver extends CCLayer {
	CCScene scene;
	CCLabel scoreLabel, bestLabel;

	GameOver() {
		((GameActivity) CCDirector.sharedDirector().getActivity()).showBanner();
		Constants.currentState = Define.GAME_OVER;
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),
					R.raw.game_over);
		CGSize s = CCDirector.sharedDirector().winSize();
		scene = CCScene.node();

		// Shared static sprites, so scale and position are set again on every entry.
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().width);
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().height);
		this.addChild(Constants.entrance_bg, -10);

		// Halve the screen scale so the panel covers about half the screen, centred.
		Constants.transparent_bg.setScaleX(Define.SCALE_X * 0.5f);
		Constants.transparent_bg.setScaleY(Define.SCALE_Y * 0.5f);
		Constants.transparent_bg.setPosition(CGPoint.ccp(s.width / 2,
				s.height / 2));
		this.addChild(Constants.transparent_bg, 0);

		// A new best is saved before the labels are built, so the best label shows it. The first
		// row MenuMain read is updated; with no row yet, one is inserted and its id kept.
		if (Constants.score > Constants.lowScore) {
			Cursor rows = Constants.database.getAllRecords();
			if (rows.getCount() > 0)
				Constants.database.updateScore(Constants.rowId, Constants.score);
			else
				Constants.rowId = (int) Constants.database.insertScore(Constants.score);
			rows.close();
			Constants.lowScore = Constants.score;
		}

		scoreLabel = addShadowedLabel("Score: " + Constants.score, Define.SCREEN_HEIGHT / 2 + Define.SCALE_Y * 130);
		bestLabel = addShadowedLabel("Best: " + Constants.lowScore, Define.SCREEN_HEIGHT / 2 + Define.SCALE_Y * 80);

		// Replay sits 10 scaled units below centre and exit 80 below.
		float tmpHeight = Define.SCREEN_HEIGHT / 2 - Define.SCALE_Y * 10;
		Constants.restart.setPosition(Define.SCREEN_WIDTH / 2, tmpHeight);
		Constants.restart.setScaleX(Define.SCALE_X);
		Constants.restart.setScaleY(Define.SCALE_Y);
		this.addChild(Constants.restart);

		tmpHeight = Define.SCREEN_HEIGHT / 2 - Define.SCALE_Y * 80;
		Constants.exit.setScaleX(Define.SCALE_X);
		Constants.exit.setScaleY(Define.SCALE_Y);
		Constants.exit.setPosition(Define.SCREEN_WIDTH / 2, tmpHeight);
		this.addChild(Constants.exit);

		// A press greys the shared buttons, so they are reset to white on every entry.
		Constants.restart.setColor(ccColor3B.ccWHITE);
		Constants.exit.setColor(ccColor3B.ccWHITE);
		this.setIsTouchEnabled(true);
	}

	/**
	 * Draws the text twice, a grey copy first and then a white one 2 units right and up, and
	 * returns the white one.
	 */
	private CCLabel addShadowedLabel(String text, float y) {
		CCLabel shadow = CCLabel.makeLabel(text, "fonts/showg.ttf", 40 * Define.SCALE_X);
		shadow.setColor(ccColor3B.ccc3(60, 60, 60));
		shadow.setPosition(Define.SCREEN_WIDTH / 2, y);
		this.addChild(shadow);
		CCLabel label = CCLabel.makeLabel(text, "fonts/showg.ttf", 40 * Define.SCALE_X);
		label.setColor(ccColor3B.ccWHITE);
		label.setPosition(Define.SCREEN_WIDTH / 2 + Define.SCALE_X * 2, y + Define.SCALE_Y * 2);
		this.addChild(label);
		return label;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Android touch y grows downward while cocos2d y grows upward, so convert before
		// hit-testing.
		CGPoint cgp = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		if (Constants.restart.getBoundingBox().contains(cgp.x, cgp.y)) {
			Constants.restart.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine()
						.playEffect(CCDirector.sharedDirector().getActivity(),
								R.raw.button);
			// Replay goes through the loading page, shown with a half-second flip.
			scene.addChild(new Loading());
			scene = CCFlipXTransition.transition(0.5f, scene, 0);
			CCDirector.sharedDirector().replaceScene(scene);
		}
		if (Constants.exit.getBoundingBox().contains(cgp.x, cgp.y)) {
			Constants.exit.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine()
						.playEffect(CCDirector.sharedDirector().getActivity(),
								R.raw.button);
			scene.addChild(new MenuMain());
			scene = CCFlipXTransition.transition(0.5f, scene, 0);
			CCDirector.sharedDirector().replaceScene(scene);
		}
		return super.ccTouchesEnded(event);
	}
}
