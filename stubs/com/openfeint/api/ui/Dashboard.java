package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

/**
 * Stand-in for the OpenFeint leaderboard service's dashboard: with no dashboard to show, it writes
 * the leaderboard's scores to the log.
 */
public class Dashboard {
	public static void openLeaderboard(String leaderboardId) {
		Log.i("Dashboard", "leaderboard " + leaderboardId);
		for (Score score : new Leaderboard(leaderboardId).getScores())
			Log.i("Dashboard", "score " + score.score);
	}
}
