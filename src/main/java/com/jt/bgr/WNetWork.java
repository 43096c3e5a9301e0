/*
 * Runs one background exchange with the game server over TCP. It connects, sends a handshake of
 * big-endian ints plus the password, and then either fetches the player's saved stats (USER_INIT)
 * or uploads them and receives the ranking table (USER_DATA). Each outgoing body is built in a
 * buffer at offset sPos, announced through billHeader.sendBillcomPacket with that length, and then
 * written. Each reply is read as readBillcomPacket, a size int and a result int. Results go
 * straight into MainCanvas fields, and MainCanvas.PopUpState reports the outcome to the UI.
 */
package com.jt.bgr;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class WNetWork extends Thread
{
	private MainCanvas m_canv;

	public static final int USER_INIT	= 1;
	public static final int USER_DATA 	= 3;
	public static final int vender 		= 3;

	public static final int SERVER_ID  = 16000;
	public static final String pass = "SERVER_PASSWORD";
	
	/**
	 * Static, so every instance shares one connection; DisConnectNet closes and clears whichever
	 * one is current.
	 */
	public static Socket socket;
	public static DataOutputStream dos;
	public static DataInputStream dis;
	BillcomHeader billHeader;
	public static String strEmergency = "";
	public static String strNotice = "";
	
	public int RegResult = 0;

	public static int		restoredMoney			= 0;
	public static int		restoredLevel			= 0;
	public static int		restoredJackpot			= 0;
	public static int		restoredJackpotmoney	= 0;
	public static int		restoredReserve1		= 0;
	public static int		restoredReserve2		= 0;
	public static int		restoredUnlimit			= 0;

	static int room_user[] = new int[12];
	private int netMode = 0;

	/**
	 * Resets the emergency text and sets PopUpState to 100 before the thread starts, so the UI is
	 * in a known state until run() replaces it.
	 */
	public WNetWork(Context context, MainCanvas c, int netmode)
	{
		m_canv = c;
		strEmergency = "";
		MainCanvas.PopUpState = 100;
		billHeader = new BillcomHeader(context);
		netMode = netmode;
	}
	
	public void run()
	{
		int 	result 	= 0;
		byte 	tmpbuf[]	= new byte[1024];

		try
		{

			int sPos=0;

			socket = new Socket();
			// The connection attempt gives up after 3000 ms; the resulting exception lands in the
			// catch block below.
			socket.connect(new InetSocketAddress(GameClient.SeverIP,10005), 3000);
			
			dis = new DataInputStream(socket.getInputStream());
			dos = new DataOutputStream(socket.getOutputStream());

			// handshake: server id, password length, password, vendor, mode
			byte bbuf[] = getByteFromInt(SERVER_ID);
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos+=bbuf.length;
			bbuf = getByteFromInt(pass.length());
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos+=bbuf.length;
			bbuf = pass.getBytes();
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos+=bbuf.length;

			bbuf = getByteFromInt(vender);
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos+=bbuf.length;

			bbuf = getByteFromInt(netMode);
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos+=bbuf.length;

			// The header carries the body length sPos, so it must be sent before the body. For the
			// handshake, sPos is 4 + 4 + password bytes + 4 + 4.
			billHeader.sendBillcomPacket(dos,sPos);
			dos.write(tmpbuf, 0, sPos);

			// The handshake reply is read and discarded; only the mode branches below inspect a
			// result.
			billHeader.readBillcomPacket(dis);
			dis.readInt();//result data size
			dis.readInt();//result
			
			byte[] bNickName = null;
			
			if (netMode == WNetWork.USER_INIT)
			{
				//닉네임전송
				tmpbuf = new byte[1024];
				sPos = 0;
				String id = GameClient.nick_name;
				bNickName     = id.getBytes();
				bbuf = getByteFromInt(bNickName.length);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = bNickName;
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				billHeader.sendBillcomPacket(dos,sPos);
				dos.write(tmpbuf, 0, sPos);
				System.out.println("send "+sPos + ", "+ id);
				
				//자료갱신을 위한  step1
				billHeader.readBillcomPacket(dis);
				dis.readInt();//result data size
				result = dis.readInt();//result
				System.out.println("result "+result);
				// Only result 1 carries the six stat ints, in this fixed order. Any other value
				// marks the init as rejected (PopUpState 11, initDataCheck -1).
				if (result == 1)
				{
					m_canv.Bingo_count 	= dis.readInt();
					m_canv.Point_have 	= dis.readInt();
					m_canv.Paper_have  	= dis.readInt();
					m_canv.Rank_point 	= dis.readInt();
					m_canv.Rank_month	= dis.readInt();
					m_canv.Lucky_day	= dis.readInt();

					MainCanvas.isInitData  = true;
					m_canv.initDataCheck = 1;
					
					// Persists the stats that were just received, after the flags mark the data as
					// initialised.
					m_canv.Save();

					MainCanvas.PopUpState = 10;
				}else{
					MainCanvas.PopUpState = 11;
					m_canv.initDataCheck = -1;
				}
				
				DisConnectNet();
			}
			else if (netMode == WNetWork.USER_DATA)
			{
				//닉네임전송
				tmpbuf = new byte[1024];
				sPos = 0;
				String id = GameClient.nick_name;
				bNickName     = id.getBytes();
				bbuf = getByteFromInt(bNickName.length);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = bNickName;
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				// The six stats are sent in the same order USER_INIT reads them back.
				bbuf = getByteFromInt(m_canv.Bingo_count);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = getByteFromInt(m_canv.Point_have);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = getByteFromInt(m_canv.Paper_have);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = getByteFromInt(m_canv.Rank_point);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = getByteFromInt(m_canv.Rank_month);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				bbuf = getByteFromInt(m_canv.Lucky_day);
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				
				billHeader.sendBillcomPacket(dos,sPos);
				dos.write(tmpbuf, 0, sPos);
				System.out.println("send "+sPos + ", "+ id);
				
				//자료갱신을 위한  step1
				billHeader.readBillcomPacket(dis);
				dis.readInt();//result data size
				result = dis.readInt();//result
				System.out.println("result "+result);
				if (result == 1)
				{
					// A rank below 1 from the server is clamped to 1.
					MainCanvas.MY_RANK = dis.readInt();
					if( MainCanvas.MY_RANK < 1) {
						MainCanvas.MY_RANK = 1;
					}
					
					for(int i=0; i<MainCanvas.TOPS_COUNT; i++)
					{
						MainCanvas.rank[i] = dis.readInt();
						result = dis.readInt();
						// The nickname length is bounded to 0..1024 before it is used as an array
						// size; readFully then blocks until exactly that many bytes arrive.
						if (result < 0 || result > 1024) {
							throw new IOException("invalid nickname length: " + result);
						}
						tmpbuf = new byte[result];
						dis.readFully(tmpbuf);
						MainCanvas.rank_nicknames[i] = new String(tmpbuf);
						MainCanvas.rank_score[i] = dis.readInt();
						MainCanvas.rank_bingo[i] = dis.readInt();
					}
					
					MainCanvas.PopUpState = 10;
				} else {
					m_canv.initDataCheck = -1;
				}
				
				DisConnectNet();
			}
		}
		catch(Exception e)
		{
			// Any failure, including the connect timeout, closes the connection first. USER_INIT
			// failures set PopUpState -100 and initDataCheck -1; other modes set PopUpState 1.
			e.printStackTrace();
			DisConnectNet();

			if (netMode == WNetWork.USER_INIT)
			{
				m_canv.initDataCheck = -1;
				MainCanvas.PopUpState = -100;
			}
			else
			{
				MainCanvas.PopUpState = 1;
			}
		}
	}
	
	
	
    /**
     * Splits an int into four big-endian bytes. For example, 16000 (0x3E80) becomes 0x00, 0x00,
     * 0x3E, 0x80.
     */
    public byte[] getByteFromInt(int i)
    {
        byte[] temp = new byte[4];
        temp[0] = (byte)(i>>24);
        temp[1] = (byte)(i>>16);
        temp[2] = (byte)(i>>8);
        temp[3] = (byte)(i);
        return temp;
    }
    
	/**
	 * Reverses getByteFromInt. Each byte is masked with 0xFF so that a negative byte such as 0x80
	 * (-128) does not sign-extend into the higher bits.
	 */
	public int getIntFromByte(byte[] data)
	{
		return ((data[3] & 0xFF) | ((data[2] & 0xFF) << 8) | ((data[1] & 0xFF) << 16) | ((data[0] & 0xFF) << 24));
	}

	  /**
	   * Closes the output, input and socket in turn and nulls each one, so a second call does
	   * nothing. Exceptions raised while closing are ignored.
	   */
	  public void DisConnectNet()
	  {
			try
			{
				if(dos != null)
				{
					dos.close();
					dos = null;
				}
	
				if(dis != null)
				{
					dis.close();
					dis = null;
				}
	
				if( socket != null )
				{
					socket.close();
					socket = null;
				}
				System.gc();
			}
			catch (Exception ex)
			{
			}
	  }
	  
	/**
	 * The long counterpart of getByteFromInt: eight big-endian bytes, most significant first.
	 */
	public byte[] getByteFromLong(long i) {
		byte[] temp = new byte[8];
		temp[0] = (byte)(i >> 56);
		temp[1] = (byte)(i >> 48);
		temp[2] = (byte)(i >> 40);
		temp[3] = (byte)(i >> 32);
		temp[4] = (byte)(i >> 24);
		temp[5] = (byte)(i >> 16);
		temp[6] = (byte)(i >> 8);
		temp[7] = (byte)(i);
		return temp;
	}
	
}
