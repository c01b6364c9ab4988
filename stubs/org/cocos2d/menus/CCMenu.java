package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d engine's menu, written from this game's calls: a layer of image items
 * that the director asks which item a touch is on.
 */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemImage item : items)
			menu.addChild(item);
		return menu;
	}

	/** The topmost visible item under a point of the screen, or null. */
	public CCMenuItemImage itemAt(CGPoint location) {
		CGPoint local = CGPoint.ccp(location.x, location.y);
		for (CCNode node = this; node != null; node = node.getParent())
			local.set(local.x - node.getPosition().x, local.y - node.getPosition().y);
		List<CCNode> items = getChildren();
		for (int i = items.size() - 1; i >= 0; i--) {
			CCNode item = items.get(i);
			if (item.getVisible() && CGRect.containsPoint(item.getBoundingBox(), local))
				return (CCMenuItemImage) item;
		}
		return null;
	}
}
