/*
 * Drives the menu and the ready room as a player would, by taps at screen coordinates on a game
 * started through play(), and checks the MainCanvas, GBNetWork and GameClient fields each tap
 * changes, along with the intents started, the sounds played and bingo.sav. setUp gives every test
 * one account bound to DEVICE and stores the terms agreement before the account server starts.
 * menu() and ready() chain the waits that later steps rely on. Taps follow the previous step
 * without waiting, so each assertion reads the state that the tap's own handling left.
 */
package com.jt.bgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends Player {

	/**
	 * ANDROID_ID that play() installs; addAccount binds alice to it, so the nick check at the
	 * title finds her without a join.
	 */
	static final String DEVICE = "device-menu";

	/**
	 * Alice's record as the server holds it, in saved()'s order: bingo count, points, papers, rank
	 * points, rank month, lucky day; tests set entries before the game fetches them.
	 */
	int[] alice;

	@Before
	public void setUp() throws IOException {
		alice = server.addAccount("alice", "pass1", DEVICE);
		GBNetWork.writeSMSAgree(app, 1);
		server.start();
	}

	// from the start to the menu, as a player: the blinking prompt, then a tap
	void menu() {
		play(DEVICE);
		// The tap is made only after both flags are set; a tap before the nick and data are in is
		// not relied on here.
		until(() -> MainCanvas.isMadeNick && MainCanvas.isInitData);
		host.tap(640, 360);
		until(() -> game.Status_game == MainCanvas.MENU);
	}

	// the menu's start button, then the ready room once USER_DATA has answered
	void ready() {
		menu();
		host.tap(390, 250);
		// READY alone is not enough; the wait also covers PopUpState 10, which ready() ties to
		// USER_DATA's answer.
		until(() -> game.Status_game == MainCanvas.READY && MainCanvas.PopUpState == 10);
	}

	// a tap on a link; the data of the intent it started
	String link(int x, int y) {
		host.tap(x, y);
		// Several intents may have been started; the first one carrying data is the link's, and
		// null means the tap started none.
		for (Intent i; (i = host.nextStarted()) != null; ) {
			if (i.getDataString() != null) {
				return i.getDataString();
			}
		}
		return null;
	}

	int sound(PSound p) {
		MediaPlayer m = p.mediaPlayer;
		// 0 when nothing plays, so until() can wait for a given resource id.
		return m == null ? 0 : shadowOf(m).getSourceResId();
	}

	@Test
	public void menuNoticeHowtoAndLinks() throws Exception {
		// A non-empty notice makes GBNetWork.SHOW_NOTICE true at the menu, as asserted below.
		server.notice = "Double points this weekend";
		// Registers an activity with a VIEW filter for the share link's scheme in Robolectric's
		// package manager, so an intent with that scheme resolves.
		ComponentName kakao = new ComponentName("com.kakao.talk", "com.kakao.talk.Link");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(kakao);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		pm.addIntentFilterForActivity(kakao, filter);
		menu();
		assertTrue(GBNetWork.SHOW_NOTICE);
		host.tap(390, 250);
		// 3 is asserted again after the exit window is cancelled: the tap on the covered start
		// button leaves the status where menu() left it.
		assertEquals("the notice covers the start button", 3, game.Status_game);
		host.tap(230, 565);
		assertFalse(GBNetWork.SHOW_NOTICE);

		// How-to pages: Status_sub 16 opens them; next taps 1 to 3 give GameInfo_n 1, 2, 3, and
		// the fourth closes them, resetting both fields to 0.
		host.tap(890, 250);
		assertEquals(16, game.Status_sub);
		for (int page = 1; page < 4; page++) {
			host.tap(1180, 630);
			assertEquals(page, game.GameInfo_n);
		}
		host.tap(1180, 630);
		assertEquals(0, game.Status_sub);
		assertEquals(0, game.GameInfo_n);

		// Each link tap is checked by the data of the intent it started.
		assertEquals("market://search?q=pub:bsmobile", link(100, 490));
		assertEquals("market://details?id=com.jt.mgs", link(320, 650));
		assertEquals("market://details?id=com.gameboys.zombieblitz.lite", link(960, 650));
		assertTrue(link(1180, 490).startsWith("kakaolink://sendurl?"));

		// With the notice closed, the same start button now reaches READY.
		host.tap(390, 250);
		until(() -> game.Status_game == MainCanvas.READY);
	}

	@Test
	public void backClosesTheNoticeThenOpensTheExitWindow() {
		server.notice = "Double points this weekend";
		menu();
		// The first back only closes the notice; the exit window needs a second back.
		host.back();
		assertFalse(GBNetWork.SHOW_NOTICE);
		assertFalse(game.bExitWindow);
		host.back();
		assertTrue(game.bExitWindow);
		// Cancel keeps the game in the menu; the link inside the window starts its intent but
		// leaves the window open, and the confirm button ends the activity.
		host.tap(770, 470);
		assertFalse(game.bExitWindow);
		assertEquals(3, game.Status_game);
		host.back();
		assertEquals("market://details?id=com.jt.mgs", link(640, 300));
		assertTrue(game.bExitWindow);
		host.tap(510, 470);
		until(host::exited);
	}

	@Test
	public void readyRoomSendsTheValuesShowsTheRankingAndRefillsPaper() {
		// Alice's data goes out to the game a byte at a time, so the ready room's parsing is
		// checked against split replies.
		trickle = true;
		alice[0] = 3;
		alice[1] = 250;
		alice[2] = 1;
		alice[3] = 40;
		// Rank points 90, 40, 10 order the ranking bob, alice, carol, so alice is second and slot
		// 3 stays empty with only three accounts.
		server.addAccount("bob", "pass1", null)[3] = 90;
		server.addAccount("carol", "pass1", null)[3] = 10;
		ready();
		// The server's copy after ready() equals what was set, so the values the game sends back
		// at the ready room match those it received.
		int[] sent = server.accounts.get("alice").data;
		assertEquals(3, sent[0]);
		assertEquals(250, sent[1]);
		assertEquals(1, sent[2]);
		assertEquals(40, sent[3]);
		assertEquals(2, MainCanvas.MY_RANK);
		assertEquals("bob", MainCanvas.rank_nicknames[0]);
		assertEquals("alice", MainCanvas.rank_nicknames[1]);
		assertEquals("carol", MainCanvas.rank_nicknames[2]);
		assertEquals(90, MainCanvas.rank_score[0]);
		assertEquals(3, MainCanvas.rank_bingo[1]);
		assertEquals("", MainCanvas.rank_nicknames[3]);

		// below 5 papers an hour's countdown runs and is shown
		long left = game.CoinautoTime - System.currentTimeMillis();
		assertTrue(left > 59 * 60000 && left <= 60 * 60000);
		host.frames(2);
		assertTrue(game.strRestTime, game.strRestTime.matches("59:\\d+"));

		// the countdown lapsed 5 minutes ago: one paper and a new countdown
		game.CoinautoTime = System.currentTimeMillis() - 5 * 60000;
		until(() -> game.Paper_have == 2);
		host.frames(2);
		assertEquals(2, game.Paper_have);
		assertTrue(game.CoinautoTime > System.currentTimeMillis() + 59 * 60000);
		// lapsed 35 minutes ago: four more would make 6, but 5 is the most
		game.CoinautoTime = System.currentTimeMillis() - 35 * 60000;
		until(() -> game.Paper_have == MainCanvas.CHARGE_MAX);
		host.frames(2);
		assertEquals(MainCanvas.CHARGE_MAX, game.Paper_have);
		// At the cap the refill countdown stops.
		assertFalse(game.canCoinautoGame);

		host.back();
		until(() -> game.Status_game == MainCanvas.MENU);
	}

	@Test
	public void luckyBoxOnceADay() throws IOException {
		// Lucky box opens as status 10; the reward lies in 0 to 5, is added to the papers, and
		// today is stored as the lucky day, also in bingo.sav entries 2 and 5.
		ready();
		int before = game.Paper_have;
		host.tap(175, 650);
		assertEquals(10, game.Status_game);
		host.tap(850, 390);
		int reward = game.rand_reward;
		assertTrue(reward >= 0 && reward <= 5);
		assertEquals(before + reward, game.Paper_have);
		assertEquals(game.SYS_TODAY, game.Lucky_day);
		int[] file = saved();
		assertEquals(game.Paper_have, file[2]);
		assertEquals(game.SYS_TODAY, file[5]);

		until(() -> game.lucky_page == 2);
		host.tap(850, 390);
		// A second open on the same day gives status 4 with the bUseLuckyBox warning instead, and
		// (640, 470) closes it.
		until(() -> game.Status_game == MainCanvas.READY && MainCanvas.PopUpState == 10);
		host.tap(175, 650);
		assertEquals(4, game.Status_game);
		assertTrue(game.bUseLuckyBox);
		host.tap(640, 470);
		assertFalse(game.bUseLuckyBox);
	}

	@Test
	public void paperShopBuysWithPointsOrBilling() throws IOException {
		// Each point purchase costs 100 points for one paper: 250 to 150 to 50 points and 2 to 4
		// papers, and the third tap with 50 points changes nothing.
		alice[1] = 250;
		alice[2] = 2;
		ready();
		host.tap(480, 650);
		assertEquals(11, game.Status_game);
		host.tap(510, 400);
		host.tap(510, 400);
		assertEquals(4, game.Paper_have);
		assertEquals(50, game.Point_have);
		host.tap(510, 400);
		assertEquals(4, game.Paper_have);
		assertEquals(50, game.Point_have);
		assertEquals(4, saved()[2]);

		// The default Billing reports no payment: result 3 and no papers; OK resets the result to
		// 0.
		host.tap(800, 280);
		assertEquals(3, game.popupBuyPaperResult);
		assertEquals(4, game.Paper_have);
		host.tap(640, 470);
		assertEquals(0, game.popupBuyPaperResult);

		// This Billing pays only for paper3, so the third pack's button gives result 2 and adds
		// Shop_coin_number[2] papers, then saves.
		host.activity.billing = new Billing() {
			@Override
			void purchase(Activity activity, String productId, Listener listener) {
				listener.onPurchase(productId.equals("paper3"));
			}
		};
		host.tap(800, 490);
		assertEquals(2, game.popupBuyPaperResult);
		assertEquals(4 + game.Shop_coin_number[2], game.Paper_have);
		assertEquals(game.Paper_have, saved()[2]);
		host.tap(640, 470);
		host.tap(80, 670);
		assertEquals(4, game.Status_game);
	}

	@Test
	public void saveKeepsThePlayersFiguresAcrossStarts() {
		// Carol logs in from a new device, so her server record replaces the local figures, which
		// are then written to bingo.sav.
		server.addAccount("carol", "pass5", null);
		int[] carol = server.accounts.get("carol").data;
		carol[0] = 3;
		carol[1] = 250;
		carol[2] = 2;
		carol[3] = 40;
		carol[5] = 17;
		play("device-new");
		until(() -> game.getNickCheck == 1);
		host.tap(1060, 620);
		until(() -> host.front instanceof LoginNickName);
		((EditText) host.front.findViewById(R.id.editTextNick)).setText("carol");
		((EditText) host.front.findViewById(R.id.editPassword1)).setText("pass5");
		host.front.findViewById(R.id.btnJoinOK).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> MainCanvas.isMadeNick && MainCanvas.isInitData);
		host.tap(640, 360);
		until(() -> game.Status_game == MainCanvas.MENU && game.CoinautoTime != 0);
		host.frames(2);
		long refill = game.CoinautoTime;
		int month = game.Rank_month;

		// With the server down the second start can only take the figures from bingo.sav,
		// including the refill deadline and rank month captured above.
		server.stop();
		play("device-new");
		// the saved nick flag too: the title is ready with the server down
		until(() -> MainCanvas.isMadeNick && MainCanvas.isInitData);
		assertEquals(3, game.Bingo_count);
		assertEquals(250, game.Point_have);
		assertEquals(2, game.Paper_have);
		assertEquals(40, game.Rank_point);
		assertEquals(month, game.Rank_month);
		assertEquals(17, game.Lucky_day);
		assertEquals(refill, game.CoinautoTime);
		assertTrue(game.canCoinautoGame);
		assertEquals("carol", GameClient.nick_name);
		assertEquals("pass5", GameClient.password);
	}

	@Test
	public void soundLoopsTheMusicPlaysEffectsVoicesNumbersAndFollowsTheActivity() {
		play(DEVICE);
		// The title plays the looped music; after 2 s the same MediaPlayer is still in use, and it
		// follows the activity's pause and resume through onPause and onResume.
		until(() -> game.Status_game == MainCanvas.TITLE && sound(game.Psnd) == R.raw.bgm);
		MediaPlayer bgm = game.Psnd.mediaPlayer;
		host.pause(2000);
		assertSame("the 300 ms music is looped, not replaced", bgm, game.Psnd.mediaPlayer);
		assertEquals(State.STARTED, shadowOf(bgm).getState());
		host.controller.pause();
		assertEquals(State.PAUSED, shadowOf(bgm).getState());
		host.controller.resume();
		assertEquals(State.STARTED, shadowOf(bgm).getState());

		until(() -> MainCanvas.isMadeNick && MainCanvas.isInitData);
		host.tap(640, 360);
		// The menu tap plays an effect on a new MediaPlayer and releases the music's player (END).
		until(() -> sound(game.Psnd) == R.raw.eff_menuselect);
		MediaPlayer effect = game.Psnd.mediaPlayer;
		assertNotSame(bgm, effect);
		assertEquals(State.END, shadowOf(bgm).getState());
		until(() -> shadowOf(effect).getState() == State.PLAYBACK_COMPLETED);

		// PlayNum(n) plays raw resource "n" followed by n, for 1 to 25, never looped.
		for (int n = 1; n <= 25; n++) {
			game.PlayNum(n);
			assertEquals(app.getResources().getIdentifier("n" + n, "raw", app.getPackageName()), sound(game.Psnd));
			assertFalse(game.Psnd.isLoop);
		}
		assertEquals("the finished effect is released", State.END, shadowOf(effect).getState());
	}
}
