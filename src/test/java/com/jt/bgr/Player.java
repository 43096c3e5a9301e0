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
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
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
	// set by a test: the stand-ins' answers reach the game a byte at a time, as a slow network
	// splits them
	boolean trickle;

	@Before
	public void newServer() {
		app = RuntimeEnvironment.getApplication();
		server = new AccountServer() {
			@Override
			void serve(Socket s) throws IOException {
				super.serve(slow(s));
			}
		};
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

	Socket slow(Socket s) throws IOException {
		if (!trickle) {
			return s;
		}
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		return new Socket() {
			@Override
			public InputStream getInputStream() {
				return in;
			}

			@Override
			public OutputStream getOutputStream() {
				return new OutputStream() {
					@Override
					public void write(int b) throws IOException {
						out.write(b);
						out.flush();
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							throw new InterruptedIOException();
						}
					}
				};
			}
		};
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
