/*
 * Runs one test per job of the game, each reached through the same touches and waits a player
 * would use, through Host. The static helpers takeOff, meet and crash move a started game into a
 * wanted state and are shared with GameRulesTest and SaveFileTest. Each test starts the activity
 * itself, and the activity is closed after each test. Fields of the MainMenu layer are set
 * directly where waiting for the case by play would take too long.
 */
package com.challenge.helicopter;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each job of the game, started as a player starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Closes the activity that each test started, so the next test does not run on it.
	 */
	@After
	public void close() {
		Host.app.close();
	}

	/** Flies once so that the world moves, then lets go. */
	static void takeOff() {
		// A round stays waiting, with the chopper at y 384, until the fly side is touched, so a
		// test must take off before anything can hit the chopper.
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.touch(ACTION_UP, Host.FLY);
	}

	/** Puts a sprite where the chopper is. */
	static void meet(MainMenu game, CCSprite sprite) {
		// The sprite is put at the chopper's position and made visible, so the next frame sees the
		// two meet.
		sprite.setPosition(game.chopper.getPosition());
		sprite.setVisible(true);
	}

	/** Drops the chopper on the lower rocks and waits for the end of the game. */
	static void crash(MainMenu game) {
		// The point (55, 40) is low enough to hit the lower rocks, and the 2000 ms wait covers
		// both the explosion and the end screen that follows it.
		game.chopper.setPosition(55, 40);
		Host.run(2000);
	}

	@Test
	public void launchShowsTheLogoThenTheMenu() {
		ChallengeHelicopterActivity activity = Host.start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof HelicopterChallengeApp);
		// The OpenFeint initialize call writes the game's name under this log tag, so a log line
		// shows the service was initialized at launch.
		assertFalse(ShadowLog.getLogsForTag("OpenFeint").isEmpty());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// After 600 ms the logo still shows, and by 800 ms the menu has replaced it.
		Host.run(600);
		assertTrue(Host.shows("default.png"));
		Host.run(200);
		assertFalse(Host.shows("default.png"));
		assertTrue(Host.shows("boton_start_ipad.png"));
	}

	@Test
	public void mainMenuShowsItsButtonsAndPlaysMusic() {
		Host.startAtMenu();
		for (String image : new String[] { "fondo_ipad.png", "challengehelicopter_ipad.png", "boton_start_ipad.png",
				"choose_heli.png", "boton_score_ipad.png", "botonaudio_off_ipad.png" })
			assertTrue(image, Host.shows(image));
		assertFalse(Host.shows("boton_retry_ipad.png"));
		// The background music is already playing at the menu.
		assertTrue(MainMenu.sd_background.isPlaying());
	}

	@Test
	public void startBeginsAGameThatWaitsForAFlyTouch() {
		Host.newGame();
		// No fly touch is given, so after 500 ms the chopper must still be at y 384, half the
		// 768-pixel height.
		Host.run(500);
		for (String image : new String[] { "game/rocas_sup_ipad.png", "game/rocas_inf_ipad.png",
				"game/label_distance_ipad.png", "game/botonfly_ipad.png", "game/botonfire_ipad.png",
				"game/helicopter/heli1_ipad.png", "\"0\"" })
			assertTrue(image, Host.shows(image));
		assertFalse(Host.shows("boton_start_ipad.png"));
		assertEquals(384, Host.game().chopper.getPosition().y, 0);
	}

	@Test
	public void holdingTheFlySideClimbsAndLettingGoFalls() {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(500);
		float top = game.chopper.getPosition().y;
		assertTrue(top > 384);
		assertTrue(game.roof.getPosition().x < 512);
		// The label shows the distance cut to a whole number; 500 ms of flight covers at least 3
		// units.
		assertTrue(Host.shows("\"" + (int) game.distance + "\"") && game.distance >= 3);
		Host.touch(ACTION_UP, Host.FLY);
		Host.run(300);
		assertTrue(game.chopper.getPosition().y < top);
		// The roof is pushed far off the left edge, and within 60 ms the game brings it back past
		// x 400 on the right, as it does for rocks that scroll out.
		game.roof.setPosition(-500, game.roof.getPosition().y);
		Host.run(60);
		assertTrue(game.roof.getPosition().x > 400);
	}

	@Test
	public void zeppelinsTheMissileAndPlanesComeAcross() {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		float zeppelin = game.zeppelin[0].getPosition().x;
		// The distance is set just under the point this test expects to bring in zeppelin[0] and
		// enemy[0], so that 100 ms of flight reaches it.
		game.distance = 28.9f;
		Host.run(100);
		assertTrue(game.zeppelin[0].getVisible() && game.zeppelin[0].getPosition().x < zeppelin);
		assertTrue(game.enemy[0].getVisible());
		Host.run(200);
		// After 200 ms more, the enemy has fired bulletE.
		assertTrue(game.bulletE.getVisible());
		game.distance = 60.9f;
		Host.run(100);
		assertTrue(game.enemy[1].getVisible());
		// The rocket is placed high and to the right and made visible; within 60 ms it launches
		// misil, which then moves left and up.
		game.rocket.setPosition(900, 80);
		game.rocket.setVisible(true);
		Host.run(60);
		assertTrue(game.misil.getVisible());
		float x = game.misil.getPosition().x, y = game.misil.getPosition().y;
		Host.run(60);
		assertTrue(game.misil.getPosition().x < x && game.misil.getPosition().y > y);
	}

	@Test
	public void bonusesRaiseTheBulletTypeAndGiveAnExtraLife() {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		// The ammo type starts at -1, so bonus[k] sets it to k for k from 0 to 2, and each bonus
		// is hidden once taken.
		for (int k = 0; k < 3; k++) {
			meet(game, game.bonus[k]);
			Host.run(60);
			assertEquals(k, game.actualBullet);
			assertFalse(game.bonus[k].getVisible());
		}
		meet(game, game.bonusLive);
		Host.run(60);
		assertTrue(game.extraLive);
	}

	@Test
	public void fireClicksWithoutAmmoAndExplodesWhatItHits() {
		MainMenu game = Host.newGame();
		takeOff();
		// At the start of a round there is no ammo, so FIRE only plays the empty click.
		Host.tap(Host.FIRE);
		assertTrue(MainMenu.sd_empty.isPlaying());
		game.actualBullet = 0;
		// The zeppelin is put on the chopper's height at x 300, in the path of the bullet, and
		// within 200 ms the bullet hits it and the utility sprite shows.
		game.zeppelin[0].setPosition(300, game.chopper.getPosition().y);
		Host.tap(Host.FIRE);
		assertTrue(game.bullet[0].getVisible());
		Host.run(200);
		assertFalse(game.bullet[0].getVisible());
		assertTrue(game.utility.getVisible());
		// The fly side is held so the chopper climbs rather than falls during the 1000 ms wait, by
		// the end of which the utility sprite has gone again.
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(1000);
		assertFalse(game.utility.getVisible());
	}

	@Test
	public void crashingEndsTheGameAndSubmitsABestScore() {
		MainMenu game = Host.newGame();
		takeOff();
		game.distance = 42;
		game.chopper.setPosition(55, 40);
		Host.run(100);
		assertTrue(game.chopper.getImage().startsWith("game/explosion/"));
		// The leaderboard keeps submitted scores in memory, so its last score is the one this
		// crash sent, before the end screen has even shown.
		List<Score> scores = new Leaderboard("1158477").getScores();
		assertEquals(42, scores.get(scores.size() - 1).score);
		Host.run(2000);
		// 42 beats the stored best, so the end screen shows the best-score banner with the
		// distance and the retry button.
		for (String shown : new String[] { "bestscore_ipad.png", "last_ipad.png", "\"42\"", "boton_retry_ipad.png" })
			assertTrue(shown, Host.shows(shown));
		assertFalse(game.chopper.getVisible());
	}

	@Test
	public void retryStartsANewRoundWithoutAmmo() {
		MainMenu game = Host.newGame();
		takeOff();
		game.actualBullet = 2;
		crash(game);
		// The old sprite is kept to show that retry builds a new chopper rather than moving the
		// old one.
		Sprite old = game.chopper;
		Host.tap(Host.RETRY);
		assertNotSame(old, game.chopper);
		// Retry sets the ammo type back to -1, no ammo, whatever it was before the crash.
		assertEquals(-1, game.actualBullet);
		assertFalse(Host.shows("bestscore_ipad.png") || Host.shows("boton_retry_ipad.png"));
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(300);
		assertTrue(game.chopper.getPosition().y > 384);
	}

	@Test
	public void chooseTheBlackChopperWithATapOnTheUpperHalf() {
		Host.startAtMenu();
		Host.tap(Host.CHOOSE);
		assertTrue(Host.shows("choose_splash.png"));
		Host.tap(new float[] { 512, 100 });
		assertFalse(Host.shows("choose_splash.png"));
		Host.tap(Host.START);
		assertEquals("game/helicopter/heli_black1.png", Host.game().chopper.getImage());
	}

	@Test
	public void scoreOpensTheLeaderboard() {
		Host.startAtMenu();
		Host.tap(Host.SCORE);
		// The dashboard writes the leaderboard id as its first log line under this tag.
		assertEquals("leaderboard 1158477", ShadowLog.getLogsForTag("Dashboard").get(0).msg);
	}

	@Test
	public void soundSwitchTurnsMusicOffAndOn() {
		MainMenu menu = Host.startAtMenu();
		// An error reported on the background music must not leave its player in END, the released
		// state, so the switch below can still start and stop it.
		shadowOf(MainMenu.sd_background).invokeErrorListener(1, 0);
		assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(MainMenu.sd_background).getState());
		Host.tap(Host.SOUND);
		assertFalse(menu.sound);
		assertFalse(MainMenu.sd_background.isPlaying());
		// The sound button shows the "on" image while the sound is off, and the "off" image while
		// it is on.
		assertTrue(Host.shows("botonaudio_on_ipad.png") && !Host.shows("botonaudio_off_ipad.png"));
		Host.tap(Host.SOUND);
		assertTrue(menu.sound);
		assertTrue(MainMenu.sd_background.isPlaying());
		assertTrue(Host.shows("botonaudio_off_ipad.png"));
		// The third tap turns sound off again for the round below, where neither the empty click
		// nor the music may play, even after a crash.
		Host.tap(Host.SOUND);
		Host.tap(Host.START);
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.tap(Host.FIRE);
		assertFalse(MainMenu.sd_empty.isPlaying());
		Host.touch(ACTION_UP, Host.FLY);
		crash(Host.game());
		assertFalse(MainMenu.sd_background.isPlaying());
	}

	@Test
	public void leavingMidGameSavesItAndTheNextStartRestoresIt() {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(300);
		// Leaving by pause, stop and destroy saves the round in progress, and the next start reads
		// it back.
		Host.app.pause().stop().destroy();
		Host.startAtMenu();
		MainMenu restored = Host.game();
		assertNotSame(game, restored);
		assertEquals((int) game.distance, (int) restored.distance);
		// Positions are saved as one byte scaled by 254/1024, so the restored height may differ by
		// up to 1024/254, about 4 pixels.
		assertEquals(game.chopper.getPosition().y, restored.chopper.getPosition().y, 1024f / 254);
		Host.run(300);
		// A restored round waits for a fly touch instead of going on at once.
		assertFalse(restored.game_on);
		assertTrue(Host.shows("\"" + (int) game.distance + "\""));
	}

	@Test
	public void intentsStartAGameSwitchTheSoundAndShowTheMenu() {
		Host.startAtMenu();
		ChallengeHelicopterActivity activity = Host.app.get();
		// Each broadcast action is handled on the looper, so every send is followed by a short
		// run.
		activity.sendBroadcast(new Intent("new_game"));
		Host.run(100);
		MainMenu game = Host.game();
		assertTrue(Host.shows("game/helicopter/heli1_ipad.png"));
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(300);
		assertTrue(game.game_on && game.chopper.getPosition().y > 384);
		activity.sendBroadcast(new Intent("switch_sound"));
		Host.run(20);
		assertFalse(game.sound);
		activity.sendBroadcast(new Intent("show_main_menu"));
		Host.run(100);
		assertTrue(Host.shows("boton_start_ipad.png"));
		// The sound switch is tried once more after the activity has been stopped and restarted,
		// this time on the layer then running.
		Host.app.pause().stop().restart().resume();
		Host.run(1000);
		activity.sendBroadcast(new Intent("switch_sound"));
		Host.run(20);
		assertFalse(Host.game().sound);
	}

	@Test
	public void pauseFreezesResumeGoesOnAndDestroyReleases() {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(100);
		// The rotor sound plays only while flying, so it is checked after 100 ms of holding the
		// fly side.
		assertTrue(MainMenu.sd_helix.isPlaying());
		Host.app.pause();
		float y = game.chopper.getPosition().y;
		Host.run(300);
		// While the activity is paused the chopper does not move at all, so the height must be
		// exactly equal after 300 ms.
		assertEquals(y, game.chopper.getPosition().y, 0);
		assertFalse(MainMenu.sd_helix.isPlaying() || MainMenu.sd_background.isPlaying());
		Host.app.resume();
		Host.run(300);
		assertTrue(game.chopper.getPosition().y > y);
		Host.app.pause().stop().destroy();
		// Destroying the activity releases the sounds and leaves the director with no running
		// scene.
		assertNull(MainMenu.sd_helix);
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}
}
