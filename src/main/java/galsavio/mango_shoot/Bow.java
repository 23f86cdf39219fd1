/*
 * Shows the bow sprite near the lower-left corner and turns it to follow the player's drag. On
 * release it marks a shot. The constructor scales and places the sprite, then writes shot geometry
 * into Define. The touch handlers swap between three textures: pressed on begin, drawn while
 * moving, rest on release. A drag that reaches left of the bow sets touched, and the release after
 * it sets shoot and clears touched. Every handler returns false at once while
 * Constants.arrow_move_finished is true.
 */
package galsavio.mango_shoot;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Bow extends CCLayer {
	CCSprite player;
	protected CGPoint position;
	boolean shoot=false;
	private boolean touched=false;
	float angle;
	CGPoint location;
	float bow_rotate_x;
	protected boolean touch_enable = false;

	Bow() {
		touch_enable = true;
		player = CCSprite.sprite(Constants.bow_1_texture);

		player.setScaleX(0.8f*Define.SCALE_X);
		player.setScaleY(0.8f*Define.SCALE_Y);	
		player.setAnchorPoint(0.5f, 0.5f);

		// Both coordinates use half the sprite's content height plus 20, scaled per axis. For
		// example, height 100 at scale 1 puts the bow at (70,70).
		position = CGPoint.ccp((player.getContentSize().height / 2 + 20f)*Define.SCALE_X,(player.getContentSize().height / 2 + 20f)*Define.SCALE_Y);

		player.setPosition(position);

		// The larger of the distances to the top-right and bottom-right corners is kept. With an
		// 800x480 screen and the bow at (70,70), these are about 837.3 and 733.3, so
		// arrow_distance becomes about 837.3.
		float x=distance(position,CGPoint.ccp(Define.SCREEN_WIDTH ,Define.SCREEN_HEIGHT));		
		float y=distance(position,CGPoint.ccp(Define.SCREEN_WIDTH ,0));
		if(x>y)
			Define.arrow_distance=x;
		else
			Define.arrow_distance=y;

		// Angles from the bow toward the right-edge corners, inset 20 scaled units and negated
		// like the sprite rotation, bound the aim range used for edge collision.
		Define.collision_angle_upper_screen=(float) -Math.toDegrees(Math.atan2(Define.SCREEN_HEIGHT-position.y,Define.SCREEN_WIDTH-20f*Define.SCALE_X-position.x));	
		Define.collision_angle_lower_screen=(float) -Math.toDegrees(Math.atan2(-position.y,Define.SCREEN_WIDTH-20f*Define.SCALE_X-position.x));	

		addChild(player,2);

		setOnTouch(true);

	}
	/**
	 * Plain Euclidean distance between two points.
	 */
	private float distance(CGPoint posBow, CGPoint posC) {	    
	    float x=posBow.x-posC.x;
	    float y=posBow.y-posC.y;
	    return (float) Math.sqrt(x*x+y*y);		  
	}
	// Angle in degrees from the given point to the bow, negated for the sprite rotation
	private float rotation(CGPoint position){
		// A point 10 left of and 10 above the bow gives atan2(-10,10) = -45°, which is returned as
		// 45. A point 10 left and 10 below gives -45.
		double angle=Math.atan2(player.getPosition().y-position.y,player.getPosition().x-position.x);
		angle = Math.toDegrees(angle);
		return (float) -angle;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Once the arrow has finished moving, touches are ignored and passed on as unhandled.
		if(Constants.arrow_move_finished)
			return false;
		player.setTexture(Constants.bow_2_texture);	 	      
		return super.ccTouchesBegan(event);
	}
	public boolean ccTouchesEnded(MotionEvent event) {
		if(Constants.arrow_move_finished)
			return false;
		// A release only counts as a shot if a drag went left of the bow first. A tap without
		// dragging leaves shoot false.
		if(touched){	
			player.setTexture(CCTextureCache.sharedTextureCache().addImage("bow_1.png"));
			if(touched){
				shoot=true;
				touched=false;	
			}
			return super.ccTouchesEnded(event);
		}
		return false;
	}
	public boolean ccTouchesMoved(MotionEvent event) {
		if(Constants.arrow_move_finished)
			return false;

		player.setTexture(Constants.bow_3_texture);

		// Dragging right of the bow pins the x to the bow's own x. The angle then depends only on
		// the vertical offset, and touched is not set.
		if(event.getX()>player.getPosition().x){
			bow_rotate_x=player.getPosition().x;
		}else{
			bow_rotate_x=event.getX();
			touched=true;
		}
		// convertToGL turns Android view coordinates, with y growing downward, into GL coordinates
		// before the angle is taken.
		location=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(bow_rotate_x,event.getY()));
		angle=rotation(location);
		// The aim is clamped to the range -75 to 20 degrees. A raw 45 is stored as 20.
		if(angle>20f)
			angle=20f;
		else if(angle<-75.0f)
			angle=-75.0f;
		player.setRotation(angle);
		return true;
	}
	/**
	 * Keeps the flag and the layer's touch registration in step.
	 */
	public void setOnTouch(boolean touch_enable){
		this.touch_enable=touch_enable;
		this.setIsTouchEnabled(this.touch_enable);
	}
}
