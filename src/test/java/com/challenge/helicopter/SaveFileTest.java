/*
 * Checks the 48-byte restore_file that pausing during a round writes and that the next start
 * parses into ChallengeHelicopterActivity.data. The write and read helpers reach that file through
 * the application's private storage. The tests show which byte holds what: distance and best
 * distance are stored as raw bytes, then a flag saved as 255, then positions scaled by 254/1024.
 * They also show which files bring back a round and which leave the menu.
 */
package com.challenge.helicopter;

import static android.view.MotionEvent.ACTION_DOWN;
import static com.challenge.helicopter.JobsTest.crash;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save file that leaving a game writes and the next start reads. */
@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {
	@After
	public void close() {
		Host.app.close();
	}

	/**
	 * Mode 0 is private mode, so the file is replaced and ends up holding only these bytes.
	 */
	private static void write(byte[] bytes) throws IOException {
		try (FileOutputStream file = RuntimeEnvironment.getApplication().openFileOutput("restore_file", 0)) {
			file.write(bytes);
		}
	}

	/**
	 * Reads the whole file, which must exist; an empty save is a file of zero bytes.
	 */
	private static byte[] read() throws IOException {
		try (InputStream file = RuntimeEnvironment.getApplication().openFileInput("restore_file")) {
			return file.readAllBytes();
		}
	}

	@Test
	public void theFileKeepsTwoRawValuesThenFlagsAs255AndScaledPositions() throws IOException {
		MainMenu game = Host.newGame();
		JobsTest.takeOff();
		game.distance = 300;
		game.bestDistance = 7;
		game.chopper.setPosition(55, 508);
		Host.app.pause();
		byte[] saved = read();
		// A distance of 300 is stored as the byte 44, since (byte) 300 keeps only the low eight
		// bits. The x position 55 becomes 55*254/1024 = 13, and the y position 508 becomes 126.
		assertEquals(48, saved.length);
		assertArrayEquals(new byte[] { (byte) 300, 7, (byte) 255, 55 * 254 / 1024, 508 * 254 / 1024 },
				Arrays.copyOf(saved, 5));
		assertEquals(0, saved[47]);
	}

	@Test
	public void aShortOrEmptyFileGivesTheMenuAndAFullOneTheSavedGame() throws IOException {
		write(new byte[] { 7, 9, (byte) 255, 127, 10 });
		Host.start();
		// The five bytes are parsed into data, with the flag 255 read as 1 and the positions
		// scaled back: 127 becomes 127*1024/254 = 512 and 10 becomes 40. Even so, a file this
		// short leaves the menu.
		assertEquals(Arrays.asList(7, 9, 1, 127 * 1024 / 254, 10 * 1024 / 254), ChallengeHelicopterActivity.data);
		Host.run(1000);
		assertTrue(Host.shows("boton_start_ipad.png"));
		Host.app.close();
		write(new byte[0]);
		Host.startAtMenu();
		assertTrue(Host.shows("boton_start_ipad.png"));
		Host.app.close();
		// Only a 48-byte file restores a round; here it has distance 5 and height 100*1024/254 =
		// 403.
		byte[] full = new byte[48];
		full[0] = 5;
		full[2] = (byte) 255;
		full[4] = 100;
		write(full);
		MainMenu game = Host.startAtMenu();
		assertEquals(5, game.distance, 0);
		assertEquals(100 * 1024 / 254, game.chopper.getPosition().y, 0);
		assertTrue(Host.shows("game/helicopter/heli1_ipad.png") && !Host.shows("boton_start_ipad.png"));
	}

	@Test
	public void backOrAFinishedGameLeavesNoSave() throws IOException {
		MainMenu game = Host.newGame();
		Host.touch(ACTION_DOWN, Host.FLY);
		Host.run(100);
		// Pause and resume once, so a save is written, before back is pressed.
		Host.app.pause().resume();
		Host.app.get().onBackPressed();
		Host.app.pause();
		// Back, and below a crash, both leave the file present but empty.
		assertEquals(0, read().length);
		Host.app.close();
		game = Host.newGame();
		JobsTest.takeOff();
		Host.app.pause().resume();
		assertEquals(48, read().length);
		crash(game);
		Host.app.pause();
		assertEquals(0, read().length);
	}
}
