package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d engine's sprite, written from this game's calls; nothing is drawn. It
 * shows one image of assets/ at a time, is as large as that image in pixels and is anchored at its
 * centre.
 */
public class CCSprite extends CCNode {
	private String image;

	public CCSprite(String file) {
		anchorPoint.set(0.5f, 0.5f);
		setImage(file);
	}

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	/** The file of the image shown now. */
	public String getImage() {
		return image;
	}

	/** Shows another image, as an animation's frame does; the content size becomes its size. */
	public void setImage(String file) {
		image = file;
		CGSize size = CCTextureCache.sharedTextureCache().addImage(file);
		contentSize.set(size.width, size.height);
	}
}
