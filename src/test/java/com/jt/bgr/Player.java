package com.jt.bgr;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the account server stand-in, and the game started as a player starts
 * it on a device.
 */
abstract class Player {

	AccountServer server;
	GameHost host;
	MainCanvas game;
	Context app;

	@Before
	public void newServer() {
		app = RuntimeEnvironment.getApplication();
		server = new AccountServer();
	}

	@After
	public void stopAll() {
		if (host != null) {
			host.stop();
		}
		server.stop();
	}

	void play(String device) {
		if (host != null) {
			host.stop();
		}
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		host = GameHost.start();
		game = host.game;
	}

	void until(BooleanSupplier cond) {
		assertTrue(host.waitFor(cond, 10000));
	}

	// bingo count, points, papers, rank points, rank month, lucky day as bingo.sav holds them
	int[] saved() {
		int[] v = new int[6];
		try (DataInputStream in = new DataInputStream(new FileInputStream(app.getFileStreamPath("bingo.sav")))) {
			for (int i = 0; i < v.length; i++) {
				v[i] = in.readInt();
			}
		} catch (IOException e) {
		}
		return v;
	}
}
