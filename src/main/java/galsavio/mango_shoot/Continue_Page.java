/*
 * Builds the pause screen and handles its two buttons. The constructor shows the ad banner and
 * lowers the volume when music is on. It sets the state to GAME_PAUSE and lays out the shared
 * background, a transparent panel and the resume and restart sprites from Constants, so those must
 * be loaded first. On touch release, resume hides the banner if it is visible and pops back to the
 * paused scene. Restart pops this page and replaces the scene under it with a new Game shown
 * through a flip. Both set the state back to GAME_PLAY.
 */
package galsavio.mango_shoot;

import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Continue_Page extends CCLayer{


	/**
	 * Created empty in the constructor and used only when restart is tapped.
	 */
	CCScene scene;
	Continue_Page(){
		((GameActivity)CCDirector.sharedDirector().getActivity()).showBanner();
		if(Constants.isMusicOn)
			SoundEngine.sharedEngine().setSoundVolume(0.3f);
		Constants.currentState=Define.GAME_PAUSE;
		CGSize s = CCDirector.sharedDirector().winSize();
		scene = CCScene.node();	

		Constants.entrance_bg.setPosition(0,0);
		Constants.entrance_bg.setAnchorPoint(0,0);
		// Stretches the background to fill the screen. A 400-wide image on an 800-wide screen gets
		// scale 2.
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());

		// The z order -10 keeps the background behind the panel and the buttons, which are added
		// at z 0.
		addChild(Constants.entrance_bg,-10);
		Constants.transparent_bg.setScaleX(0.5f*Define.SCALE_X);
		Constants.transparent_bg.setScaleY(0.5f*Define.SCALE_Y);
		Constants.transparent_bg.setPosition(CGPoint.ccp(s.width/2,s.height/2));
		addChild(Constants.transparent_bg,0);


		// Resume sits 50 scaled units above the centre and restart 30 below it. On a 480-high
		// screen at scale 1, that is y 290 and y 210.
		float y=(((Define.SCREEN_HEIGHT/2))+50*Define.SCALE_Y);
		Constants.resume.setPosition(Define.SCREEN_WIDTH/2	,y);
		Constants.resume.setScaleX(Define.SCALE_X);
		Constants.resume.setScaleY(Define.SCALE_Y);
		addChild(Constants.resume);

		y=(((Define.SCREEN_HEIGHT/2))-30*Define.SCALE_Y);
		Constants.restart.setScaleX(Define.SCALE_X);
		Constants.restart.setScaleY(Define.SCALE_Y);
		Constants.restart.setPosition(Define.SCREEN_WIDTH/2,y);
		addChild(Constants.restart);


		// The sprites are shared statics and turn gray when tapped, so they are reset to white
		// each time the page is built.
		Constants.resume.setColor(ccColor3B.ccWHITE);
		Constants.restart.setColor(ccColor3B.ccWHITE);
		this.setIsTouchEnabled(true);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Converts Android's top-left-origin touch point into GL coordinates to match the sprites'
		// bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		if(Constants.resume.getBoundingBox().contains(location.x, location.y))
		{
			// hideBanner is only called when the ad view is currently visible.
			if(((GameActivity)CCDirector.sharedDirector().getActivity()).adView.getVisibility()==View.VISIBLE)
				((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
			Constants.resume.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
					Constants.currentState=Define.GAME_PLAY;
					CCDirector.sharedDirector().popScene();	
					
		}

		// Each button's box is tested on its own, so one release can trigger at most the buttons
		// whose boxes contain the point.
		if(Constants.restart.getBoundingBox().contains(location.x, location.y))
		{
			Constants.restart.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
			
			// Restart starts a new Game in this page's scene, shown through a 0.5 second flip. The
			// page is popped first, so the new round replaces the paused one under it.
			scene.addChild(new Game());
			scene = CCFlipXTransition.transition(0.5f, scene, 0);
			CCDirector.sharedDirector().popScene();
			CCDirector.sharedDirector().replaceScene(scene);
			Constants.currentState=Define.GAME_PLAY;
		}
		
		
		
		// The superclass result is returned whether or not a button was hit.
		return super.ccTouchesEnded(event);

	}	
}
