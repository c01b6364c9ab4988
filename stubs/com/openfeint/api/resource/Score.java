package com.openfeint.api.resource;

/**
 * Stand-in for the OpenFeint leaderboard service's score: submitting it keeps it on its leaderboard
 * in memory and tells the callback it succeeded.
 */
public class Score {
	public final long score;
	public final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		leaderboard.add(this);
		cb.onSuccess(true);
	}

	public interface SubmitToCB {
		void onSuccess(boolean success);

		void onFailure(String exceptionMessage);
	}
}
