// Stand-in for the cocos2d-android engine (no drawing): the flip between scenes. Nothing is
// drawn, so it simply shows the scene it is given, which becomes its child.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFlipXTransition extends CCScene {
	public static CCFlipXTransition transition(float duration, CCScene scene, int orientation) {
		CCFlipXTransition transition = new CCFlipXTransition();
		transition.addChild(scene);
		return transition;
	}
}
