/*
 * Global screen size, per-axis scale factors, bow-derived shot geometry, a shared Random and
 * integer game-state ids.
 */
package galsavio.mango_shoot;

import java.util.Random;

public class Define {
	public static float SCREEN_WIDTH,SCREEN_HEIGHT;
	
	public static float SCALE_X,SCALE_Y;
	
	public static float DEFAULT_SCREEN_WIDTH=800;
	public static float DEFAULT_SCREEN_HEIGHT=480;
	
	public static float ARROW_SPEED;
	/**
	 * Written by the Bow constructor from its position and the screen size.
	 */
	public static float arrow_distance,collision_angle_upper_screen,collision_angle_lower_screen;	
	public static Random rand;
	
	/**
	 * GAME_LOADING and GAME_INTRO both equal 5, so a comparison against currentState matches
	 * either one.
	 */
	public final static int GAME_LOADING = 5;
	public final static int GAME_PLAY = 2;	
	public final static int GAME_PAUSE=3;
	public final static int GAME_OVER=4;
	public final static int MAIN_MENU=1;
	public final static int GAME_INTRO=5;
	public final static int SETTINGS_PAGE=9;
	public final static int HELP = 6;
	public final static int CREDITS_PAGE=12;
	
	
}
