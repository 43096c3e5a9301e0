package com.jt.bgr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in (Robolectric) for a SurfaceView's surface. Robolectric's own holder gives no
 * canvas and nothing calls the surface callbacks; this one hands the game's loop a Canvas over a
 * screen bitmap, keeps the last posted frame, and calls surfaceCreated and surfaceChanged once the
 * view is laid out in its window, as Android does. destroy() calls surfaceDestroyed.
 */
@Implements(SurfaceView.class)
public class GameSurface extends ShadowSurfaceView {

	@RealObject SurfaceView view;
	Holder holder;

	@Implementation
	protected SurfaceHolder getHolder() {
		if (holder == null) {
			holder = new Holder();
		}
		return holder;
	}

	public static Holder holderOf(SurfaceView view) {
		return (Holder) view.getHolder();
	}

	public class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new ArrayList<>();
		Bitmap screen;
		Bitmap frame;
		int frames;
		boolean created;
		final Handler main = new Handler(Looper.getMainLooper());

		// created and changed once the view has its size in a window
		final Runnable create = new Runnable() {
			public void run() {
				if (!view.isAttachedToWindow() || view.getWidth() == 0) {
					main.postDelayed(this, 10);
					return;
				}
				synchronized (Holder.this) {
					screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				}
				created = true;
				for (Callback c : new ArrayList<>(callbacks)) {
					c.surfaceCreated(Holder.this);
					c.surfaceChanged(Holder.this, android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
				}
			}
		};

		public void destroy() {
			main.removeCallbacks(create);
			if (created) {
				created = false;
				for (Callback c : new ArrayList<>(callbacks)) {
					c.surfaceDestroyed(this);
				}
			}
		}

		// the last frame the game posted, or null before the first
		public synchronized Bitmap frame() {
			return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		public synchronized int frames() {
			return frames;
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
			main.post(create);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public synchronized Canvas lockCanvas() {
			return created && screen != null ? new Canvas(screen) : null;
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			if (frame == null) {
				frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			}
			new Canvas(frame).drawBitmap(screen, 0, 0, null);
			frames++;
			notifyAll();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
