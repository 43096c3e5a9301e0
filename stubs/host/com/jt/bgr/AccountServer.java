package com.jt.bgr;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's account server, which is not rebuilt. On 127.0.0.1:10005 it answers
 * what GBNetWork, WNetWork and the NickSign threads of MakeNickName and LoginNickName ask: the
 * notice, the update check, the nick bound to a device, the terms agreement, joining, logging in
 * and the players' data and ranking. Accounts, devices and data live in memory.
 */
public class AccountServer extends StandInServer {

	public static final int PORT = 10005;

	// set before start(): the notice (null = none), the latest version, and listed devices
	public String notice = null;
	public int noticeFontSize = 16;
	public int latestVersion = 9;
	public final Set<String> blocked = new HashSet<>();
	public final Set<String> unregistered = new HashSet<>();

	static class Account {
		String password;
		// bingo count, points, papers, rank points, rank month, lucky day
		int[] data;
	}

	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, String> devices = new HashMap<>();
	final Set<String> agreed = new HashSet<>();

	public AccountServer() {
		super(PORT);
	}

	// an account bound to device; its data array can be changed by the caller
	public synchronized int[] addAccount(String nick, String password, String device) {
		Account a = new Account();
		a.password = password;
		Calendar now = Calendar.getInstance();
		a.data = new int[] {0, 0, MainCanvas.CHARGE_MAX, 0, now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH) + 1, 0};
		accounts.put(nick, a);
		if (device != null) {
			devices.put(device, nick);
		}
		return a.data;
	}

	@Override
	void serve(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		String device = readHeader(in);
		int id = in.readInt();
		readString(in);
		in.readInt();
		int mode = in.readInt();
		out.write(answer(1));

		if (id == WNetWork.SERVER_ID) {
			readHeader(in);
			String nick = readString(in);
			if (mode == WNetWork.USER_DATA) {
				int[] values = new int[6];
				for (int i = 0; i < values.length; i++) {
					values[i] = in.readInt();
				}
				out.write(userData(nick, values));
			} else if (mode == WNetWork.USER_INIT) {
				out.write(userInit(nick));
			}
			return;
		}
		switch (mode) {
			case GBNetWork.NOTICE:
				readHeader(in);
				in.readInt();
				out.write(notice == null ? answer(2) : answer(1, noticeFontSize, notice));
				break;
			case GBNetWork.UPDATE_CHECK:
				readHeader(in);
				int version = in.readInt();
				out.write(answer(unregistered.contains(device) ? 2 : latestVersion > version ? 0 : 1));
				break;
			case GBNetWork.GET_NICK:
				out.write(getNick(device));
				break;
			case GBNetWork.SMS_AGREE:
				out.write(answer(agree(device)));
				break;
			case MakeNickName.NickSign.MAKE_NICK:
			case LoginNickName.NickSign.LOGIN_NICK:
				readHeader(in);
				String nick = readString(in);
				String password = readString(in);
				out.write(answer(mode == MakeNickName.NickSign.MAKE_NICK ? join(nick, password, device) : login(nick, password, device)));
				break;
		}
	}

	synchronized byte[] getNick(String device) throws IOException {
		if (blocked.contains(device)) {
			return answer(-201);
		}
		String nick = devices.get(device);
		return nick == null ? answer(2) : answer(1, nick);
	}

	synchronized int agree(String device) {
		return agreed.add(device) ? 1 : 2;
	}

	synchronized int join(String nick, String password, String device) {
		if (accounts.containsKey(nick)) {
			return 2;
		}
		addAccount(nick, password, device);
		return 1;
	}

	synchronized int login(String nick, String password, String device) {
		Account a = accounts.get(nick);
		if (a == null || !a.password.equals(password)) {
			return 2;
		}
		devices.put(device, nick);
		return 1;
	}

	synchronized byte[] userInit(String nick) throws IOException {
		Account a = accounts.get(nick);
		if (a == null) {
			return answer(2);
		}
		int[] d = a.data;
		return answer(1, d[0], d[1], d[2], d[3], d[4], d[5]);
	}

	synchronized byte[] userData(String nick, int[] values) throws IOException {
		Account a = accounts.get(nick);
		if (a == null) {
			return answer(2);
		}
		a.data = values;
		List<String> ranked = new ArrayList<>(accounts.keySet());
		ranked.sort((x, y) -> accounts.get(y).data[3] - accounts.get(x).data[3]);
		List<Object> parts = new ArrayList<>();
		parts.add(1);
		parts.add(ranked.indexOf(nick) + 1);
		for (int i = 0; i < MainCanvas.TOPS_COUNT; i++) {
			if (i < ranked.size()) {
				int[] d = accounts.get(ranked.get(i)).data;
				parts.add(i + 1);
				parts.add(ranked.get(i));
				parts.add(d[3]);
				parts.add(d[0]);
			} else {
				parts.add(0);
				parts.add("");
				parts.add(0);
				parts.add(0);
			}
		}
		return answer(parts.toArray());
	}

	// BillcomHeader as sendBillcomPacket writes it; returns the device id
	static String readHeader(DataInputStream in) throws IOException {
		in.readInt();
		byte[] id = new byte[in.readInt()];
		in.readFully(id);
		return new String(id, "UTF-8");
	}

	static String readString(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new String(b);
	}

	// header with an empty id, then size and the parts: ints, and strings as length and bytes
	static byte[] answer(Object... parts) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(body);
		for (Object p : parts) {
			if (p instanceof String) {
				byte[] b = ((String) p).getBytes();
				d.writeInt(b.length);
				d.write(b);
			} else {
				d.writeInt((Integer) p);
			}
		}
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		DataOutputStream a = new DataOutputStream(all);
		a.writeInt(4 + body.size());
		a.writeInt(0);
		a.writeInt(body.size());
		body.writeTo(a);
		return all.toByteArray();
	}
}
