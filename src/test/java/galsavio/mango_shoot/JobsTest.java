/*
 * Each test starts GameActivity through GameTestBase.launch and then plays one job as a player
 * would, using taps, the back key and activity lifecycle calls. It checks the outcome through the
 * shared static fields in Constants and Define, the running cocos2d scene and the Android views.
 * Those statics outlive a single activity, and close destroys the activity after every test, which
 * runs Constants.clear_all, so each test starts from a first launch.
 */
package galsavio.mango_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * One test a job of the game, each played from GameActivity as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends GameTestBase {
	/**
	 * Points per mango colour index, in the same order as the burst and particle arrays below: 0
	 * yellow 50, 1 red 30, 2 green 20, 3 blue 10. Colour 4 is the bomb and has no entry.
	 */
	private static final int[] SCORES = { 50, 30, 20, 10 };

	@Test
	public void job01LaunchShowsTheMenu() {
		launch();
		assertShowing(MenuMain.class);
		assertEquals(Define.MAIN_MENU, Constants.currentState);
		// The title word is placed left of centre by a quarter of its own width, while the second
		// word is exactly centred.
		assertEquals(Define.SCREEN_WIDTH / 2 - Constants.mang.getContentSize().width / 4, Constants.mang.getPosition().x, 0.01f);
		assertEquals(Define.SCREEN_WIDTH / 2, Constants.shoot.getPosition().x, 0.01f);
		assertEquals(Define.SCREEN_HEIGHT * 3 / 4, Constants.mango.getPosition().y, 0.01f);
		assertEquals(0, Constants.stick.getPosition().y, 0.01f);
		assertEquals(0, Constants.stick1.getPosition().y, 0.01f);
		List<CCNode> plates = ((MenuMain) page()).screenMenu.getChildren();
		assertEquals(4, plates.size());
		for (CCNode plate : plates) {
			assertEquals(0, plate.getRotation(), 0.01f);
			assertTrue(plate.getPosition().y > 0);
		}
		// The menu plays the music track, not the round's track that job02 expects.
		assertEquals(R.raw.music, SoundEngine.sharedEngine().getSoundId());
		assertTrue(SoundEngine.sharedEngine().isSoundPlaying());
		assertEquals(View.GONE, activity.adView.getVisibility());
		// Prints one summary line of the launched state to the test output.
		System.out.println("GameActivity shows " + page().getClass().getSimpleName() + ", state " + Constants.currentState
				+ ", screen " + Define.SCREEN_WIDTH + " x " + Define.SCREEN_HEIGHT + ", title at " + Constants.mang.getPosition().x
				+ ", music " + (SoundEngine.sharedEngine().isSoundPlaying() ? "playing" : "paused") + ", best score "
				+ Constants.lowScore + ", banner " + (activity.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
	}

	@Test
	public void job02PlayStartsARound() {
		launch();
		// Plate 0 is play, and tapPlate waits out the plate's wobble before the check.
		tapPlate(0);
		assertShowing(Game.class);
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertEquals("0", Constants.scoreLabel1.getString());
		assertEquals("10", Constants.arrow_count_Label1.getString());
		assertEquals("0", Constants.highScoreLabel.getString());
		assertEquals(R.raw.tech, SoundEngine.sharedEngine().getSoundId());
		// Mangoes are added about once a second: none at the start, one after 1.1 s and two after
		// 2.2 s.
		assertEquals(0, game()._targets.size());
		idle(1.1f);
		assertEquals(1, game()._targets.size());
		idle(1.1f);
		assertEquals(2, game()._targets.size());
	}

	@Test
	public void job03AimShootAndTenMissesEndTheRound() {
		launch();
		tapPlate(0);
		// The edge angles toward the right-hand corners lie in the bow's range, above and below level.
		assertTrue(-75 < Define.collision_angle_upper_screen && Define.collision_angle_upper_screen < 0);
		assertTrue(0 < Define.collision_angle_lower_screen && Define.collision_angle_lower_screen < 20);
		// The bow's rotation is the negated aim angle, so aiming at 45 degrees gives -45.
		aim(45, false);
		assertEquals(-45, bow().player.getRotation(), 0.01f);
		// Angles outside the range are clamped: -40 gives 20 and 90 gives -75, so the bow covers
		// -20 to 75 degrees above the axis, the same span that shoot searches.
		aim(-40, false);
		assertEquals(20, bow().player.getRotation(), 0.01f);
		aim(90, true);
		assertEquals(-75, bow().player.getRotation(), 0.01f);
		// The fired arrow takes the bow's rotation at release.
		Arrow arrow = (Arrow) game().arrows_list.get(0);
		assertEquals(-75, arrow.arrow.getRotation(), 0.01f);
		waitFor(arrow);
		// The count drops only once the missing arrow has finished: 10 becomes 9.
		assertEquals("9", Constants.arrow_count_Label1.getString());
		// Nine more misses make ten in all, which empties the quiver.
		for (int i = 0; i < 9; i++)
			miss();
		assertEquals("0", Constants.arrow_count_Label2.getString());
		// The game-over page comes up after a delay of at most 2.5 s once the last arrow is spent.
		idle(2.5f);
		assertShowing(GameOver.class);
		assertEquals(Define.GAME_OVER, Constants.currentState);
	}

	@Test
	public void job04AHitBurstsTheMangoAndScoresByColour() {
		launch();
		tapPlate(0);
		// The wait makes sure at least one mango is already falling before a shot is searched for.
		idle(1.5f);
		Arrow arrow = shoot(mangoes(1, -1));
		// The targets are copied first because the hit mango may leave _targets before it is
		// looked up.
		List<Object> targets = new ArrayList<Object>(game()._targets);
		// The burst, the particles and the floating points label exist only around the collision
		// frame, so the checks run as soon as it happens.
		while (!arrow.collision_occurs)
			nextFrame();
		Mango hit = null;
		for (Object target : targets)
			if (((Mango) target).isDied)
				hit = (Mango) target;
		assertNotNull(spriteOf(new Object[] { Constants.mango_yellow_burst, Constants.mango_red_burst,
				Constants.mango_green_burst, Constants.mango_blue_burst }[hit.color]));
		assertNotNull(spriteOf(new Object[] { Constants.yellow_particle8_texture, Constants.red_particle8_texture,
				Constants.green_particle8_texture, Constants.blue_particle8_texture }[hit.color]));
		// The floating text reads "+" and the colour's points, for example "+30" for a red mango.
		boolean text = false;
		for (CCNode child : game().getChildren())
			text |= child instanceof CCLabel && ("+" + SCORES[hit.color]).equals(((CCLabel) child).getString());
		assertTrue(text);
		waitFor(arrow);
		// Both score labels show the points only after the arrow finishes. A hitting arrow leaves
		// the arrow count at 10.
		assertEquals("" + SCORES[hit.color], Constants.scoreLabel1.getString());
		assertEquals("" + SCORES[hit.color], Constants.scoreLabel2.getString());
		assertEquals("10", Constants.arrow_count_Label1.getString());
	}

	@Test
	public void job05BonusesBombBunchAndBird() {
		launch();
		tapPlate(0);
		idle(1.5f);
		// Five hitting arrows in a row, none at a yellow mango, bring the bomb.
		for (int i = 0; i < 5; i++) {
			// Colour 0 is excluded, so no yellow hits build toward the bunch while the bomb streak
			// is being played.
			waitFor(shoot(new Wanted() {
				@Override
				public boolean accept(List<CCNode> hits) {
					return mangoes(1, -1).accept(hits) && mangoOf(hits.get(0)).color != 0;
				}
			}));
		}
		Mango bomb = null;
		// Frames are stepped until a colour 4 mango appears among the targets.
		while (bomb == null) {
			nextFrame();
			for (Object target : game()._targets)
				if (((Mango) target).color == 4)
					bomb = (Mango) target;
		}
		Arrow arrow = shoot(only(bomb.target));
		int score = Constants.score;
		List<Object> targets = new ArrayList<Object>();
		// The bomb clears every target, so the targets and the score are recorded in the last
		// frame before the arrow finishes.
		while (!arrow.finished) {
			targets = new ArrayList<Object>(game()._targets);
			score = Constants.score;
			nextFrame();
		}
		// The expected score is the score before the blast plus each remaining mango's scoreAdd.
		// For example, 120 with mangoes worth 50 and 20 gives 190.
		for (Object target : targets)
			score += ((Mango) target).scoreAdd;
		assertEquals(0, game()._targets.size());
		assertEquals("" + score, Constants.scoreLabel1.getString());
		// Five arrows at yellow mangoes bring the bunch; hitting it gives two more arrows.
		for (int i = 0; i < 5; i++)
			waitFor(shoot(mangoes(1, 0)));
		assertTrue(Game.mango_bunch_visible);
		// hits ignores any target at or above the top edge, so the test waits for the bunch to
		// come into view before aiming.
		while (spriteOf(Constants.mango_branch).getPosition().y > Define.SCREEN_HEIGHT)
			nextFrame();
		waitFor(shoot(only(spriteOf(Constants.mango_branch))));
		assertFalse(Game.mango_bunch_visible);
		// Ten arrows plus the bunch's two give 12, since the hitting arrows before it used none
		// up.
		assertEquals("12", Constants.arrow_count_Label1.getString());
		// An arrow through two mangoes brings the bird; hit, it eats falling mangoes for 10 s.
		waitFor(shoot(mangoes(2, -1)));
		// The bird is found by its sprite sheet's texture. It appears a few frames after the
		// double hit.
		while (spriteOf(Constants.sheet.getTexture()) == null)
			nextFrame();
		// The bird turns as it flies, so a shot may miss it: a player tries again. A hit bird
		// takes the bow away while it eats.
		do
			waitFor(shoot(only(spriteOf(Constants.sheet.getTexture()))));
		while (bow().isTouchEnabled() && spriteOf(Constants.sheet.getTexture()) != null);
		// While the bird eats, the bow takes no touches. After 5 s the bird is still there and the
		// score has grown from the mangoes it ate. After 7 s more, 12 s in all, it is gone and the
		// bow answers again.
		assertFalse(bow().isTouchEnabled());
		score = Constants.score;
		idle(5);
		assertNotNull(spriteOf(Constants.sheet.getTexture()));
		assertTrue(Constants.score > score);
		idle(7);
		assertNull(spriteOf(Constants.sheet.getTexture()));
		assertTrue(bow().isTouchEnabled());
	}

	@Test
	public void job06MusicAndEffectsButtonsToggleAndAreKept() {
		launch();
		tapPlate(0);
		// The round's menu holds the effects toggle first and the music toggle second.
		List<CCNode> buttons = menuOf(game()).getChildren();
		tap(buttons.get(1));
		assertFalse(Constants.isMusicOn);
		// The default passed to getBoolean is the opposite of the expected value, so the assert
		// passes only if the preference was really written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("music", true));
		assertEquals("bg sound off.png", Constants.bg_sound_options_texture.getTexture().getPath());
		assertFalse(SoundEngine.sharedEngine().isSoundPlaying());
		tap(buttons.get(1));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("music", false));
		assertEquals("bg sound on.png", Constants.bg_sound_options_texture.getTexture().getPath());
		// Turning music back on restarts the round's track, not the menu's.
		assertEquals(R.raw.tech, SoundEngine.sharedEngine().getSoundId());
		assertTrue(SoundEngine.sharedEngine().isSoundPlaying());
		tap(buttons.get(0));
		assertFalse(Constants.isSoundOn);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
		assertEquals("sound effects off.png", Constants.sound_options_texture.getTexture().getPath());
		tap(buttons.get(0));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", false));
		assertEquals("sound effects on.png", Constants.sound_options_texture.getTexture().getPath());
	}

	@Test
	public void job07BackPausesTheRoundResumeAndExit() throws Exception {
		launch();
		tapPlate(0);
		// Waiting 2.2 s gives at least two mangoes; the newest one is followed.
		idle(2.2f);
		Game round = game();
		Mango mango = (Mango) round._targets.get(round._targets.size() - 1);
		float y = mango.target.getPosition().y;
		back();
		assertShowing(PauseGame.class);
		assertEquals(Define.GAME_PAUSE, Constants.currentState);
		idle(1);
		// Nothing moves while the pause page is pushed, so the mango's height must match exactly.
		assertEquals(y, mango.target.getPosition().y, 0);
		// A second back does nothing, because onKeyDown handles no GAME_PAUSE case and the pause
		// page stays.
		back();
		assertShowing(PauseGame.class);
		tap(Constants.resume);
		// Resume pops the pause scene and returns to the same round object, which then moves
		// again.
		assertSame(round, page());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		idle(0.1f);
		assertTrue(mango.target.getPosition().y < y);
		back();
		tap(Constants.exit);
		assertShowing(MenuMain.class);
		assertEquals(Define.MAIN_MENU, Constants.currentState);
		// Exit must leave one scene on the director's stack, with neither the round nor the pause
		// page still below the menu.
		assertEquals(1, stackedScenes());
	}

	@Test
	public void job08ComingBackShowsTheContinuePage() throws Exception {
		launch();
		tapPlate(0);
		idle(1);
		Game round = game();
		// onPause sees GAME_PLAY and marks the round as interrupted, so onResume pushes the
		// continue page.
		controller.pause().stop().start().resume();
		assertShowing(Continue_Page.class);
		assertEquals(Define.GAME_PAUSE, Constants.currentState);
		tap(Constants.resume);
		assertSame(round, page());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		// One miss puts the round back in play with fewer arrows. The restart after the second
		// interruption must then give a fresh round with 10 arrows and a stack of one scene.
		miss();
		controller.pause().stop().start().resume();
		tap(Constants.restart);
		assertShowing(Game.class);
		assertNotSame(round, page());
		assertEquals(1, stackedScenes());
		assertEquals("10", Constants.arrow_count_Label1.getString());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
	}

	@Test
	public void job09GameOverReplaysThroughLoadingOrGoesToTheMenu() throws Exception {
		launch();
		tapPlate(0);
		// With no hits, the round ends on a score of 0.
		endRound();
		assertEquals("Score: 0", ((GameOver) page()).scoreLabel.getString());
		tap(Constants.restart);
		assertShowing(Loading.class);
		assertEquals(View.GONE, activity.adView.getVisibility());
		// The loading bar is about half full after 2 s and full after 4.1 s. The loading page then
		// stays up for about another second before the round starts.
		idle(2);
		float half = Constants.progressBar.getPercentage();
		assertTrue(half > 40 && half < 60);
		idle(2.1f);
		assertEquals(100, Constants.progressBar.getPercentage(), 0);
		assertShowing(Loading.class);
		idle(1);
		assertShowing(Game.class);
		assertEquals(1, stackedScenes());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		// A second ending proves that the replayed round reaches game over too, and that exit goes
		// to the menu.
		endRound();
		tap(Constants.exit);
		assertShowing(MenuMain.class);
	}

	@Test
	public void job10ABestScoreIsKeptAndShownNextTime() {
		launch();
		tapPlate(0);
		idle(1.5f);
		waitFor(shoot(mangoes(1, -1)));
		int score = Constants.score;
		assertTrue(score > 0);
		// A score above lowScore makes GameOver save it before it builds the best label.
		endRound();
		assertEquals("Best: " + score, ((GameOver) page()).bestLabel.getString());
		// A second helper opens the same file, to check the stored row directly.
		GameDatabase database = new GameDatabase(activity);
		database.openDatabase();
		Cursor rows = database.getAllRecords();
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		// Column 2 is the score and column 0 the row id, as GameDatabase lays them out.
		assertEquals(score, rows.getInt(2));
		int id = rows.getInt(0);
		rows.close();
		// Destroying the activity clears the statics.
		close();
		// Both values are set to -1 so that equality after the relaunch can only come from the
		// database.
		Constants.lowScore = -1;
		Constants.rowId = -1;
		launch();
		assertEquals(score, Constants.lowScore);
		assertEquals(id, Constants.rowId);
		tapPlate(0);
		// The new round's high score label starts at the stored best.
		assertEquals("" + score, Constants.highScoreLabel.getString());
	}

	@Test
	public void job11SettingsOpenHelpAndCredits() throws Exception {
		launch();
		tapPlate(1);
		assertShowing(Settings.class);
		// Settings replaces the menu rather than being pushed over it, so one scene remains.
		assertEquals(1, stackedScenes());
		assertEquals(Define.SETTINGS_PAGE, Constants.currentState);
		tap(Constants.howToPlay);
		// The sprite stays grey while its dialog is open and turns white again once OK closes it.
		assertColor(ccColor3B.ccGRAY, Constants.howToPlay.getColor());
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertTrue(((TextView) help.findViewById(R.id.text_help)).getText().toString().startsWith("1. Touch on the bow"));
		help.findViewById(R.id.bt_ok).performClick();
		assertFalse(help.isShowing());
		assertColor(ccColor3B.ccWHITE, Constants.howToPlay.getColor());
		tap(Constants.credits);
		assertColor(ccColor3B.ccGRAY, Constants.credits.getColor());
		Dialog credits = ShadowDialog.getLatestDialog();
		assertTrue(credits.isShowing());
		assertFalse(((TextView) credits.findViewById(R.id.text_step)).getText().toString().isEmpty());
		credits.cancel();
		// The cancel listener runs from the main looper, so the clock is moved before the colour
		// is checked.
		idle(0.01f);
		assertColor(ccColor3B.ccWHITE, Constants.credits.getColor());
	}

	@Test
	public void job12MoreAppsOpensStoreListings() {
		launch();
		// Plate 2 starts the MoreApps activity, which is then built from that same intent.
		tapPlate(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreApps.class.getName(), intent.getComponent().getClassName());
		ActivityController<MoreApps> more = Robolectric.buildActivity(MoreApps.class, intent).setup();
		assertNotNull(((AdView) more.get().findViewById(R.id.adView)).getRequest());
		// Listing names are in the same order as the promo buttons.
		String[] listings = { "all_photo_frames", "animated_frames", "photo_album_maker", "game_helicopter",
				"bubbles_live_wallpaper", "funny_photo_editor" };
		int[] ids = { R.id.promo1, R.id.promo2, R.id.promo3, R.id.promo4, R.id.promo5, R.id.promo6 };
		for (int i = 0; i < 6; i++) {
			ImageButton promo = (ImageButton) more.get().findViewById(ids[i]);
			// Pressing a promo tints its image. Releasing it clears the tint and opens the store
			// page that ends in that listing's name.
			promo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertNotNull(promo.getDrawable().getColorFilter());
			promo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			assertNull(promo.getDrawable().getColorFilter());
			Intent view = shadowOf(more.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=galsavio." + listings[i], view.getDataString());
		}
		more.pause().stop().destroy();
	}

	@Test
	public void job13RateUsOpensTheGamesStorePage() {
		launch();
		// Plate 3 opens the game's own store page with a view intent.
		tapPlate(3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=galsavio.mango_shoot", intent.getDataString());
	}

	@Test
	public void job14TheGiftAsksForAnInterstitial() {
		launch();
		// Each tap on the gift makes exactly one more interstitial show request.
		int asked = AppBrain.getAds().getShowRequests();
		tap(((MenuMain) page()).freeAds);
		assertEquals(asked + 1, AppBrain.getAds().getShowRequests());
	}

	@Test
	public void job15TheLikeDialogFollowsFacebookAndTheLoginState() {
		launch();
		// With the Facebook app absent, the dialog shows the login layout and hides the like view,
		// and the buttons are in the logged-out state.
		tap(((MenuMain) page()).facebookLike);
		Dialog like = ShadowDialog.getLatestDialog();
		assertTrue(like.isShowing());
		assertEquals(View.VISIBLE, like.findViewById(R.id.relayoutLogin).getVisibility());
		assertEquals(View.INVISIBLE, like.findViewById(R.id.appLikeView).getVisibility());
		assertEquals(View.VISIBLE, MenuMain.btnLoginToLike.getVisibility());
		assertEquals(View.GONE, MenuMain.noAppLikeView.getVisibility());
		// The button is hidden by hand before the click. It is visible again afterwards, so the
		// click ends by refreshing the buttons to the logged-out state.
		MenuMain.btnLoginToLike.setVisibility(View.GONE);
		MenuMain.btnLoginToLike.performClick();
		assertEquals(View.VISIBLE, MenuMain.btnLoginToLike.getVisibility());
		like.dismiss();
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		// Registering the package makes isFacebookInstalled return true, and the dialog swaps to
		// the like view.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		tap(((MenuMain) page()).facebookLike);
		like = ShadowDialog.getLatestDialog();
		assertEquals(View.INVISIBLE, like.findViewById(R.id.relayoutLogin).getVisibility());
		assertEquals(View.VISIBLE, like.findViewById(R.id.appLikeView).getVisibility());
	}

	@Test
	public void job16TheBannerShowsOnlyOnSettingsPauseAndContinue() {
		launch();
		// The banner is hidden on the menu, shown on settings, hidden after back to the menu and
		// on the round, shown on pause, hidden on resume, shown on the continue page, and hidden
		// after its restart.
		assertEquals(View.GONE, activity.adView.getVisibility());
		tapPlate(1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		back();
		assertEquals(View.GONE, activity.adView.getVisibility());
		tapPlate(0);
		assertEquals(View.GONE, activity.adView.getVisibility());
		back();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tap(Constants.resume);
		assertEquals(View.GONE, activity.adView.getVisibility());
		controller.pause().stop().start().resume();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tap(Constants.restart);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void job17BackLeavesTheMenuAndReturnsFromSettingsAndGameOver() {
		// Back returns to the menu from settings and from game over. Only on the menu does it
		// finish the activity.
		launch();
		tapPlate(1);
		back();
		assertShowing(MenuMain.class);
		tapPlate(0);
		endRound();
		back();
		assertShowing(MenuMain.class);
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	/**
	 * onKeyDown acts on the down event. The up event completes the key press as a real one would.
	 */
	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Misses with every arrow left and waits for the game-over page.
	 */
	private void endRound() {
		// Misses until the arrow label reads "0", however many arrows the round has left.
		while (!"0".equals(Constants.arrow_count_Label1.getString()))
			miss();
		idle(2.5f);
		assertShowing(GameOver.class);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	/**
	 * Colours are compared channel by channel rather than by object.
	 */
	private void assertColor(ccColor3B expected, ccColor3B actual) {
		assertEquals(expected.r, actual.r);
		assertEquals(expected.g, actual.g);
		assertEquals(expected.b, actual.b);
	}
}
