package com.jt.bgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertTrue(host.waitFor(() -> host.game.Status_game == 1, 5000));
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
}
