package com.openfeint.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OpenFeint leaderboard service, a sign-in service that is not rebuilt here: it
 * talks to no server; initializing it only writes the game's name to the log.
 */
public class OpenFeint {
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		Log.i("OpenFeint", "initialized for " + settings.name);
	}
}
