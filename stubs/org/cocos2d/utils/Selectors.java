// Stand-in for the cocos2d-android engine (no drawing): calls a target's public method by name,
// as CCCallFuncN, CCMenuItem and schedule(String) do.
package org.cocos2d.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Selectors {
	public static Method find(Object target, String name, Class<?> type) {
		try {
			Method method = target.getClass().getMethod(name, type);
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public " + name + "(" + type.getSimpleName() + ") in " + target.getClass().getName(), e);
		}
	}

	public static void call(Method method, Object target, Object arg) {
		try {
			method.invoke(target, arg);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new IllegalStateException(cause);
		}
	}
}
