package galsavio.mango_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity under Robolectric and plays it as a player does: touches on the game view in
 * view pixels (y down), the back key, the clock moved frame by frame.
 */
abstract class GameTestBase {
	static final float FRAME = 0.016f;
	ActivityController<GameActivity> controller;
	GameActivity activity;
	View gameView;

	void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		gameView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		Define.rand = new Random(7);
		idle(2.5f);
	}

	@After
	public void close() {
		if (controller != null)
			controller.pause().stop().destroy();
	}

	void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/**
	 * Runs the clock to the next frame of the director's loop.
	 */
	void nextFrame() {
		long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Taps a node of the running scene at the middle of its box, in view pixels.
	 */
	void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		float x = box.origin.x + box.size.width / 2;
		float y = box.origin.y + box.size.height / 2;
		for (CCNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getPosition().x;
			y += parent.getPosition().y;
		}
		tap(x, Define.SCREEN_HEIGHT - y);
	}

	/**
	 * Drags to where the bow points theta degrees above the x axis, and lets go if asked.
	 */
	void aim(double theta, boolean release) {
		float x = bowPosition()[0] - 50 * (float) Math.cos(Math.toRadians(theta));
		float y = Define.SCREEN_HEIGHT - (bowPosition()[1] - 50 * (float) Math.sin(Math.toRadians(theta)));
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		if (release)
			touch(MotionEvent.ACTION_UP, x, y);
	}

	float[] bowPosition() {
		float side = Constants.bow_1_texture.getContentSize().height / 2 + 20;
		return new float[] { side * Define.SCALE_X, side * Define.SCALE_Y };
	}

	/**
	 * The page the running scene shows: the first node under its scenes.
	 */
	CCNode page() {
		CCNode node = CCDirector.sharedDirector().getRunningScene();
		while (node.getClass().getSimpleName().startsWith("CC"))
			node = node.getChildren().get(0);
		return node;
	}

	CCMenu menuOf(CCNode page) {
		for (CCNode child : page.getChildren())
			if (child instanceof CCMenu)
				return (CCMenu) child;
		return null;
	}

	Game game() {
		return (Game) page();
	}

	Bow bow() {
		for (CCNode child : game().getChildren())
			if (child instanceof Bow)
				return (Bow) child;
		return null;
	}

	/**
	 * The newest sprite of the round that shows the given texture, or null.
	 */
	CCSprite spriteOf(Object texture) {
		CCSprite found = null;
		for (CCNode child : game().getChildren())
			if (child instanceof CCSprite && ((CCSprite) child).getTexture() == texture)
				found = (CCSprite) child;
		return found;
	}

	/**
	 * Taps a plate of the menu (0 play, 1 settings, 2 more, 3 rate) and waits out its wobble.
	 */
	void tapPlate(int index) {
		tap(((MenuMain) page()).screenMenu.getChildren().get(index));
		idle(0.25f);
	}

	void waitFor(Arrow arrow) {
		while (!arrow.finished)
			nextFrame();
		nextFrame();
	}

	/**
	 * One arrow at the top of the range, where no target ever falls.
	 */
	void miss() {
		aim(90, true);
		waitFor((Arrow) game().arrows_list.get(game().arrows_list.size() - 1));
	}

	interface Wanted {
		boolean accept(List<CCNode> hits);
	}

	/**
	 * Waits for a moment and an angle at which an arrow would hit what is wanted, following the
	 * targets' fall as a player does, and fires it there.
	 */
	Arrow shoot(Wanted wanted) {
		for (int attempt = 0; attempt < 200; attempt++) {
			List<CCNode> targets = targets();
			float[][] before = positions(targets);
			nextFrame();
			float[][] after = positions(targets);
			for (int delay = 0; delay < 40; delay++) {
				double best = Double.NaN;
				int run = 0, bestRun = 0;
				for (double theta = -20; theta <= 75; theta += 0.1) {
					if (wanted.accept(hits(targets, before, after, delay, theta, 0))
							&& wanted.accept(hits(targets, before, after, delay, theta, 1))) {
						run++;
						if (run > bestRun) {
							bestRun = run;
							best = theta - (run - 1) * 0.05;
						}
					} else
						run = 0;
				}
				if (bestRun > 2) {
					for (int i = 0; i < delay; i++)
						nextFrame();
					aim(best, true);
					return (Arrow) game().arrows_list.get(game().arrows_list.size() - 1);
				}
			}
			idle(0.3f);
		}
		throw new AssertionError("no shot found");
	}

	/**
	 * Just that many mangoes, no bomb, and all of the colour unless it is -1.
	 */
	Wanted mangoes(final int count, final int color) {
		return new Wanted() {
			@Override
			public boolean accept(List<CCNode> hits) {
				if (hits.size() != count)
					return false;
				for (CCNode hit : hits)
					if (mangoOf(hit) == null || mangoOf(hit).color == 4 || (color >= 0 && mangoOf(hit).color != color))
						return false;
				return true;
			}
		};
	}

	Wanted only(final CCNode node) {
		return new Wanted() {
			@Override
			public boolean accept(List<CCNode> hits) {
				return hits.size() == 1 && hits.get(0) == node;
			}
		};
	}

	/**
	 * What the round's arrows can hit: the falling mangoes, the bird and the bunch.
	 */
	List<CCNode> targets() {
		List<CCNode> targets = new ArrayList<CCNode>();
		for (Object target : game()._targets)
			if (!((Mango) target).isFallen)
				targets.add(((Mango) target).target);
		if (spriteOf(Constants.sheet.getTexture()) != null)
			targets.add(spriteOf(Constants.sheet.getTexture()));
		if (spriteOf(Constants.mango_branch) != null)
			targets.add(spriteOf(Constants.mango_branch));
		return targets;
	}

	Mango mangoOf(CCNode node) {
		for (Object target : game()._targets)
			if (((Mango) target).target == node)
				return (Mango) target;
		return null;
	}

	private float[][] positions(List<CCNode> targets) {
		float[][] positions = new float[targets.size()][];
		for (int i = 0; i < targets.size(); i++)
			positions[i] = new float[] { targets.get(i).getPosition().x, targets.get(i).getPosition().y };
		return positions;
	}

	/**
	 * The targets an arrow fired after the delay, in frames, at theta would meet, each moving on
	 * as it did in the last frame. An arrow that would end inside the right edge stops at a random
	 * point near it instead: edge 0 and 1 are the nearest and the farthest of those.
	 */
	private List<CCNode> hits(List<CCNode> targets, float[][] before, float[][] after, int delay, double theta, int edge) {
		List<CCNode> hits = new ArrayList<CCNode>();
		float width = Constants.arrow_texture.getContentSize().width * 0.8f * Define.SCALE_X;
		float height = Constants.arrow_texture.getContentSize().height * 0.8f * Define.SCALE_Y;
		float[] bow = bowPosition();
		float endX = bow[0] + (float) (Math.cos(Math.toRadians(theta)) * Define.arrow_distance);
		float endY = bow[1] + (float) (Math.sin(Math.toRadians(theta)) * Define.arrow_distance);
		if (endX > Define.SCREEN_WIDTH - width / 2 && endY <= Define.SCREEN_HEIGHT && endY >= 0)
			endX = Define.SCREEN_WIDTH - width / 2.5f + edge * ((int) (width / 2.5f) - 1);
		float time = (float) Math.hypot(endX - bow[0], endY - bow[1]) / Define.ARROW_SPEED;
		boolean[] mangoes = new boolean[targets.size()];
		for (int i = 0; i < targets.size(); i++)
			mangoes[i] = mangoOf(targets.get(i)) != null;
		CGRect arrow = new CGRect(), box = new CGRect();
		for (int n = 1; FRAME * n < time; n++) {
			float share = FRAME * n / time;
			arrow.set(bow[0] + (endX - bow[0]) * share, bow[1] + (endY - bow[1]) * share, width, height);
			for (int i = 0; i < targets.size(); i++) {
				CCNode target = targets.get(i);
				float x = after[i][0] + (after[i][0] - before[i][0]) * (delay + n);
				float y = after[i][1] + (after[i][1] - before[i][1]) * (delay + n);
				float w = target.getContentSize().width * target.getScaleX();
				float h = target.getContentSize().height * target.getScaleY();
				// A mango is only followed while it falls, above where any lands.
				if (mangoes[i] && after[i][1] >= before[i][1])
					continue;
				box.set(x + w / 3, y - h / 4, w / 3, mangoes[i] ? h / 3.2f : h / 3);
				if (y < Define.SCREEN_HEIGHT && (!mangoes[i] || y > 140) && CGRect.intersects(arrow, box) && !hits.contains(target))
					hits.add(target);
			}
		}
		return hits;
	}

	/**
	 * The size of a list that a stand-in keeps to itself: a node's actions, the director's scenes.
	 */
	static int sizeOf(Class<?> type, Object owner, String list) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(list);
		field.setAccessible(true);
		return ((List<?>) field.get(owner)).size();
	}

	int stackedScenes() throws ReflectiveOperationException {
		return sizeOf(CCDirector.class, CCDirector.sharedDirector(), "scenes");
	}

	void assertShowing(Class<?> page) {
		assertNotNull(CCDirector.sharedDirector().getRunningScene());
		assertEquals(page, page().getClass());
	}
}
