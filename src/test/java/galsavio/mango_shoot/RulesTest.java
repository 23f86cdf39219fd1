/*
 * Checks the game's scoring and bonus rules by building finished arrows by hand, feeding them to
 * Game.update one frame at a time, and reading the outcome back from labels, the target list,
 * sprites, the node's actions and the score database. Colours are forced by swapping Define.rand.
 * Most tests launch and tap plate 0 before reaching game().
 */
package galsavio.mango_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;

import java.util.Random;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on: scores by colour, the streaks behind the bonuses, the bow's input,
 * the best score and the kept settings.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameTestBase {

	@Test
	public void eachMangoColourHasItsScoreTextureAndText() {
		launch();
		tapPlate(0);
		int[] scores = { 50, 30, 20, 10 };
		CCTexture2D[] textures = { Constants.mango_yellow_texture, Constants.mango_red_texture,
				Constants.mango_green_texture, Constants.mango_blue_texture };
		for (int color = 0; color < 4; color++) {
			final int forced = color;
			// A Random seeded with 3 returns the forced colour for the first nextInt(4) only.
			// Later draws come from the seed, so the rest of the run repeats the same way each
			// time.
			Define.rand = new Random(3) {
				boolean first = true;

				@Override
				public int nextInt(int bound) {
					// Clearing first means a second draw with bound 4 is not forced.
					if (first && bound == 4) {
						first = false;
						return forced;
					}
					return super.nextInt(bound);
				}
			};
			Mango mango = new Mango(0);
			assertEquals(color, mango.color);
			assertEquals(scores[color], mango.scoreAdd);
			assertSame(textures[color], mango.target.getTexture());
			assertEquals("+" + scores[color], new Score_Text(CGPoint.ccp(0, 0), color).score.getString());
		}
		// Colour 4 is passed directly, and the test expects a bomb worth 0 with the bomb texture.
		Mango bomb = new Mango(4);
		assertEquals(4, bomb.color);
		assertEquals(0, bomb.scoreAdd);
		assertSame(Constants.bomb, bomb.target.getTexture());
	}

	@Test
	public void streaksBringTheBombTheBunchAndTheBird() {
		launch();
		tapPlate(0);
		Game game = game();
		// Four yellow hits, a miss, one more: both streaks start again.
		for (int i = 0; i < 4; i++)
			finished(game, 1, 1, false);
		finished(game, 0, 0, false);
		assertEquals("9", Constants.arrow_count_Label1.getString());
		// This hit after the miss starts the yellow count at 1, and the three hits below bring it
		// to 4.
		finished(game, 1, 1, false);
		game.gameLogic(0);
		assertNotEquals(4, newest(game).color);
		assertFalse(Game.mango_bunch_visible);
		// A bomb hit ends the hit streak but not the yellow one.
		for (int i = 0; i < 3; i++)
			finished(game, 1, 1, false);
		// A bomb arrow with no mangoes. The yellow count stays at 4 and the next yellow hit makes
		// it 5, which is expected to show the bunch.
		finished(game, 0, 0, true);
		finished(game, 1, 1, false);
		assertTrue(Game.mango_bunch_visible);
		game.gameLogic(0);
		assertNotEquals(4, newest(game).color);
		// Five hitting arrows in a row: the next target is a bomb, and only the next.
		for (int i = 0; i < 4; i++)
			finished(game, 1, 0, false);
		game.gameLogic(0);
		assertEquals(4, newest(game).color);
		game.gameLogic(0);
		assertNotEquals(4, newest(game).color);
		// Only an arrow through an even number of mangoes brings the bird.
		finished(game, 3, 0, false);
		// Three mangoes is odd, so no sprite with the sheet texture is expected. Two mangoes below
		// is even and should produce one.
		game.bird_generate(0);
		assertNull(spriteOf(Constants.sheet.getTexture()));
		finished(game, 2, 0, false);
		game.bird_generate(0);
		assertNotNull(spriteOf(Constants.sheet.getTexture()));
	}

	@Test
	public void theBombClearsEveryTargetAndAddsTheirPoints() {
		launch();
		tapPlate(0);
		Game game = game();
		int sum = 0;
		// Each gameLogic(0) call is expected to add one target, and its points are summed for the
		// bomb to collect.
		for (int i = 0; i < 3; i++) {
			game.gameLogic(0);
			sum += newest(game).scoreAdd;
		}
		finished(game, 0, 0, true);
		assertEquals(0, game._targets.size());
		assertEquals("" + sum, Constants.scoreLabel1.getString());
		assertEquals("10", Constants.arrow_count_Label1.getString());
	}

	@Test
	public void theLastArrowEndsTheRoundOnceNoBirdIsOnScreen() {
		launch();
		tapPlate(0);
		Game game = game();
		finished(game, 2, 0, false);
		game.bird_generate(0);
		for (int i = 0; i < 10; i++)
			finished(game, 0, 0, false);
		assertEquals("0", Constants.arrow_count_Label1.getString());
		// With the bird still on screen, the round is expected to stay in Game 2.2 seconds after
		// the last arrow and to reach GameOver by 5.2 seconds.
		idle(2.2f);
		assertShowing(Game.class);
		assertNotNull(spriteOf(Constants.sheet.getTexture()));
		idle(3);
		assertShowing(GameOver.class);
	}

	@Test
	public void theLastArrowAfterTheBirdHasGoneEndsTheRoundOnce() throws Exception {
		launch();
		tapPlate(0);
		Game game = game();
		finished(game, 2, 0, false);
		game.bird_generate(0);
		// A bomb hit takes the bird off the screen; the round keeps it, no longer visible.
		finished(game, 0, 0, true);
		for (int i = 0; i < 10; i++)
			finished(game, 0, 0, false);
		// Reflection reads the node's actions and expects exactly one, so the round's end is
		// scheduled once.
		assertEquals(1, sizeOf(CCNode.class, game, "actions"));
		idle(3);
		assertShowing(GameOver.class);
	}

	@Test
	public void theBowFiresOnlyAfterALeftwardDragAndOneArrowAtATime() {
		launch();
		tapPlate(0);
		// A press, a move and a release at the same point give no leftward drag, so no arrow is
		// expected.
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		touch(MotionEvent.ACTION_UP, 300, 300);
		assertEquals(0, game().arrows_list.size());
		aim(90, true);
		aim(45, true);
		assertEquals(1, game().arrows_list.size());
		// Two aim calls are expected to fire a single arrow and leave the bow at -75 degrees.
		assertEquals(-75, bow().player.getRotation(), 0.01f);
	}

	@Test
	public void aBestScoreIsKeptOnlyWhenHigher() {
		launch();
		Constants.score = 120;
		// The first GameOver stores 120. A later 80 keeps Best at 120, and 200 replaces that
		// single row instead of adding a second.
		new GameOver();
		Constants.score = 80;
		assertEquals("Best: 120", new GameOver().bestLabel.getString());
		assertEquals(120, Constants.lowScore);
		assertEquals(120, storedScores()[0]);
		Constants.score = 200;
		new GameOver();
		assertEquals(1, storedScores().length);
		assertEquals(200, storedScores()[0]);
	}

	@Test
	public void settingsTurnedOffAreReadBackOnTheNextLaunch() {
		launch();
		tapPlate(0);
		// Taps menu children 1 and then 0 to turn both settings off before closing. The relaunch
		// is expected to read both back as off, sound and its volume included.
		tap(menuOf(game()).getChildren().get(1));
		tap(menuOf(game()).getChildren().get(0));
		close();
		launch();
		assertFalse(Constants.isMusicOn);
		assertFalse(Constants.isSoundOn);
		assertFalse(SoundEngine.sharedEngine().isSoundPlaying());
		assertEquals(0, SoundEngine.sharedEngine().getSoundVolume(), 0);
		tapPlate(0);
		assertFalse(SoundEngine.sharedEngine().isSoundPlaying());
		assertEquals("bg sound off.png", Constants.bg_sound_options_texture.getTexture().getPath());
		assertEquals("sound effects off.png", Constants.sound_options_texture.getTexture().getPath());
	}

	/**
	 * An arrow of the round that has finished, as update finds it, then one frame of update.
	 */
	private void finished(Game game, int mangoes, int yellow, boolean bomb) {
		// The arrow starts at the bow at -45 degrees and is marked finished, so a single update(0)
		// applies its outcome. It counts as colliding whenever a mango or the bomb was hit.
		Arrow arrow = new Arrow(bowPosition()[0], bowPosition()[1], -45, 0, 0);
		arrow.finished = true;
		arrow.collision_occurs = mangoes > 0 || bomb;
		arrow.no_of_mangoes_blasted = mangoes;
		arrow.small_mangoes = yellow;
		arrow.hitting_bomb = bomb;
		game.arrows_list.add(arrow);
		game.update(0);
	}

	private Mango newest(Game game) {
		// The newest target is the last one in _targets, and the cast expects it to be a Mango.
		return (Mango) game._targets.get(game._targets.size() - 1);
	}

	private int[] storedScores() {
		Cursor rows = Constants.database.getAllRecords();
		int[] scores = new int[rows.getCount()];
		for (int i = 0; rows.moveToNext(); i++)
			scores[i] = rows.getInt(2);
		rows.close();
		return scores;
	}
}
