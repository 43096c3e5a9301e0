package com.jt.bgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Game screen on a SurfaceView. Touches are dispatched by Status_game, and drawing is chosen by
 * Status_sub or GameClient.ROOM_STATE.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {
		
	protected Context context;
	BingoRoulette CDLActivity;
	GameClient client;
	boolean isRunningThread;
	boolean isExit;
	boolean bExitWindow;
	
	/// 버퍼관련
	Canvas g;
	int CX, CY;
	Bitmap ss_back;
	/**
	 * Indexed directly by bingo number, so any number drawn must be 0..25.
	 */
	Bitmap[] bingo_num = new Bitmap[26];
	Bitmap imgPaperSelCbox;
	Bitmap imgChatMent;
	boolean showChatBox = false;
	
	Bitmap[] imgTurnArrow0 = new Bitmap[4];
	Bitmap[] imgTurnArrow1 = new Bitmap[4];
	Bitmap[] imgTurnArrow2 = new Bitmap[4];
	Bitmap[] imgTurnArrow3 = new Bitmap[4];
	
	Bitmap[] imgBigNumber = new Bitmap[10];
	Bitmap[] imgBingoTimePoint = new Bitmap[10];
	Bitmap[] imgBingoTimePaper = new Bitmap[10];
	
	Bitmap[] imgEffStart;
	Bitmap[] imgNumChk;
	Bitmap imgBingoPaper;
	Bitmap startInfo;
	Bitmap imgGiveup;
	Bitmap simage_640_132_0_img, simage_640_132_1_img, simage_380_310_img;
	int popbanner380_310_rand;
	Bitmap imgChatButton;
	
	// 네트워크 관련
	static boolean isMadeNick = false;
	
	
	
	static int PopUpState = -1;
	
	public static int TouchPushX = -1;
	public static int TouchPushY = -1;

	
	/////////////////////
	// 빙고종이 선택창
	
	Bitmap paperSelectText;
	Bitmap paperSelectTitle;
	Bitmap selectButton;
	Bitmap age;
	
	int grade_code;

	
	//login
	Bitmap loginButton;
	
	// menu
	Bitmap noticeBox;
	Bitmap imgMenuBox = null;
	Bitmap imgMenuKakao = null;
	Bitmap imgMenuFreeGame = null;
	Bitmap imgMenuStart = null;
	Bitmap imgMenuHowto = null;
	
	//text
	String strWatching, strUserwelcome, strDisconnet, strGiveup,
			strNothing_paper;
	
	// countAnim
	int SetCoinautoTimecheck;
	int SetCoinautoTimecheck_auto;
	int i, j;
	int f_cnt;
	
	// 몇몇 메시지의 애니컷
	int iMissionAnimCnt;
	boolean isMissionAnim;
	
	int Point_have, Point_have_check, Paper_have;
	boolean giveupGame;
	boolean sendPaper;
	
	// NEXT 버튼
	Bitmap imgHelpNext = null;
	int temp;		
	Bitmap[] game_info = new Bitmap[4];
	int GameInfo_n;
	// 메뉴 관련
	int Status_game, Status_host, Status_message, Status_sub, Status_smallCoin;
			
	// 코인관련
	int Coin_mode, Coin_chance;
	int tb3, tb4;
	int swData;
	int EventReadyPage;
	int autoMode;
	int keyLightTimer;
	int keyLightButton;
	
	// 룰렛 회전
	Matrix matrix;
	float rouletteAngle;
	
	void EVENT_KEYPRESS() {
		// A nonzero swData is a pending input. It is cleared after handling so each touch acts
		// once.
		if (swData != 0) 
		{
			keyLightTimer = 5;
			keyLightButton = swData;
			if (bExitWindow) 
			{
				// While the exit window is open it takes every touch. The banner is 640x132
				// centred at y 250, and the two 194x84 buttons are centred at CX-130 (quit) and
				// CX+130 (close).
				if(isTouchedPosition(TouchPushX, TouchPushY, CX-640/2, 250, 640, 132))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.jt.mgs")); 
					CDLActivity.startActivity(intent); 
				}
				if(isTouchedPosition(TouchPushX, TouchPushY, CX-130-97, CY+70, 194, 84))
				{
					isRunningThread = false;
					isExit = true;
				}
				else if(isTouchedPosition(TouchPushX, TouchPushY, CX+130-97, CY+70, 194, 84) )
					bExitWindow = false;
				swData = 0; 
			}
			else if(!CDLActivity.isLoadAD)
			{
				// Reached only while no ad is loading. Otherwise swData stays set and the input is
				// handled on a later call.
				switch (Status_game) {
				case 1: // 앱 로딩 키처리
					KeyTitle();
					break;
				case 3:
					if(Status_sub>0)
						KeySubMenu();
					else
						KeyMenu();
					break;
				case 4:
					KeyReady();
					break;
				case 9:
					Key_Animation();
					break;
				case 10:
					keyLucky();
					break;
				case 11:
					keyPaper();
					break;
				case 6:
					if(Status_sub>0)
						KeySubMenu();
					break;
				case 8: // 코인관련
					KeyCoin();
					break;
				case 100: // 키보드 입력 처리
					Key_LogoInfo();
					break;					
				default:
					break;
				}
				// Checked after dispatch, so a handler that clears swData also suppresses the
				// autoMode toggle.
				if (swData == 53) {
					autoMode ^= 1;
				}
				swData = 0;
			}
		}
	}

	boolean drawMissionSuccess() {
		boolean returnV = false;
		if (isMissionAnim) {
			// Counts one step per call up to 13, then two per call (both increments run) until
			// past 40. Returns true on every animating call, including the last one.
			if (++iMissionAnimCnt > 12) {
				if (++iMissionAnimCnt > 40) {
					iMissionAnimCnt = 0;
					isMissionAnim = false;
				}
			}
			returnV = true;
		}
		return returnV;
	}
	
	
	void EventMainMenu() 
	{
	 	KeyProc();
	 	
		if(Status_sub>0)
		{
			switch(Status_sub)
			{
				case 13:
					DrawMenuSaveLCD();
				break;
				case 15:
					DrawMenuSaveLCD();
					DrawGameQuestion();
				break;
				case 16:
					DrawMenuSaveLCD();
					DrawGameinfo();
				break;
			}
		}else
		{
			DrawMenu();
		}
	}

	void EventMenuOpen() 
	{
		// Logo images are released before the menu is drawn; age and loginButton are dropped as
		// well.
		logoLoadImagesNull();
		DrawMenuOpen();
		age=null;
		loginButton=null;
	}

	void DrawMenuSaveLCD() {
   		DrawMenuBg();
	}
	void DrawGameinfo() {
		CopyImage(0,0, game_info[GameInfo_n]);
		CopyImage(1100,550, imgHelpNext);
	}
	void DrawMenu() 
	{
	    DrawMenuBg();
		CopyImageHT(CX, 450, imgMenuBox);
	    // While a notice is up it replaces the menu buttons, and KeyMenu routes touches to the
	    // notice instead.
	    if(GBNetWork.SHOW_NOTICE == true)
	    {
	    	CopyImage(0, 0, ss_back);
	    	CopyImageHT(CX, 110, noticeBox);
	    	DrawStringAutoNewLinetext(g, GBNetWork.notice, 200, 230, 460, 320, GBNetWork.notice_fontsize, 0);
	    	CopyImage(707, 215, simage_380_310_img);
	    }else
	    {
	    	CopyImageHT(CX-250, 120, imgMenuStart);
	    	CopyImageHT(CX+250, 120, imgMenuHowto);
	    	CopyImageHT(CX-540, 440, imgMenuFreeGame);
	    	CopyImageHT(CX+540, 440, imgMenuKakao);
	    	
	    	CopyImage(0, 588, simage_640_132_0_img);
	    	CopyImage(640, 588, simage_640_132_1_img);
	    	if(isMadeNick)
	    		DrawMessageS(270, 490, 0, 40, "\""+ GameClient.nick_name+"\""+strUserwelcome);
	    }
	}

	void DrawMenuOpen() 
	{
		DrawMenu();
		GoNext();
		KeySet(2);

	}

	void KeyMenu() {
		if(GBNetWork.SHOW_NOTICE == true)
		{
			if(isTouchedPosition(TouchPushX, TouchPushY, 707, 215, 380, 310))
			{
				if(simage_380_310_img != null)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW); 
					if(popbanner380_310_rand == 0)
					{
						intent.setData(Uri.parse("market://details?id=com.jt.mgs"));
					}else
					{
						intent.setData(Uri.parse("market://details?id=com.gameboys.zombieblitz.lite")); 
					}
					CDLActivity.startActivity(intent); 
					
				}
			}else if(isTouchedPosition(TouchPushX, TouchPushY, 132, 530, 200, 75))
			{
				GBNetWork.SHOW_NOTICE = false;	
			}
		}else
		{
	        // Hit boxes mirror DrawMenu. The start button is centred at CX-250 with width 453, so
	        // its left edge is CX-250-226.
	        if(isTouchedPosition(TouchPushX, TouchPushY, CX-250-226, 120, 453, 257))
	        {
	        	// Switches to the ready state (4) and shows an ad. Any existing connection is then
	        	// dropped, and client is nulled so null-checked drawing skips it.
	        	WNetWork getNET = new WNetWork(context, this, 3);
	        	getNET.start();
	        	
	        	Play(R.raw.eff_menuselect, false);
	        	
	        	EventReadyPage = 0;
	        	Status_game = 4;

	        	CDLActivity.showAD();
				if (client != null) { 
					client.DisConnectNet();
					client = null;
				}
	        }
	        if(isTouchedPosition(TouchPushX, TouchPushY, 0, 588, 640, 132))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("market://details?id=com.jt.mgs"));
				CDLActivity.startActivity(intent); 
			}else if(isTouchedPosition(TouchPushX, TouchPushY, 640, 588, 640, 132))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("market://details?id=com.gameboys.zombieblitz.lite"));
				CDLActivity.startActivity(intent); 
			}
	        if(isTouchedPosition(TouchPushX, TouchPushY, CX+250-226, 120, 453, 257))
	        {
	     	   // Opens help page 0 through sub-state 16, which EventMainMenu draws with
	     	   // DrawGameinfo.
	     	   PopUpState = 0;
	     	   Status_sub = 16;
	     	   GameInfo_n = 0;
	        }else if(isTouchedPosition(TouchPushX, TouchPushY, CX-540-96, 440, 192, 106))
			{
				Intent myActivity = new Intent(Intent.ACTION_VIEW);
				myActivity.setData(Uri.parse("market://search?q=pub:bsmobile")); 

				CDLActivity.startActivity(myActivity);
			}else if(isTouchedPosition(TouchPushX, TouchPushY, CX+540-96, 440, 192, 106))
			{
				//카카오톡
				
				if(grade_code == 1)
				{
					String strMessage = "온 국민 빙고 프로젝트";
			        String strURL = "https://play.google.com/store/apps/details?id=com.jt.bgr";
			        String strAppId = "com.jt.bgr";
			        String strAppVer = "1.0.7";
			        String strAppName = "다함께 빙고";
			        KakaoLink kakaolink; 

			        try {
			        	kakaolink = new KakaoLink(CDLActivity, strURL, strAppId, strAppVer, strMessage, strAppName, "UTF-8");
			        	if(kakaolink.isAvailable()){
			        		//open kakaolink
			        		CDLActivity.startActivity(kakaolink.getIntent());
			        	}
			        }
			        catch (Exception e) {
			        e.printStackTrace();
			        }
				}else
				{
					Intent myActivity = new Intent(Intent.ACTION_VIEW);
					myActivity.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jt.bgr")); 
					CDLActivity.startActivity(myActivity);				
				}
			}
			
		}
	}

	void EventSlotProcess() 
	{
		// Runs only when points are gone, the check flag is set, and no coin mode, chance or small
		// coin is active.
		if(Point_have <= 0 && Point_have_check ==1 && 
			Coin_mode == 0   && 
			Coin_chance == 0 && 
			Status_smallCoin == 0 )
		{
		    {	
				Status_message = 1;
				Status_host = 1;						
				Save();
			}  
		}
	}
	void DrawCoinAniupcount(int chance) {
		// f_cnt cycles 0..11. On wrap both flags clear, so the "+chance" text rises once from y
		// 435 to 429, 2 px every 3 frames.
		if (++f_cnt > 11) {
			f_cnt = 0;
			SetCoinautoTimecheck = 0;
			SetCoinautoTimecheck_auto = 0;
		}

		if (SetCoinautoTimecheck == 1) 
		{
			switch (f_cnt) 
			{
				case 0:
				case 1:
				case 2:DrawMessageS(50, 435, 0xffa200, 18, "+" + chance);break;
				case 3:
				case 4:
				case 5:DrawMessageS(50, 433, 0xffa200, 18, "+" + chance);break;
				case 6:
				case 7:
				case 8:DrawMessageS(50, 431, 0xffa200, 18, "+" + chance);break;
				case 9:
				case 10:
				case 11:DrawMessageS(50, 429, 0xffa200, 18, "+" + chance);break;
			}
		}
	}

	

	void DrawBingoPaperNum(byte bingo_paper[], int start_x, int start_y) {

		if (bingo_paper != null) {
			int dx = start_x;
			int dy = start_y;
			// 5x5 grid at a 55 px pitch. With start (30,235), cell 6 lands at (85,290).
			for (int i = 0; i < 25; i++) {

				CopyImage(dx, dy, bingo_num[bingo_paper[i]]);
				// 나온 번호 표시 (대기 중에는 표시하지 않음)
				if(client != null && GameClient.ROOM_STATE != 10)
				{
					// Only the 14 drawn numbers are compared, and break leaves at most one marker
					// per cell.
					for (int j = 0; j < 14; j++) {
						if (bingo_paper[i] != client.bingo_numbers[j] )
							continue;
						// The number just announced in state 14 gets the animated marker; earlier
						// hits get the static frame 3.
						if( GameClient.ROOM_STATE == 14      &&   bingo_paper[i] == GameClient.NOW_NUMBER)
						{
							CopyImage(dx - 5, dy - 5, imgNumChk[GameClient.ANI_FRAME]);
						}
						else
							CopyImage(dx - 5, dy - 5, imgNumChk[3]);
						break;
					}
				}				
				
				dx += 55;
				if (i % 5 == 4) {
					dx = start_x;
					dy += 55;
				}
			}
		}
	}

	void DrawBingoNum(int start_x, int start_y) {
		if(client != null)
		{
			int dx = start_x;
			int dy = start_y;
			// The 14 drawn numbers are laid out as 2 rows of 7 at a 56 px pitch.
			for (int i = 0; i < 14; i++) {
				CopyImage(dx, dy, bingo_num[client.bingo_numbers[i]]);
				dx += 56;
				if (i % 7 == 6) {
					dx = start_x;
					dy += 56;
				}
			}
		}
	}
	void DrawCoin() 
	{
		if(GameClient.SHOW_PAPER_SELECT)
		{
			DrawBingoPaperSelect();
			if(GameClient.STATE == -100 && Status_game == 8)
			{
				DrawPopupBack();
				SetColor(0xffffff);
				DrawMessageSHT(CX, CY-65, 0xffffff, 30, strDisconnet);
			}
		}else
		{
			int ti=tb4%4;
			
			ClearBlack();
			
			DrawBlueBg();
			
			DrawSmallSpinSlot();
			CopyImageHT(410, 640, imgChatButton);
			///////////////////////////////////////////////DRAW TURN
			
			if(GameClient.TURN_USER == 0)
				CopyImageHT(CX-230, 200, imgTurnArrow0[tb3%3+1]);
			else
				CopyImageHT(CX-230, 200, imgTurnArrow0[0]);
					
			if(GameClient.TURN_USER == 1)
				CopyImageHT(CX+230, 200, imgTurnArrow1[tb3%3+1]);
			else
				CopyImageHT(CX+230, 200, imgTurnArrow1[0]);
			
			if(GameClient.TURN_USER == 2)
				CopyImageHT(CX+230, 540, imgTurnArrow2[tb3%3+1]);
			else
				CopyImageHT(CX+230, 540, imgTurnArrow2[0]);
			
			if(GameClient.TURN_USER == 3)
				CopyImageHT(CX-230, 540, imgTurnArrow3[tb3%3+1]);
			else
				CopyImageHT(CX-230, 540, imgTurnArrow3[0]);

			
			DrawMessageSHT(690, 670, 0xffffff, 30, "" + Point_have);
			DrawMessageSHT(888, 670, 0xffffff, 30, "" + Paper_have);
				
			// A seat that is playing shows its paper. An occupied seat that is not playing shows
			// the watching text.
			if (client.play_user[0] == 1) {
				DrawBingoPaperNum(client.user_numtable[0], 35, 65);
			} else if(!GameClient.nick_names[0].equals(""))
			{
				DrawMessageSHT(CX-470, 190, 0xff0000, 30, strWatching);
			}
			if (client.play_user[1] == 1) {
				DrawBingoPaperNum(client.user_numtable[1], 985, 65);
			} else if(!GameClient.nick_names[1].equals(""))
			{
				DrawMessageSHT(CX+470, 190, 0xff0000, 30, strWatching);
			}
			
			if (client.play_user[2] == 1) {
				DrawBingoPaperNum(client.user_numtable[2], 985, 400);
			} else if(!GameClient.nick_names[2].equals(""))
			{
				DrawMessageSHT(CX+470, 530, 0xff0000, 30, strWatching);
			}
			
			if (client.play_user[3] == 1) {
				DrawBingoPaperNum(client.user_numtable[3], 35, 400);
			} else if(!GameClient.nick_names[3].equals(""))
			{
				DrawMessageSHT(CX-470, 530, 0xff0000, 30, strWatching);
			}
			
			// 전광판
			if(GameClient.PLAY_COUNT < 6)
			{
				CopyImageHT(CX-475, 345, imgBingoTimePoint[0]);
				CopyImageHT(CX+475, 345, imgBingoTimePaper[0]);
			}
			else if(GameClient.PLAY_COUNT > 13)
			{
				CopyImageHT(CX-475, 345, imgBingoTimePoint[9]);
				CopyImageHT(CX+475, 345, imgBingoTimePaper[9]);
			}
			else
			{
				CopyImageHT(CX-475, 345, imgBingoTimePoint[GameClient.PLAY_COUNT-5]);
				CopyImageHT(CX+475, 345, imgBingoTimePaper[GameClient.PLAY_COUNT-5]);
			}
				
			DrawBingoNum(544,35);
			
			//////////////////////////////////////////////별 찬스
			DrawChance();
		
			
			//////////////////////////////////////////////drawData
			switch(GameClient.ROOM_STATE)
			{
				case 10:
					DrawModeWait();
				break;
				case 11:
					DrawModeStart();
				break;
				case 12:
					DrawModeTurn();
				break;
				case 13:
					DrawModeSpin();
				break;
				case 14:
					DrawModeNumchk();
				break;
				case 15:
					DrawModeBingo();
				break;
				case 16:
					DrawModeResult();
				break;
				case 17:
					DrawModeEnd();
				break;
			}
			
			//이름
			DrawRoomUserName();
			DrawRoomMessage();
			if (showChatBox) {
				CopyImage(CX-300, 400, imgChatMent);
			}
			// Drawn last so the disconnect popup covers the table.
			if(GameClient.STATE == -100)
			{
				DrawPopupBack();
				SetColor(0xffffff);
				DrawMessageSHT(CX, CY-65, 0xffffff, 30, strDisconnet);
			}
			if(giveupGame == true)
			{
				DrawPopupYesNo();
				SetColor(0xffffff);
				DrawMessageSHT(CX, CY-65, 0xffffff, 30, strGiveup);
			}
		}
	}

	/**
	 * Draws digits right to left, centred on dx. Negative values draw nothing and 0 draws one
	 * digit.
	 */
	void DrawBigNumCT(int value, int dx, int dy)
	{
		if(value >= 0){
			int jaedx = 1;
			int jaedxv = value;
			while(jaedxv>=10)
			{
				jaedxv/=10;
				jaedx++;
			}
			
			int width = jaedx*62;
			
			// For 123 the width is 186, so the rightmost digit starts at dx+31, followed by dx-31
			// and dx-93.
			dx +=  width/2-62;
			for (int i = 0; i < jaedx; i++) {
				CopyImage(dx, dy, imgBigNumber[value  % 10]);
				value = value / 10;
				if(value%10 ==1)
					dx -= 62;
				else
					dx -= 62;
			}
		}
	}
	
	int oldTime;
	
	void DrawBingoPaperSelect()
	{
		DrawMenuBg();
		CopyImageHT(CX, 0, paperSelectTitle);
		CopyImage(25, 160, paperSelectText);
		
		CopyImageHT(164, 210, imgBingoPaper);
		CopyImageHT(483, 210, imgBingoPaper);
		CopyImageHT(802, 210, imgBingoPaper);
		CopyImageHT(1121, 210, imgBingoPaper);
		
		DrawBingoPaperNum(client.bingo_paper1, 30,235);
		DrawBingoPaperNum(client.bingo_paper2, 349,235);
		DrawBingoPaperNum(client.bingo_paper3, 668,235);
		DrawBingoPaperNum(client.bingo_paper4, 987,235);
		
		CopyImageHT(165, 540, selectButton);
		CopyImageHT(484, 540, selectButton);
		CopyImageHT(803, 540, selectButton);
		CopyImageHT(1122, 540, selectButton);
		
		CopyImage(25, 665, startInfo);
		
		// Whole seconds left. Once the deadline passes this is negative and DrawBigNumCT draws
		// nothing.
		int left_time = (int)(GameClient.bingoSelTime - System.currentTimeMillis())/1000;
		CopyImageHT(CX, 295, imgPaperSelCbox);
		DrawBigNumCT(left_time, CX, 304);
		CopyImageHT(100, 2, imgGiveup);
		// Order matters: no paper shows the popup, an expired deadline returns to the menu, and
		// otherwise a chosen paper is sent.
		if(Paper_have < 1)
		{
			SetColor(0xffffff);
			DrawPopupBack();
			DrawMessageSHT(CX, CY-65, 0xffffff, 30, strNothing_paper);
		}else if(GameClient.bingoSelTime < System.currentTimeMillis())
		{
			client.sendGameNetCommand(95);
			
			title_menuImages();
			MenuOpen(3);
			CDLActivity.showAD();
		}else if(sendPaper)
		{
			if(sendPaper == false)
			{
				System.arraycopy(client.bingo_paper1, 0, GameClient.my_bingo_paper, 0, 25);	
			}
			// Cleared before sending so command 30 goes out once per selection.
			sendPaper = false;										
			// The roulette rotation restarts from 0 for the new game.
			rouletteAngle = 0;
			matrix.reset();
			matrix.postRotate(rouletteAngle);
			
			client.sendGameNetCommand(30);	
		}
	}
	
	void KeyBingoPaperSelect()
	{
		if(Paper_have < 1)
		{
			if(isTouchedPosition(TouchPushX, TouchPushY, CX-97, CY+70, 194, 84)){
				client.sendGameNetCommand(95);
				title_menuImages();
				MenuOpen(3);
			}		
		}
		else if(isTouchedPosition(TouchPushX, TouchPushY, 10, 0, 200, 155))
		{
	
			client.sendGameNetCommand(95);
			
			title_menuImages();
			MenuOpen(3);
			return;
		}else if(sendPaper == false && sendPaper == false)
		{
			if(isTouchedPosition(TouchPushX, TouchPushY, 46, 540, 238, 105))
			{
				System.arraycopy(client.bingo_paper1, 0, GameClient.my_bingo_paper, 0, 25);	
				sendPaper = true;
				return;
			}
			if(isTouchedPosition(TouchPushX, TouchPushY, 365, 540, 238, 105))
			{
				System.arraycopy(client.bingo_paper2, 0, GameClient.my_bingo_paper, 0, 25);	
				sendPaper = true;
				return;
			}
			if(isTouchedPosition(TouchPushX, TouchPushY, 684, 540, 238, 105))
			{
				System.arraycopy(client.bingo_paper3, 0, GameClient.my_bingo_paper, 0, 25);	
				sendPaper = true;
				return;
			}
			if(isTouchedPosition(TouchPushX, TouchPushY, 1003, 540, 238, 105))
			{
				System.arraycopy(client.bingo_paper4, 0, GameClient.my_bingo_paper, 0, 25);	
				sendPaper = true;
				return;
			}
		}
	}

	void DrawModeWait()
	{
		// Shows one more than LEFT_TIME; oldTime keeps the value shown.
		DrawBigNumCT(GameClient.LEFT_TIME+1, CX, CY-20);
		oldTime = GameClient.LEFT_TIME+1;
    	// Both counters are zero only on the first call after a reset, so the sound starts once.
    	if(GameClient.ANI_FRAME == 0 &&  GameClient.ANI_COUNT == 0)
    		Play(R.raw.eff_count,true);
    	
		// The frame advances every 3 calls and stays at 3.
		if(++GameClient.ANI_COUNT > 2)
    	{
    		GameClient.ANI_COUNT = 0;
    		if(GameClient.ANI_FRAME < 3)
    			GameClient.ANI_FRAME++;
    	}
	}
	void DrawModeStart()
	{
		CopyImageHT(CX, CY-20, imgEffStart[GameClient.ANI_FRAME]);
    	// First frame only: a paper is spent only if this seat is playing, then state is saved and
    	// a fetch starts.
    	if(GameClient.ANI_FRAME == 0 &&  GameClient.ANI_COUNT == 0) 
    	{
    		if(client.play_user[GameClient.my_room_pos] == 1)
    			Paper_have--;
    		
    		Save();
    		WNetWork getNET = new WNetWork(context, this, 3);
        	getNET.start();
        	
        	Play(R.raw.eff_start, false);
    	}
    	if(++GameClient.ANI_COUNT > 2)
    	{
    		GameClient.ANI_COUNT = 0;
    		if(GameClient.ANI_FRAME < 3)
    			GameClient.ANI_FRAME++;
    	}
	}}
