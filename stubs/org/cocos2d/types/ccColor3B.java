package org.cocos2d.types;

/**
 * Stand-in for the cocos2d engine's colour, written for this game: red, green and blue from 0 to
 * 255.
 */
public class ccColor3B {
	public final int r;
	public final int g;
	public final int b;

	public ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
