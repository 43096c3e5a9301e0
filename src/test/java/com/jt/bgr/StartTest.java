/*
 * Starts the game without any server and checks the boot: the logo leads to TITLE, frames of
 * 1280x720 are drawn and show more than one colour, and a 1920x1200 screen gets canvas ratios of
 * 1.5.
 */
package com.jt.bgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void startsFromTheLogoToTheTitleAndDrawsFrames() {
		host = GameHost.start();
		assertTrue(host.waitFor(() -> host.game.Status_game == MainCanvas.TITLE, 5000));
		host.frames(3);
		Bitmap frame = host.surface.frame();
		assertEquals(1280, frame.getWidth());
		assertEquals(720, frame.getHeight());
		int[] px = new int[1280 * 720];
		frame.getPixels(px, 0, 1280, 0, 0, 1280, 720);
		java.util.Set<Integer> colours = new java.util.HashSet<>();
		for (int p : px) {
			colours.add(p);
		}
		assertTrue("the title screen shows its image", colours.size() > 1);
	}

	@Test
	@Config(qualifiers = "w1920dp-h1200dp-land-mdpi")
	public void a1920x1200ScreenIsScaledAsOf1080High() {
		host = GameHost.start();
		// 1920/1280 and 1080/720 both give 1.5; the full 1200 height would give about 1.67.
		assertEquals(1.5f, host.game.CANVAS_RATIO_W, 0.001f);
		assertEquals(1.5f, host.game.CANVAS_RATIO_H, 0.001f);
	}
}
