package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d engine's animation, written from this game's calls: image files shown
 * one after another, each for delay seconds.
 */
public class CCAnimation {
	private final float delay;
	private final List<String> frames = new ArrayList<String>();

	private CCAnimation(float delay) {
		this.delay = delay;
	}

	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay);
	}

	public void addFrame(String file) {
		frames.add(file);
	}

	public float getDelay() {
		return delay;
	}

	public List<String> getFrames() {
		return frames;
	}
}
