package com.jt.bgr;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

/**
 * Stand-in for the game's room server, which is not rebuilt. On 127.0.0.1:10020 it keeps one room
 * of four seats and runs its rounds (GameClient's MODE_WAIT to MODE_END) on its own clock. Every
 * GameClient command is answered with the room's status as the seat sees it, LOG_OUT with
 * POUT_LOG_OUT. ROOM_IN seats the player, SEND_PAPER makes the seat play with that paper, and
 * ROOM_STATUS brings the seat's chat phrase and push.
 */
public class GameServer extends StandInServer {

	public static final int PORT = 10020;
	static final int SEATS = GameClient.USER_MAX;

	// phase lengths in milliseconds; the turn's count, LEFT_TIME 4 to 0, spans turnMs, and a spin
	// lasts at least spinMs
	public long waitMs = 10000, startMs = 2000, turnMs = 5000, spinMs = 1000, numchkMs = 1000,
			bingoMs = 2000, resultMs = 3000, endMs = 1000, messageMs = 3000;

	// per seat: the nick (null = empty) and the paper it plays with (null = not playing)
	final String[] nicks = new String[SEATS];
	final byte[][] papers = new byte[SEATS][];
	final int[] messages = {-1, -1, -1, -1};
	final long[] messageEnds = new long[SEATS];
	final int[] winners = new int[SEATS];
	final byte[] drawn = new byte[14];
	int count, state = GameClient.MODE_WAIT, turn = -1, number, reward, rank;
	// the end of the current phase; 0 while the room waits with no seat playing
	long until;


	public GameServer() {
		super(PORT);
	}

	@Override
	void serve(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		int seat = -1;
		try {
			while (true) {
				int mode = in.readUnsignedByte();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				if (in.readUnsignedByte() != GamePacket.CHECK_SUM) {
					return;
				}
				byte[] answer;
				synchronized (this) {
					if (mode == GamePacket.PIN_LOG_OUT) {
						leave(seat);
						seat = -1;
						answer = GamePacket.makeGamePacket(GamePacket.POUT_LOG_OUT, GamePacket.getByteFromInt(1), 4);
					} else {
						if (mode == GamePacket.PIN_ROOM_OUT) {
							// ROOM_OUT (room, seat, money): its sender reads two answers
							leave(seat);
							seat = -1;
							out.write(status(seat));
						} else if (mode == GamePacket.PIN_ROOM_IN && seat == -1) {
							seat = sit(new String(data, 4, GamePacket.getIntFromByte(data), "UTF-8"));
						} else if (mode == GamePacket.PIN_SEND_PAPER && seat != -1) {
							play(seat, data);
						} else if (mode == GamePacket.PIN_ROOM_STATUS && seat != -1) {
							message(seat, GamePacket.getIntFromByte(Arrays.copyOfRange(data, 0, 4)));
							push(seat, GamePacket.getIntFromByte(Arrays.copyOfRange(data, 4, 8)));
						}
						answer = status(seat);
					}
				}
				out.write(answer);
			}
		} finally {
			synchronized (this) {
				leave(seat);
			}
		}
	}

	int sit(String nick) {
		for (int i = 0; i < SEATS; i++) {
			if (nicks[i] == null) {
				nicks[i] = nick;
				return i;
			}
		}
		return -1;
	}

	void leave(int seat) {
		if (seat != -1) {
			nicks[seat] = null;
			papers[seat] = null;
			messages[seat] = -1;
		}
	}

	void play(int seat, byte[] paper) {
		papers[seat] = paper;
		if (state == GameClient.MODE_WAIT && until == 0) {
			until = System.currentTimeMillis() + waitMs;
		}
	}

	void message(int seat, int phrase) {
		if (phrase != -1) {
			messages[seat] = phrase;
			messageEnds[seat] = System.currentTimeMillis() + messageMs;
		}
	}

	// the turn player's push is the number drawn; the push of 1 after the spin moves on
	void push(int seat, int value) {
		tick();
		if (state == GameClient.MODE_TURN && seat == turn && value >= 1 && value <= 25) {
			while (drawn(value)) {
				value = value % 25 + 1;
			}
			drawn[count++] = (byte) value;
			number = value;
			to(GameClient.MODE_SPIN, spinMs);
		} else if (state == GameClient.MODE_SPIN && value == 1 && System.currentTimeMillis() >= until) {
			to(GameClient.MODE_NUMCHK, numchkMs);
		}
	}

	void to(int mode, long ms) {
		state = mode;
		until = System.currentTimeMillis() + ms;
	}

	void tick() {
		long now = System.currentTimeMillis();
		for (int i = 0; i < SEATS; i++) {
			if (now >= messageEnds[i]) {
				messages[i] = -1;
			}
		}
		if (state != GameClient.MODE_WAIT && next(-1) == -1) {
			reset();
		} else if (state == GameClient.MODE_TURN && papers[turn] == null) {
			turn = next(turn);
			to(GameClient.MODE_TURN, turnMs);
		}
		if (until == 0 || now < until) {
			return;
		}
		switch (state) {
			case GameClient.MODE_WAIT:
				to(GameClient.MODE_START, startMs);
				break;
			case GameClient.MODE_START:
				turn = next(-1);
				to(GameClient.MODE_TURN, turnMs);
				break;
			case GameClient.MODE_NUMCHK:
				boolean won = false;
				for (int i = 0; i < SEATS; i++) {
					winners[i] = papers[i] != null && bingo(papers[i]) ? 1 : 0;
					won |= winners[i] == 1;
				}
				if (won) {
					reward = (15 - count) * 100;
					rank = 15 - count;
					to(GameClient.MODE_BINGO, bingoMs);
				} else if (count == drawn.length) {
					to(GameClient.MODE_RESULT, resultMs);
				} else {
					turn = next(turn);
					to(GameClient.MODE_TURN, turnMs);
				}
				break;
			case GameClient.MODE_BINGO:
				to(GameClient.MODE_RESULT, resultMs);
				break;
			case GameClient.MODE_RESULT:
				to(GameClient.MODE_END, endMs);
				break;
			case GameClient.MODE_END:
				reset();
				break;
		}
	}

	void reset() {
		state = GameClient.MODE_WAIT;
		until = 0;
		turn = -1;
		count = number = reward = rank = 0;
		Arrays.fill(drawn, (byte) 0);
		Arrays.fill(winners, 0);
		Arrays.fill(papers, null);
	}

	// the next playing seat after seat, or -1
	int next(int seat) {
		for (int k = 1; k <= SEATS; k++) {
			int i = (seat + k + SEATS) % SEATS;
			if (papers[i] != null) {
				return i;
			}
		}
		return -1;
	}

	boolean drawn(int value) {
		for (int i = 0; i < count; i++) {
			if (drawn[i] == value) {
				return true;
			}
		}
		return false;
	}

	// a full row, column or diagonal of drawn numbers
	boolean bingo(byte[] paper) {
		boolean d1 = true, d2 = true;
		for (int k = 0; k < 5; k++) {
			boolean row = true, column = true;
			for (int j = 0; j < 5; j++) {
				row &= drawn(paper[k * 5 + j]);
				column &= drawn(paper[j * 5 + k]);
			}
			if (row || column) {
				return true;
			}
			d1 &= drawn(paper[k * 6]);
			d2 &= drawn(paper[k * 4 + 4]);
		}
		return d1 || d2;
	}

	// LEFT_TIME: the wait's whole seconds less one, the turn's count from 4 to 0, then -1
	int left() {
		long ms = until - System.currentTimeMillis();
		if (state == GameClient.MODE_WAIT) {
			return (int) (((until == 0 ? waitMs : ms) + 999) / 1000) - 1;
		} else if (state == GameClient.MODE_TURN) {
			return ms <= 0 ? -1 : (int) ((5 * ms + turnMs - 1) / turnMs) - 1;
		}
		return 0;
	}

	// GameClient.packetProc's layout: nine ints, the drawn numbers, then per seat four ints, the
	// paper and the nick
	byte[] status(int seat) throws IOException {
		tick();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeInt(seat);
		d.writeInt(count);
		d.writeInt(state);
		d.writeInt(left());
		d.writeInt(turn);
		d.writeInt(state == GameClient.MODE_TURN ? 1 : 0);
		d.writeInt(number);
		d.writeInt(reward);
		d.writeInt(rank);
		d.write(drawn);
		for (int i = 0; i < SEATS; i++) {
			d.writeInt(papers[i] != null ? 1 : 0);
			d.writeInt(messages[i]);
			d.writeInt(0);
			d.writeInt(winners[i]);
			d.write(papers[i] != null ? papers[i] : new byte[25]);
			byte[] nick = nicks[i] == null ? new byte[0] : nicks[i].getBytes("UTF-8");
			d.writeInt(nick.length);
			d.write(nick);
		}
		return GamePacket.makeGamePacket(GamePacket.POUT_ROOM_STATUS, b.toByteArray(), b.size());
	}
}
