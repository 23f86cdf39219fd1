/*
 * Runs one round of the mango-shooting game as a cocos2d layer. The constructor resets the shared
 * Constants state, builds the background, bow, HUD labels and sound toggles, and schedules three
 * callbacks by name. gameLogic adds a target every 1.1 seconds, bird_generate may add a bird every
 * 5 seconds, and update runs each frame: it tests live arrows against the mango bunch, the bird
 * and the targets, then settles each finished arrow's counters. ccTouchesEnded fires arrows into
 * arrows_list, which update reads and prunes along with _targets. Flags that update sets are
 * consumed by addTarget and bird_generate, and once the arrows run out game_end stops the
 * schedules so that gameOver can swap in the GameOver scene.
 */
package galsavio.mango_shoot;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class Game extends CCLayer
{
	/**
	 * Raw list of Mango objects on screen; update only removes entries through targetsToDelete
	 * after its loops, never while iterating.
	 */
	protected ArrayList _targets;
	/**
	 * Raw list of fired Arrow objects; an arrow stays here after it finishes until it leaves the
	 * screen, so update settles its counters in later frames.
	 */
	protected ArrayList arrows_list;
	/**
	 * Counts arrow hits on targets, bombs included; only update increments it.
	 */
	protected int _projectilesDestroyed;
	/**
	 * Arrows left, starting at 10. A missed arrow costs one, a hit costs nothing, and bursting the
	 * mango bunch adds two.
	 */
	private int arrow_count;
	/**
	 * Built once in the constructor and run by game_end after a delay; it calls gameOver by name
	 * with this node as sender.
	 */
	private final CCCallFuncN gameOver;
	private final Bow bow;
	private Bird bird;
	/**
	 * Consecutive finished arrows that each blasted at least one mango; reaching MAX_SEQ_HITS
	 * requests a bomb and resets to 0.
	 */
	private int seq_hits = 0;
	/**
	 * Scratch rectangles reused for every collision test in update, so no rectangle is allocated
	 * per test.
	 */
	CGRect arrow_rect = new CGRect();
	CGRect mango_rect = new CGRect();
	CGRect bird_rect = new CGRect();
	CGRect mango_bunch_rect = new CGRect();
	/**
	 * Static, so it outlives a Game; the constructor resets it to false for each new round.
	 */
	public static boolean mango_bunch_visible = false;
	private Explosion explosion;
	private Mangoes_bunch mangoes_bunch;
	/**
	 * Set in update when a finished arrow blasted an even number of mangoes; bird_generate clears
	 * it when it adds a bird.
	 */
	private boolean create_bird = false;
	/**
	 * Set in update after MAX_SEQ_HITS scoring arrows in a row; addTarget clears it when it makes
	 * one bomb target.
	 */
	private boolean create_bomb = false;
	/**
	 * Finished arrows that hit at least one yellow mango; reaching MAX_SMALL_MANGO_HITS shows the
	 * mango bunch.
	 */
	private int smallMangoeshits = 0;
	private static final int MAX_SMALL_MANGO_HITS = 5;
	private static final int MAX_SEQ_HITS = 5;
	/**
	 * gameClose turns true when the arrows run out; gameEnded turns true once game_end has stopped
	 * the schedules, so the shutdown runs only once.
	 */
	private boolean gameClose;
	private boolean gameEnded;
	private Activity context; 
	private final SharedPreferences shared;
	/**
	 * Order matters here: loadImages must run before any Constants texture, sheet or label below
	 * is used, because on the first game those objects are created there.
	 */
	protected Game()
	{
		// The activity is cast to GameActivity, so this layer only works under that activity; a
		// visible banner is hidden during play.
		if(((GameActivity) CCDirector.sharedDirector().getActivity()).adView.getVisibility() == View.VISIBLE){
			((GameActivity) CCDirector.sharedDirector().getActivity()).hideBanner();
		}
		context = CCDirector.sharedDirector().getActivity();
		// Constants fields are static and survive between rounds, so score, flags and counters are
		// reset here for each new game.
		Constants.currentState = Define.GAME_PLAY;
		Constants.score = 0;
		mango_bunch_visible = false;
		Constants.arrow_move_finished = false;
		arrow_count = 10;
		seq_hits = 0;
		smallMangoeshits = 0;
		// Arrow speed is derived from screen width so flight time across the screen matches on
		// every screen size.
		Define.ARROW_SPEED = Define.SCREEN_WIDTH / 0.6f;
		gameClose = false;
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
		// second_images_load is set at the end of loadImages, so textures and labels are created
		// once per process and reused by later games.
		if(!Constants.second_images_load)	{
			loadImages();
		}
		_targets = new ArrayList();
		arrows_list = new ArrayList();
		_projectilesDestroyed = 0;
		// Music state decides both the looping track and which texture the music toggle shows.
		if(Constants.isMusicOn)	{
			SoundEngine.sharedEngine().setSoundVolume(0.2f);
			SoundEngine.sharedEngine().playSound(context, R.raw.tech,true);
			Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound on.png"));
		}else{
			Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		}
		setIsTouchEnabled(true);
		Constants.sheet.setContentSize(1536,192);
		explosion = new Explosion();
		CCSprite background = CCSprite.sprite(Constants.background_texture);
		background.setPosition(0, 0);
		background.setAnchorPoint(0, 0);
		// Separate X and Y factors stretch the background to fill the screen exactly, without
		// keeping aspect; a 1024x600 image on an 800x480 screen gets 0.78125 and 0.8.
		float scaleX = Define.SCREEN_WIDTH / background.getContentSize().width;
		float scaleY = Define.SCREEN_HEIGHT / background.getContentSize().height;
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		addChild(background,-10);
		bow = new Bow();
		addChild(bow);
		CCSprite score = CCSprite.sprite(Constants.scoreTexture);
		score.setPosition(0,Define.SCREEN_HEIGHT);
		score.setAnchorPoint(0, 1);
		score.setScaleX(Define.SCALE_X);
		score.setScaleY(Define.SCALE_Y);
		addChild(score,3);
		// Each HUD number is drawn twice: a dark grey copy 2 scaled units lower and left, added
		// first, then a white copy, so the grey one reads as a shadow under the white.
		Constants.scoreLabel2.setString("" + Constants.score);
		Constants.scoreLabel2.setPosition(score.getContentSize().width * Define.SCALE_X + 3 * Define.SCALE_X, Define.SCREEN_HEIGHT - ((score.getContentSize().height/2) * Define.SCALE_Y) - 2 * Define.SCALE_Y);
		Constants.scoreLabel2.setAnchorPoint(0,0.5f);
		Constants.scoreLabel2.setTag(2);
		Constants.scoreLabel2.setColor(ccColor3B.ccc3(60, 60, 60));
		// These labels are static and shared across rounds; gameOver's removeAllChildren detaches
		// them from the old layer before a new Game adds them again.
		addChild(Constants.scoreLabel2,3);
		Constants.scoreLabel1.setString("" + Constants.score);
		Constants.scoreLabel1.setPosition(score.getContentSize().width * Define.SCALE_X + 5 * Define.SCALE_X, Define.SCREEN_HEIGHT - ((score.getContentSize().height/2) * Define.SCALE_Y));
		Constants.scoreLabel1.setAnchorPoint(0,0.5f);
		Constants.scoreLabel1.setTag(2);
		Constants.scoreLabel1.setColor(ccColor3B.ccWHITE);
		addChild(Constants.scoreLabel1,3);
		CCSprite arrowCountSprite = CCSprite.sprite(Constants.arrowCountTexture);
		arrowCountSprite.setPosition(0, Define.SCREEN_HEIGHT - (score.getContentSize().height * Define.SCALE_Y) - ((arrowCountSprite.getContentSize().height/2) * Define.SCALE_Y)); 
		arrowCountSprite.setAnchorPoint(0, 1);
		arrowCountSprite.setScaleX(Define.SCALE_X);
		arrowCountSprite.setScaleY(Define.SCALE_Y);
		addChild(arrowCountSprite,3);
		Constants.arrow_count_Label2.setPosition(arrowCountSprite.getContentSize().width * Define.SCALE_X + 3 * Define.SCALE_X,
															Define.SCREEN_HEIGHT - (score.getContentSize().height * Define.SCALE_Y) - ((arrowCountSprite.getContentSize().height/2) * Define.SCALE_Y) - 2 * Define.SCALE_Y);
		Constants.arrow_count_Label2.setAnchorPoint(0,1);
		Constants.arrow_count_Label2.setTag(2);
		Constants.arrow_count_Label2.setString(""+arrow_count);
		Constants.arrow_count_Label2.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(Constants.arrow_count_Label2,3);
		Constants.arrow_count_Label1.setPosition(arrowCountSprite.getContentSize().width * Define.SCALE_X + 5 * Define.SCALE_X,
															Define.SCREEN_HEIGHT - (score.getContentSize().height * Define.SCALE_Y) - ((arrowCountSprite.getContentSize().height/2) * Define.SCALE_Y));
		Constants.arrow_count_Label1.setAnchorPoint(0,1);
		Constants.arrow_count_Label1.setTag(2);
		Constants.arrow_count_Label1.setString(""+arrow_count);
		Constants.arrow_count_Label1.setColor(ccColor3B.ccWHITE);
		addChild(Constants.arrow_count_Label1,3);
		CCSprite hscore = CCSprite.sprite(Constants.highScoreTexture);
		hscore.setPosition(Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT - ((score.getContentSize().height/2) * Define.SCALE_Y));
		hscore.setAnchorPoint(0.75f,0.5f);
		hscore.setScaleX(Define.SCALE_X);
		hscore.setScaleY(Define.SCALE_Y);
		addChild(hscore,3);
		// The label is created with the score text, but the next line replaces it with
		// Constants.lowScore, which is also what the white label shows.
		CCLabel highScoreLabel2 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 30 * Define.SCALE_X);
		highScoreLabel2.setString(""+Constants.lowScore);
		highScoreLabel2.setPosition(Define.SCREEN_WIDTH/2 + ((hscore.getContentSize().width/4)* Define.SCALE_X) + (3 * Define.SCALE_X), Define.SCREEN_HEIGHT - ((hscore.getContentSize().height/2) * Define.SCALE_Y) - 2 * Define.SCALE_Y);
		highScoreLabel2.setAnchorPoint(0.0f, 0.5f);
		highScoreLabel2.setVisible(true);
		highScoreLabel2.setTag(2);
		highScoreLabel2.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(highScoreLabel2,3);
		Constants.highScoreLabel.setString("" + Constants.lowScore);
		Constants.highScoreLabel.setPosition(Define.SCREEN_WIDTH/2 + ((hscore.getContentSize().width/4)* Define.SCALE_X) + (5 * Define.SCALE_X), Define.SCREEN_HEIGHT - ((hscore.getContentSize().height/2) * Define.SCALE_Y));
		Constants.highScoreLabel.setAnchorPoint(0.0f, 0.5f);
		Constants.highScoreLabel.setVisible(true);
		Constants.highScoreLabel.setTag(2);
		Constants.highScoreLabel.setColor(ccColor3B.ccWHITE);
		addChild(Constants.highScoreLabel,3);
		// Menu items call their handler by method-name string, so renaming bg_sound_options or
		// sound_options silently breaks these buttons.
		CCMenuItemSprite bg_sound_options = CCMenuItemImage.item(Constants.bg_sound_options_texture, Constants.bg_sound_options_texture,
														this, "bg_sound_options");
		bg_sound_options.setPosition(Define.SCREEN_WIDTH-(10 * Define.SCALE_X), Define.SCREEN_HEIGHT - (bg_sound_options.getContentSize().height/2) * Define.SCALE_Y - (10 * Define.SCALE_Y)); 
		bg_sound_options.setAnchorPoint(1,0.5f);
		bg_sound_options.setScaleX(Define.SCALE_X * 0.9f);
		bg_sound_options.setScaleY(Define.SCALE_Y * 0.9f);
		// The shared effects texture is set from the current flag because it may still hold the
		// image from a previous round.
		if(!Constants.isSoundOn) {
			Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("sound effects off.png"));
		}else{
			Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("sound effects on.png"));
		}
		CCMenuItemSprite sound_options = CCMenuItemImage.item(Constants.sound_options_texture, Constants.sound_options_texture,
				this, "sound_options");
		// Sits left of the music toggle by that toggle's scaled width plus 20 scaled units; both
		// are right-anchored 10 scaled units below the top.
		sound_options.setPosition(	Define.SCREEN_WIDTH-(bg_sound_options.getContentSize().width * Define.SCALE_X) - (20 * Define.SCALE_X),
									Define.SCREEN_HEIGHT - (sound_options.getContentSize().height/2) * Define.SCALE_Y - (10 * Define.SCALE_Y)); 
		sound_options.setAnchorPoint(1,0.5f);
		sound_options.setScaleX(Define.SCALE_X * 0.9f);
		sound_options.setScaleY(Define.SCALE_Y * 0.9f);
		CCMenu  soundMenu = CCMenu.menu(sound_options,bg_sound_options);
		// A CCMenu is centred on screen by default; moving it next to the origin lets the item
		// positions above act as screen coordinates.
		soundMenu.setPosition(1, 1);
		addChild(soundMenu,3);
		gameOver = CCCallFuncN.action(this, "gameOver");
		mangoes_bunch = new Mangoes_bunch();
		// All three callbacks are scheduled by name: gameLogic every 1.1 s, bird_generate every 5
		// s, update every frame; game_end unschedules them by the same names.
		schedule("gameLogic", 1.1f);
		schedule("bird_generate",5.0f);
		schedule("update");
	}
	/**
	 * Every call here comes right after gameClose is set true, so this in effect waits until no
	 * bird is on screen. It then stops all three scheduled callbacks and runs gameOver two seconds
	 * later, once: the last arrow's miss and the end-of-frame bird check can both call it.
	 */
	private void game_end() {
		if(!gameEnded && (bird == null || !bird.visible || !gameClose))
		{
			gameEnded = true;
			unschedule("update");
			unschedule("gameLogic");
			unschedule("bird_generate");
			// gameOver runs two seconds later, after the last effects have had time to show.
			runAction(CCSequence.actions(CCDelayTime.action(2.0f),gameOver));
		}
	}
	/**
	 * Fills the static Constants fields with every texture, sprite, sprite sheet and label the
	 * game screens use; the flag set at the end stops a second load.
	 */
	private void loadImages() {
		Constants.loading = CCLabel.makeLabel("Loading..., ", "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.loading2 = CCLabel.makeLabel("Loading..., ", "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.progress_back = CCSprite.sprite("prog_back.png");
		Constants.progressBar = CCProgressTimer.progress("prog_front.png");
		Constants.pauseLabel = CCLabel.makeLabel("PAUSED", "fonts/showg.ttf", 50 * Define.SCALE_X);
		Constants.bomb = CCTextureCache.sharedTextureCache().addImage("bomb.png");
		Constants.bomb_blast = CCTextureCache.sharedTextureCache().addImage("explosion 2.png");
		Constants.mango_yellow_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow.png");
		Constants.mango_red_texture = CCTextureCache.sharedTextureCache().addImage("mango_red.png");
		Constants.mango_green_texture = CCTextureCache.sharedTextureCache().addImage("mango_green.png");
		Constants.mango_blue_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue.png");
		
		Constants.mango_yellow_burst = CCTextureCache.sharedTextureCache().addImage("mango_yellow_burst.png");
		Constants.mango_red_burst = CCTextureCache.sharedTextureCache().addImage("mango_red_burst.png");
		Constants.mango_green_burst = CCTextureCache.sharedTextureCache().addImage("mango_green_burst.png");
		Constants.mango_blue_burst = CCTextureCache.sharedTextureCache().addImage("mango_blue_burst.png");
		
		Constants.yellow_particle1_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_1.png");
		Constants.yellow_particle2_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_2.png");
		Constants.yellow_particle3_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_3.png");
		Constants.yellow_particle4_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_4.png");
		Constants.yellow_particle5_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_5.png");
		Constants.yellow_particle6_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_6.png");
		Constants.yellow_particle7_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_7.png");
		Constants.yellow_particle8_texture = CCTextureCache.sharedTextureCache().addImage("mango_yellow_part_8.png");
		
		Constants.blue_particle1_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_1.png");
		Constants.blue_particle2_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_2.png");
		Constants.blue_particle3_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_3.png");	
		Constants.blue_particle4_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_4.png");
		Constants.blue_particle5_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_5.png");
		Constants.blue_particle6_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_6.png");
		Constants.blue_particle7_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_7.png");
		Constants.blue_particle8_texture = CCTextureCache.sharedTextureCache().addImage("mango_blue_part_8.png");
		
		Constants.red_particle1_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_1.png");
		Constants.red_particle2_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_2.png");
		Constants.red_particle3_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_3.png");
		Constants.red_particle4_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_4.png");
		Constants.red_particle5_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_5.png");
		Constants.red_particle6_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_6.png");
		Constants.red_particle7_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_7.png");
		Constants.red_particle8_texture = CCTextureCache.sharedTextureCache().addImage("mango_red_part_8.png");
		
		Constants.green_particle1_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_1.png");
		Constants.green_particle2_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_2.png");
		Constants.green_particle3_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_3.png");
		Constants.green_particle4_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_4.png");
		Constants.green_particle5_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_5.png");
		Constants.green_particle6_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_6.png");
		Constants.green_particle7_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_7.png");
		Constants.green_particle8_texture = CCTextureCache.sharedTextureCache().addImage("mango_green_part_8.png");
		Constants.bow_1_texture = CCTextureCache.sharedTextureCache().addImage("bow_1.png");
		Constants.bow_2_texture = CCTextureCache.sharedTextureCache().addImage("bow_2.png");
		Constants.bow_3_texture = CCTextureCache.sharedTextureCache().addImage("bow_3.png");
		Constants.sheet = CCSpriteSheet.spriteSheet("bird.png");
		Constants.scoreTexture = CCTextureCache.sharedTextureCache().addImage("score.png");
		Constants.highScoreTexture = CCTextureCache.sharedTextureCache().addImage("high_score.png");
		Constants.arrowCountTexture = CCTextureCache.sharedTextureCache().addImage("arrow_count.png");
		// These two are sprites rather than cached textures because the toggles later swap their
		// texture in place with setTexture.
		Constants.bg_sound_options_texture = CCSprite.sprite("bg sound on.png");
		Constants.sound_options_texture = CCSprite.sprite("sound effects on.png");
		Constants.scoreLabel1 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.scoreLabel2 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.highScoreLabel = CCLabel.makeLabel(""+Constants.lowScore, "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.arrow_count_Label1 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.arrow_count_Label2 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 30 * Define.SCALE_X);
		Constants.arrow_texture = CCTextureCache.sharedTextureCache().addImage("arrow.png");
		Constants.mango_branch = CCTextureCache.sharedTextureCache().addImage("arrow mango.png");
		Constants.second_images_load = true;
	}
	private float rotation(CGPoint touchLocation)
	{
		double dx = bow.player.getContentSize().width/2 - touchLocation.x;
		double dy = bow.player.getContentSize().height/2 - touchLocation.y;
		double radian = Math.atan2(dy, dx);
		float angle = (float) Math.toDegrees(radian);
		return angle;
	}
	
	/**
	 * Called once per gameLogic tick, so one target appears every 1.1 seconds. A pending
	 * create_bomb request is consumed here, so one request yields exactly one Mango(4); update
	 * treats a target whose color is 4 as the bomb.
	 */
	protected void addTarget()
	{
		if(create_bomb){	
			create_bomb = false;
			Mango target = new Mango(4);
			addChild(target.target,target.depth);
			this._targets.add(target);
		}
		else{
			Mango target = new Mango(0);
			addChild(target.target,target.depth);
			this._targets.add(target);
		}
	}
	
	/**
	 * Toggles the music, stores the new state under the "music" preference key, and swaps the
	 * toggle's texture. The click sound depends on the effects flag, not the music flag.
	 */
	public void bg_sound_options(Object sender) {
		
		if(Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_click);
		}
		SharedPreferences.Editor edit = shared.edit();
		if(Constants.isMusicOn)	{
			Constants.isMusicOn = false;
			// commit writes the preference synchronously, so the choice is on disk before the
			// handler returns.
			edit.putBoolean("music", false).commit();	
			Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		}
		else	{
			Constants.isMusicOn = true;
			edit.putBoolean("music", true).commit();
			Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("bg sound on.png"));
			SoundEngine.sharedEngine().playSound(context, R.raw.tech,true);
			SoundEngine.sharedEngine().setSoundVolume(0.2f);
		}	
	}
	/**
	 * Runs every 5 seconds; a bird is added only when update has requested one and no bird is
	 * visible, so at most one bird is on screen. The old bird reference is replaced, not reused.
	 */
	public void bird_generate(float dt)
	{
		if(create_bird)	{
			if(bird == null || !bird.visible) {
				bird = new Bird(1,9);
				create_bird = false;
				addChild(bird.animSprite, 1);
			}
		}

	}
	
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// Re-arms the bow after a bird has gone, but only while arrows remain and no shot is
		// pending.
		if(!bow.shoot && bird != null && !bird.visible && arrow_count > 0)	{
			bow.setOnTouch(true);
		}
		// Set true when an arrow is fired below, so while it is true this touch cannot fire
		// another arrow.
		if(Constants.arrow_move_finished)
			return false;
		if(bow.shoot)
		{
			if(Constants.isSoundOn) {
				SoundEngine.sharedEngine().playEffect(context, R.raw.bow_shoot);
			}
			// Android touch y grows downward, so SCREEN_HEIGHT - event.getY() turns it into the
			// layer's upward y before it is compared with the bow.
			float deltaX = bow.bow_rotate_x - bow.player.getPosition().x;
			float deltaY = bow.player.getPosition().y - (Define.SCREEN_HEIGHT - event.getY());
			// The distance from the bow to the release point sets how far the arrow's target point
			// lies along the bow's angle.
			float initial_vel = (float) Math.sqrt(deltaX*deltaX + deltaY*deltaY);
			// The bow angle is negated before sin and cos; with angle -30 and distance 200 the end
			// point is the bow position plus about (173.2, 100).
			float end_Y_pos = bow.position.y + initial_vel * (float) Math.sin(Math.toRadians(-bow.angle));
			float end_X_pos = bow.position.x + (float) Math.cos(Math.toRadians(-bow.angle)) * initial_vel;
			Arrow fire_arrow = new Arrow(bow.player.getPosition().x, bow.player.getPosition().y,bow.angle,end_X_pos,end_Y_pos);
			// When Arrow reports add_it false, nothing is added, the shot stays pending and the
			// bow keeps its angle.
			if(fire_arrow.add_it){
				addChild(fire_arrow.arrow);
				arrows_list.add(fire_arrow);
				Constants.arrow_move_finished = true;
				bow.shoot = false;
				bow.angle = 0;
			}
			
		}
		return true;
	}
	/**
	 * Scheduled every 1.1 seconds; dt is not used.
	 */
	public void gameLogic(float dt)
	{
		addTarget();
	}
	/**
	 * Restarts the music loop at 0.4 volume when music is on, clears this layer with cleanup, and
	 * flips to a new scene holding a GameOver layer over 0.5 seconds.
	 */
	public void gameOver(Object sender)
	{
		if(Constants.isMusicOn)	{
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
			SoundEngine.sharedEngine().playSound(context, R.raw.tech,true);
		}
		removeAllChildren(true);
		final CCScene pScene = CCScene.node();
		pScene.addChild(new GameOver());
		CCDirector.sharedDirector().replaceScene(CCFlipXTransition.transition(0.5f, pScene, 0));
	}
	/**
	 * The click plays before the toggle, so it sounds only when effects were on before the press.
	 * The new state is saved under the "sound" preference key.
	 */
	public void sound_options(Object sender) {
		SharedPreferences.Editor edit= shared.edit();
		if(Constants.isSoundOn) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_click);
		}
		if(Constants.isSoundOn) {
			Constants.isSoundOn = false;
			edit.putBoolean("sound", false).commit();	
			Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("sound effects off.png"));
		}
		else {
			Constants.isSoundOn = true;
			edit.putBoolean("sound", true).commit();
			Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage("sound effects on.png"));
		}
	}
	/**
	 * Action callback; the sender must be a CCLabel or the cast throws.
	 */
	public void stopAction(Object sender) {
		((CCLabel) sender).stopAllActions();
	}
	/**
	 * Runs every frame in three phases: the bird against the mangoes, live arrows against the
	 * mango bunch, the bird and the targets, then settlement of finished arrows; removals are
	 * collected and done at the end.
	 */
	public void update(float dt) {
		// Sum of scoreAdd over targets cleared by a bomb blast in this frame.
		int mango_score = 0;
		// Targets are collected here and removed after all loops, because removing from _targets
		// inside its own iterator loops would throw ConcurrentModificationException.
		ArrayList targetsToDelete = new ArrayList();
		if(bird != null &&  bird.visible) {
			// While the bird flies, tick moves it and any mango it touches bursts for points; a
			// bomb it touches only plays the sound and stays.
			if(bird.bird_move_infinite) {
				bird.tick();
				// Hit boxes are half the sprite size, offset by a quarter, so only a central
				// overlap counts.
				bird_rect.set(	bird.animSprite.getPosition().x + bird.width/4,
								bird.animSprite.getPosition().y - bird.height/4, 
								bird.width/2, 
								bird.height/2 );
				for(Iterator it5 = _targets.iterator(); it5.hasNext();)	{ 
					final Mango target = (Mango) it5.next();
					mango_rect.set(	target.target.getPosition().x + target.width/4, 
									target.target.getPosition().y + target.height/4,
									target.width/2, 
									target.height/2 );
					if(CGRect.intersects(bird_rect, mango_rect)) {
						if(Constants.isSoundOn)
							SoundEngine.sharedEngine().playEffect(context, R.raw.blob);
						if(target.color != 4) {
							target.isDied = true;
							Mango_ameeba ameeba = new Mango_ameeba(	target.target.getPosition(), 
									target.scaleValue,
									target.color);
							addChild(ameeba.ameeba);
							Score_Text score = new Score_Text(target.target.getPosition(), target.color);
							addChild(score.score);				
							MangoParticles particle = new MangoParticles(target.target.getPosition(),target.scaleValue,target.color);
							addChild(particle.particle1);
							addChild(particle.particle2);
							addChild(particle.particle3);
							addChild(particle.particle4);
							addChild(particle.particle5);
							addChild(particle.particle6);
							addChild(particle.particle7);
							addChild(particle.particle8);
							Constants.score = Constants.score + target.scoreAdd;
							targetsToDelete.add(target);
						}
						// The labels refresh on any bird overlap, even when only a bomb was
						// touched and the score did not change.
						Constants.scoreLabel1.setString(""+Constants.score);
						Constants.scoreLabel2.setString(""+Constants.score);
					}
				}
			}
			// Inside the visible-bird branch this can only pass when tick above hid the bird
			// during this frame; it then re-arms the bow.
			if(bird != null && !bird.visible && !bow.touch_enable && arrow_count > 0) {
				bow.setOnTouch(true);
			}
		}
		if( gameClose == false)
		{
			// Collision tests are skipped only when no arrows remain while a bird is still
			// visible.
			if((arrow_count != 0 || bird == null || (bird != null && !bird.visible))	) {
				for(Iterator it1 = arrows_list.iterator(); it1.hasNext();)
				{
					final Arrow arrows = (Arrow) it1.next();
					// Finished arrows are ignored here; their effects are settled in the
					// calculation phase below.
					if(arrows.finished)
					{	
						
					}
					else {
						// The arrow box uses the arrow's full size, while the other boxes below
						// are shrunk to a third of their sprite.
						arrow_rect.set(	arrows.arrow.getPosition().x,
								arrows.arrow.getPosition().y,
								arrows.width,
								arrows.height );
						// Only tested while the bunch is shown and below the top edge of the
						// screen.
						if(mango_bunch_visible && (mangoes_bunch.target.getPosition().y < Define.SCREEN_HEIGHT)){
							mango_bunch_rect.set(mangoes_bunch.target.getPosition().x + mangoes_bunch.width/3,
									mangoes_bunch.target.getPosition().y - mangoes_bunch.height/4, 
									mangoes_bunch.width/3, 
									mangoes_bunch.height/3 );
							if(CGRect.intersects(arrow_rect, mango_bunch_rect)) {
								if(Constants.isSoundOn)
									SoundEngine.sharedEngine().playEffect(context, R.raw.blob);
								// A hit marks the arrow as colliding, so when it finishes it does
								// not cost an arrow; bursting the bunch also adds two arrows.
								arrows.collision_occurs = true;
								Mango_ameeba ameeba = new Mango_ameeba(	mangoes_bunch.target.getPosition(), 1.1f, Constants.Color_Mango_yellow);
								addChild(ameeba.ameeba);
								MangoParticles particle = new MangoParticles(mangoes_bunch.target.getPosition(),1.1f,Constants.Color_Mango_yellow);
								addChild(particle.particle1);
								addChild(particle.particle2);
								addChild(particle.particle3);
								addChild(particle.particle4);
								addChild(particle.particle5);
								addChild(particle.particle6);
								addChild(particle.particle7);
								addChild(particle.particle8);
								Score_Text score = new Score_Text(mangoes_bunch.target.getPosition());
								addChild(score.score);
								mangoes_bunch.removefromparent();
								if(Constants.isSoundOn) {
									SoundEngine.sharedEngine().playEffect(context, R.raw.arrow);
								}
								arrow_count = arrow_count + 2;
								Constants.arrow_count_Label1.setString(""+arrow_count);
								Constants.arrow_count_Label2.setString(""+arrow_count);
							}
						}
						if(bird != null && bird.visible && (bird.animSprite.getPosition().y < Define.SCREEN_HEIGHT) ) {
							bird_rect.set(	bird.animSprite.getPosition().x + bird.width/3,
									bird.animSprite.getPosition().y - bird.height/4, 
									bird.width/3, 
									bird.height/3 );
							if(CGRect.intersects(arrow_rect, bird_rect)){
								if(Constants.isSoundOn) {
									SoundEngine.sharedEngine().playEffect(context, R.raw.bird_hit);
								}
								arrows.collision_occurs = true;
								bird.bird_hitted();	
								// The bow stays disabled until update sees the bird's bird_hitted
								// flag and re-arms it.
								bow.setIsTouchEnabled(false);
							}
						}
						// One arrow can hit several targets in one flight; each target is tested
						// until it has fallen.
						for(final Iterator it = this._targets.iterator(); it.hasNext();)
						{
							final Mango target = (Mango) it.next();
							if(!target.isFallen && (target.target.getPosition().y < Define.SCREEN_HEIGHT)) {
								mango_rect.set(	target.target.getPosition().x  + target.width/3, 
										target.target.getPosition().y -  target.height/4,
										target.width/3, 
										target.height/3.2f );
								if(CGRect.intersects(arrow_rect, mango_rect)) {
									if(Constants.isSoundOn)
										SoundEngine.sharedEngine().playEffect(context, R.raw.blob);
									arrows.collision_occurs = true;
									// Both flags are set so the sweep below and the final removal
									// treat the target as gone.
									target.isDied = true;
									target.isOutOfScreen = true;
									if(target.color != 4) {
										arrows.no_of_mangoes_blasted++;
										// Yellow hits feed small_mangoes, which drives the
										// mango-bunch streak.
										if(target.color == Constants.Color_Mango_yellow)
											arrows.small_mangoes++;
										Mango_ameeba ameeba = new Mango_ameeba(	target.target.getPosition(), target.scaleValue, target.color);
										addChild(ameeba.ameeba);
										if(ameeba.shown) {
											
										}
										Score_Text score = new Score_Text(target.target.getPosition(), target.color);
										addChild(score.score);				
										MangoParticles particle = new MangoParticles(target.target.getPosition(),target.scaleValue,target.color);
										addChild(particle.particle1);
										addChild(particle.particle2);
										addChild(particle.particle3);
										addChild(particle.particle4);
										addChild(particle.particle5);
										addChild(particle.particle6);
										addChild(particle.particle7);
										addChild(particle.particle8);
										Constants.score = Constants.score + target.scoreAdd;
									}
									else {
										if(Constants.isSoundOn)
											SoundEngine.sharedEngine().playEffect(context, R.raw.bomb);
										explosion.startExplosion(target.target.getPosition());
										addChild(explosion.explode);
										// Hitting a bomb wipes the arrow's blasted count, so
										// earlier hits by that arrow no longer count toward
										// seq_hits or the bird.
										arrows.no_of_mangoes_blasted = 0;
										arrows.hitting_bomb = true;
									}
									// A target can be listed twice, since hit targets also match
									// the sweep below; the second list removal simply finds
									// nothing.
									targetsToDelete.add(target);
									Constants.scoreLabel1.setString(""+Constants.score);
									Constants.scoreLabel2.setString(""+Constants.score);
									this._projectilesDestroyed++;	
								}
							}
						}		
					}
				}
			}
	//########################################bird gun hit logic starts#############################################################
			if(bird != null  && bird.bird_hitted) {
				// Clears the bird's hit flag once and re-arms the bow, which the arrow-bird hit
				// above disabled.
				bow.setOnTouch(true);
				bird.bird_hitted = false;
			}
			// Also collects targets that left the screen or died in other ways during this frame.
			for(final Iterator it4 = this._targets.iterator(); it4.hasNext();)
			{
				final Mango target = (Mango) it4.next();
				if(target.isOutOfScreen || target.isDied) {
					targetsToDelete.add(target);
				}
			}
	//########################################bird gun hit logic ends#############################################################		
	//******************************************calculation starts************************************************************
			if( gameClose == false)
			{
				for(Iterator it1 = arrows_list.iterator(); it1.hasNext();)
				{
					final Arrow arrows = (Arrow) it1.next();
					if(arrows.finished) {
						if(!arrows.isScoreUpdated)
						{
							// Only arrows that hit nothing cost an arrow; isScoreUpdated stops the
							// same miss from being charged again in later frames.
							if(!arrows.collision_occurs){
								arrow_count--;
								// On the last miss the bow is locked and gameClose set before
								// game_end, which then waits for any visible bird to leave.
								if(arrow_count <= 0)
								{
									arrow_count = 0;
									bow.setOnTouch(false);
									gameClose = true;
									game_end();
								}
								arrows.isScoreUpdated = true;
								Constants.arrow_count_Label1.setString(""+arrow_count);
								Constants.arrow_count_Label2.setString(""+arrow_count);
							}
						}
						// count_calculated makes the streak update run once per arrow, although
						// the arrow stays in the list for several frames.
						if(!arrows.count_calculated)
						{
							arrows.count_calculated = true;
							// Example: five finished arrows in a row that each blast a mango raise
							// seq_hits to 5, which requests a bomb for the next gameLogic tick.
							if(arrows.no_of_mangoes_blasted > 0){
								if(arrows.small_mangoes > 0) {
									smallMangoeshits++;
								}
								seq_hits++;
							}else{
								// A missing arrow resets seq_hits; smallMangoeshits survives only
								// when the arrow hit a bomb, and any other miss resets it.
								seq_hits = 0;
								if(	arrows.hitting_bomb && arrows.collision_occurs){		
								}else {
									smallMangoeshits = 0;
								}
							}
							System.out.println("hits " + seq_hits + " " + smallMangoeshits);
							if(seq_hits >= MAX_SEQ_HITS) {
								create_bomb = true;
								seq_hits = 0;
							}
						}
						// Not guarded by count_calculated, so this repeats each frame while the
						// arrow is listed; blasting 2 or 4 mangoes requests a bird, 1 or 3 does
						// not.
						if(arrows.no_of_mangoes_blasted > 0){
							if(arrows.no_of_mangoes_blasted % 2 == 0){
								create_bird = true;
							}
						}
						// Example: after five counted arrows that each hit a yellow mango, the
						// bunch is set up, shown and the streak restarts at 0.
						if(!mango_bunch_visible){
							if(smallMangoeshits >= MAX_SMALL_MANGO_HITS){
								mango_bunch_visible = true;
								mangoes_bunch.setupActionForMango();
								addChild(mangoes_bunch.target);
								smallMangoeshits = 0;
							}
						}
						// Runs once per bomb arrow, because isScoreUpdated is set at the end of
						// this block and arrows that collide are never marked by the miss branch.
						if(arrows.hitting_bomb){
							if(!arrows.isScoreUpdated && arrows.collision_occurs) {
								seq_hits = 0;
								// A bomb blast also bursts a visible mango bunch and gives its
								// two-arrow bonus.
								if(mango_bunch_visible) {
									Mango_ameeba ameeba = new Mango_ameeba(	mangoes_bunch.target.getPosition(), 1.1f, Constants.Color_Mango_yellow);
									addChild(ameeba.ameeba);
									MangoParticles particle = new MangoParticles(mangoes_bunch.target.getPosition(),1.1f,Constants.Color_Mango_yellow);
									addChild(particle.particle1);
									addChild(particle.particle2);
									addChild(particle.particle3);
									addChild(particle.particle4);
									addChild(particle.particle5);
									addChild(particle.particle6);
									addChild(particle.particle7);
									addChild(particle.particle8);
									Score_Text text_score = new Score_Text(mangoes_bunch.target.getPosition());
									addChild(text_score.score);
									mangoes_bunch.removefromparent();
									if(Constants.isSoundOn) {
										SoundEngine.sharedEngine().playEffect(context, R.raw.arrow);
									}
									arrow_count = arrow_count + 2;
									Constants.arrow_count_Label1.setString(""+arrow_count);
									Constants.arrow_count_Label2.setString(""+arrow_count);
								}
								if(bird != null && bird.visible){
									bird.remove_from_screen_when_blast();
								}
								// Every target still listed dies and adds its scoreAdd; two
								// targets worth 10 and 20 add 30 to the score.
								for(final Iterator it = this._targets.iterator(); it.hasNext();)
								{
									final Mango target = (Mango) it.next();
									if(target.isFallen && target.isOutOfScreen && !target.isFallen && !target.isOutOfScreen) {
										continue;
									}
									target.isDied = true;
									if(target.color != 4) {
										Score_Text score = new Score_Text(target.target.getPosition(), target.color);
										addChild(score.score);	
									}
									mango_score	= mango_score + target.scoreAdd;
									targetsToDelete.add(target);
								}
								Constants.score += mango_score;
								Constants.scoreLabel1.setString(""+Constants.score);
								Constants.scoreLabel2.setString(""+Constants.score);
								Constants.arrow_count_Label1.setString(""+arrow_count);
								Constants.arrow_count_Label2.setString(""+arrow_count);
								arrows.isScoreUpdated = true;
							}
						}
						// Only finished arrows that have left the screen are dropped; it1.remove
						// is the iterator's own removal, allowed during the loop.
						if(arrows.is_out_of_screen) {
							removeChild(arrows.arrow, true);
							it1.remove();
						}
					}
				}
			}
	//***************************************calculation ends********************************************************************	
		}
		// Deferred removal from _targets; a target's sprite is detached only when it is marked
		// died or out of screen.
		for(final Iterator it = targetsToDelete.iterator(); it.hasNext();)
		{
			final Mango target = (Mango) it.next();
			this._targets.remove(target);
			if(target.isDied || target.isOutOfScreen){
				removeChild(target.target,true);
			}
			
		}
		
		
		// After the last arrow, game_end is retried every frame until the bird is gone; gameEnded
		// and the unscheduling of update stop further calls.
		if(gameClose == true){
			if(bird != null && !bird.visible) {
				game_end(); 
			}
		}
		
	}

}
