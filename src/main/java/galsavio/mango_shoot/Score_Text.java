/*
 * Creates a floating score label at a given point that rises 100 scaled units over 0.6 seconds and
 * then removes itself from its parent. One constructor shows a fixed arrow-bonus text, and the
 * other picks the points text from a mango colour code. The caller must add the score label to a
 * node, because this class only starts its action.
 */
package galsavio.mango_shoot;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;

public class Score_Text {

	final CCLabel score;
	private final CCCallFuncN actionMoveDone;

	 Score_Text(CGPoint pt) {
		score = CCLabel.makeLabel("+2 ARROW", "fonts/showg.ttf",
				40 * Define.SCALE_X);
		// CCCallFuncN looks up the callback by its name, so spriteMoveFinished must keep that
		// exact name and stay public.
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
		// add text score
		score.setPosition(pt);
		// move text score up, then remove it
		score.runAction(CCSequence.actions(CCMoveTo.action(0.6f,
				CGPoint.ccp(pt.x, pt.y + 100 * Define.SCALE_Y)),
				actionMoveDone));
	}

	 Score_Text(CGPoint tmp, int n) {
		switch (n) {
		case Constants.Color_Mango_yellow:
			score = CCLabel.makeLabel("+50", "fonts/showg.ttf",
					30 * Define.SCALE_X);
			break;
		case Constants.Color_Mango_Red:
			score = CCLabel.makeLabel("+30", "fonts/showg.ttf",
					30 * Define.SCALE_X);
			break;
		case Constants.Color_Mango_Green:
			score = CCLabel.makeLabel("+20", "fonts/showg.ttf",
					30 * Define.SCALE_X);
			break;
		case Constants.Color_Mango_Blue:
			score = CCLabel.makeLabel("+10", "fonts/showg.ttf",
					30 * Define.SCALE_X);
			break;
		// An unknown colour code yields an empty label that still rises and is removed like the
		// others.
		default:
			score = CCLabel.makeLabel("", "fonts/showg.ttf",
					30 * Define.SCALE_X);
			break;
		}
		score.setPosition(tmp);
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
		score.runAction(CCSequence.actions(CCMoveTo.action(0.6f,
				CGPoint.ccp(tmp.x, tmp.y + 100 * Define.SCALE_Y)),
				actionMoveDone));
	}

	public void spriteMoveFinished(Object sender) {
		score.removeFromParentAndCleanup(true);
	}
}
