package com.jt.bgr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable
{	
	int swHeight;
	
    int Status_ani = 0;
    int Status_fade = 0;
    int Status_game = 0; 
    int Timer_chk;
    int Timer_ani;
    int Lucky_day;
    int CX;
    static int Status_slot = 0; 

    int Rank_month;
    int Rank_point;
    static boolean isMadeNick = false;
    static boolean isInitData = false;

    int Point_have;
    int Paper_have;
    public static int CHARGE_MAX = 5;
    public int Bingo_count;
    public long CoinautoTime = 0;
    boolean canCoinautoGame;
    
    public static int TouchPushX = -1 , TouchPushY = -1;
    
	int swFrame, swFrame1, swFrame2, swFrame3, swFrame4, swFrame5, swFrame6, swFrame7, swFrame8, swFrame9, swFrame10;
	int swFrame20, swFrame25, swFrame30, swFrame40, swFrame50, swFrame70, swFrame80;
	int swFrame150 = 0;
	
	int temp;
	int[] Status_on;
	int[] Status_on2;
	int Cursor_yes;
	int chkKey;
	int swData = 0;

	Bitmap simage_640_132_0_img;
	int CoinObj_angle;
	Bitmap imgShopBG = null;
	

	int Status_sub;
	

	Bitmap imgBeadsMakeBg;
	boolean bExitWindow;
	boolean isGradeView;
	
	
	int grade_code;
	

	

	int logoPage;
	int logoCount;

	int i;
	int tb1, tb2, tb3, tb4, tb5;
	
	
	int isAllin;
	int[] Cursor_menu;

	
	int[] reserve_column;
	static int option_snd = 3;
	
	byte[] savedata;
	
	Calendar SYS_CALENDAR;
	int SYS_TODAY, SYS_MONTH;

	int writeOffset;
	byte[] writeArray;
	int readOffset;
	byte[] readArray;

	
	String[] strChatMsg;
	
	String strExit;
	String strGiveup;
	String strQuit1;
	String strQuit2;
	String strAnyTouch, strupdateinfo1, strupdateinfo2, strupdateinfo3;
	String strSuccessBuyPaper, strFailBuyPaper, strUserwelcome, strDisconnet;
	String strNetaccfail1, strNetaccfail2;
	String strErrorGeneral;
	String strBlocked;
	String strWatching;
	String strOnedayChance, strNothing_paper, strFirstmakenick, strRankclear;
	
	GameClient client;
	boolean giveupGame = false;
	
	BingoRoulette CDLActivity;
	
	protected Context context;
	BitmapFactory.Options bitmapOption;
	
	PSound Psnd;
	PSound Psnd2;

    Bitmap ss_back; 
    
	void shopitemgiftimages()
	{

		imgShopBG = getBitmap(R.drawable.shop_bg);	
	}
	
	void RingCinimages()
	{

		imgBeadsMakeBg = getBitmap(R.drawable.title_bg);	
	}
	
	
	void RingCinimagesNull()
	{

		imgBeadsMakeBg = null;	
	}
	
	void shopitemgiftimagesNull()
	{

		imgShopBG = null;	
	}

	public Bitmap GetImageFromURL(String strImageURL)
	{
		Bitmap imgBitmap = null;
		try
		{
			URL url = new URL(strImageURL);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(1000);
			conn.connect();
			int nSize = conn.getContentLength();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), nSize);
			imgBitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		}
		catch (Exception e)
		{
			System.out.println("Get Image error");
			e.printStackTrace();
		}
		return imgBitmap;
	}
	
	

	public Bitmap getBitmap(int ID)
	{
		
		Bitmap pic = null;
		
		try
		{
			Resources resources = context.getResources();
			bitmapOption.inSampleSize = 1;
			bitmapOption.inScaled = false;
			bitmapOption.inPurgeable = true;
			bitmapOption.inDither = true;

			pic = BitmapFactory.decodeResource(resources, ID, bitmapOption);
		}
		catch(Exception e)
		{
			System.out.println(ID+" >> "+e.toString());
			System.gc();
		}
		
		return pic;
	}
	public String getResStr(int ID)
	{
		String string = "";
		
		try
		{
			Resources resources = context.getResources();
			
			string = resources.getString(ID);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return string;
	}
	
	public String[] getResStrArr(int ID)
	{
		String[] stringArray = null;
		
		try
		{
			Resources resources = context.getResources();
			
			stringArray = resources.getStringArray(ID);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return stringArray;
	}

	public void loadString()
	{
		strExit = getResStr(R.string.alert_exit_msg);
		strQuit1 = getResStr(R.string.quit1);
		strQuit2 = getResStr(R.string.quit2);
		strAnyTouch = getResStr(R.string.any_touch);
		strupdateinfo1 = getResStr(R.string.updateinfo1);
		strupdateinfo2 = getResStr(R.string.updateinfo2);
		strupdateinfo3 = getResStr(R.string.updateinfo3);
		strSuccessBuyPaper = getResStr(R.string.success_buypaper);
		strFailBuyPaper = getResStr(R.string.fail_buypaper);
		strUserwelcome = getResStr(R.string.userwelcome);
		strDisconnet = getResStr(R.string.disconnet);
		strNetaccfail1 = getResStr(R.string.netaccfail1);
		strNetaccfail2 = getResStr(R.string.netaccfail2);
		strErrorGeneral = getResStr(R.string.error_general);
		strBlocked = getResStr(R.string.blocked);
		strWatching = getResStr(R.string.watching);
		strOnedayChance = getResStr(R.string.oneday_chance);
		strNothing_paper = getResStr(R.string.nothing_paper);
		strFirstmakenick = getResStr(R.string.firstmakenick);
		strRankclear = getResStr(R.string.rankclear);
		grade_code = Integer.parseInt(getResStr(R.string.grade_view));
		strChatMsg = getResStrArr(R.array.strChatMsg);
		strGiveup = getResStr(R.string.alert_giveup_msg);

		GBNetWork.notice_lang = grade_code;
		if (grade_code == 1)
			isGradeView = true;
		else
			isGradeView = false;

		
	}
	
	
	
	
	
		
	void Key_LogoInfo(){
		if(logoPage==0){
			logoPage++;
			logoCount = 0;
		}else if(logoPage==1){
			if(logoCount<38)	logoCount = 38;
		}else if(logoPage==2){
			if(logoCount<120)		logoCount = 120;
		}else if(logoPage==3){
			GoTitle();
		}
	}
	
	
	void FadeoutScreen(){
		Status_fade++;
	}
	
	void FadeinScreen(){
	
		Status_fade++;
		if (Status_fade > 8) {
			Status_fade = 0;
			Status_game = Status_next;
			Status_slot  = 0;
		} else {
			ClearBlack();
		}
	}
	
	void EventAnimation() {
		
		if (Status_game != 6) {
			switch (Status_ani) {
			case 0:
				break;
			case 1:
				if (Timer_ani > 5) {
					if(swFrame2 ==0) Timer_ani++;
				} else  Timer_ani++;
				break;
			default:
				if (swFrame3 == 0) Timer_ani++;
				break;
			}
		}
		
		switch (Status_ani) {
			case 0:
				switch (Status_fade) {
				case 0:
					FadeoutScreen();
					break;
				case 1:
					ClearBlack();
					Status_fade++;
					break;
				default:
					FadeinScreen();
					break;
				}
				break;	
				
			case 2: 			
				Status_game = 8;
				Timer_chk = 0;
				break;
		}
	}
	void Key_Animation() {

		switch (Status_ani) {
		case 19:
		case 1: {
			if (isTouchedPosition(TouchPushX, TouchPushY,  CX+56, swHeight-500, 158, 156)) {
				if (Timer_ani > 4) {
					Status_ani = 2;
				}
			}
			break;
		}
		}
	}

	
	
	void GoTitle(){
		Timer_chk = 0;
		swData = 0;
		Play(R.raw.bgm, true);
		Status_game = 1;
	}
	
	void InitSetting(){
		
		ArrayToVar(Cursor_menu, 0, 4, 0);
		Status_on[Cursor_menu[0]] = 1;
		Status_on2[Cursor_menu[1]] = 1;
		Status_sub = 0;
		CoinObj_angle = 0;	
		
		Load();
		
		Psnd.setVolume(option_snd);
		Psnd2.setVolume(option_snd);
	}
	
	
	synchronized void Save() {
		GET_NOW_DATE();
		
		if (Rank_month != SYS_MONTH) {
			Rank_point = 0;
			Bingo_count = 0;
			Rank_month = SYS_MONTH;
		}

		try {
            writeStart(savedata, 0);
			{
				writeInt(Bingo_count);
				writeInt(Point_have);
				writeInt(Paper_have);
				writeInt(Rank_point);
				writeInt(Rank_month);
				writeInt(Lucky_day);
				writeLong(CoinautoTime);				
				writeBoolean(isMadeNick);
				writeBoolean(isInitData);
				for (int i = 0; i < 20; i++) {
					writeInt(reserve_column[i]);
				}
				
				// nick name and password follow as length-prefixed byte blocks
				byte[] tempBytes_n = GameClient.nick_name.getBytes();
				int length_n = tempBytes_n.length;

				writeArray[writeOffset + 0] = (byte)((length_n    >> 24) & 0xFF);
				writeArray[writeOffset + 1] = (byte)((length_n    >> 16) & 0xFF);
				writeArray[writeOffset + 2] = (byte)((length_n    >> 8) & 0xFF);
				writeArray[writeOffset + 3] = (byte)((length_n    >> 0) & 0xFF);
				writeOffset += 4;
				
				System.arraycopy(tempBytes_n, 0, writeArray, writeOffset, tempBytes_n.length);
				writeOffset += length_n;
			
				byte[] tempBytes_n2 = GameClient.password.getBytes();
				int length_n2 = tempBytes_n2.length;
				writeArray[writeOffset + 0] = (byte)((length_n2    >> 24) & 0xFF);
				writeArray[writeOffset + 1] = (byte)((length_n2    >> 16) & 0xFF);
				writeArray[writeOffset + 2] = (byte)((length_n2    >> 8) & 0xFF);
				writeArray[writeOffset + 3] = (byte)((length_n2    >> 0) & 0xFF);
				writeOffset += 4;
				
				System.arraycopy(tempBytes_n2, 0, writeArray, writeOffset, tempBytes_n2.length);
				writeOffset += length_n2;
				
			}
			writeClose();
        } catch (Exception e){
            e.printStackTrace();
        }
        
        File file = context.getFileStreamPath("bingo.sav");

		try {
			FileOutputStream fos = new FileOutputStream(file);

			BufferedOutputStream bout = new BufferedOutputStream(fos);
			try {
				bout.write(savedata, 0, savedata.length);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		
	}
	
	synchronized void Load() {
		int fileSize = 0;
		
		try {
			File file = context.getFileStreamPath("bingo.sav");
			fileSize = (int) file.length();

			if (file.exists()) {
				try {
					FileInputStream fis = new FileInputStream(file);
					BufferedInputStream bin = new BufferedInputStream(fis);
					try {
						fileSize = bin.read(savedata, 0, savedata
								.length);
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						bin.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {
			
		}
		try {
			if (fileSize > 0) { 
				readStart(savedata, 0);
				{
					Bingo_count = readInt();
					Point_have = readInt();
					Paper_have = readInt();
					Rank_point = readInt();
					Rank_month = readInt();
					Lucky_day = readInt();
					CoinautoTime = readLong();
					
					// the stored nick flag is skipped, not restored
					readBoolean();
					isInitData = readBoolean();
					
					
		
					for (int i = 0; i < 20; i++) {
						reserve_column[i] = readInt();
					}
					int length_n = ((readArray[readOffset + 0] << 24) & 0xFF000000) +
					(( readArray[readOffset + 1] << 16) & 0xFF0000) +
					(( readArray[readOffset + 2] << 8) & 0xFF00) +
					( readArray[readOffset + 3] & 0xFF);
					readOffset += 4;
					
					byte[] tempBytes_n = new byte[length_n];
					System.arraycopy(readArray, readOffset, tempBytes_n, 0, tempBytes_n.length);
					readOffset += length_n;
					
					GameClient.nick_name = new String(tempBytes_n);
					
					int length_n2 = ((readArray[readOffset + 0] << 24) & 0xFF000000) +
					(( readArray[readOffset + 1] << 16) & 0xFF0000) +
					(( readArray[readOffset + 2] << 8) & 0xFF00) +
					( readArray[readOffset + 3] & 0xFF);
					readOffset += 4;

					byte[] tempBytes_n2 = new byte[length_n2];
					System.arraycopy(readArray, readOffset, tempBytes_n2, 0, tempBytes_n2.length);
					readOffset += length_n;
					GameClient.password = new String(tempBytes_n2);
				}
				readClose();
				
				if (Paper_have < CHARGE_MAX && CoinautoTime != 0) canCoinautoGame = true;
					
				GET_NOW_DATE();
				if (Rank_month != SYS_MONTH) {
					Rank_point = 0;
					Bingo_count = 0;
					Rank_month = SYS_MONTH;
				}
			}
			else {
				Point_have = 0;
				Paper_have = 0;
                Rank_point = 0;
                Bingo_count = 0;
                CoinautoTime = 0;
                Rank_month = SYS_MONTH;
				Lucky_day = 0;
				isMadeNick = false;
				isInitData = false;
				isAllin = 0;
				for (int i = 0; i < 20; i++) {
					reserve_column[i] = 0;
				}
				if (Paper_have < CHARGE_MAX && CoinautoTime != 0) canCoinautoGame = true;	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void GET_NOW_DATE()
	{
    	SYS_TODAY = SYS_CALENDAR.get(Calendar.YEAR)*10000;
    	SYS_TODAY += (SYS_CALENDAR.get(Calendar.MONTH)+1)*100;
    	SYS_MONTH = SYS_TODAY / 100;
    	SYS_TODAY += SYS_CALENDAR.get(Calendar.DAY_OF_MONTH);
	}
	
	public void writeStart(byte[] barray, int offset) {
		writeArray = barray;
		writeOffset = offset;
	}

	public void writeBoolean(boolean value) {
		if (value) {
			writeArray[writeOffset + 0] = 1;
		} else {
			writeArray[writeOffset + 0] = 0;
		}
		writeOffset++;
	}

	public void writeInt(int value) {

		writeArray[writeOffset + 0] = (byte) ((value >> 24) & 0xFF);
		writeArray[writeOffset + 1] = (byte) ((value >> 16) & 0xFF);
		writeArray[writeOffset + 2] = (byte) ((value >> 8) & 0xFF);
		writeArray[writeOffset + 3] = (byte) ((value >> 0) & 0xFF);

		writeOffset += 4;
	}

	public void writeLong(long value) {
		writeArray[writeOffset + 0] = (byte) ((value >> 56) & 0xFF);
		writeArray[writeOffset + 1] = (byte) ((value >> 48) & 0xFF);
		writeArray[writeOffset + 2] = (byte) ((value >> 40) & 0xFF);
		writeArray[writeOffset + 3] = (byte) ((value >> 32) & 0xFF);

		writeArray[writeOffset + 4] = (byte) ((value >> 24) & 0xFF);
		writeArray[writeOffset + 5] = (byte) ((value >> 16) & 0xFF);
		writeArray[writeOffset + 6] = (byte) ((value >>  8) & 0xFF);
		writeArray[writeOffset + 7] = (byte) ((value >>  0) & 0xFF);
		writeOffset += 8;
	}

	public void writeClose() {
		writeArray = null;
		writeOffset = 0;
	}

	public void readStart(byte[] barray, int offset) {
		readArray = barray;
		readOffset = offset;
	}

	
	public boolean readBoolean() {
		boolean ret;
		if (readArray[readOffset] == 0) {
			ret = false;
		} else {
			ret = true;
		}
		readOffset++;
		return ret;
	}

	public int readInt() {
		int ret = (int)((readArray[readOffset + 0] & 0xFF) << 24 |
				  (readArray[readOffset + 1] & 0xFF) << 16 |
				  (readArray[readOffset + 2] & 0xFF) << 8 |
				  (readArray[readOffset + 3] & 0xFF));

        readOffset += 4;
        return ret;

	}

	public long readLong() {
		long ret = (readArray[readOffset + 0] & 0xFFL) << 56 | 
				 (readArray[readOffset + 1] & 0xFFL) << 48 |
				 (readArray[readOffset + 2] & 0xFFL) << 40 |
				 (readArray[readOffset + 3] & 0xFFL) << 32 | 
				 (readArray[readOffset + 4] & 0xFFL) << 24 |
				 (readArray[readOffset + 5] & 0xFFL) << 16 | 
				 (readArray[readOffset + 6] & 0xFFL) << 8 | 
				 (readArray[readOffset + 7] & 0xFFL);
		readOffset += 8;
		return ret;

	}

	
	public void readClose() {
		readArray = null;
		readOffset = 0;
	}

	

	void KeySet(int status){
		chkKey = status;
	}
	
	void KeyProc() {
		if (chkKey > 0) {
			switch (chkKey) {
			case 2:
				Status_sub = 0;
				Status_game = 3;
				Play(R.raw.eff_menuselect, false);
				break;
			case 3:
				DrawBlueBg();
				break;
			case 4:
				ClearBlack();
				break;
			}
			chkKey = 0;
		}
	}
	void InitOption(){		
		Status_on2[Cursor_menu[1]] = 0;
		Cursor_menu[1] = 0;
		Status_on2[Cursor_menu[1]] = 1;
		
	}
	void MenuOpen(int next){
		
		
		Status_game = 2; Status_next = next;
	}

	void GoNext() {
		Status_game = Status_next;		
	}
		
	void DrawCharYesNo(int yesX, int noX, int Y){
		temp = (Cursor_yes==1)? 0xff80ff: 0xffffff;
		DrawMessage(yesX,Y,temp,"YES");
		temp = (Cursor_yes!=1)? 0xff80ff: 0xffffff;
		DrawMessage(noX,Y,temp,"NO");
	}
	
	
	
	void main(){
		
		InitSetting();
		logoLoadImages();
		title_menuImages();

		Status_game = 100;
		Timer_chk = 0;
		swData = 0;
	}
	
	int Status_next;

	void EVENT_TIMEOUT(){

		if(Status_game !=6){
			Timer_chk++;
			if(swFrame2 ==0) tb1++;
			if(swFrame3 ==0) tb2++;
			if(swFrame6 ==0) tb3++;
			if(swFrame8 ==0) tb4++;
			if(swFrame10 ==0) tb5++;
		}
		switch(Status_game){
		case 1: 
			EventTitle();
			break;
		case 2:				
			EventMenuOpen();			
			break;
		case 3:
			EventMainMenu();
			break;
		case 4:
			EventReady();
			
			if (GameClient.room_page == 5) {
				Play(R.raw.eff_roomin, false);

				Save();
				giveupGame = false;
				Status_game = 8;
				title_menuImagesNull();
			}
			break;
		case 8:
			DrawCoin();
			Draw_Keypad();
            if (client.getGameNetCommand() == -1) {
                client.sendGameNetCommand(45);
            }
	        break;
		case 9:

			EventAnimation();
			
			if (Status_ani != 0) {
				Draw_Keypad();
			}
			
			break;
		case 10:
			DrawLucky();
			break;
			case 11:
				DrawPaper();
				break;
		case 100:
			LogoInfo();			
			break;
		}
		
		if(bExitWindow){			
			CopyImage(0,0, ss_back);
			DrawPopupYesNo();
			DrawMessageSHT(CX,200,16777215,40,strExit);
			CopyImageHT(CX, 250, simage_640_132_0_img);
		}
		

		if(CDLActivity.isLoadAD){
			CopyImage(0,0, ss_back);
		}
	
		if(Status_game !=100 && ++swFrame>5039) swFrame = 0;
		if(++swFrame1>0) swFrame1=0;
		if(++swFrame2>1) swFrame2=0;
		if(++swFrame3>2) swFrame3=0;
		if(++swFrame4>3) swFrame4=0;
		if(++swFrame5>4) swFrame5=0;
		if(++swFrame6>5) swFrame6=0;
		if(++swFrame7>6) swFrame7=0;
		if(++swFrame8>7) swFrame8=0;
		if(++swFrame9>8) swFrame9=0;
		if(++swFrame10>9) swFrame10=0;
		if(++swFrame20>19) swFrame20=0;
		if(++ swFrame25>24  ) swFrame25 = 0;
		if(++ swFrame30>29  ) swFrame30 = 0;
		if(++ swFrame40>39  ) swFrame40 = 0;
		if(++ swFrame50>49  ) swFrame50 = 0;
		if(++ swFrame70>69  ) swFrame70 = 0;
		if(++ swFrame80>79  ) swFrame80 = 0;
		if(++ swFrame150>149  ) swFrame150 = 0;
	}
}
