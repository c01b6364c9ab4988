/*
 * Checks finer game rules with the same Host helpers and the takeOff, meet and crash steps that
 * JobsTest uses. Each test starts the activity through Host and drives it with touches on screen
 * points and with time on the looper. It sets fields of the MainMenu layer directly to reach a
 * case quickly. It then reads the result from the images the screen shows and from those fields.
 */
package com.challenge.helicopter;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static com.challenge.helicopter.JobsTest.crash;
import static com.challenge.helicopter.JobsTest.meet;
import static com.challenge.helicopter.JobsTest.takeOff;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/**
	 * Each test starts its own activity through Host, and this closes it so that the next test
	 * does not run on it.
	 */
	@After
	public void close() {
		Host.app.close();
	}

	@Test
	public void rocksShowCrashedAndEnemiesShotDownWhenNoBestScore() {
		MainMenu game = Host.newGame();
		takeOff();
		// The best distance is set well above the few units these short rounds cover, so neither
		// ending can count as a best score.
		game.bestDistance = 100;
		crash(game);
		assertTrue(Host.shows("crashed_ipad.png"));
		assertFalse(Host.shows("bestscore_ipad.png") || Host.shows("shotdown_ipad.png"));
		// Retry starts a new round on the same layer, so game still names the layer being played.
		Host.tap(Host.RETRY);
		takeOff();
		meet(game, game.enemy[0]);
		// The 2000 ms wait gives the shot-down screen time to appear, as crash does for the rocks.
		Host.run(2000);
		assertTrue(Host.shows("shotdown_ipad.png"));
		assertFalse(Host.shows("bestscore_ipad.png") || Host.shows("crashed_ipad.png"));
		// Neither round beat 100, so the best distance is left as it was.
		assertEquals(100, game.bestDistance);
	}

	@Test
	public void anExtraLifeAbsorbsOneCollision() {
		MainMenu game = Host.newGame();
		// The fly side is held down rather than tapped, so the chopper keeps climbing and does not
		// fall onto the rocks while the test waits.
		Host.touch(ACTION_DOWN, Host.FLY);
		game.bestDistance = 100;
		// The extra life is given directly instead of through bonusLive.
		game.extraLive = true;
		meet(game, game.enemy[0]);
		Host.run(60);
		// The first collision spends the extra life and removes the enemy it hit.
		assertFalse(game.extraLive || game.enemy[0].getVisible());
		float distance = game.distance;
		Host.run(100);
		// The distance still grows, so the round went on after that collision.
		assertTrue(game.distance > distance);
		// With no extra life left, the second collision ends the round.
		meet(game, game.enemy[1]);
		Host.run(2000);
		assertTrue(Host.shows("shotdown_ipad.png"));
	}

	@Test
	public void aBulletInFlightTurnsIntoTheNewType() {
		MainMenu game = Host.newGame();
		takeOff();
		// With type 0, FIRE launches bullet[0], and meeting bonus[1] raises the type while that
		// bullet is still in flight.
		game.actualBullet = 0;
		Host.tap(Host.FIRE);
		meet(game, game.bonus[1]);
		Host.run(60);
		assertEquals(1, game.actualBullet);
		assertFalse(game.bullet[0].getVisible());
		assertTrue(game.bullet[1].getVisible());
	}

	@Test
	public void aSecondFingerFiresWithoutStoppingTheClimb() {
		MainMenu game = Host.newGame();
		game.actualBullet = 0;
		// The first finger arrives as ACTION_DOWN and holds the fly side; the second arrives as
		// ACTION_POINTER_DOWN and fires at once.
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.touch(ACTION_POINTER_DOWN, Host.FIRE);
		assertTrue(game.bullet[0].getVisible());
		Host.touch(ACTION_POINTER_UP, Host.FIRE);
		// Game positions count y upward, unlike Host's screen points, so a larger y means the
		// chopper is higher.
		float y = game.chopper.getPosition().y;
		Host.run(200);
		assertTrue(game.chopper.getPosition().y > y);
		Host.touch(ACTION_UP, Host.FLY);
		y = game.chopper.getPosition().y;
		Host.run(200);
		assertTrue(game.chopper.getPosition().y < y);
	}

	@Test
	public void theChopperCollidesWithABoxSmallerThanItsImage() {
		Host.start();
		Sprite chopper = new Sprite("game/helicopter/heli1_ipad.png");
		chopper.setPosition(100, 100);
		// For the position (100, 100), the box spans x from 30 to 165 and y from 67.5 to 127.5,
		// that is 135 by 60.
		CGRect box = chopper.getBoundingBox();
		assertEquals(30, box.origin.x, 0);
		assertEquals(67.5f, box.origin.y, 0);
		assertEquals(135, box.size.width, 0);
		assertEquals(60, box.size.height, 0);
	}

	@Test
	public void touchesAreRefusedBeforeAGameBegins() {
		MainMenu menu = Host.startAtMenu();
		// The event is handed straight to the layer's touch methods, at FLY's point, without going
		// through the view.
		MotionEvent event = MotionEvent.obtain(0, 0, ACTION_DOWN, 1000, 400, 0);
		assertFalse(menu.ccTouchesBegan(event));
		assertFalse(menu.ccTouchesEnded(event));
		// A tap on the fly side at the menu must not start a round either.
		Host.tap(Host.FLY);
		Host.run(200);
		assertFalse(menu.game_on);
	}

	@Test
	public void aTapOnTheLowerHalfChoosesTheDefaultChopper() {
		Host.startAtMenu();
		Host.tap(Host.CHOOSE);
		Host.tap(new float[] { 512, 100 });
		Host.tap(Host.CHOOSE);
		// A tap on the upper half first picks the black chopper, then a second choice on the lower
		// half replaces it, so the last choice counts.
		Host.tap(new float[] { 512, 700 });
		Host.tap(Host.START);
		assertEquals("game/helicopter/heli1_ipad.png", Host.game().chopper.getImage());
	}
}
