/*
 * Shows a login form for a nickname and password, checks their lengths on the device, then starts
 * a background NickSign thread that sends a login request over a socket and hands the outcome to
 * mHandler. The OK click stores the trimmed inputs in GameClient.nick_name and
 * GameClient.password, and the thread reads them from there when it builds its second packet. The
 * static NET_RESULT is shared by the click handler, the thread and the handler: constructing the
 * thread sets it to 100, and run leaves 10, 11 or -100 before posting one message. On 10 the
 * activity finishes with RESULT_OK and a NICK_RESULT extra of true.
 */
package com.jt.bgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public class LoginNickName extends Activity {
	EditText editTextNick;
	EditText editTextPass1;
	
	Button btnJoinOK;
	Button btnJoinCancel;
	
	String strNickName="";
	String strPassword1="";
	
	/**
	 * Request state shared with the thread: 100 while a NickSign is running, then 10, 11 or -100.
	 * It starts at 0, so the first click is accepted, and being static it keeps its value across
	 * instances of this activity.
	 */
	static int NET_RESULT;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.login); // ui
        
        editTextNick = (EditText)findViewById(R.id.editTextNick);
        // Asks the input method to start in English mode for the nickname and password fields.
        editTextNick.setPrivateImeOptions("defaultInputmode=english;");
        editTextPass1 = (EditText)findViewById(R.id.editPassword1);
        editTextPass1.setPrivateImeOptions("defaultInputmode=english;");
        
        // Prefills the fields from the values last stored in GameClient, so a retry after a failed
        // login keeps what was typed.
        editTextNick.setText(GameClient.nick_name);
        editTextPass1.setText(GameClient.password);
        
        btnJoinOK = (Button)findViewById(R.id.btnJoinOK);
        btnJoinOK.setOnClickListener(new View.OnClickListener(){    // 버튼을 눌렀을 경우
    		public void onClick(View v) {
    			// Clicks are ignored while a request is in flight, so a second thread cannot start
    			// before the first has posted its result.
    			if(NET_RESULT != 100){
    				strNickName = editTextNick.getText().toString().trim();
    				strPassword1 = editTextPass1.getText().toString().trim();
    				
    				// These are stored before validation, so even rejected input is kept in
    				// GameClient and shown again the next time this screen opens.
    				GameClient.nick_name = strNickName;
    				GameClient.password = strPassword1;
    				
    				// Writes the trimmed text back, so the fields show exactly what will be
    				// checked and sent.
    				editTextNick.setText(strNickName);
    				editTextPass1.setText(strPassword1);
    				
    				// After trimming, the nickname needs at least 3 characters and the password at
    				// least 4. For example "ab" stops here with a dialog and makes no network
    				// call.
    				if(strNickName.length() < 3){
    					AlertDialog.Builder dialog = new AlertDialog.Builder(LoginNickName.this);  
    			        dialog.setMessage(R.string.error_nick_length);  
    			        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {  
    			            public void onClick(DialogInterface dialog, int which) {
    			            	dialog.dismiss();
    			            }  
    			        });
    			        dialog.create();
    			        dialog.show();
    					
    				} else if(strPassword1.length() < 4){
    					AlertDialog.Builder dialog = new AlertDialog.Builder(LoginNickName.this);  
    			        dialog.setMessage(R.string.error_pass_length);  
    			        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {  
    			            public void onClick(DialogInterface dialog, int which) {
    			            	dialog.dismiss();
    			            }  
    			        });
    			        dialog.create();
    			        dialog.show();
    				}  else {
    					// The constructor sets NET_RESULT to 100 on the UI thread before run is
    					// scheduled, which closes the guard above right away.
    					NickSign nickSign = new NickSign(getApplicationContext());
    					nickSign.start();
    				}
    			}
    		}
    	});
        
        btnJoinCancel = (Button)findViewById(R.id.btnJoinCancel);
        btnJoinCancel.setOnClickListener(new View.OnClickListener(){    // 버튼을 눌렀을 경우
    		public void onClick(View v) {
    			// Result code 0 is the value of RESULT_CANCELED, so the caller sees that no login
    			// took place.
    			setResult(0);
    			finish();
    		}
    	});
        
	}
	
	/**
	 * Created while the activity is constructed, so handleMessage runs on that thread's looper.
	 * The message carries no data; the dialog text comes only from the static NET_RESULT that
	 * NickSign left.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			String strMsg = "";
			// Any value other than 10 or 11, including the -100 set for network errors and for
			// unknown server codes, shows the general error text.
			switch(LoginNickName.NET_RESULT){
			case 10: strMsg = getResources().getString(R.string.login_success); break;
			case 11: strMsg = getResources().getString(R.string.login_fail); break;
			
			default: strMsg = getResources().getString(R.string.error_general); break;
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(LoginNickName.this);  
	        dialog.setMessage(strMsg);  
	        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.dismiss();
	            	
	            	// Only success closes the screen. After a refusal or an error the dialog
	            	// closes and the form stays open for another try.
	            	if(LoginNickName.NET_RESULT == 10){
	            		Intent intent = new Intent();
	                    intent.putExtra("NICK_RESULT", true);   
	                    setResult(RESULT_OK, intent);
	                    finish();
	            	}
	            }  
	        });
	        
	        // Dismissing the dialog with the back key goes through the same success check, so a
	        // successful login still returns its result.
	        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){  
                public void onCancel(DialogInterface dialog){
                	dialog.dismiss();
                	
                	if(LoginNickName.NET_RESULT == 10){
                		Intent intent = new Intent();
                        intent.putExtra("NICK_RESULT", true);   
                        setResult(RESULT_OK, intent);
                        finish();
                	}
                }
	        });
	        
	        dialog.create();
	        dialog.show();
		}
	};
	
	/**
	 * Makes one login attempt off the UI thread: it sends two packets of big-endian ints and
	 * length-prefixed byte strings, reads a reply after each, and maps the final reply to
	 * NET_RESULT.
	 */
	public class NickSign extends Thread{

		/**
		 * The first packet carries these values in order: NETMODE, the length of pass, the bytes
		 * of pass, vender, and then the request type, which is LOGIN_NICK (6) here.
		 */
		final static public int NETMODE = 20000;
		final static public String pass = "BILLING_PASS_PLACEHOLDER";
		final static public int vender = 3;
		final static public int LOGIN_NICK = 6;

		DataInputStream dis;
	    DataOutputStream dos;
	    Socket socket;
	    /**
	     * run clears this at the start of each pass, so the do-while loop repeats only if it is
	     * set to true during that pass.
	     */
	    boolean isReconnect = false;
	    int iReconnectCnt = 0;

	    private int netType = LOGIN_NICK;
	    public int RegResult = 0;
		
	    Context context;
	    BillcomHeader billHeader;
		
		public NickSign(Context c){
			context=c;			

			// Set here rather than in run, because this runs on the clicking thread and the guard
			// must see 100 before the new thread starts.
			NET_RESULT = 100;
			
			billHeader = new BillcomHeader(c);
		}
		
		@Override
		public void run() {
			// Each outgoing packet is built in this 1024-byte buffer. If the encoded fields do not
			// fit, arraycopy throws and the catch records -100.
			byte[] tmpbuf = new byte[1024];
			
			do{
				isReconnect = false;
				try {
				    // A failed connect to port 10005 on GameClient.SeverIP jumps straight to the
				    // catch.
				    socket = new Socket(GameClient.SeverIP,10005);
				    dis = new DataInputStream(socket.getInputStream());
				    dos = new DataOutputStream(socket.getOutputStream());
				    
				    int sPos = 0;
				    byte[] bbuf;
				    
				    // sPos advances by the size of each field, so it ends as the packet length.
				    // For example, if pass were 10 bytes the packet would be 4 + 4 + 10 + 4 + 4 =
				    // 26 bytes.
				    bbuf = getByteFromInt(NickSign.NETMODE);
					System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;

					bbuf = getByteFromInt(NickSign.pass.length());
					System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;

					bbuf = NickSign.pass.getBytes();
					System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;

					bbuf = getByteFromInt(NickSign.vender);
					System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;

					bbuf = getByteFromInt(netType);
					System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;
					
					// sendBillcomPacket is called with the payload length before the payload
					// itself is written, and the payload follows right after it on the same
					// stream.
					billHeader.sendBillcomPacket(dos, sPos);//패킷전송
					dos.write(tmpbuf,0,sPos);
					tmpbuf = null;
					
					// The reply to the first packet is two ints read after readBillcomPacket. They
					// are only printed, and the exchange continues whatever values they hold.
					billHeader.readBillcomPacket(dis);					
					int totalLength = dis.readInt();
					int ServerCheck = dis.readInt();

					System.out.println("[totalLength] "+totalLength+", [ServerCheck] "+ServerCheck);
					
					tmpbuf = new byte[1024];
					sPos = 0;
					
		    		// The second packet holds a 4-byte length followed by the nickname bytes, then
		    		// the same for the password, both encoded in the platform default charset. For
		    		// example, nickname "abc" and password "1234" give 4 + 3 + 4 + 4 = 15 bytes.
		    		String encString = GameClient.nick_name;
		    		byte[] bNickName = encString.getBytes();
		    		bbuf = getByteFromInt(bNickName.length);
		    		System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;
		    		bbuf = bNickName;
	        		System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;
	        		
		    		String encPassString = GameClient.password;
		    		byte[] bPassword = encPassString.getBytes();
		    		bbuf = getByteFromInt(bPassword.length);
		    		System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;
		    		bbuf = bPassword;
	        		System.arraycopy(bbuf, 0, tmpbuf, sPos, bbuf.length);	sPos+=bbuf.length;
	        		
					billHeader.sendBillcomPacket(dos, sPos);
					dos.write(tmpbuf,0,sPos);
					
					billHeader.readBillcomPacket(dis);
					
					dis.readInt(); // data length, not used
					RegResult = dis.readInt();
					System.out.println("Result = "+RegResult);

					// Server code 1 maps to 10 (success), 2 to 11 (login refused), and any other
					// value to -100.
					if(RegResult ==1){	//로그인 성공							
						NET_RESULT = 10;
					} else if(RegResult ==2){							
						NET_RESULT = 11;
					} else {
						NET_RESULT = -100;
					}
					
					DisConnectNet();
					tmpbuf = null;
				} catch (Exception e) {
					String serviceCode = e.toString();
					System.out.println("service code:" + serviceCode);					
					DisConnectNet();		
					NET_RESULT = -100;
				}
				
				try{
					Thread.sleep(200);
				} catch(Exception e){}
			} while(isReconnect);
			
			System.out.println("NET_RESULT = "+NET_RESULT);
			// Exactly one message is posted after the loop ends, whether the attempt succeeded or
			// threw.
			mHandler.sendMessage(mHandler.obtainMessage());
		}

		/**
		 * Writes the int big-endian, most significant byte first. For example NETMODE 20000
		 * (0x4E20) becomes 00 00 4E 20.
		 */
		public byte[] getByteFromInt(int i){
			byte[] b=new byte[4];
			b[0]=(byte)(i>>24);
			b[1]=(byte)(i>>16);
			b[2]=(byte)(i>>8);
			b[3]=(byte)(i);
			return b;
		}
		
		/**
		 * Reverses getByteFromInt. The & 0xff masks stop negative bytes from sign-extending, so 00
		 * 00 4E 20 reads back as 20000.
		 */
		public int getIntFromByte(byte[] b){
			int i=((b[3]&0xff)|(b[2]&0xff)<<8|(b[1]&0xff)<<16|(b[0]&0xff)<<24);
			return i;
		}
		
		/**
		 * Uses the same big-endian layout for 8-byte values; getLongFromByte reverses it.
		 */
		public byte[] getByteFromLong(long value) {
	       return new byte[] {
               (byte)(value >> 56),
               (byte)(value >> 48),
               (byte)(value >> 40),
               (byte)(value >> 32),
               (byte)(value >> 24),
               (byte)(value >> 16),
               (byte)(value >> 8),
               (byte)(value >> 0)
             };
		}		
		public long getLongFromByte(byte[] value) {
		   return ((long) (value[0] & 0xff) << 56 |
		   				 (long) (value[1] & 0xff) << 48 |
		   				 (long) (value[2] & 0xff) << 40 |
		   				 (long) (value[3] & 0xff) << 32 |
		   				 (long) (value[4] & 0xff) << 24 |
		   				 (long) (value[5] & 0xff) << 16 |
		   				 (long) (value[6] & 0xff) << 8  |
		   				 (long) (value[7] & 0xff) << 0
		   		);
		}
		
		/**
		 * Closes the output stream, then the input stream, then the socket, setting each to null
		 * so a second call does nothing. Any error while closing is ignored.
		 */
		public void DisConnectNet(){
			try{
				if (dos!=null){
				    dos.close();
				    dos=null;
				}
				if (dis!=null){
				    dis.close();
					dis=null;
				}
				if (socket!=null){
				    socket.close();
				    socket=null;
				}

			    System.gc();//garbage collecting
			} catch (Exception e) { }
		}
	}
}
