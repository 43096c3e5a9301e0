package com.jt.bgr;

import android.content.Context;
import android.provider.Settings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Frame header written before each request body and read before each answer: the body's byte
 * count and the sender's identity (this device's ANDROID_ID; the server sends an empty one).
 */
class BillcomHeader {

	String deviceId;
	int bodySize;

	public BillcomHeader(Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = "";
		}
	}

	// size, id length, id: one write, before the body
	public void sendBillcomPacket(DataOutputStream dos, int size) throws IOException {
		byte[] id = deviceId.getBytes("UTF-8");
		byte[] header = new byte[8 + id.length];
		System.arraycopy(GamePacket.getByteFromInt(size), 0, header, 0, 4);
		System.arraycopy(GamePacket.getByteFromInt(id.length), 0, header, 4, 4);
		System.arraycopy(id, 0, header, 8, id.length);
		dos.write(header);
	}

	// returns the size of the body that follows
	public int readBillcomPacket(DataInputStream dis) throws IOException {
		bodySize = dis.readInt();
		int idLength = dis.readInt();
		if (idLength < 0 || idLength > 1024) {
			throw new IOException("invalid header id length: " + idLength);
		}
		dis.readFully(new byte[idLength]);
		return bodySize;
	}
}
