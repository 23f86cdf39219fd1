// Stand-in for the cocos2d-android engine (no drawing): the shared director. Attached to the
// game's view it keeps the activity and the window size, holds the scene stack, runs a frame
// loop on the main thread that advances the running scene's actions and schedules by the time
// that passed, and hands touches to the running scene's layers.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static Activity theApp;
	private static final CCDirector sharedDirector = new CCDirector();
	private static final long FRAME_MILLIS = 16;
	private final List<CCScene> scenes = new ArrayList<CCScene>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CGSize winSize = CGSize.make(0, 0);
	private boolean paused;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
			tick(dt);
		}
	};

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	/**
	 * Keeps the view's activity and its display size, and starts the frame loop.
	 */
	public void attachInView(View view) {
		theApp = (Activity) view.getContext();
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		paused = true;
		resume();
	}

	public Activity getActivity() {
		return theApp;
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/**
	 * A view point, y down, to GL space, y up.
	 */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, winSize.height - point.y);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/**
	 * Starts the first scene. It is meant for no other: with a scene running, the new one is
	 * pushed over it and the old one stays under it.
	 */
	public void runWithScene(CCScene scene) {
		pushScene(scene);
	}

	public void replaceScene(CCScene scene) {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1);
		scenes.add(scene);
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1);
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		if (!paused)
			return;
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void end() {
		pause();
		scenes.clear();
	}

	/**
	 * One frame: first the actions, then the schedules, of every node in the running scene.
	 * Callbacks may change the tree, so each pass walks a copy.
	 */
	void tick(float dt) {
		for (CCNode node : nodesOf(getRunningScene()))
			node.stepActions(dt);
		for (CCNode node : nodesOf(getRunningScene()))
			node.stepTimers(dt);
	}

	/**
	 * Gives the touch to every touch-enabled layer of the running scene, topmost first: children
	 * before their parent, later children first.
	 */
	public void dispatchTouch(MotionEvent event) {
		List<CCNode> nodes = nodesOf(getRunningScene());
		for (int index = nodes.size() - 1; index >= 0; index--) {
			if (!(nodes.get(index) instanceof CCLayer))
				continue;
			CCLayer layer = (CCLayer) nodes.get(index);
			if (!layer.isTouchEnabled())
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
	}

	/**
	 * The tree in drawing order: a parent before its children, children by z order.
	 */
	private static List<CCNode> nodesOf(CCNode root) {
		List<CCNode> nodes = new ArrayList<CCNode>();
		if (root != null)
			collect(root, nodes);
		return nodes;
	}

	private static void collect(CCNode node, List<CCNode> nodes) {
		nodes.add(node);
		for (CCNode child : node.getChildren())
			collect(child, nodes);
	}
}
