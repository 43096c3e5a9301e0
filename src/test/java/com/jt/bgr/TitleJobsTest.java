/*
 * Covers the title stage: the notice fetched at the logo, the update check, the nick check by
 * device, the join and login screens, the initial data and the terms agreement. Each test sets up
 * the account server's accounts, notice, blocked devices or version first, then starts the game
 * with play() under a device id. titleReady() and dialog() are the waits each step builds on.
 */
package com.jt.bgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest extends Player {

	static final String KNOWN = "device-known";
	static final String NEW = "device-new";

	// the nick and the initial data are there, and the update check is over
	boolean titleReady() {
		// updateCheck 1 with nowUpdateCheck false is the finished check with no update pending;
		// nowUpdateCheck stays true while the update popup is shown.
		return MainCanvas.isMadeNick && MainCanvas.isInitData && game.updateCheck == 1 && !game.nowUpdateCheck;
	}

	// fills the front nickname screen and presses OK
	void submit(String nick, String... passwords) {
		((EditText) host.front.findViewById(R.id.editTextNick)).setText(nick);
		((EditText) host.front.findViewById(R.id.editPassword1)).setText(passwords[0]);
		// Only the join screen has the second password field.
		if (passwords.length > 1) {
			((EditText) host.front.findViewById(R.id.editPassword2)).setText(passwords[1]);
		}
		host.front.findViewById(R.id.btnJoinOK).performClick();
	}

	// waits for the dialog with this message and presses its OK
	void dialog(int message) {
		String text = host.front.getString(message);
		// The dialog is matched by its message, since an earlier dialog stays the latest until a
		// new one replaces it.
		until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && text.equals(shadowOf(d).getMessage().toString());
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void noticeFetchedAtTheLogoShowsOverTheMenu() throws IOException {
		// a long notice, 45 lines
		String notice = String.join("$", Collections.nCopies(45, "Double points this weekend"));
		server.notice = notice;
		server.addAccount("alice", "pass1", KNOWN);
		server.start();
		GBNetWork.writeSMSAgree(app, 1);
		play(KNOWN);
		until(() -> game.noticeCheck == 1);
		assertTrue(GBNetWork.SHOW_NOTICE);
		assertEquals(notice, GBNetWork.notice);
		until(this::titleReady);
		host.tap(640, 360);
		until(() -> game.Status_game == MainCanvas.MENU);
		assertTrue(GBNetWork.SHOW_NOTICE);
		// Frames keep being drawn over the long notice, so drawing does not stall.
		int drawn = host.surface.frames();
		until(() -> host.surface.frames() > drawn + 2);
	}

	@Test
	public void updateCheckGoesOnOrSendsToTheMarket() throws Exception {
		server.start();
		play(NEW);
		// Server up and no newer version: no update flag, and an unknown device gets getNickCheck
		// 1.
		until(() -> game.updateCheck == 1 && !game.nowUpdateCheck && game.getNickCheck == 1);
		assertFalse(GBNetWork.UPDATE_FLAG);

		server.stop();
		play(NEW);
		// With the server down the update check still ends, and the nick check gives -1.
		until(() -> game.updateCheck == 1 && !game.nowUpdateCheck && game.getNickCheck == -1);
		assertFalse(GBNetWork.UPDATE_FLAG);

		server = new AccountServer();
		// A newer latestVersion raises the update popup; its button exits the game and starts the
		// store's intent.
		server.latestVersion = 10;
		server.start();
		play(NEW);
		until(() -> game.updateCheck == 1 && game.nowUpdateCheck && MainCanvas.PopUpState == 10);
		assertTrue(GBNetWork.UPDATE_FLAG);
		host.tap(640, 430);
		until(host::exited);
		assertEquals("market://details?id=com.jt.bgr", host.nextStarted().getDataString());
	}

	@Test
	public void nickCheckByDevice() throws IOException {
		server.addAccount("alice", "pass1", KNOWN);
		server.blocked.add("device-blocked");
		server.start();
		play(NEW);
		until(() -> game.getNickCheck == 1);
		assertFalse(MainCanvas.isMadeNick);

		// A blocked device gets -1 with PopUpState -201, and its tap ends the game.
		play("device-blocked");
		until(() -> game.getNickCheck == -1);
		assertEquals(-201, MainCanvas.PopUpState);
		host.tap(640, 470);
		until(host::exited);

		play(KNOWN);
		until(this::titleReady);
		assertEquals("alice", GameClient.nick_name);
	}

	@Test
	public void joinChecksTheFieldsAndMakesTheNick() throws IOException {
		server.addAccount("alice", "pass1", null);
		server.start();
		play(NEW);
		until(() -> game.getNickCheck == 1);
		host.tap(800, 620);
		until(() -> host.front instanceof MakeNickName);
		// Checks in this order: a two-letter nick, a three-letter password, unequal passwords, a
		// taken nick, then success.
		submit("bo", "1234", "1234");
		dialog(R.string.error_nick_length);
		submit("bob", "123", "123");
		dialog(R.string.error_pass_length);
		submit("bob", "1234", "1235");
		dialog(R.string.error_pass_diff);
		submit("alice", "1234", "1234");
		dialog(R.string.already_nick);
		submit("bob", "1234", "1234");
		dialog(R.string.nick_success);
		until(this::titleReady);
		assertEquals("bob", GameClient.nick_name);
		// A new nick starts with CHARGE_MAX papers.
		assertEquals(MainCanvas.CHARGE_MAX, game.Paper_have);
	}

	@Test
	public void loginFailsOnAWrongPasswordThenLogsIn() throws IOException {
		server.addAccount("carol", "pass1", null);
		server.start();
		play(NEW);
		until(() -> game.getNickCheck == 1);
		host.tap(1060, 620);
		until(() -> host.front instanceof LoginNickName);
		// A wrong password fails; the right one then logs in.
		submit("carol", "nope1");
		dialog(R.string.login_fail);
		submit("carol", "pass1");
		dialog(R.string.login_success);
		until(this::titleReady);
		assertEquals("carol", GameClient.nick_name);
	}

	@Test
	public void initialDataReplacesTheLocalValuesThenATapOpensTheMenu() throws IOException {
		int[] data = server.addAccount("dave", "pass1", KNOWN);
		data[0] = 3;
		data[1] = 250;
		data[2] = 2;
		data[3] = 40;
		data[5] = 17;
		server.start();
		GBNetWork.writeSMSAgree(app, 1);
		play(KNOWN);
		until(this::titleReady);
		assertEquals(3, game.Bingo_count);
		assertEquals(250, game.Point_have);
		assertEquals(2, game.Paper_have);
		assertEquals(40, game.Rank_point);
		// data[4] is left as addAccount set it, so the rank month is compared to that value.
		assertEquals(data[4], game.Rank_month);
		assertEquals(17, game.Lucky_day);
		host.tap(640, 360);
		until(() -> game.Status_game == MainCanvas.MENU);
	}

	@Test
	public void termsAgreementNeedsBothBoxesAndIsKept() throws IOException {
		server.addAccount("erin", "pass1", KNOWN);
		server.start();
		play(KNOWN);
		until(() -> titleReady() && game.smsCheck == 1);
		// Both terms links open pages; one box checked and the agree button leaves PopUpState 0
		// and nothing stored, and decline clears isSMSCheck without storing.
		host.tap(576, 365);
		assertEquals("http://www.studio.example/bsmobile_a.html", host.nextStarted().getDataString());
		host.tap(1000, 365);
		assertEquals("http://www.studio.example/bsmobile_b.html", host.nextStarted().getDataString());
		host.tap(315, 375);
		host.tap(488, 576);
		host.frames(5);
		assertEquals(0, MainCanvas.PopUpState);
		assertFalse(GBNetWork.checkedSMSAgree(app));
		host.tap(798, 576);
		assertFalse(game.isSMSCheck);
		assertFalse(GBNetWork.checkedSMSAgree(app));

		// On the next start the agree button stores the agreement and moves on to PopUpState 10.
		play(KNOWN);
		until(() -> titleReady() && game.smsCheck == 1);
		host.tap(488, 576);
		until(() -> MainCanvas.PopUpState == 10);
		assertTrue(GBNetWork.checkedSMSAgree(app));
		host.tap(640, 360);
		until(() -> !game.isSMSCheck);

		// A third start finds the stored agreement, so no terms screen shows and the tap opens the
		// menu.
		play(KNOWN);
		until(this::titleReady);
		assertFalse(game.isSMSCheck);
		host.tap(640, 360);
		until(() -> game.Status_game == MainCanvas.MENU);
	}
}
