// Stand-in for the cocos2d-android engine (no drawing): the scene graph node. It keeps children
// by z order, its transform values, its running actions and its schedules; CCDirector's frame
// loop advances those of the running scene's nodes.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selectors;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final Map<Object, Timer> timers = new LinkedHashMap<Object, Timer>();
	private CCNode parent;
	private int zOrder;
	private final CGPoint position = CGPoint.ccp(0, 0);
	private final CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private final CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int tag = -1;

	public void addChild(CCNode child) {
		addChild(child, child.zOrder);
	}

	/**
	 * A child that already has a parent is moved here; it keeps its actions and schedules.
	 */
	public void addChild(CCNode child, int z) {
		if (child.parent != null)
			child.parent.children.remove(child);
		child.parent = this;
		child.zOrder = z;
		int index = children.size();
		while (index > 0 && children.get(index - 1).zOrder > z)
			index--;
		children.add(index, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup)
				child.cleanup();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	/**
	 * Stops the actions and schedules of this node and of every node under it.
	 */
	public void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setContentSize(float width, float height) {
		contentSize.width = width;
		contentSize.height = height;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	/**
	 * The box in the parent's space: position less anchor times the scaled size.
	 */
	public CGRect getBoundingBox() {
		CGSize size = getContentSize();
		float width = size.width * scaleX;
		float height = size.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	/**
	 * A point of the scene in this node's space, through the positions of it and its parents.
	 */
	public CGPoint convertToNodeSpace(float x, float y) {
		for (CCNode node = this; node != null; node = node.parent) {
			x -= node.position.x;
			y -= node.position.y;
		}
		return CGPoint.ccp(x, y);
	}

	/**
	 * Starts the action on this node; an instance that ran before starts again.
	 */
	public void runAction(CCAction action) {
		actions.remove(action);
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		timers.put(selector, new Timer(Selectors.find(this, selector, float.class), interval));
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unschedule(UpdateCallback callback) {
		timers.remove(callback);
	}

	/**
	 * One frame of this node's actions; an action removed or stopped by another's callback is
	 * skipped.
	 */
	void stepActions(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
	}

	/**
	 * One frame of this node's schedules; one unscheduled by another's call is skipped.
	 */
	void stepTimers(float dt) {
		for (Map.Entry<Object, Timer> entry : new ArrayList<Map.Entry<Object, Timer>>(timers.entrySet())) {
			Timer timer = entry.getValue();
			if (timers.get(entry.getKey()) != timer)
				continue;
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				float elapsed = timer.elapsed;
				timer.elapsed = 0;
				Selectors.call(timer.method, this, elapsed);
			}
		}
	}

	private static class Timer {
		final Method method;
		final float interval;
		float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}
}
