package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OpenFeint leaderboard service's leaderboard: the scores submitted to each id are
 * kept in memory.
 */
public class Leaderboard {
	private static final Map<String, List<Score>> submitted = new HashMap<String, List<Score>>();
	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	/** The scores submitted to this leaderboard, oldest first. */
	public List<Score> getScores() {
		List<Score> scores = submitted.get(resourceID);
		return scores == null ? new ArrayList<Score>() : new ArrayList<Score>(scores);
	}

	void add(Score score) {
		if (!submitted.containsKey(resourceID))
			submitted.put(resourceID, new ArrayList<Score>());
		submitted.get(resourceID).add(score);
	}
}
