/*
 * Holds the game's shared mutable state as static fields. This covers textures, sprites and labels
 * loaded once and reused by several layers, sound and music switches, the menu selection, the
 * current state id, scores and the database handle. Other classes read and write these fields
 * directly; Bow uses the bow textures and arrow_move_finished, and Continue_Page lays out resume,
 * restart and the backgrounds. clear_all puts most fields back to null or their starting values,
 * so anything read afterwards must be assigned again before use.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;

public class Constants {
	static CCSpriteSheet sheet;
	/**
	 * Colour ids 0 to 3, one for each mango colour that has its own texture, particle and burst
	 * set below.
	 */
	public static final int Color_Mango_yellow = 0;
	public static final int Color_Mango_Red = 1;
	public static final int Color_Mango_Green = 2;
	public static final int Color_Mango_Blue = 3;
	/**
	 * Starts at 1, and clear_all restores 1.
	 */
	public static int menuSelection = 1;
	static int rowId;	
	public static boolean isSoundOn=true,isMusicOn=true;
	public static int menuIntroAddValue=0;
	/**
	 * Holds one of the state ids from Define. For example, Continue_Page writes GAME_PAUSE and
	 * later GAME_PLAY.
	 */
	public static int currentState=0;
	static int score,lowScore;
	static GameDatabase database;
	public static CCSprite howToPlay,credits;

	static boolean notloaded=false;
	static CCSprite entrance_bg,transparent_bg;
	static CCSprite mang,mango;
	static CCSprite shoot;
	static CCSprite stick,stick1;
	static CCSprite plate1,plate2,plate3,plate4;
	static CCTexture2D background_texture;
	public static CCTexture2D scoreTexture,highScoreTexture,arrowCountTexture;
	static CCLabel scoreLabel1,scoreLabel2,arrow_count_Label1,arrow_count_Label2;
	static CCLabel highScoreLabel;	
	static CCLabel loading,loading2,pauseLabel;
	static CCSprite progress_back,resume,exit;	
	static CCProgressTimer progressBar;
	public static boolean second_images_load=false;
	/**
	 * arrow_move_finished has no initializer, so it starts false. While it is true, Bow's touch
	 * handlers do nothing.
	 */
	public static boolean sounds_loaded=false,arrow_move_finished;	

	public static CCSprite sound_options_texture,bg_sound_options_texture;
	static CCTexture2D arrow_texture,bow_1_texture,bow_2_texture,bow_3_texture;
	public static CCTexture2D bomb;
	static CCTexture2D mango_yellow_texture,mango_red_texture,mango_green_texture,mango_blue_texture;
	/**
	 * There are eight particle textures for each of the four mango colours.
	 */
	static CCTexture2D yellow_particle1_texture,yellow_particle2_texture,yellow_particle3_texture,yellow_particle4_texture,yellow_particle5_texture,yellow_particle6_texture,yellow_particle7_texture,yellow_particle8_texture;
	static CCTexture2D blue_particle1_texture,blue_particle2_texture,blue_particle3_texture,blue_particle4_texture,blue_particle5_texture,blue_particle6_texture,blue_particle7_texture,blue_particle8_texture;
	static CCTexture2D green_particle1_texture,green_particle2_texture,green_particle3_texture,green_particle4_texture,green_particle5_texture,green_particle6_texture,green_particle7_texture,green_particle8_texture;
	static CCTexture2D red_particle1_texture,red_particle2_texture,red_particle3_texture,red_particle4_texture,red_particle5_texture,red_particle6_texture,red_particle7_texture,red_particle8_texture;
	static CCTexture2D mango_yellow_burst,mango_red_burst,mango_green_burst,mango_blue_burst;
	public static CCTexture2D bomb_blast;
	public static CCTexture2D mango_branch;
	public static CCSprite restart;


	/**
	 * Sets each sprite, label and texture field to null and restores the switches to their
	 * declared defaults. rowId, lowScore, database, sounds_loaded and arrow_move_finished are left
	 * as they are. Code that dereferences a cleared sprite, such as Continue_Page using resume and
	 * restart, needs it loaded again first.
	 */
	static void clear_all(){



		restart=null;
		mango_branch=null;
		bg_sound_options_texture=null;
		sound_options_texture=null;
		arrowCountTexture=null;
		highScoreTexture=null;
		scoreTexture=null;
		bomb=null;
		bomb_blast=null;

		bow_1_texture=null;
		bow_2_texture=null;
		bow_3_texture=null;
		mango_yellow_texture=null;
		mango_red_texture=null;
		mango_green_texture=null;
		mango_blue_texture=null;
		blue_particle1_texture=null;
		blue_particle2_texture=null;
		blue_particle3_texture=null;
		blue_particle4_texture=null;
		blue_particle5_texture=null;
		blue_particle6_texture=null;
		blue_particle7_texture=null;
		blue_particle8_texture=null;
		green_particle1_texture=null;
		green_particle2_texture=null;
		green_particle3_texture=null;
		green_particle4_texture=null;
		green_particle5_texture=null;
		green_particle6_texture=null;
		green_particle7_texture=null;
		green_particle8_texture=null;
		red_particle1_texture=null;
		red_particle2_texture=null;
		red_particle3_texture=null;
		red_particle4_texture=null;
		red_particle5_texture=null;
		red_particle6_texture=null;
		red_particle7_texture=null;
		red_particle8_texture=null;
		yellow_particle1_texture=null;
		yellow_particle2_texture=null;
		yellow_particle3_texture=null;
		yellow_particle4_texture=null;
		yellow_particle5_texture=null;
		yellow_particle6_texture=null;
		yellow_particle7_texture=null;
		yellow_particle8_texture=null;
		mango_yellow_burst=null;
		mango_red_burst=null;
		mango_green_burst=null;
		mango_blue_burst=null;

		resume=null;
		exit=null;
		pauseLabel=null;
		progressBar=null;
		progress_back=null;
		loading=null;
		loading2=null;

		arrow_count_Label1=null;
		arrow_count_Label2=null;
		arrow_texture=null;
		highScoreLabel=null;

		scoreLabel1=null;
		scoreLabel2=null;
		background_texture=null;
		sheet=null;
		// Only the current score returns to 0; lowScore keeps its value.
		score=0;
		plate1=null;
		plate2=null;
		plate3=null;
		plate4=null;

		stick1=null;
		stick=null;
		shoot=null;
		mango=null;
		mang=null;
		transparent_bg=null;
		entrance_bg=null;

		// These values match the field initializers: sound and music on, menu selection 1, state
		// and intro offset 0.
		notloaded=false;
		currentState=0;
		second_images_load=false;
		menuIntroAddValue=0;
		isMusicOn=true;
		isSoundOn=true;
		menuSelection=1;
		credits=null;
		howToPlay=null;
	}
}
