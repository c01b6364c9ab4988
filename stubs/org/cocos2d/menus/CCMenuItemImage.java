package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * Stand-in for the cocos2d engine's image menu item, written from this game's calls: a sprite that
 * calls target's selector(Object sender) when it is activated. Nothing is drawn, so the selected
 * image is not shown.
 */
public class CCMenuItemImage extends CCSprite {
	private final Object target;
	private final String selector;

	private CCMenuItemImage(String normalImage, Object target, String selector) {
		super(normalImage);
		this.target = target;
		this.selector = selector;
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, target, selector);
	}

	public void activate() {
		CCNode.perform(target, selector, Object.class, this);
	}
}
