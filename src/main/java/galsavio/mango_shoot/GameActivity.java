package galsavio.mango_shoot;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGSize;

/**
 * The game's start. It attaches the game view to the director, lays the banner over it, loads the
 * sprites every page shares and shows the main menu. It also routes the back key and the
 * activity's pause and resume to the page that is showing.
 */
public class GameActivity extends Activity {
	public AdView adView;
	/**
	 * Set when the app is left during a round, so coming back shows the continue page.
	 */
	private boolean roundInterrupted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
		CCDirector.sharedDirector().attachInView(glSurfaceView);

		// The banner lies over the bottom of the game view and stays hidden until a page shows it.
		adView = new AdView(this);
		adView.setVisibility(View.GONE);
		adView.loadAd(new AdRequest.Builder().addTestDevice("7C150123F8C16197853D570C6FF0D321").build());
		FrameLayout layout = new FrameLayout(this);
		layout.addView(glSurfaceView);
		layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);

		// Every page scales against the 800 by 480 reference screen.
		CGSize s = CCDirector.sharedDirector().winSize();
		Define.SCREEN_WIDTH = s.width;
		Define.SCREEN_HEIGHT = s.height;
		Define.SCALE_X = Define.SCREEN_WIDTH / Define.DEFAULT_SCREEN_WIDTH;
		Define.SCALE_Y = Define.SCREEN_HEIGHT / Define.DEFAULT_SCREEN_HEIGHT;
		Define.rand = new Random();

		// notloaded false and state 0 is a first launch: the shared sprites are loaded once.
		if(!Constants.notloaded) {
			loadSharedSprites();
			Constants.notloaded = true;
		}
		CCScene scene = CCScene.node();
		scene.addChild(new MenuMain());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	private void loadSharedSprites() {
		Constants.entrance_bg = CCSprite.sprite("entrance_bg.png");
		Constants.transparent_bg = CCSprite.sprite("transparent_bg.png");
		Constants.mang = CCSprite.sprite("mang.png");
		Constants.mango = CCSprite.sprite("mango_title.png");
		Constants.shoot = CCSprite.sprite("shoot.png");
		Constants.stick = CCSprite.sprite("stick.png");
		Constants.stick1 = CCSprite.sprite("stick.png");
		Constants.plate1 = CCSprite.sprite("plate_play.png");
		Constants.plate2 = CCSprite.sprite("plate_settings.png");
		Constants.plate3 = CCSprite.sprite("plate_more.png");
		Constants.plate4 = CCSprite.sprite("plate_rate.png");
		Constants.howToPlay = CCSprite.sprite("how_to_play.png");
		Constants.credits = CCSprite.sprite("credits.png");
		Constants.resume = CCSprite.sprite("resume.png");
		Constants.exit = CCSprite.sprite("exit.png");
		Constants.restart = CCSprite.sprite("restart.png");
		Constants.background_texture = CCTextureCache.sharedTextureCache().addImage("background.png");
	}

	public void showBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Back in a round pauses it, on the menu it leaves the app, and on the settings and game-over
	 * pages it goes back to the menu. Elsewhere it does nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		CCScene scene = CCScene.node();
		switch (Constants.currentState) {
		case Define.GAME_PLAY:
			// Pushed over the round, so the pause page's resume pops back to it.
			scene.addChild(new PauseGame());
			CCDirector.sharedDirector().pushScene(scene);
			break;
		case Define.MAIN_MENU:
			finish();
			break;
		case Define.SETTINGS_PAGE:
		case Define.GAME_OVER:
			scene.addChild(new MenuMain());
			CCDirector.sharedDirector().replaceScene(CCFlipXTransition.transition(0.5f, scene, 0));
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		roundInterrupted = Constants.currentState == Define.GAME_PLAY;
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		if(roundInterrupted) {
			roundInterrupted = false;
			CCScene scene = CCScene.node();
			scene.addChild(new Continue_Page());
			CCDirector.sharedDirector().pushScene(scene);
		}
	}

	/**
	 * Clears the shared state, so a later launch in the same process builds everything anew.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
		Constants.clear_all();
	}

	public boolean isFacebookInstalled() {
		try {
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Whatever way a login attempt ends, the like dialog's buttons follow the login state.
	 */
	public void initCallbackManager() {
		LoginManager.getInstance().registerCallback(new Runnable() {
			@Override
			public void run() {
				refreshButtonsState();
			}
		});
	}

	/**
	 * The login button shows while logged out, the like view while logged in.
	 */
	public void refreshButtonsState() {
		if(LoginManager.getInstance().isLoggedIn()) {
			MenuMain.btnLoginToLike.setVisibility(View.GONE);
			MenuMain.noAppLikeView.setVisibility(View.VISIBLE);
		} else {
			MenuMain.btnLoginToLike.setVisibility(View.VISIBLE);
			MenuMain.noAppLikeView.setVisibility(View.GONE);
		}
	}
}
