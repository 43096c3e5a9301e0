package com.jt.bgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity that starts the game: it shows MainCanvas, shows the ads, hands purchases to
 * billing and takes the nickname screens' result.
 */
public class BingoRoulette extends Activity {

	static final int REQUEST_NICK = 2;

	MainCanvas mainCanvas;
	boolean isLoadAD = false;
	FullScreenAd ad = new FullScreenAd();
	Billing billing = new Billing();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainCanvas = new MainCanvas(this);
		setContentView(mainCanvas);
		mainCanvas.requestFocus();
	}

	// the ad covers the game (isLoadAD) until it is closed
	public void showAD() {
		isLoadAD = true;
		ad.show(this, new Runnable() {
			public void run() {
				isLoadAD = false;
			}
		});
	}

	// buys paper pack item (1 to 4): Shop_coin_number[item-1] papers
	public void googlePayment(final int item) {
		billing.purchase(this, "paper" + item, new Billing.Listener() {
			public void onPurchase(boolean paid) {
				if (paid) {
					mainCanvas.Paper_have += mainCanvas.Shop_coin_number[item - 1];
					mainCanvas.popupBuyPaperResult = 2;
					mainCanvas.Save();
				} else {
					mainCanvas.popupBuyPaperResult = 3;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_NICK && resultCode == RESULT_OK && data != null
				&& data.getBooleanExtra("NICK_RESULT", false)) {
			MainCanvas.isMadeNick = true;
			mainCanvas.Save();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mainCanvas.hideNotify();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainCanvas.showNotify();
	}
}
