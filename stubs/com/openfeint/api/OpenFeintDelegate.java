package com.openfeint.api;

/**
 * Stand-in for the OpenFeint leaderboard service's delegate: the game overrides none of its calls.
 */
public abstract class OpenFeintDelegate {
}
