package com.challenge.helicopter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of starting the game, shared by the launcher and the tests: the sounds' length
 * for Robolectric's media player, the activity's start, time on the main looper and touches on the
 * game's view. The 1024x768 landscape screen is set in robolectric.properties.
 */
final class Host {
	static final int SOUND_MILLIS = 500;
	static ActivityController<ChallengeHelicopterActivity> app;

	private Host() {
	}

	/** Starts the activity as the launcher does; a save left by an earlier start is read again. */
	static ChallengeHelicopterActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
		app = Robolectric.buildActivity(ChallengeHelicopterActivity.class).setup();
		return app.get();
	}

	/** Lets the main looper run for this many milliseconds. */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the game's view at a point of the screen, y down. */
	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		app.get().findViewById(0).dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down and lifted at once. */
	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The layer that the running scene shows. */
	static MainMenu game() {
		return (MainMenu) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
}
