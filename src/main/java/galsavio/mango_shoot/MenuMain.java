/*
 * Builds and runs the game's main menu as a cocos2d layer. The constructor hides the ad banner,
 * preloads sounds once per process, applies the saved music setting, reopens the game database to
 * read the first stored score into shared static state, and then slides the title sprites, sticks
 * and four plate buttons into place with timed actions. Each plate is a menu item whose selector
 * string names a handler here; the handler plays a click, wobbles the plate, and then calls a
 * navigation method by name through CCCallFuncN. Touches on the gift sprite show an interstitial,
 * and touches on the like sprite open a dialog on the UI thread that shows either the app like
 * view or a login layout, depending on whether the Facebook app is installed.
 */
package galsavio.mango_shoot;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.LikeView;

import java.util.Arrays;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;

/**
 * Much of its state lives in static fields of Constants (sprites, flags, database, scores), which
 * the constructor changes as it runs.
 */
public class MenuMain extends CCLayer{
	/**
	 * Set each time the like dialog opens, and read right after by thingsForFacebook to choose
	 * which layout to show.
	 */
	boolean facebookInstalled;
	RelativeLayout FbLoginLayout;
	LikeView likeView;
	/**
	 * Static and reassigned on every dialog show, so these hold the views of the most recently
	 * built dialog.
	 */
	public static LinearLayout btnLoginToLike;
	public static LikeView noAppLikeView;
	
	/**
	 * Assigned once in the constructor; each handler receives one of these as its sender.
	 */
	private final CCMenuItemSprite play, settings, more, rateus;
	CCMenu screenMenu;
	SharedPreferences shared;
	CCScene scene;
	
	/**
	 * Shared rotation actions reused by every button handler, so a change here changes how every
	 * plate wobbles.
	 */
	private final CCRotateBy actionBy1;
	private final CCRotateBy actionBy2;
	private final CCRotateBy actionAnotherMove;
	
	CCFiniteTimeAction[] timeAction;
	CCDelayTime delayTime;
	CCSprite freeAds,facebookLike;
	CCRotateBy left,right;
	Cursor result;
	
	/**
	 * Must run with GameActivity as the director's activity, because it casts to it and reads its
	 * banner view.
	 */
	MenuMain(){
		if(((GameActivity)CCDirector.sharedDirector().getActivity()).adView.getVisibility()==View.VISIBLE){
			((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
		}
		
		// The static flag keeps preloading to the first menu built in the process; later menus
		// skip it.
		if(!Constants.sounds_loaded){
			soundsLoadFinished();
			Constants.sounds_loaded = true;
		}
		
		// A 0.1s turn to -15 degrees then back to +15 is repeated 5 times (1s of shaking),
		// followed by a 2s pause, forever; the net rotation is zero, so the sprite never drifts.
		left=CCRotateBy.action(0.1f, -15);
		right=CCRotateBy.action(0.1f, 15);
		freeAds = CCSprite.sprite("free_gift.png");
		freeAds.setScaleX(Define.SCALE_X);
		freeAds.setScaleY(Define.SCALE_Y);		
		addChild(freeAds, 0);
		freeAds.runAction(CCRepeatForever.action(CCSequence.actions(CCRepeat.action(CCSequence.actions(left, right), 5),CCDelayTime.action(2))));
		
		facebookLike = CCSprite.sprite("facebook_like.png");
		facebookLike.setScaleX(0.7f*Define.SCALE_X);
		facebookLike.setScaleY(0.7f*Define.SCALE_Y);		
		addChild(facebookLike, 0);
		
		Constants.currentState = Define.MAIN_MENU;
		// Both preferences default to true when the key has never been saved.
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
		Constants.isMusicOn = shared.getBoolean("music", true); // bool value to check music is on or off 
		Constants.isSoundOn = shared.getBoolean("sound", true); // bool value to check sound is on or off
		// Music loops at volume 0.4 when on; when off it is paused and its volume set to 0.
		if(Constants.isMusicOn == true) {
			SoundEngine.sharedEngine().playSound(CCDirector.theApp, R.raw.music, true);
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
		} else {
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		}
		
		if(Constants.menuIntroAddValue != 0)
			Constants.menuIntroAddValue = 0;

		// An empty scene kept in a field; gotoSettings and gotogame add the next layer to it
		// before switching scenes.
		scene = CCScene.node();		

		// Reset first, so lowScore stays 0 when the table has no rows.
		Constants.lowScore = 0;
		// Any earlier database handle is closed before the new one replaces it in the static
		// field.
		if(Constants.database != null)
			Constants.database.close();
		Constants.database = new GameDatabase(CCDirector.theApp);
		Constants.database.openDatabase();
		// Only the first row returned by getAllRecords is read: column 2 becomes lowScore and
		// column 0 becomes rowId.
		result = Constants.database.getAllRecords();
		result.moveToFirst();
		if(result.getCount()>0){
		result.moveToPosition(0);
		Constants.lowScore = result.getInt(2);
		Constants.rowId=result.getInt(0);
		}	
		// Closed right after reading; the values already copied into Constants stay valid.
		result.close();

		// Needed for ccTouchesEnded to be called on this layer.
		setIsTouchEnabled(true);		
						
		// A handler runs actionBy1, actionAnotherMove, actionBy1: +5, -10, +5 degrees over
		// 0.05+0.1+0.05 = 0.2s, ending with the plate level again.
		actionBy1 = CCRotateBy.action(0.05f, 5); 
		actionAnotherMove = CCRotateBy.action(0.1f, -10); 
		actionBy2 = CCRotateBy.action(0.05f, -5); 
				
		
		// Like icon near the top-right corner and gift icon near the top-left; offsets are scaled
		// so they keep their place on any screen size.
		facebookLike.setPosition(CGPoint.ccp((Define.SCREEN_WIDTH-55*Define.SCALE_X), Define.SCREEN_HEIGHT-30*Define.SCALE_Y));
		freeAds.setPosition(CGPoint.ccp(35*Define.SCALE_X, Define.SCREEN_HEIGHT-35*Define.SCALE_Y));
		
		//BackGround
				Constants.entrance_bg.setPosition(0,0);
				Constants.entrance_bg.setAnchorPoint(0,0);
				// Stretches the background to fill the screen; for example, a 480-wide image on a
				// 960-wide screen gets scaleX 2.
				Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
				Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());
		addChild(Constants.entrance_bg,-10);
		
		
		// Mang Title
		 Constants.mang.setScaleX(1.1f *Define.SCALE_X);
		 Constants.mang.setScaleY(0.92f*Define.SCALE_Y);
		 // Starts off-screen to the left and, after 0.3s, eases in with a back-out overshoot to
		 // three quarters of screen height, left of centre by a quarter of its scaled width.
		 Constants.mang.setPosition(-Constants.mang.getContentSize().width, Define.SCREEN_HEIGHT*3.0f/4);
		 Constants.mang.setAnchorPoint(0.5f, 0.25f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[1];
		 timeAction[0] = CCEaseBackOut.action(CCMoveTo.action(1,CGPoint.ccp(Define.SCREEN_WIDTH/2 - ((Constants.mang.getContentSize().width)/4)*Define.SCALE_X, Define.SCREEN_HEIGHT*3.0f/4)));
		Constants.mang.runAction(CCSequence.actions(delayTime, timeAction));
		addChild(Constants.mang);		

		//Mango Title
				Constants.mango.setScaleX(Define.SCALE_X);
				Constants.mango.setScaleY(Define.SCALE_Y);
				// Starts above the top edge, to the right of where mang stops, and after 1s drops
				// in 0.5s, then jumps 30 and 15 high in place, so it lands and bounces about 1.95s
				// after the menu opens.
				Constants.mango.setPosition(Define.SCREEN_WIDTH/2 + (Constants.mang.getContentSize().width)/4*Define.SCALE_X+(Constants.mango.getContentSize().width)/2*Define.SCALE_X, Constants.mango.getContentSize().height+Define.SCREEN_HEIGHT);
				Constants.mango.setAnchorPoint(0.5f, 0.25f);
				delayTime = CCDelayTime.action(1f);
				timeAction=new CCFiniteTimeAction[3];
				timeAction[0] = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH/2 + (Constants.mang.getContentSize().width)/4*Define.SCALE_X+(Constants.mango.getContentSize().width)/2*Define.SCALE_X, Define.SCREEN_HEIGHT*3.0f/4));
				timeAction[1] = CCJumpTo.action(0.3f,CGPoint.ccp(Define.SCREEN_WIDTH/2 + (Constants.mang.getContentSize().width)/4*Define.SCALE_X+(Constants.mango.getContentSize().width)/2*Define.SCALE_X, Define.SCREEN_HEIGHT*3.0f/4), 30.0f, 1);
				timeAction[2] = CCJumpTo.action(0.15f,CGPoint.ccp(Define.SCREEN_WIDTH/2 + (Constants.mang.getContentSize().width)/4*Define.SCALE_X+(Constants.mango.getContentSize().width)/2*Define.SCALE_X, Define.SCREEN_HEIGHT*3.0f/4), 15.0f, 1);
				Constants.mango.runAction(CCSequence.actions(delayTime, timeAction));
				addChild(Constants.mango);
		
		
		
		// shoot Title
		 Constants.shoot.setScaleX(Define.SCALE_X);
		 Constants.shoot.setScaleY(Define.SCALE_Y);
		 Constants.shoot.setAnchorPoint(0.0f, 0.75f);
		 // Enters from the right edge after 0.4s and stops at screen centre; its y sits below the
		 // mang row by mang's height/4 + height/12, one third of that height, scaled.
		 Constants.shoot.setPosition(Define.SCREEN_WIDTH+Constants.shoot.getContentSize().width, Define.SCREEN_HEIGHT*3.0f/4-((Constants.mang.getContentSize().height)/4)*Define.SCALE_Y-((Constants.mang.getContentSize().height)/12)*Define.SCALE_Y);
		 delayTime = CCDelayTime.action(0.4f);
		 timeAction=new CCFiniteTimeAction[1];
		 timeAction[0] = CCMoveTo.action(1,CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT*3.0f/4-((Constants.mang.getContentSize().height)/4)*Define.SCALE_Y-((Constants.mang.getContentSize().height)/12)*Define.SCALE_Y));
		 Constants.shoot.runAction(CCSequence.actions(delayTime, timeAction));
		 addChild(Constants.shoot);
		 
		 
		 // Stick 
		 Constants.stick.setScaleX(Define.SCALE_X);
		 Constants.stick.setScaleY(0.9f*Define.SCALE_Y);
		 // The two sticks rise from below the screen, anchored at the bottom, to the one-third and
		 // two-thirds width marks, beneath the button columns.
		 Constants.stick.setPosition(Define.SCREEN_WIDTH/3,-Constants.stick.getContentSize().height );
		 Constants.stick.setAnchorPoint(0.5f, 0.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[1];
		 timeAction[0] = CCMoveTo.action(0.5f, CGPoint.ccp(Define.SCREEN_WIDTH/3, 0));
		 Constants.stick.runAction(CCSequence.actions(delayTime, timeAction));
		 addChild(Constants.stick);
		 
		 Constants.stick1.setScaleX(Define.SCALE_X);
		 Constants.stick1.setScaleY(0.9f*Define.SCALE_Y);
		 Constants.stick1.setPosition(Define.SCREEN_WIDTH*2.0f/3,-Constants.stick1.getContentSize().height );
		 Constants.stick1.setAnchorPoint(0.5f, 0.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[1];
		 timeAction[0] = CCMoveTo.action(0.5f, CGPoint.ccp(Define.SCREEN_WIDTH*2.0f/3, 0));
		 Constants.stick1.runAction(CCSequence.actions(delayTime, timeAction));
		 addChild(Constants.stick1);
		 
		 
		 // Play Button
		 play = CCMenuItemImage.item(Constants.plate1, Constants.plate1, this, "Playlabel");
		 play.setScaleX(0.8f*Define.SCALE_X);
		 play.setScaleY(Define.SCALE_Y);
		 // Anchored at the top, each plate rises from below the screen to the stick column; the
		 // top row stops plate height/1.5 (scaled) above a third of screen height, the bottom row
		 // the same distance below it.
		 play.setPosition(Define.SCREEN_WIDTH/3,-Constants.plate1.getContentSize().height );
		 play.setAnchorPoint(0.5f, 1.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[5];
		 timeAction[0] = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH/3, (Define.SCREEN_HEIGHT/3) + ((Constants.plate1.getContentSize().height)/1.5f)*Define.SCALE_Y));
		 // After arriving, the plate swings +15, -30, +30, -15 degrees, which sums to zero so it
		 // ends upright.
		 timeAction[1] = CCRotateBy.action(0.15f, 15.0f);
		 timeAction[2] = CCRotateBy.action(0.15f, -30.0f);
		 timeAction[3] = CCRotateBy.action(0.15f, 30.0f);
		 timeAction[4] = CCRotateBy.action(0.15f, -15.0f);
		 play.runAction(CCSequence.actions(delayTime, timeAction));
		 
		//Setting Button
		 settings = CCMenuItemImage.item(Constants.plate2, Constants.plate2, this, "settings");
		 settings.setScaleX(0.8f*Define.SCALE_X);
		 settings.setScaleY(Define.SCALE_Y);
		 settings.setPosition(Define.SCREEN_WIDTH*2.0f/3,-Constants.plate2.getContentSize().height);
		 settings.setAnchorPoint(0.5f, 1.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[5];
		 timeAction[0] = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH*2.0f/3, (Define.SCREEN_HEIGHT/3) + ((Constants.plate2.getContentSize().height)/1.5f)*Define.SCALE_Y));
		 timeAction[1] = CCRotateBy.action(0.1f, -10.0f);
		 timeAction[2] = CCRotateBy.action(0.1f, 20.0f);
		 timeAction[3] = CCRotateBy.action(0.1f, -20.0f);
		 timeAction[2] = CCRotateBy.action(0.1f, 20.0f);
		 timeAction[3] = CCRotateBy.action(0.1f, -20.0f);
		 timeAction[4] = CCRotateBy.action(0.1f, 10.0f);
		 settings.runAction(CCSequence.actions(delayTime, timeAction));
		 
		//More Button
		 more = CCMenuItemImage.item(Constants.plate3, Constants.plate3, this, "MoreAppsLabel");
		 more.setScaleX(0.8f*Define.SCALE_X);
		 more.setScaleY(Define.SCALE_Y);
		 more.setPosition(Define.SCREEN_WIDTH/3,-Constants.plate3.getContentSize().height);
		 more.setAnchorPoint(0.5f, 1.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[5];
		 timeAction[0] = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH/3, Define.SCREEN_HEIGHT/3 - ((Constants.plate3.getContentSize().height)/1.5f)*Define.SCALE_Y));
		 timeAction[1] = CCRotateBy.action(0.2f, -20.0f);
		 timeAction[2] = CCRotateBy.action(0.2f, 40.0f);
		 timeAction[3] = CCRotateBy.action(0.2f, -40.0f);
		 timeAction[4] = CCRotateBy.action(0.2f, 20.0f);
		 more.runAction(CCSequence.actions(delayTime, timeAction));
		 
		//RateUs Button
		 rateus = CCMenuItemImage.item(Constants.plate4, Constants.plate4, this, "rate_us");
		 rateus.setScaleX(0.8f*Define.SCALE_X);
		 rateus.setScaleY(Define.SCALE_Y);
		 rateus.setPosition(Define.SCREEN_WIDTH*2.0f/3,-Constants.plate4.getContentSize().height);
		 rateus.setAnchorPoint(0.5f, 1.0f);
		 delayTime = CCDelayTime.action(0.3f);
		 timeAction=new CCFiniteTimeAction[5];
		 timeAction[0] = CCMoveTo.action(0.5f,CGPoint.ccp(Define.SCREEN_WIDTH*2.0f/3, Define.SCREEN_HEIGHT/3 - ((Constants.plate4.getContentSize().height)/1.5f)*Define.SCALE_Y));
		 timeAction[1] = CCRotateBy.action(0.2f, 15.0f);
		 timeAction[2] = CCRotateBy.action(0.2f, -25.0f);
		 timeAction[3] = CCRotateBy.action(0.2f, 25.0f);
		 timeAction[4] = CCRotateBy.action(0.2f, -15.0f);
		 rateus.runAction(CCSequence.actions(delayTime, timeAction));
		 
		 //CCMenu
		 
		 screenMenu = CCMenu.menu(play, settings, more, rateus);
			screenMenu.setPosition(0, 0);
			addChild(screenMenu,0);
		
	}
	
	
	public void MANG(Object sender) {
		
	}

	public void MoreAppsLabel(Object sender) {
		// The callback is looked up by the method name "gotoMoreapps" on this layer and runs only
		// once the wobble has finished.
		CCCallFuncN background= CCCallFuncN.action(this,"gotoMoreapps");
		if(Constants.isSoundOn == true) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		}
		((CCNode) sender).runAction(CCSequence.actions(actionBy1,actionAnotherMove,actionBy1,background));
		
	}

	public void Playlabel(Object sender) {
		CCCallFuncN background= CCCallFuncN.action(this,"gotogame");
		if(Constants.isSoundOn == true) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		}
		((CCNode) sender).runAction(CCSequence.actions(actionBy1,actionAnotherMove,actionBy1,background));
	
	}
	
	
	@Override
	public boolean ccTouchesEnded(MotionEvent theTouchEvent) {
			// Android reports touches with y measured from the top; convertToGL flips them into
			// the layer's bottom-left coordinates before the bounding box tests.
			CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(theTouchEvent.getX(), theTouchEvent.getY()));
			// The two tests are independent, so a touch inside both boxes would trigger both
			// actions.
			if(freeAds.getBoundingBox().contains(location.x, location.y)){
				 AppBrain.getAds().showInterstitial(CCDirector.sharedDirector().getActivity());
			}
			if(facebookLike.getBoundingBox().contains(location.x, location.y)){
				showAlertForFacebookLike();
			}
	    // Hands the event on to the base layer's handling and returns its result.
	    return super.ccTouchesEnded(theTouchEvent);
		  
		  
	}
	
	public void gotoMoreapps(Object sender){
		// Opens the MoreApps activity on top of the game activity.
		Intent i = new Intent(CCDirector.sharedDirector().getActivity(),MoreApps.class);
		CCDirector.sharedDirector().getActivity().startActivity(i);
	}
	
	public void gotoPlayStore(Object sender){
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.mango_shoot");
		// ACTION_VIEW on the store page URI lets the system pick an app that can open it.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
		CCDirector.sharedDirector().getActivity().startActivity(goToMarket); 
	}
	
	

	public void gotoSettings(Object sender) {
		// A new Settings layer goes into the held scene, which is then wrapped in a 0.5s
		// horizontal flip transition and made the running scene.
		scene.addChild(new Settings());
		scene = CCFlipXTransition.transition(.5f, scene, 0);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public void gotogame(Object sender) {
		// Adds a new Game layer to the held scene and switches to it through a 0.5s flip
		// transition.
		scene.addChild(new Game());
		CCDirector.sharedDirector().replaceScene(scene);
		scene = CCFlipXTransition.transition(.5f, scene, 0);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void rate_us(Object sender) {
		// The click sound plays here before the wobble starts, while the other handlers build
		// their callback first; what the user sees is the same.
		if(Constants.isSoundOn == true) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		}
		CCCallFuncN background= CCCallFuncN.action(this,"gotoPlayStore");
		((CCNode) sender).runAction(CCSequence.actions(actionBy1,actionAnotherMove,actionBy1,background));
	}

	public void settings(Object sender) {
		CCCallFuncN background= CCCallFuncN.action(this,"gotoSettings");
		if(Constants.isSoundOn == true) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		}
		((CCNode) sender).runAction(CCSequence.actions(actionBy1,actionAnotherMove,actionBy1,background));
	}
	

	/**
	 * Preloads the looping music and the seven effects used in the game, so the first playback has
	 * no delay; it always returns true.
	 */
	public boolean soundsLoadFinished() {
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.music);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.button);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.catch_mango);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.game_over);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.select_bowman);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy1);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.time_power);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.score_tick);

		return true;

	}
	
	public void stop_rotation(Object sender){
		   ((CCNode)sender).unschedule(playUpdate);
		  }
	
	/**
	 * Callback that runs tick each frame once scheduled.
	 */
	private UpdateCallback playUpdate = new UpdateCallback() {

		@Override
		public void update(float d) {
			tick(d);

		}

	};
	
	/**
	 * Each call starts whichever of the two rotations has just finished, turning the play plate
	 * back and forth.
	 */
	public void tick(float dt) {
		if (actionBy1.isDone())
			play.runAction(actionBy2);
		if (actionBy2.isDone())
			play.runAction(actionBy1);
	}
	
	
	private UpdateCallback moreUpdate = new UpdateCallback() {

		@Override
		public void update(float d) {
			tick1(d);

		}

	};
	
	public void tick1(float dt) {
		if (actionBy1.isDone())
			more.runAction(actionBy2);
		if (actionBy2.isDone())
			more.runAction(actionBy1);
	}
	
	private UpdateCallback settingsUpdate = new UpdateCallback() {

		@Override
		public void update(float d) {
			tick2(d);

		}

	};
	
	public void tick2(float dt) {
		if (actionBy1.isDone())
			settings.runAction(actionBy2);
		if (actionBy2.isDone())
			settings.runAction(actionBy1);
	}
	
	private UpdateCallback rateUpdate = new UpdateCallback() {

		@Override
		public void update(float d) {
			tick3(d);

		}

	};
	
	public void tick3(float dt) {
		if (actionBy1.isDone())
			rateus.runAction(actionBy2);
		if (actionBy2.isDone())
			rateus.runAction(actionBy1);
	}

	
	// Shows the Facebook like dialog on the UI thread.

 	public void showAlertForFacebookLike(){

 	// Android dialogs and views must be created on the UI thread, so all of the dialog work is
 	// posted there.
 	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

 	@Override

 	 public void run() {

 	Dialog dialog = new Dialog(CCDirector.sharedDirector().getActivity());

 	// The title bar is removed so the parchment background and the dialog_like layout fill the
 	// whole window.
 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

 	dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.parchment);

	dialog.setContentView(R.layout.dialog_like);

	

	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

	// Copies the window's current attributes first, so only size and gravity change and the other
	// settings are kept.
	lp.copyFrom(dialog.getWindow().getAttributes());

	// The dialog takes half the screen in each direction; on an 800x480 screen it is 400x240,
	// centred.
	lp.width = (int) (Define.SCREEN_WIDTH * 0.5);

	lp.height = (int) (Define.SCREEN_HEIGHT * 0.5);

	lp.gravity = Gravity.CENTER;

	dialog.getWindow().setAttributes(lp);

	

	// These lookups must come before thingsForFacebook, which reads every one of these fields.
	FbLoginLayout = (RelativeLayout) dialog.findViewById(R.id.relayoutLogin);

	btnLoginToLike = (LinearLayout) dialog.findViewById(R.id.loginToLike);

	noAppLikeView = (LikeView) dialog.findViewById(R.id.likethisPage);

	likeView = (LikeView) dialog.findViewById(R.id.appLikeView);

	likeView.setLikeViewStyle(LikeView.Style.STANDARD);

	likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);

	likeView.setObjectIdAndType("https://www.facebook.com/pages/ExampleStudio/1000000000000000?sk=likes",LikeView.ObjectType.OPEN_GRAPH);

	// Checked on every dialog show, so installing or removing the app between shows changes which
	// layout appears.
	facebookInstalled = ((GameActivity) CCDirector.sharedDirector().getActivity()).isFacebookInstalled();

	thingsForFacebook();

	// Cancelling only dismisses the dialog; the listener does nothing more.
	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	@Override

	public void onCancel(DialogInterface dialog) {
	}

	});

	dialog.show();

	}

    });

    }
	
	/**
	 * With the app installed, the login layout is hidden and the app like view shown. Otherwise
	 * the login layout is shown, the no-app like view and login button are set up, GameActivity's
	 * callback manager is created, and GameActivity refreshes its button states.
	 */
	public void thingsForFacebook() {
	       if(facebookInstalled) {

	           if(FbLoginLayout.getVisibility() == View.VISIBLE) {

	               FbLoginLayout.setVisibility(View.INVISIBLE);

	           }

	           likeView.setVisibility(View.VISIBLE);

	       }

	       else {

	           initInstances();

	           initCallbackManager();

	           ((GameActivity)CCDirector.sharedDirector().getActivity()).refreshButtonsState();

	       }

	   }
	    
	   /**
	    * Makes the login layout the visible one, hiding the app like view if it is showing.
	    */
	   private void initInstances() {

	       FbLoginLayout.setVisibility(View.VISIBLE);

	       if(likeView.getVisibility() == View.VISIBLE) {

	           likeView.setVisibility(View.INVISIBLE);

	       }

	       // Given the same style and inline auxiliary position as the app like view, so both like
	       // views look alike.
	       noAppLikeView.setLikeViewStyle(LikeView.Style.STANDARD);

	       noAppLikeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);

	       btnLoginToLike.setOnClickListener(new View.OnClickListener() {

	           @Override

	           public void onClick(View v) {

	               // Starts a login with only the public_profile read permission, using the
	               // current activity as the host of the login flow.
	               LoginManager.getInstance().logInWithReadPermissions(CCDirector.sharedDirector().getActivity(), Arrays.asList("public_profile"));          

	           }

	       });

	   }

	   /**
	    * Only delegates to GameActivity; the callback manager it sets up is kept there, not in
	    * this layer.
	    */
	   private void initCallbackManager() {

	        ((GameActivity)CCDirector.sharedDirector().getActivity()).initCallbackManager();

	    }
}
