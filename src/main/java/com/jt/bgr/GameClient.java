/*
 * Runs a background socket client for a bingo room: run() connects to the host from the bgr.server
 * setting on port 10020 and then calls packetProc in a loop until isRun is cleared or the socket
 * closes, and finally tears everything down through DisConnectNet. Other threads queue one command
 * with sendGameNetCommand. packetProc takes that command under the object lock, writes the
 * matching packet built from shared static fields (nickname, bingo paper, room number, button
 * flags), then blocks until it reads one reply. A room status reply is unpacked into static and
 * instance fields that the rest of the program reads. A reply that fails to parse leaves
 * PIN_REPACKET as the pending command, so the next pass asks the server to resend.
 */
package com.jt.bgr;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Random;
import java.util.Scanner;

public class GameClient implements Runnable {

    static final int USER_MAX = 4;
    static final int MODE_START = 11;
    static final int MODE_WAIT = 10;
    static final int MODE_TURN = 12;
    static final int MODE_SPIN = 13;
    static final int MODE_NUMCHK = 14;
    static final int MODE_BINGO = 15;
    static final int MODE_RESULT = 16;
    static final int MODE_END = 17;

    /**
     * The socket and its streams are static, so every instance shares them; DisConnectNet closes
     * them and sets them to null.
     */
    public static Socket socket;
    public static DataInputStream dis;
    public static DataOutputStream dos;
    Scanner sc = new Scanner(System.in);

    // the servers' address: the bgr.server setting, else the game's own
    static String SeverIP = System.getProperty("bgr.server", "203.0.113.10");
    private static int SeverPort = 10020;

    /**
     * Guards the loop in run(); it is cleared by a SocketException, the end of the stream, a
     * logout reply, any exception out of packetProc, or DisConnectNet.
     */
    boolean isRun = false;//서버랑 접속 확인용
    boolean isReconnect = false;// 접속 끊겼는지 확인용
    static String user_code = "";
    static String nick_name = "";
    static String password = "";
    static int user_grade = 0;
    static int user_rank = 0;
    /**
     * Set from each room status reply; -1 selects room_page 4, any other value indexes play_user.
     */
    static int my_room_pos = 0;//몇번째 유저인지 보여주는 변수
    static int room_total_money = 0; // 방에 앉아 있는 모든 유저들의 금액을 합산한 총액
    int my_game_money = 50;
    static int[] user_grades = new int[USER_MAX];
    static int[] user_ranks = new int[USER_MAX];
    static String[] nick_names = new String[USER_MAX];
    int jackpot_type = 0;
    int jackpot_money = 0;
    static int dragon_flag = 0;// 드래곤 보냈는지 안보냈는지 확인용
    /**
     * Sent with PIN_ROOM_STATUS and reset to -1 right after sending, so each value set here goes
     * out once.
     */
    static int send_message_flag = -1;
    static int push_button_flag = -1;
    int coin_type = 0;
    int coin_up = 20;
    static byte[] room_user_count;
    static int room_no = 0;
    static int room_page = 0;
    int[] message_flag = new int[USER_MAX];

    /**
     * These 25 bytes are sent with both PIN_ROOM_IN and PIN_SEND_PAPER; makeBingoNum fills the
     * four bingo_paper arrays, not this one.
     */
    static byte[] my_bingo_paper = new byte[25];
    /**
     * Each status reply replaces every row with a new 25-byte array.
     */
    byte[][] user_numtable = new byte[USER_MAX][];
    byte[][] user_numcheck = new byte[USER_MAX][];
    static int PLAY_COUNT = 0;
    static int ROOM_STATE = 0;
    static int LEFT_TIME = 0;
    static int TURN_USER = 0;
    int CAN_USER_PRESS = 1;// 0이면 버튼 x , 1이면 버튼 o
    static int NOW_NUMBER = 0;
    int[] user_chance = new int[USER_MAX];
    int[] user_winner = new int[USER_MAX];
    /**
     * Replaced by a new 14-byte array on each status reply, so a holder of the old reference keeps
     * the old numbers.
     */
    byte[] bingo_numbers = new byte[14];
    int[] play_user = new int[USER_MAX];
    static int ANI_COUNT = 0;
    static int ANI_FRAME = 0;
    static boolean SHOW_PAPER_SELECT = false;
    /**
     * Set by makeBingoNum to ten seconds after the papers are made, in epoch milliseconds.
     */
    static long bingoSelTime = 0;
    public static int SERVER_POS = 0;
    public static boolean CONNECT_FAIL = false;
    /**
     * 100 after construction, 101 once the socket connects, -100 after DisConnectNet.
     */
    public static int STATE = 0;
    /**
     * nextcommand is the request queued by other threads; command is the one packetProc is working
     * on and survives across passes while a resend is pending.
     */
    int nextcommand = -1;
    int command = -1;
    /**
     * Last ROOM_STATE seen, so that the animation counters reset only when the state changes.
     */
    int old_mode = MODE_WAIT;
    int rewardPoint = 0;
    int rankPoint = 0;

    byte[] bingo_paper1 = new byte[25];
    byte[] bingo_paper2 = new byte[25];
    byte[] bingo_paper3 = new byte[25];
    byte[] bingo_paper4 = new byte[25];
    /**
     * Flips between 0 and 1 on each call of Rand with a negative min, picking the sign of that
     * call's result.
     */
    int rndpm;

    /**
     * SERVER_POS is static, so a second instance overwrites the first one's value.
     */
    public GameClient(int serverPos) {
        SERVER_POS = serverPos;
        CONNECT_FAIL = false;
        STATE = 100;

        for (int i = 0; i < message_flag.length; i++) {
            message_flag[i] = -1;
        }
    }

    /**
     * An exception from any close skips the closes after it, but it is swallowed, so isRun and
     * STATE are still reset.
     */
    public void DisConnectNet() {
        try {
            if (dos != null) {
                dos.close();
                dos = null;
            }

            if (dis != null) {
                dis.close();
                dis = null;
            }

            if (socket != null) {
                socket.close();
                socket = null;
            }
            System.gc();
        } catch (Exception e) {

        }
        isRun = false;
        STATE = -100;

        return;

    }

    /**
     * Overwrites any command not yet taken, so only the latest one queued before the next pass is
     * sent; the lock pairs with the synchronized block in packetProc.
     */
    public synchronized void sendGameNetCommand(int com) {
        nextcommand = com;
    }


    public int getGameNetCommand() {
        return nextcommand;
    }

    /**
     * Reads one whole packet, however the stream splits it: the mode and length, then the data and
     * the trailer. A length that doesn't fit the buffer is left unread, so the parse fails. The
     * end of the stream throws EOFException.
     */
    void readPacket(byte[] in_buffer) throws IOException {
        // The header is one mode byte plus a 4-byte big-endian length.
        dis.readFully(in_buffer, 0, 5);
        int size = GamePacket.getIntFromByte(Arrays.copyOfRange(in_buffer, 1, 5));
        // With a 1024-byte buffer, the largest accepted length is 1018: 5 header bytes, 1018 data
        // bytes and 1 trailer byte fill all 1024.
        if (size >= 0 && size <= in_buffer.length - 6) {
            // Reads the data and the one trailer byte behind it.
            dis.readFully(in_buffer, 5, size + 1);
        }
    }


    /**
     * Each pass sends at most one packet and then reads exactly one reply, so the server's packets
     * are read only in answer to a command.
     */
    private void packetProc() {
        GamePacket packet;//패킷 클래스
        byte[] in_buffer;
        byte[] out_buffer;
        byte[] buf;
        byte[] buffer;//패킷의 data만 쌓을 곳
        int game_money = 0;
        int bSize = 0; //data 안에서 읽은 위치
        int i;
        int result = 0;

        // A new command is taken only when none is pending, so while a resend is pending the
        // queued command waits in nextcommand.
        if (command == -1) {
            synchronized (this) {
                command = nextcommand;
                nextcommand = -1;
            }
        }
        // With nothing queued, the method returns without reading, and run() loops again at once.
        if (command == -1) {
            command = -1;
            return;
        }

        //패킷들을 여기서 보낸다.

        packet = new GamePacket();//패킷하나 만들고
        // The payload is a 4-byte length, the nickname in the platform's default charset, then 25
        // paper bytes. A nickname over 995 bytes overruns the 1024-byte buffer, and the exception
        // ends the loop in run().
        if (command == GamePacket.PIN_ROOM_IN) {
            System.out.println("ROOM_IN");
            byte[] tmpbuf = new byte[1024];
            int sPos = 0;
            byte[] bbuf = nick_name.getBytes();

            bbuf = GamePacket.getByteFromInt(bbuf.length);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;
            bbuf = nick_name.getBytes();
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            bbuf = my_bingo_paper;
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_ROOM_IN, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (command == GamePacket.PIN_SEND_PAPER) {
            byte[] tmpbuf = new byte[1024];
            int sPos = 0;
            byte[] bbuf = my_bingo_paper;
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_SEND_PAPER, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing this lets a later waiting-room status make fresh papers if this seat is
            // still not playing.
            SHOW_PAPER_SELECT = false;
        } else if (command == GamePacket.PIN_ROOM_OUT) {//방나가기 쿼리

            // The payload is three ints (room number, seat, this fixed 500), 12 bytes in all.
            game_money = 500;
            byte[] tmpbuf = new byte[1024];
            int sPos = 0;

            byte[] bbuf = GamePacket.getByteFromInt(room_no);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            bbuf = GamePacket.getByteFromInt(my_room_pos);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            bbuf = GamePacket.getByteFromInt(game_money);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_ROOM_OUT, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }

            //방나가기 쿼리에 대한 응답을 받고 버린다.

            in_buffer = new byte[1024];
            // This reply is dropped, and control then falls through to the shared read below, so
            // leaving a room uses up two incoming packets.
            try {
                readPacket(in_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (EOFException e) {
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (command == GamePacket.PIN_ROOM_STATUS) {// 버튼 보낼 때

            byte[] tmpbuf = new byte[1024];
            int sPos = 0;

            // The payload is the two flags as 4-byte ints, 8 bytes in all.
            byte[] bbuf = GamePacket.getByteFromInt(send_message_flag);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;
            bbuf = GamePacket.getByteFromInt(push_button_flag);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;
            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_ROOM_STATUS, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
            send_message_flag = -1;
            push_button_flag = -1;
        } else if (command == GamePacket.PIN_LOG_OUT) {
            byte[] tmpbuf = new byte[1024];
            int sPos = 0;
            System.out.println("SEND_LOG_OUT");
            // The payload is the room number and seat; the POUT_LOG_OUT reply ends the loop.
            byte[] bbuf = GamePacket.getByteFromInt(room_no);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            bbuf = GamePacket.getByteFromInt(my_room_pos);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_LOG_OUT, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
            SHOW_PAPER_SELECT = false;
        } else if (command == GamePacket.PIN_REPACKET) {
            //현재게임방 번호를 보낸다.
            byte[] tmpbuf = new byte[1024];
            int sPos = 0;

            System.out.println("PIN_REPACKET");

            // The payload is the room number alone, and a POUT_REPACKET reply clears the pending
            // command.
            byte[] bbuf = GamePacket.getByteFromInt(room_no);
            System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
            sPos += bbuf.length;

            out_buffer = GamePacket.makeGamePacket(GamePacket.PIN_REPACKET, tmpbuf, sPos);
            try {
                dos.write(out_buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                isRun = false;
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // An unknown command is dropped without sending or reading anything.
            command = -1;
            return;//명령 나뉘었는데 일치하는게 없다면 아무일도 하지 않고 나가
        }

        //패킷 누군가에게서 온게 있는지 받아본다.

        in_buffer = new byte[1024];//버퍼도 하나 만들고
        // One whole packet per pass; the end of the stream ends the loop. If a non-socket
        // IOException leaves the buffer all zero, the parse sees mode 0, length 0 and trailer 0
        // instead of 117, and fails, which queues PIN_REPACKET.
        try {
            readPacket(in_buffer);
        } catch (SocketException e) {
            e.printStackTrace();
            isRun = false;
        } catch (EOFException e) {
            isRun = false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        //응답처리 부분
        if (packet.parseGamePacket(in_buffer)) {
            //여기서는 방 상태 정보
            if (packet.mode == GamePacket.POUT_ROOM_STATUS) {

                // The data layout is nine 4-byte ints (36 bytes), then 14 bingo bytes, so the
                // first seat starts at offset 50. Each of the four seats has four ints, a 25-byte
                // table, a 4-byte name length and the name bytes, at least 45 bytes each, so 230
                // bytes is the minimum. A shorter packet makes an arraycopy throw, which ends the
                // loop in run().
                buffer = packet.data;
                bSize = 0;
                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                my_room_pos = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                PLAY_COUNT = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                ROOM_STATE = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                LEFT_TIME = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                TURN_USER = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                CAN_USER_PRESS = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                NOW_NUMBER = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                rewardPoint = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.
                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                rankPoint = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.

                buf = new byte[14];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                bingo_numbers = buf;
                bSize += buf.length;//다음 인트 시작을 추가한다.

                for (i = 0; i < USER_MAX; i++) {
                    byte[] buf1 = new byte[4];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    play_user[i] = GamePacket.getIntFromByte(buf1);
                    bSize += buf1.length;

                    buf1 = new byte[4];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    message_flag[i] = GamePacket.getIntFromByte(buf1);
                    bSize += buf1.length;

                    buf1 = new byte[4];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    user_chance[i] = GamePacket.getIntFromByte(buf1);
                    bSize += buf1.length;

                    buf1 = new byte[4];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    user_winner[i] = GamePacket.getIntFromByte(buf1);
                    bSize += buf1.length;

                    buf1 = new byte[25];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    user_numtable[i] = buf1;
                    bSize += buf1.length;

                    buf1 = new byte[4];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);
                    int nick_length = GamePacket.getIntFromByte(buf1);
                    bSize += buf1.length;//다음 인트 시작을 추가한다.

                    // Checks the name length against the bytes left, e.g. with 230 data bytes the
                    // first name's length field ends at 95, so at most 135 is accepted; the
                    // exception ends the loop in run().
                    if (nick_length < 0 || nick_length > buffer.length - bSize) {
                        throw new IndexOutOfBoundsException("nick length: " + nick_length);
                    }

                    buf1 = new byte[nick_length];
                    System.arraycopy(buffer, bSize, buf1, 0, buf1.length);

                    new String(buf1).trim();

                    String strUTF8Name = null;

                    try {
                        // Names are decoded as UTF-8, while PIN_ROOM_IN encodes the local name
                        // with the platform default charset.
                        strUTF8Name = new String(buf1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    bSize += buf1.length;//다음 인트 시작을 추가한다.

                    nick_names[i] = strUTF8Name;

                }

                // -1 is the value packetProc tests before indexing play_user, so it never indexes
                // the array.
                if (my_room_pos == -1) {
                    room_page = 4;
                } else {
                    room_page = 5;
                    if (play_user[my_room_pos] != 1) {
                        // Papers are made only while the room is in MODE_WAIT and no selection is
                        // open; makeBingoNum sets SHOW_PAPER_SELECT, which blocks remaking them
                        // until a paper is sent or the player logs out.
                        if (ROOM_STATE == MODE_WAIT && !SHOW_PAPER_SELECT) {
                            makeBingoNum();
                        }
                    }
                }

                // Restarts the animation counters only on a change of room state.
                if (old_mode != ROOM_STATE){
                    ANI_COUNT = 0;
                    ANI_FRAME = 0;
                }
                old_mode = ROOM_STATE;


            } else if (packet.mode == GamePacket.POUT_LOG_OUT) {
                buffer = packet.data;
                bSize = 0;
                buf = new byte[4];
                System.arraycopy(buffer, bSize, buf, 0, buf.length);
                result = GamePacket.getIntFromByte(buf);
                bSize += buf.length;//다음 인트 시작을 추가한다.
                // The result value is read but not checked; any logout reply ends the loop.
                isRun = false;

            } else if (packet.mode == GamePacket.POUT_REPACKET) { //재접속시 접속 성공했다는 패킷
                // The resend is answered: the command is cleared, so queued commands go out again.
                command = -1;
                return;
            }

            // Any reply that parses clears the command, including modes this method does not
            // handle.
            command = -1; //패킷이 무결한 패킷이면 커맨드를 없애고
        } else {
            // On the next pass this pending command blocks taking a new one and sends PIN_REPACKET
            // instead.
            command = GamePacket.PIN_REPACKET;//아니면 재접 시도 커맨드를 보낸다.
        }
    }

    /**
     * Fills each of the four papers with 1..25, then makes 100 random swaps per paper; Rand(0,25)
     * yields 0..24, so every paper stays a permutation of 1..25.
     */
    void makeBingoNum() {
        for (int i = 0; i < 25; i++) {
            bingo_paper1[i] = (byte) (i + 1);
            bingo_paper2[i] = (byte) (i + 1);
            bingo_paper3[i] = (byte) (i + 1);
            bingo_paper4[i] = (byte) (i + 1);
        }

        for (int i = 0; i < 100; i++) {
            int pos = Rand(0, 25);
            int pos2 = Rand(0, 25);
            byte temp = bingo_paper1[pos];
            bingo_paper1[pos] = bingo_paper1[pos2];
            bingo_paper1[pos2] = temp;
        }

        for (int i = 0; i < 100; i++) {
            int pos = Rand(0, 25);
            int pos2 = Rand(0, 25);
            byte temp = bingo_paper2[pos];
            bingo_paper2[pos] = bingo_paper2[pos2];
            bingo_paper2[pos2] = temp;
        }
        for (int i = 0; i < 100; i++) {
            int pos = Rand(0, 25);
            int pos2 = Rand(0, 25);
            byte temp = bingo_paper3[pos];
            bingo_paper3[pos] = bingo_paper3[pos2];
            bingo_paper3[pos2] = temp;
        }
        for (int i = 0; i < 100; i++) {
            int pos = Rand(0, 25);
            int pos2 = Rand(0, 25);
            byte temp = bingo_paper4[pos];
            bingo_paper4[pos] = bingo_paper4[pos2];
            bingo_paper4[pos2] = temp;
        }

        SHOW_PAPER_SELECT = true;
        // 10*1000 ms puts the selection deadline ten seconds ahead.
        bingoSelTime = System.currentTimeMillis()+10*1000;
    }
    /**
     * A single generator shared by every Rand call on this instance.
     */
    Random rnd = new Random();

    /**
     * Four cases: (0,0) gives 0; max equal to min+1 gives min; a negative min alternates with
     * rndpm between 0..max-1 and 0 down to min+1, e.g. Rand(-3,5) gives 0..4, then 0, -1 or -2;
     * otherwise min plus a value in 0..max-min-1, e.g. Rand(0,25) gives 0..24.
     */
    int Rand(int min, int max) {
        int r;
        int result = 0;

        if (min == 0 && max == 0) {
            result = 0;
        } else if (min == max - 1) {
            result = min;
        } else if (min < 0) {
            if (rndpm == 0) {
                r = Math.abs(rnd.nextInt()) % max;
                result = r;
                rndpm = 1;
            } else {
                r = Math.abs(rnd.nextInt()) % min;
                result = -r;
                rndpm = 0;
            }
        } else {
            r = Math.abs(rnd.nextInt()) % (max - min);
            result = min + r;
        }
        return result;
    }

    /**
     * If connecting fails, CONNECT_FAIL is set and the loop is skipped, but DisConnectNet still
     * runs and sets STATE to -100.
     */
    @Override
    public void run() {

        try {
            socket = new Socket(SeverIP, SeverPort);
            dis = new DataInputStream(socket.getInputStream());
            dos = new DataOutputStream(socket.getOutputStream());
            isRun = true;
            STATE = 101;
        } catch (Exception e) {
            isRun = false;
            CONNECT_FAIL = true;
        }

        while (isRun) {
            if (socket != null) {
                if (socket.isClosed()) {
                    isRun = false;
                    break;
                }
            } else {
                isRun = false;
            }
            try {
                packetProc();//패킷 protocol 통신할 부분, 얘가 돌아가야 한다.
                // The loop does not block when no command is queued, so yielding lets other
                // threads run between passes.
                Thread.yield();//다른 쓰레드에 양보하는 메서드
            } catch (Exception e) {
                // Any unchecked exception from packetProc, such as a short status packet, ends the
                // connection.
                isRun = false;
            }
        }
        // Resets room_page when the connection ends for any reason, before the streams close.
        room_page = 0;
        System.out.println("SOCKET_CLOSE");
        DisConnectNet();// 접속 끊겼으니 소켓 초기화


    }
}
