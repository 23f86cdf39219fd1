/*
 * Shows a single colored burst sprite at twice the requested scale for 0.15 s and then removes it,
 * recording completion in the shown flag.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Mango_ameeba extends  CCLayer {
	/**
	 * Final, so each branch below must assign it exactly once; any unmatched index gets the yellow
	 * burst.
	 */
	final CCSprite ameeba;
	boolean  shown;
	
	Mango_ameeba(CGPoint pos,float scale,int index){
			if(index==Constants.Color_Mango_Red){
				ameeba=CCSprite.sprite(Constants.mango_red_burst);
			}
			else if(index==Constants.Color_Mango_Green){
				ameeba=CCSprite.sprite(Constants.mango_green_burst);
			}
			else if(index==Constants.Color_Mango_Blue){
				ameeba=CCSprite.sprite(Constants.mango_blue_burst);
			}
			else{
				ameeba=CCSprite.sprite(Constants.mango_yellow_burst);
			}
	  ameeba.setScaleX(Define.SCALE_X*2f*scale);
	  ameeba.setScaleY(Define.SCALE_Y*2f*scale);
	  ameeba.setPosition(pos);
	  shown=false;
	  
	  // The callback is looked up by method name, so spriteMoveFinished must keep this name and
	  // its Object parameter.
	  CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
	  CCSequence remove = CCSequence.actions(
			  CCDelayTime.action(0.15f),
			  		actionMoveDone);
		ameeba.runAction(remove);
	}
	public void spriteMoveFinished(Object sender) {
		// Set before removal, so a check of shown sees true once the delay has run.
		shown=true;
		ameeba.removeFromParentAndCleanup(true);
	}
}
