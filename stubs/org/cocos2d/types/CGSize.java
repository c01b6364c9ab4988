package org.cocos2d.types;

/**
 * Stand-in for the cocos2d engine's size, written for this game: a width and a height.
 */
public class CGSize {
	public float width;
	public float height;

	private CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}

	public void set(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
