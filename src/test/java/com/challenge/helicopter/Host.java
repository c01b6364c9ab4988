package com.challenge.helicopter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of starting the game, shared by the launcher and the tests: the sounds' length
 * for Robolectric's media player, the activity's start, time on the main looper, touches on the
 * game's view and what the screen shows. The 1024x768 landscape screen is set in
 * robolectric.properties.
 */
final class Host {
	/** Points of the 1024x768 screen, y down: the menu's buttons and the two sides of the game. */
	static final float[] START = { 874, 334 }, CHOOSE = { 512, 616 }, SCORE = { 512, 683 }, SOUND = { 969, 713 },
			RETRY = { 512, 526 }, FLY = { 1000, 400 }, FIRE = { 50, 400 };
	static ActivityController<ChallengeHelicopterActivity> app;

	private Host() {
	}

	/** Starts the activity as in a new process: a save left by an earlier start in this test is read again. */
	static ChallengeHelicopterActivity start() {
		ChallengeHelicopterActivity.data = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		app = Robolectric.buildActivity(ChallengeHelicopterActivity.class).setup();
		return app.get();
	}

	/** Starts the app and lets the logo give way to the main menu. */
	static MainMenu startAtMenu() {
		start();
		run(1000);
		return game();
	}

	/** Starts the app, waits for the menu and presses Start. */
	static MainMenu newGame() {
		startAtMenu();
		tap(START);
		return game();
	}

	/** Lets the main looper run for this many milliseconds. */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the game's view at a point of the screen. */
	static void touch(int action, float[] point) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
		app.get()._glSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point);
		touch(MotionEvent.ACTION_UP, point);
	}

	/** The layer that the running scene shows. */
	static MainMenu game() {
		return (MainMenu) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** What the screen shows: each visible image's file and each visible label's text in quotes, with its position. */
	static List<String> screen() {
		List<String> lines = new ArrayList<String>();
		collect(CCDirector.sharedDirector().getRunningScene(), lines);
		return lines;
	}

	static boolean shows(String what) {
		for (String line : screen())
			if (line.startsWith(what + " at "))
				return true;
		return false;
	}

	private static void collect(CCNode node, List<String> lines) {
		if (!node.getVisible())
			return;
		if (node instanceof CCSprite)
			lines.add(((CCSprite) node).getImage() + " at " + node.getPosition());
		if (node instanceof CCLabel)
			lines.add("\"" + ((CCLabel) node).getString() + "\" at " + node.getPosition());
		for (CCNode child : node.getChildren())
			collect(child, lines);
	}
}
