package com.jt.bgr;

import android.app.Activity;

/**
 * Stand-in for the ad network's full-screen ad, which can't be had here: there is no ad to
 * show, so it closes at once.
 */
class FullScreenAd {

	void show(Activity activity, Runnable onClosed) {
		onClosed.run();
	}
}
