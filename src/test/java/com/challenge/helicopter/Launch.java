package com.challenge.helicopter;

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
		Host.startAtMenu();
		System.out.println("Helicopter Challenge, 1024x768, shows:");
		for (String line : Host.screen())
			System.out.println("  " + line);
		Host.app.close();
	}
}
