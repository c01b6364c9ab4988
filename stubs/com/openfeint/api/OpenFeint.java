package com.openfeint.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OpenFeint leaderboard service, a sign-in service that is not rebuilt here: it
 * talks to no server and keeps what the game hands it in memory.
 */
public class OpenFeint {
	private static OpenFeintSettings settings;

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		OpenFeint.settings = settings;
		Log.i("OpenFeint", "initialized for " + settings.name);
	}
}
