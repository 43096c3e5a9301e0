/*
 * Plays the room part of the game against a local GameServer and the account server: entering with
 * or without papers, a failed connection, choosing one of four papers, stopping the roulette, a
 * paid bingo, chat, giving up and losing the server. Both servers' sockets pass through slow(), so
 * trickle splits their replies. ready(), start(), enter() and choose() chain the screen waits that
 * each test builds on. stop() times its taps against the roulette angle drawn in each frame.
 */
package com.jt.bgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest extends Player {

	static final String NICK = "roomy";
	static final String DEVICE = "device-room";

	/**
	 * Each test may stop and replace it; tearDown stops whichever is current.
	 */
	GameServer room;

	@Before
	public void setUp() throws IOException {
		server.start();
		room = new GameServer() {
			@Override
			void serve(Socket s) throws IOException {
				super.serve(slow(s));
			}
		};
		room.start();
	}

	@After
	public void tearDown() {
		room.stop();
	}

	// a known device with a nick and these papers and points, from the title to the ready room
	void ready(int papers, int points) {
		// NICK's account bound to DEVICE, with points in data[1] and papers in data[2]; the
		// agreement is stored so the title is passed with one tap.
		int[] data = server.addAccount(NICK, "pass1", DEVICE);
		data[1] = points;
		data[2] = papers;
		GBNetWork.writeSMSAgree(app, 1);
		play(DEVICE);
		until(() -> MainCanvas.isMadeNick && MainCanvas.isInitData);
		host.tap(640, 360);
		start();
	}

	// the menu's start button
	void start() {
		until(() -> game.Status_game == MainCanvas.MENU);
		host.tap(390, 248);
		until(() -> game.Status_game == MainCanvas.READY);
	}

	// the ready room's entry, up to the paper choice
	void enter() {
		host.tap(969, 652);
		// COIN with the paper choice shown is where every room test begins choosing.
		until(() -> game.Status_game == MainCanvas.COIN && GameClient.SHOW_PAPER_SELECT);
	}

	void choose() {
		host.tap(165, 592);
		// A 1 at the player's own seat in play_user marks the chosen paper as accepted.
		until(() -> !GameClient.SHOW_PAPER_SELECT && game.client.play_user[GameClient.my_room_pos] == 1);
	}

	void backAtTheMenu() {
		// STATE -100 together with MENU means the client has left the room.
		until(() -> game.Status_game == MainCanvas.MENU && GameClient.STATE == -100);
	}

	static boolean contains(byte[] values, int n) {
		for (byte v : values) {
			if (v == n) {
				return true;
			}
		}
		return false;
	}

	// the number under the pointer after the roulette's next step on the player's turn
	static int nextNumber(float angle) {
		// One roulette step is 14.4 degrees (360/25). Example: angle 0 becomes 14.4, index 1,
		// number 25; angle 345.6 wraps to 0, index 0, n 26, returned as 1.
		angle = (float) (angle + 14.4);
		if (angle >= 360) {
			angle = (float) (angle - 360.0);
		}
		int n = 25 - (int) (angle / 14.4 + 0.5) + 1;
		return n > 25 ? n - 25 : n;
	}

	// between two frames, taps stop once the next step brings an undrawn number of row under the
	// pointer; returns that number
	int stop(byte[] row) {
		int n = 0;
		while (n == 0) {
			host.frames(1);
			// Holding host.surface's lock keeps the angle read and the touch together, so the
			// angle judged is the one the touch acts on.
			synchronized (host.surface) {
				n = nextNumber(game.rouletteAngle);
				// Only a number of the target row not yet drawn qualifies; otherwise the loop
				// waits another frame.
				if (!contains(row, n) || contains(game.client.bingo_numbers, n)) {
					n = 0;
				} else {
					host.touch(MotionEvent.ACTION_DOWN, 640, 395);
				}
			}
		}
		// The pointer is held until swData falls to 0, then released.
		host.waitFor(() -> game.swData == 0, 3000);
		host.touch(MotionEvent.ACTION_UP, 640, 395);
		return n;
	}

	@Test
	public void entersTheRoomWithPaperWhenTheServerAnswers() throws IOException {
		// No papers: entry shows bZeroPaper; after closing it, the shop sells one paper for 100
		// points.
		ready(0, 100);
		host.tap(969, 652);
		until(() -> game.bZeroPaper);
		host.tap(640, 472);
		until(() -> !game.bZeroPaper);
		host.tap(484, 652);
		until(() -> game.Status_game == MainCanvas.PAPER);
		host.tap(512, 401);
		until(() -> game.Paper_have == 1);
		host.tap(80, 670);
		until(() -> game.Status_game == MainCanvas.READY);

		// With the room down, entry fails with CONNECT_FAIL and STATE -100, and the popup's tap
		// clears it.
		room.stop();
		host.tap(969, 652);
		until(() -> GameClient.CONNECT_FAIL && GameClient.STATE == -100);
		host.tap(640, 472);
		until(() -> !GameClient.CONNECT_FAIL);

		room = new GameServer();
		room.start();
		enter();
		// The first player in a fresh room gets seat 0, shown as page 5.
		assertEquals(5, GameClient.room_page);
		assertEquals(0, GameClient.my_room_pos);
		assertEquals(NICK, GameClient.nick_names[0]);
	}

	@Test
	public void repliesSplitOnTheWayAreReadWhole() throws IOException {
		trickle = true;
		ready(5, 0);
		enter();
		assertEquals(GameClient.MODE_WAIT, GameClient.ROOM_STATE);
		assertEquals(NICK, GameClient.nick_names[GameClient.my_room_pos]);
	}

	// the mode of the next packet the client sends, read as the room server reads it
	static int sent(DataInputStream in) throws IOException {
		// Mirrors the packet layout: mode byte, int body length, body, then the CHECK_SUM byte.
		int mode = in.readUnsignedByte();
		in.readFully(new byte[in.readInt()]);
		assertEquals(GamePacket.CHECK_SUM, in.readUnsignedByte());
		return mode;
	}

	@Test
	public void roomOutGoesOutAsSuchAndAnAnsweredResendLetsQueuedCommandsGo() throws Exception {
		// This test listens on GameServer.PORT itself; reuse address lets it bind right after the
		// room closed the port.
		room.stop();
		try (ServerSocket peer = new ServerSocket()) {
			peer.setReuseAddress(true);
			peer.bind(new InetSocketAddress("127.0.0.1", GameServer.PORT));
			GameClient client = new GameClient(0);
			// The command is queued before the client thread runs, and is the first packet it
			// sends.
			client.sendGameNetCommand(GamePacket.PIN_ROOM_OUT);
			Thread t = new Thread(client);
			t.start();
			try (Socket s = peer.accept()) {
				DataInputStream in = new DataInputStream(s.getInputStream());
				OutputStream out = s.getOutputStream();
				assertEquals(GamePacket.PIN_ROOM_OUT, sent(in));
				// ROOM_OUT's own answer, then a reply with a wrong trailer
				out.write(GamePacket.makeGamePacket(GamePacket.POUT_ROOM_STATUS, new byte[0], 0));
				// The second frame declares an empty body but ends in 0 where sent() expects
				// CHECK_SUM, and the client answers with PIN_REPACKET.
				out.write(new byte[] {GamePacket.POUT_ROOM_STATUS, 0, 0, 0, 0, 0});
				assertEquals(GamePacket.PIN_REPACKET, sent(in));
				// LOG_OUT, queued while the resend is pending, goes out only once POUT_REPACKET
				// answers it.
				client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);
				out.write(GamePacket.makeGamePacket(GamePacket.POUT_REPACKET, new byte[0], 0));
				assertEquals(GamePacket.PIN_LOG_OUT, sent(in));
				// The logout answer carries int 1, and the client thread ends within 5 s.
				out.write(GamePacket.makeGamePacket(GamePacket.POUT_LOG_OUT, GamePacket.getByteFromInt(1), 4));
				t.join(5000);
				assertFalse(t.isAlive());
			}
		}
	}

	@Test
	public void choosesOneOfFourPapersInTenSecondsElseBackToTheMenu() throws IOException {
		ready(5, 0);
		enter();
		// The room's exit button leads back to the menu.
		host.tap(110, 77);
		backAtTheMenu();

		start();
		enter();
		// Without a choice, the client returns to the menu within 15 s, not before bingoSelTime.
		assertTrue(host.waitFor(() -> game.Status_game == MainCanvas.MENU && GameClient.STATE == -100, 15000));
		assertTrue(System.currentTimeMillis() >= GameClient.bingoSelTime);

		start();
		enter();
		byte[][] papers = {game.client.bingo_paper1, game.client.bingo_paper2, game.client.bingo_paper3, game.client.bingo_paper4};
		// Each paper is a permutation of 1 to 25.
		for (byte[] paper : papers) {
			byte[] sorted = paper.clone();
			Arrays.sort(sorted);
			for (int i = 0; i < 25; i++) {
				assertEquals(i + 1, sorted[i]);
			}
		}
		byte[] third = papers[2].clone();
		// Choosing the third paper makes it both the player's paper and the player's row of
		// user_numtable.
		host.tap(803, 592);
		until(() -> !GameClient.SHOW_PAPER_SELECT && game.client.play_user[GameClient.my_room_pos] == 1);
		assertArrayEquals(third, GameClient.my_bingo_paper);
		assertArrayEquals(third, game.client.user_numtable[GameClient.my_room_pos]);
	}

	@Test
	public void theStoppedNumbersMakeABingoThatPaysTheWinner() throws IOException {
		// Shortened phases in ms let a whole game fit the waits; turnMs stays long so stop() can
		// finish on the player's turn.
		room.waitMs = 300;
		room.startMs = 500;
		room.turnMs = 8000;
		room.spinMs = 300;
		room.numchkMs = 300;
		room.bingoMs = 300;
		room.resultMs = 1500;
		room.endMs = 300;
		ready(5, 0);
		enter();
		choose();
		// Entering spends one paper: 5 to 4 on the device and the server.
		until(() -> game.Paper_have == 4 && server.accounts.get(NICK).data[2] == 4);
		int me = GameClient.my_room_pos;
		// The paper's first five numbers form its first row; drawing all of them makes a bingo.
		byte[] row = Arrays.copyOf(GameClient.my_bingo_paper, 5);
		int points = game.Point_have, rank = game.Rank_point, bingos = game.Bingo_count;

		for (int i = 0; i < 5; i++) {
			until(() -> GameClient.ROOM_STATE == GameClient.MODE_TURN && GameClient.TURN_USER == me);
			host.frames(3);
			int n = stop(row);
			until(() -> GameClient.ROOM_STATE == GameClient.MODE_SPIN);
			assertEquals(n, GameClient.NOW_NUMBER);
			// After the spin the wheel rests at 360 - (n - 1) * 14.4; for n 1 that is 360.
			until(() -> game.lastAngle == (float) (360.0 - (n - 1) * 14.4) && game.rouletteAngle == game.lastAngle);
			until(() -> GameClient.ROOM_STATE == GameClient.MODE_NUMCHK);
			assertTrue(contains(game.client.bingo_numbers, n));
		}
		until(() -> GameClient.ROOM_STATE == GameClient.MODE_BINGO);
		// The winner's reward and rank points are added to the figures and then written to
		// bingo.sav, with the papers still at 4.
		until(() -> GameClient.ROOM_STATE == GameClient.MODE_RESULT && game.client.user_winner[me] == 1);
		int reward = game.client.rewardPoint, rankPoints = game.client.rankPoint;
		assertTrue(reward > 0 && rankPoints > 0);
		until(() -> game.Bingo_count == bingos + 1 && game.Point_have == points + reward
				&& game.Rank_point == rank + rankPoints);
		until(() -> Arrays.equals(new int[] {bingos + 1, points + reward, 4, rank + rankPoints}, Arrays.copyOf(saved(), 4)));

		// The next round starts in WAIT with the paper choice shown; no paper is spent until a
		// choice is made.
		until(() -> GameClient.ROOM_STATE == GameClient.MODE_WAIT && GameClient.SHOW_PAPER_SELECT);
		assertEquals(4, game.Paper_have);
	}

	@Test
	public void aChatPhraseShowsInThePlayersBubble() throws IOException {
		// A one-minute waitMs keeps the room in its waiting phase for the whole test.
		room.waitMs = 60000;
		ready(5, 0);
		enter();
		choose();
		// Chat: the box opens, the phrase at (640, 505) closes it and sets message_flag 4 at the
		// player's seat, which falls to -1 when the bubble ends.
		host.tap(410, 672);
		until(() -> game.showChatBox);
		host.tap(640, 505);
		int me = GameClient.my_room_pos;
		until(() -> !game.showChatBox && game.client.message_flag[me] == 4);
		until(() -> game.client.message_flag[me] == -1);
	}

	@Test
	public void backAsksToGiveUpAndALostServerLeadsToTheMenu() throws IOException {
		room.waitMs = 60000;
		ready(5, 0);
		enter();
		choose();
		// Back asks to give up; cancel keeps status 8, and confirming returns to the menu.
		host.back();
		assertTrue(game.giveupGame);
		host.tap(770, 472);
		until(() -> !game.giveupGame);
		assertEquals(8, game.Status_game);
		host.back();
		host.tap(510, 472);
		backAtTheMenu();

		start();
		enter();
		// Losing the room server sets STATE -100; the popup's tap returns to the menu.
		room.stop();
		until(() -> GameClient.STATE == -100);
		host.tap(640, 472);
		until(() -> game.Status_game == MainCanvas.MENU);
	}
}
