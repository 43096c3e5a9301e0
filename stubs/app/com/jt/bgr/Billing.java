package com.jt.bgr;

import android.app.Activity;

/**
 * Stand-in for the store's in-app billing, which can't be had here: every purchase answers
 * unpaid.
 */
class Billing {

	interface Listener {
		void onPurchase(boolean paid);
	}

	void purchase(Activity activity, String productId, Listener listener) {
		listener.onPurchase(false);
	}
}
