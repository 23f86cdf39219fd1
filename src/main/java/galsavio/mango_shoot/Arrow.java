/*
 * Launches an arrow sprite from the shooter's position along its firing angle and tracks how that
 * flight ends. The constructor computes a target point a fixed distance away and pulls it back to
 * just inside the right edge when it would cross it. It then moves the sprite there at a constant
 * speed. When the move ends, arrowMoveFinished either leaves the arrow stuck at the right edge or
 * marks it as gone off screen.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Arrow {
	protected boolean finished;
	CCSprite arrow;
	private float realX;
	private float realY;
	boolean add_it;
	public boolean collision_occurs;
	public int no_of_mangoes_blasted;
	public boolean is_out_of_screen;
	public boolean count_calculated=false;
	public boolean hitting_bomb=false;
	public int small_mangoes=0;
	public boolean isScoreUpdated;
	final float width;
	final float height;
	

	Arrow(float x, float y, float m, float x1, float y1) {

		// Getting the screen resolution
		CGSize s = CCDirector.sharedDirector().displaySize();
		arrow = CCSprite.sprite(Constants.arrow_texture);
		arrow.setScaleX(0.8f * Define.SCALE_X);
		arrow.setScaleY(0.8f * Define.SCALE_Y);
		arrow.setPosition(x, y);
		arrow.setRotation(m);

		// Calculating the diff in x and y coordinates of the touch point
		int filtx = (int) (x1 - arrow.getPosition().x);
		int filty = (int) (y1 - arrow.getPosition().y);
		add_it = true;
		width = arrow.getContentSize().width*0.8f*Define.SCALE_X;
		height = arrow.getContentSize().height*0.8f*Define.SCALE_Y;

		realX = (int) (s.width + (width / 2));

		// getting realY
		float rate = (float) (filty) / filtx;
		realY = (int) ((realX * rate) + arrow.getPosition().y);

		// Target point at arrow_distance along the firing angle
		float move_x=(float)(x+ Math.cos(Math.toRadians(-m))*Define.arrow_distance);
		float move_y=(float)(y+ Math.sin(Math.toRadians(-m))*Define.arrow_distance);
			realX=move_x;  realY=move_y;
			if(realX>(Define.SCREEN_WIDTH-(width/2)) && realY<=Define.SCREEN_HEIGHT && realY>=0 )
				{
				// making the arrow stop at suitable place
				realX = Define.SCREEN_WIDTH-width/2.5f	+Define.rand.nextInt((int)(width/2.5f));
				}
		arrow.setTag(2);
			
		CGPoint arrow_End= CGPoint.ccp(realX	,realY );
		int filted_x_end,filted_y_end;
		
		filted_x_end = (int) (realX - arrow.getPosition().x);
		filted_y_end = (int) (realY - arrow.getPosition().y);
		// Using formula of distance =( sqrt(x^2+y^2))
		float arrow_distance = (float) Math.sqrt( (filted_x_end*filted_x_end)+ (filted_y_end*filted_y_end)); 
		float arrow_time;

		// Dividing by a fixed speed keeps the arrow's speed the same for any flight length: 600
		// units at ARROW_SPEED 300 takes 2 seconds.
		arrow_time = arrow_distance / Define.ARROW_SPEED;

		CCMoveTo arrowMove = CCMoveTo.action(arrow_time, arrow_End);
		CCCallFuncN arrowMoveDone = CCCallFuncN.action(this,
				"arrowMoveFinished");
		if(add_it==true)
		arrow.runAction(CCSequence.actions(arrowMove, arrowMoveDone));

	}


	/**
	 * Runs through the CCCallFuncN queued after the move, so the method name must match the string
	 * given in the constructor.
	 */
	public void arrowMoveFinished(Object sender) {

		Constants.arrow_move_finished=false;
		finished = true;
		// Only an arrow that hit nothing and stopped at the right edge within the screen height
		// swaps to the stuck image; every other arrow is flagged out of screen.
		if(collision_occurs==false && (realX >=Define.SCREEN_WIDTH-(width/2))  && realY<=Define.SCREEN_HEIGHT && realY>=0){

			if(Constants.isSoundOn==true)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),
							R.raw.arrow_fall);

			arrow.setTexture(CCTextureCache.sharedTextureCache().addImage("arrow_3.png"));
		}else
			is_out_of_screen=true;
	}

}
