/*
 * Frames each message as one mode byte, a 4-byte big-endian data length, the data, and the fixed
 * trailer byte 117. makeGamePacket builds that layout from a mode and data, and parseGamePacket
 * checks it and stores the mode, size and data in the instance. The two int helpers convert
 * between an int and four big-endian bytes and are used for every int field in the protocol.
 */
package com.jt.bgr;

public class GamePacket {

    public static final int PIN_ROOM_LIST = 10;	// 방리스트 얻기
    public static final int PIN_ROOM_IN = 20;	// 방입장
    public static final int PIN_SEND_PAPER = 30;
    public static final int PIN_ROOM_COIN = 35;
    public static final int PIN_ROOM_ALLIN = 40;
    public static final int PIN_ROOM_STATUS = 45;
    public static final int PIN_JOIN = 90; // 회원가입
    public static final int PIN_ROOM_COUNT = 5;
    public static final int PIN_ROOM_MESSAGE = 70;
    public static final int PIN_ROOM_OUT = 21;	// 방퇴장
    public static final int PIN_REPACKET = 50;
    public static final int PIN_LOG_OUT = 95;

    public static final int POUT_LOG_OUT = 96;
    public static final int POUT_JOIN = 91; // 회원가입
    public static final int POUT_ROOM_IN = 22;
    public static final int POUT_ROOM_COUNT = 6;
    public static final int POUT_ROOM_LIST = 11;// 방리스트 얻기 응답
    public static final int POUT_REPACKET = 51;
    public static final int POUT_ROOM_JACKPOT = 31;
    public static final int POUT_ROOM_STATUS = 46;


    /**
     * A fixed trailer byte, not computed from the data.
     */
    public static final int CHECK_SUM = 117; //u

    int mode;		//1
    int data_size;	//4
    byte[] data;	//data_size
    byte check_sum; //1


    boolean parseGamePacket(byte[] revBuff){

        int revBOffset = 0; //revBuff의 Offset
        // The byte is signed, so a mode above 127 would read as negative; every mode listed here
        // is below 128.
        mode = revBuff[0];
        revBOffset++;

        byte[] bDataLength = new byte[4];
        System.arraycopy(revBuff, revBOffset, bDataLength, 0, bDataLength.length);
        data_size = getIntFromByte(bDataLength);
        revBOffset += bDataLength.length;

        // Rejects a length that would run past the buffer while leaving room for the trailer, e.g.
        // at most 1018 in a 1024-byte buffer.
        if (data_size < 0 || data_size > revBuff.length - revBOffset - 1) {
            return false;
        }

        data = new byte[data_size];

        System.arraycopy(revBuff, revBOffset, data, 0, data.length);

        revBOffset += data.length;

        // Returns true only when the byte right after the data is 117.
        return !(revBuff[revBOffset] != CHECK_SUM);
    }

    static byte[] makeGamePacket(int mode, byte[] data, int size) {
        // The size must not exceed data's length; e.g. size 8 gives a 14-byte packet.
        int packet_length = 1 + 4 + size + 1;

        byte[] game_packet = new byte[packet_length];
        int revBOffset = 0;

        game_packet[revBOffset++] = (byte) mode;

        byte[] bDataLength = getByteFromInt(size);

        game_packet[revBOffset++] = bDataLength[0];
        game_packet[revBOffset++] = bDataLength[1];
        game_packet[revBOffset++] = bDataLength[2];
        game_packet[revBOffset++] = bDataLength[3];

        System.arraycopy(data, 0, game_packet, revBOffset, size);
        revBOffset += size;
        game_packet[revBOffset++] = CHECK_SUM;

        return game_packet;
    }


    /**
     * Big-endian decoding: bytes {0,0,1,2} give 258; only the first four bytes are read.
     */
    public static int getIntFromByte(byte b[])
    {
        return(b[3] & 0xFF
                |  (b[2] & 0xFF) << 8
                |  (b[1] & 0xFF) << 16
                |  (b[0] & 0xFF) << 24);
    }
    /**
     * Inverse of getIntFromByte: 258 gives {0,0,1,2}, and -1 gives four 0xFF bytes, which decode
     * back to -1.
     */
    public static byte[] getByteFromInt( int i)
    {
        byte b[] = new byte[4];

        b[0] = (byte)(i >> 24);
        b[1] = (byte)(i >> 16);
        b[2] = (byte)(i >> 8);
        b[3] = (byte)i;

        return b;
    }
}
