package com.jt.bgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Host stand-in (Robolectric): plays the device's part for the game. It starts BingoRoulette as
 * in a fresh process, keeps the main looper running while the game's own loop runs, passes taps
 * and the back key to the game, launches the activities the game starts for a result and hands
 * their result back, and notes when the game ends itself (System.exit from its loop).
 */
public class GameHost {

	static final Class<?>[] GAME_CLASSES = {MainCanvas.class, GameClient.class, GBNetWork.class,
			WNetWork.class, LoginNickName.class, MakeNickName.class};
	static Map<Field, Object> firstStatics;
	static volatile boolean exited;

	public final ActivityController<BingoRoulette> controller;
	public final BingoRoulette activity;
	public final MainCanvas game;
	public final GameSurface.Holder surface;
	public Activity front;
	ActivityController<? extends Activity> frontController;
	ShadowActivity.IntentForResult forResult;

	GameHost() {
		controller = Robolectric.buildActivity(BingoRoulette.class).setup();
		activity = controller.get();
		game = activity.mainCanvas;
		surface = GameSurface.holderOf(game);
	}

	// starts the game as a player does, in a fresh process
	public static GameHost start() {
		freshProcess();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		GameHost host = new GameHost();
		host.waitFor(() -> host.surface.frames() > 0, 5000);
		return host;
	}

	// the game's static fields as a new process has them
	static void freshProcess() {
		exited = false;
		if (firstStatics == null) {
			firstStatics = new HashMap<>();
			for (Class<?> c : GAME_CLASSES) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						firstStatics.put(f, copy(get(f)));
					}
				}
			}
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
						if (e.getClassName().equals(MainCanvas.class.getName())) {
							exited = true;
							throw new SecurityException("the game ended itself");
						}
					}
				}
			});
		} else {
			for (Map.Entry<Field, Object> e : firstStatics.entrySet()) {
				try {
					e.getKey().set(null, copy(e.getValue()));
				} catch (IllegalAccessException x) {
					throw new IllegalStateException(x);
				}
			}
		}
	}

	static Object get(Field f) {
		try {
			return f.get(null);
		} catch (IllegalAccessException x) {
			throw new IllegalStateException(x);
		}
	}

	static Object copy(Object value) {
		if (value == null || !value.getClass().isArray()) {
			return value;
		}
		int n = Array.getLength(value);
		Object c = Array.newInstance(value.getClass().getComponentType(), n);
		for (int i = 0; i < n; i++) {
			Array.set(c, i, copy(Array.get(value, i)));
		}
		return c;
	}

	public boolean exited() {
		return exited;
	}

	// runs the main looper until cond holds or ms pass; the nickname screens come and go meanwhile
	public boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			runForResult();
			if (cond.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	public void pause(long ms) {
		waitFor(() -> false, ms);
	}

	// an activity started for a result runs in front; its result goes back when it finishes
	void runForResult() {
		if (front == null) {
			forResult = shadowOf(activity).getNextStartedActivityForResult();
			if (forResult != null && forResult.requestCode >= 0) {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> c = (Class<? extends Activity>) load(forResult.intent);
				frontController = Robolectric.buildActivity(c, forResult.intent).setup();
				front = frontController.get();
			}
		} else if (front.isFinishing()) {
			ShadowActivity s = shadowOf(front);
			frontController.pause().stop().destroy();
			front = null;
			shadowOf(activity).receiveResult(forResult.intent, s.getResultCode(), s.getResultIntent());
		}
	}

	static Class<?> load(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	// a touch at (x, y) of the 1280x720 design space, held until the game's loop has taken it
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitFor(() -> game.swData == 0, 3000);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * game.CANVAS_RATIO_W, y * game.CANVAS_RATIO_H, 0);
		game.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	// waits for n more frames of the game's loop, while it runs
	public void frames(int n) {
		int target = surface.frames() + n;
		waitFor(() -> surface.frames() >= target || !game.isRunningThread, 5000);
	}

	// the next intent the game started, or null
	public Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	public void stop() {
		if (front != null) {
			frontController.pause().stop().destroy();
			front = null;
		}
		surface.destroy();
		if (game.client != null) {
			game.client.DisConnectNet();
		}
		controller.pause().stop().destroy();
	}
}
