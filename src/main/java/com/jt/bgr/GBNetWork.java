/*
 * Runs one request/response exchange with the game server on its own thread, picked by a mode
 * number, and reports the outcome through static fields of MainCanvas and check fields on the
 * canvas. run() connects to port 10005 and sends a common request wrapped by BillcomHeader. It
 * then reads the common reply and carries out the exchange for the current mode. A static 100-byte
 * savedata array keeps persisted flags in a private app file: index 1 holds SMS agreement and
 * index 2 a download mark. The socket and streams are static too, so DisConnectNet closes
 * whichever connection was opened last.
 */
package com.jt.bgr;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class GBNetWork extends Thread {
	
	/**
	 * MANAGE_MODE is always the first int of the request, while NETMODE selects the exchange that
	 * follows. If NETMODE is 20000, no branch in run() matches, so only the common exchange
	 * happens and nothing is reported.
	 */
	public static final int MANAGE_MODE		= 20000;
	public static final int SMS_AGREE		= 1;
	public static final int DOWN_CHECK		= 2;
	public static final int UPDATE_CHECK	= 3;
	public static final int GET_NICK		= 4;
	public static final int NOTICE			= 7;
	
	/**
	 * Shared by every instance; DisConnectNet closes and nulls whatever is stored here at that
	 * moment.
	 */
	public static Socket socket = null;
	public static DataInputStream dis = null;						
	public static DataOutputStream dos = null; 		
	/**
	 * Set only in the SMS_AGREE branch on result -100, either to the server's trimmed message or
	 * to a fixed fallback text.
	 */
	public static String strEmergency="";
	
	public static int NETMODE			= MANAGE_MODE;
	public static final int vender		= 3;
	/**
	 * notice_lang is sent as the only int of the NOTICE request; notice_fontsize and notice are
	 * overwritten only by a result-1 NOTICE reply.
	 */
	static int notice_lang 				= 1;
	static int notice_fontsize 			= 16;
	static String notice 				= ""; 
	
	
	public static boolean UPDATE_FLAG	= false;
	public static boolean SHOW_NOTICE	= false;
	
	/**
	 * Only indices 1 and 2 are used here; load fills it from the file and save writes all 100
	 * bytes back.
	 */
	static byte[] savedata 	= new byte[100];
	public static final String SMS_CHK_FILE 	= "sms_chk.dat";
	
	/**
	 * Sent as a char-count prefix followed by getBytes() in the default charset; the two match
	 * because this text is plain ASCII, 12 characters.
	 */
	public String pass 			= "SmsAgreement";
	public int RegResult		= 0;
	
	
	private MainCanvas m_canv; 
	Context context;
	
	BillcomHeader billHeader;
	
	/**
	 * PopUpState is set to 100 before the thread starts, so callers see a pending state until
	 * run() writes a result code. NETMODE is static, so a new instance also changes the mode seen
	 * by any thread still running.
	 */
	public GBNetWork (Context context, MainCanvas canv,int mode) {
		m_canv = canv;
		MainCanvas.PopUpState = 100;
		this.context = context;
		billHeader = new BillcomHeader(context);
		NETMODE = mode;
		System.out.println("NETMODE :"+NETMODE);
	}
	/**
	 * A file shorter than 100 bytes overwrites only its length and leaves the rest of savedata as
	 * it was. If the file is missing or read returns -1, readSize is at most 0 and index 1 becomes
	 * 2. If read throws, readSize keeps the file length and index 1 is left alone.
	 */
	public static void load(Context context) {
		try {
			int readSize = 0;
			File file = context.getFileStreamPath(SMS_CHK_FILE);
			if (file.exists()) {
				try {
					readSize = (int)file.length();
					
					FileInputStream in = new FileInputStream(file);
					BufferedInputStream inBuff = new BufferedInputStream(in);
					try {
						readSize = inBuff.read(savedata, 0, savedata.length);
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						inBuff.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// nothing stored yet: mark SMS agreement as not given
			if(readSize <= 0) {
				savedata[1] = 2;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * The whole array replaces the file on each call; errors are printed and swallowed, so callers
	 * cannot tell a failed write.
	 */
	public static void save(Context context) {
		try {
			File file = context.getFileStreamPath(SMS_CHK_FILE);
			try {
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream outBuff = new BufferedOutputStream(out);
				//write file
				try {
					outBuff.write(savedata, 0, savedata.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
				//close file
				try {
					outBuff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Reloads from disk on each call. Any byte other than 2 counts as agreed, including 0 from a
	 * stored file whose index 1 was never set.
	 */
	public static boolean checkedSMSAgree(Context context) {
		load(context);
		if(savedata[1] == 2) {
			return false;
		}
		return true;
	}
	public static void writeSMSAgree(Context context, int check) {
		savedata[1] = (byte)check;
		save(context);
	}
	/**
	 * Reads memory only, so load or checkedSMSAgree must run first to reflect the file; pos
	 * outside 0..99 throws ArrayIndexOutOfBoundsException.
	 */
	public static  boolean checkedDownload(Context context, int pos) {
		if(savedata[pos] == 1) {
			return true;
		}
		return false;
	}
	/**
	 * Same 0..99 range as checkedDownload; the whole array is saved, not just this byte.
	 */
	public static void writeDownload(Context context, int pos, int check) {
		savedata[pos] = (byte)check;
		save(context);
	}
	
	/**
	 * Requests are built in the 1024-byte tmpbuf, and sPos counts the bytes used. The common
	 * request is 4+4+12+4+4 = 28 bytes, so sendBillcomPacket gets 28 before the payload is
	 * written.
	 */
	public void run() {
		
		byte[] tmpbuf = new byte[1024];	
		byte[] bbuf;
		int sPos = 0;
		
		try {
			
			socket = new Socket();
			// Only the connect has a 3000 ms timeout; no read timeout is set, so later reads block
			// until the server answers or closes.
			socket.connect(new InetSocketAddress(GameClient.SeverIP, 10005), 3000);
			dis = new DataInputStream(socket.getInputStream());
			dos = new DataOutputStream(socket.getOutputStream());
			
			System.out.println("SOCKET OPEN");
		
			// common request: mode, password length, password, vendor, net mode
			
			bbuf = getByteFromInt(MANAGE_MODE);	
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos += bbuf.length;
			
			bbuf = getByteFromInt(pass.length());		
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos += bbuf.length;
			
			bbuf = pass.getBytes();						
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos += bbuf.length;
			
			bbuf = getByteFromInt(vender);			
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos += bbuf.length;

			bbuf = getByteFromInt(NETMODE);			
			System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
			sPos += bbuf.length;

			
			
			billHeader.sendBillcomPacket(dos, sPos);
			dos.write(tmpbuf, 0, sPos);
			
			// common response: header, mode, vendor
			
			billHeader.readBillcomPacket(dis);
			
			// Both ints are read only to keep the stream aligned; neither is checked.
			dis.readInt();
			dis.readInt();
			
			// No second request is sent; a second header is read, one int is skipped, and the
			// result follows.
			if (NETMODE == SMS_AGREE) { 
				
				billHeader.readBillcomPacket(dis);
				
				dis.readInt();
				
				RegResult = dis.readInt();
				
				// server error: an optional message follows
				if ( RegResult == -100 ) 
				{	
					// If the stream ends early, readLength returns fewer bytes than declared and
					// the fallback text is used instead.
					int iErrMsgLength = dis.readInt();
					
					
					if (iErrMsgLength > 0)
					{
						byte[] bMessage = readLength(dis, iErrMsgLength);
						if ( iErrMsgLength == bMessage.length )
							strEmergency = new String(bMessage).trim();
						else
							strEmergency = "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud558\uac70\ub098 \uc11c\ubc84 \uc0c1\uc758 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uae30\uc5d0 \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2dc\uae38 \ubc14\ub78d\ub2c8\ub2e4.";
					}
					else
						strEmergency = "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud558\uac70\ub098 \uc11c\ubc84 \uc0c1\uc758 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uae30\uc5d0 \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2dc\uae38 \ubc14\ub78d\ub2c8\ub2e4.";
					
					MainCanvas.PopUpState = -100;
				}

				// The connection is closed before the result is handled, so the file write in
				// writeSMSAgree happens offline. Results 1 and 2 both store agreement but show
				// popups 10 and 11. Any result other than 0, 1, 2 or -100 leaves PopUpState at
				// 100.
				DisConnectNet();	
				
				if ( RegResult == 1 ) {
					MainCanvas.PopUpState = 10;
					writeSMSAgree(context,1);
				}
				else if ( RegResult == 2 ) {
					MainCanvas.PopUpState = 11;
					writeSMSAgree(context,1);
				}
				else if ( RegResult == 0 ) {	
					MainCanvas.PopUpState = -100;
				}
				
				
			}
			else if (NETMODE == DOWN_CHECK) { 
				
				// Sends the single int 6000 (4 bytes). On result 1 the canvas is saved and
				// savedata[2] becomes 1, which checkedDownload(context, 2) later reads back.
				tmpbuf = new byte[1024];	
				sPos = 0;
				 
				bbuf = getByteFromInt(6000);	
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				
				billHeader.sendBillcomPacket(dos, sPos);
				dos.write(tmpbuf, 0, sPos);
				
				billHeader.readBillcomPacket(dis);
				
				dis.readInt();
				
				
				RegResult = dis.readInt();
				
				DisConnectNet();
				
				if ( RegResult == 0 ) {
					MainCanvas.PopUpState = 11;
				}
				else if ( RegResult == 1 ) {
					MainCanvas.PopUpState = 10;
					m_canv.Save();
					
					writeDownload(context,2,1);
				}
				
			
			}
			
			else if (NETMODE == GET_NICK) {
				System.out.println("GET_NICK");
				billHeader.readBillcomPacket(dis);
				
				dis.readInt();
				
				RegResult = dis.readInt();	
					
				if ( RegResult == 1 ) {		
					
					int dataLength = dis.readInt();
					byte[] bTempName = readLength(dis, dataLength);
				
					// A short read keeps the previous nick_name, but success is still reported
					// below; the name is decoded with the default charset.
					if(dataLength == bTempName.length) {
						GameClient.nick_name = new String(bTempName);

					}
					
					System.out.println("Get my nick_name = "+GameClient.nick_name);
					
					MainCanvas.PopUpState = 10;
					MainCanvas.isMadeNick = true;			
			
					m_canv.getNickCheck = 1;
					m_canv.Save();
				}
				else if ( RegResult == 2 ) {
					System.out.println("Get my nick_name is null");
					MainCanvas.PopUpState = 11;
					m_canv.getNickCheck = 1;
				}
				else if ( RegResult == -201 ) {		
					System.out.println("Get my nick_name is null");
					MainCanvas.PopUpState = -201;
					m_canv.getNickCheck = -1;
				}
				else {					
					MainCanvas.PopUpState = -100;
					m_canv.getNickCheck = -1;
				}	
				
				// Here the connection closes after the result is handled, unlike SMS_AGREE and
				// DOWN_CHECK.
				DisConnectNet();
			}
			
			else if (NETMODE == UPDATE_CHECK) {
				
				tmpbuf = new byte[1024];	
				sPos = 0;
				 
				// Sends the int 9. Result 0 sets UPDATE_FLAG; results outside 0, 1, 2 and -100
				// leave PopUpState at 100 and UPDATE_FLAG unchanged.
				bbuf = getByteFromInt(9);	
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				
				billHeader.sendBillcomPacket(dos, sPos);
				dos.write(tmpbuf, 0, sPos);
				
				billHeader.readBillcomPacket(dis);
				
				int totalLength = dis.readInt();
				System.out.println("totalLength : " + totalLength);
				
				RegResult = dis.readInt();
				if ( RegResult == 0 ) {
					UPDATE_FLAG = true;
					MainCanvas.PopUpState = 10;
				}
				else if ( RegResult == 1 ) {	
					UPDATE_FLAG = false;
					MainCanvas.PopUpState = 11;
				}
				else if ( RegResult == 2 ) {	
					UPDATE_FLAG = false;
					MainCanvas.PopUpState = 12;
				}
				else if ( RegResult == -100 ) {	
					UPDATE_FLAG = false;
					MainCanvas.PopUpState = -100;
				}
				System.out.println("LOG RegRe : "+RegResult+", "+MainCanvas.PopUpState);
				DisConnectNet();					
				// Set on every path, including the catch below, so code waiting on updateCheck is
				// always released.
				m_canv.updateCheck = 1;
			}
			
			else if (NETMODE == NOTICE) {  
				
				tmpbuf = new byte[1024];	
				sPos = 0;
				 
				bbuf = getByteFromInt(notice_lang);	
				System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);
				sPos += bbuf.length;
				
				billHeader.sendBillcomPacket(dos, sPos);
				dos.write(tmpbuf, 0, sPos);
				
				billHeader.readBillcomPacket(dis);
				
				dis.readInt();
				
				int result = dis.readInt();
				
				System.out.println("result :"+result);
				
				// Only result 1 carries more data: a font size int, then length-prefixed text.
				if(result == 1) {
					
					notice_fontsize = dis.readInt();
					int dataLength = dis.readInt();
					byte[] bTempName = readLength(dis, dataLength);
					if(dataLength == bTempName.length) {
						notice = new String(bTempName);

					}
				
					MainCanvas.PopUpState = 10;
					SHOW_NOTICE = true;
				}
				else {
					MainCanvas.PopUpState = 11;
					SHOW_NOTICE = false;
				}
				
				DisConnectNet();					
				m_canv.noticeCheck = 1;
			}

		}
		catch (Exception e) {
				
			// Any exception, such as a connect timeout or a reply that ends early, lands here. A
			// NOTICE failure uses 11, the same as "no notice", and the check fields are set so the
			// canvas does not wait forever.
			DisConnectNet();
			if (NETMODE == GET_NICK)	{					
				MainCanvas.PopUpState = -100;
				m_canv.getNickCheck	= -1;
			}
			else if (NETMODE == UPDATE_CHECK) {
				UPDATE_FLAG = false;
				MainCanvas.PopUpState = -100;
				m_canv.updateCheck = 1;				
			}
			else if (NETMODE == NOTICE) {
				MainCanvas.PopUpState = 11;
				m_canv.noticeCheck = 1;				
				SHOW_NOTICE = false;
			}
			else{
				MainCanvas.PopUpState = -100;
			}
			System.out.println("NETMODE = "+NETMODE+","+e.toString());		
		}

	}
	

	
	
	// read up to length bytes, growing the buffer only as data arrives
	private static byte[] readLength(DataInputStream in, int length) throws IOException {
		// A negative length becomes an IOException, which the catch in run() treats as a failed
		// exchange.
		if (length < 0) {
			throw new IOException("invalid length: " + length);
		}
		// The capacity is capped at 1024, so a huge declared length allocates nothing until bytes
		// arrive.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 1024));
		byte[] chunk = new byte[1024];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			// End of stream returns what was read so far; callers compare its length to the
			// declared length to detect this.
			if (n < 0) {
				break;
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	// int to big-endian bytes
	public byte[] getByteFromInt(int i) {

		// For example, 6000 = 0x1770 gives 00 00 17 70.
		return new byte[] {
				(byte)(i >> 24), 
				(byte)(i >> 16), 
				(byte)(i >> 8),
				(byte)i};
	}
	
	// big-endian bytes to int
	public int getIntFromByte(byte[] b) {
		// The masks undo sign extension of each byte, so 00 00 17 70 gives back 6000. It needs at
		// least 4 bytes.
		return   b[3]&0x000000FF | 
				(b[2]<<8&0x0000FF00)|
				(b[1]<<16&0x00FF0000)|
				(b[0]<<24&0xFF000000);
	}
	// close the streams and the socket
	public void DisConnectNet() {
		// Each field is nulled after closing, so a second call, such as the catch in run() after
		// the normal path already disconnected, skips what is already closed.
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
			System.out.println("DISCONN = "+NETMODE);	
		}
		catch (Exception e) {};
	}
}
