// Stand-in for the cocos2d-android engine (no drawing): calls its target's public method by
// name, with the node it runs on as argument.
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.utils.Selectors;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callee;
	private final Method selector;

	private CCCallFuncN(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = Selectors.find(callee, selector, Object.class);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void update(float t) {
		Selectors.call(selector, callee, target);
	}
}
