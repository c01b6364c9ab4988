package com.challenge.helicopter;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host, Robolectric, lets the logo give way to the main menu and prints
 * what the screen then shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		Host.start();
		Host.run(1000);
		System.out.println("Helicopter Challenge, 1024x768:");
		show(CCDirector.sharedDirector().getRunningScene());
		Host.app.close();
	}

	private static void show(CCNode node) {
		if (!node.getVisible())
			return;
		if (node instanceof CCSprite)
			System.out.println("  image " + ((CCSprite) node).getImage() + " at " + node.getPosition());
		if (node instanceof CCLabel)
			System.out.println("  text \"" + ((CCLabel) node).getString() + "\" at " + node.getPosition());
		for (CCNode child : node.getChildren())
			show(child);
	}
}
