package com.jt.bgr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback,Runnable {
	
	  static boolean isMadeNick = false;
	  static boolean isInitData = false;
	  
	  //초기 정보 설정 - 처음실행에만
	  static int PopUpState = -1;
	  
	  /**
	   * Stays within 0 to 5 through the wrap in KeySubMenu.
	   */
	  static int option_snd = 3;
	  
	  //ui 좌표 관리
	  int CX,CY;
	  
	  public static int TouchPushX=-1,TouchPushY=-1;//이벤트 터치 좌표
		
		//캐쉬
		int Paper_have;
		int Point_have;
		
		//용지 관련 변수
		int Lucky_day;
		Bitmap luckyTitle;
		Bitmap luckyPaperText;
		Bitmap imgLuckyBox;
		Bitmap luckyButton;
		Bitmap getButton;
		Bitmap[] luckyReward = new Bitmap[8];
		boolean bUseLuckyBox;
		boolean bZeroPaper;
		

	  //메뉴 관련 변수
	  int[] Cursor_menu;
	  int EventReadyPage;
	  //게임 진행 변수
		Bitmap imgGameBG = null;
		Bitmap[] imgRouletteDoor = new Bitmap[2];
		Bitmap imgRoulettePlate;
		Bitmap imgRoulettePin;
		
		//배경 이미지
		Bitmap imgTitleBG;
		Bitmap imgMenuBG;
		Bitmap imgSubMain;
		Bitmap imgPaperBG;
		
		//채팅창 이미지
		Bitmap[] imgChatPop = new Bitmap[4];
	
	//gameLogic    
	  GameClient client;
	  Thread netThread;
	  
	  int rand_reward;
		
	   Bitmap imgSmsPopup;
	   Bitmap imgSmsCheck;
	   
		//에러 문자열
	    String strErrorGeneral;
		String strSuccessBuyPaper;
		String strFailBuyPaper;
		String[] strChatMsg;
	    String strFirstmakenick;
	    String strBlocked;
	   
		Bitmap loginButton;
	    
	    int Status_sub;
		Bitmap pay_Out1;
		
		Bitmap buttonBACK;
		Bitmap imgAnykey;
		Bitmap imgGrade_info;
		boolean isGradeView;	
	
		
	    Matrix matrix;
	    
	    int popupBuyPaperResult;
		
	    String[] que_ment;
	    
		Paint ptnText;
		
	    
		/**
		 * Stays within 0 to 4 through the wrap in KeySubMenu.
		 */
		int option_spd;
		
		int swFrame2;
	    int swFrame10;
	    int i,j;
	    
	    int Status_game;
	    	    
	    /*point*/
	    
	    public long CoinautoTime;
	    public long CoinautoRestTime;
	    boolean canCoinautoGame;
		String strRestTime;
		boolean bDateDraw;
		int GameInfo_n;
		long time_div;
		long[] restDate;
		long tempRestTime;
	    int lucky_page;
		int lucky_rand_count;
	    boolean nowUpdateCheck;
	    boolean isSMSCheck;
	    int noticeCheck; // 0:first 1:already
	    int updateCheck; // 0:noClient 1:isClient
	    int getNickCheck;//0:noNIck, 1:noMember -1:error
	    int initDataCheck;//0:initData, 1:done
	    int smsCheck;//0:smsPopupCheck, 1:done
	    
	    int CoinObj_angle;
	    int CoinObj_index;
	    int temp;
	    String tmpStr;
	    int SYS_TODAY;
	    int Timer_ani;
	    int Lucky_obj[];
	    int Lucky_probability[];
	    
	    GBNetWork gbAccess;
	    
	    BingoRoulette CDLActivity;
	    /*point end*/
	    
	   protected Context context;
	   PSound Psnd;
 
	void KeyReady(){
		if(GameClient.room_page==0){
			// While a notice popup is open, only its OK area responds and every other button on
			// this page ignores taps. A connection failure comes first, then the lucky box notice,
			// then the no-paper notice.
			if(GameClient.CONNECT_FAIL){
				if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
					GameClient.CONNECT_FAIL=false;
				}
				
			}else if(bUseLuckyBox){
				if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
					bUseLuckyBox=false;
				}		
				
			}else if(bZeroPaper){
				if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
					bZeroPaper=false;
				}					
				
			}else{
				
				if(isTouchedPosition(TouchPushX,TouchPushY,35,595,280,115)){
					if(Lucky_day<SYS_TODAY){
						lucky_page=0;
						lucky_rand_count=0;
						rand_reward=0;
						Status_game=10;
					}else{
						bUseLuckyBox=true;
					}
				}else if(isTouchedPosition(TouchPushX,TouchPushY,344,595,280,115)){
					popupBuyPaperResult=0;
					Status_game=11;
				}else if(isTouchedPosition(TouchPushX,TouchPushY,670,595,598,115)){
					
					if(Paper_have>0){
						// A room request starts only when the client STATE is -100 or 0. Taps in
						// any other state do nothing.
						if(GameClient.STATE==-100 || GameClient.STATE==0){
							// The previous connection thread is joined before a new GameClient is
							// made, so at most one of these threads runs. join blocks this handler
							// until that thread ends.
							if (netThread != null) {
								try {
									netThread.join();
									netThread = null;
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
							}
							client = new GameClient(0);
							client.sendGameNetCommand(20);
							netThread = new Thread(client);
							netThread.start();
						}				
					}else{
						bZeroPaper=true;
					}

				}
				if(isTouchedPosition(TouchPushX,TouchPushY,5,750,114,50)){
					MenuOpen(3);
					Psnd.StopSound();
				    Cursor_menu[0] = 0;
				    GoMenu();				
				}
			}
		}else if(GameClient.room_page==2){
			if(isTouchedPosition(TouchPushX,TouchPushY,CX-130-25-72,CY+5+65,194,84)){
				System.out.println("SEND_ROOM_IN");
				// Resends room entry (command 20) on the existing client with reconnect turned
				// off, so client must already exist here.
				client.isReconnect=false;
				client.sendGameNetCommand(20);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,CX+130-25-72,CY+5+65,194,84)){
				GameClient.room_page=1;
			}			
		}else if(GameClient.room_page==3||GameClient.room_page==4){
			if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
				GameClient.room_page=1;
			}			
		}
	}	
	/*end of keyReady*/
	
	void DrawLucky(){
		ClearBlack();
		DrawMenuBg();
		
		CopyImageHT(CX, 70, luckyTitle);
		
		if(lucky_page==0){
			CopyImage(200,265, imgLuckyBox);
			CopyImageHT(420, 310, luckyReward[0]);
			CopyImage(500,390, luckyPaperText);
			CopyImage(684, 312, luckyButton);
		}else if(lucky_page==1){
			CopyImage(200,265, imgLuckyBox);
			CopyImageHT(420, 310, luckyReward[Rand(0,6)]);
			CopyImage(500,390, luckyPaperText);

			if(swFrame2==0){
				lucky_rand_count++;
				
				// The counter advances only on frames where swFrame2 is 0, and after 25 such
				// frames the real reward is shown.
				if(lucky_rand_count>6*4){
					lucky_page=2;
				}
			}
		}else if(lucky_page==2){
			CopyImage(200,265, imgLuckyBox);
			CopyImageHT(420, 310, luckyReward[rand_reward]);
			CopyImage(500,390, luckyPaperText);			
			CopyImage(684, 312, getButton);
		}
	}
	
	void keyLucky(){
		if(lucky_page==0){
			if(isTouchedPosition(TouchPushX,TouchPushY,684,312,335,153)){
				lucky_page=1;	
				
				int temp=Rand(1,100+1);
				// The reward is fixed here, before page 1 starts cycling images, and page 2 shows
				// luckyReward[rand_reward]. Values outside 0 to 5 add no paper.
				rand_reward=Lucky_obj[LuckySelectResult(temp)];
				switch (rand_reward){
					case 0:Paper_have+=0;break;
					case 1:Paper_have+=1;break;
					case 2:Paper_have+=2;break;
					case 3:Paper_have+=3;break;
					case 4:Paper_have+=4;break;
					case 5:Paper_have+=5;break;
				}
				
				// The day is stamped and saved at the first tap, before the reward animation
				// plays, so leaving mid-animation still uses up today's box. KeyReady reopens the
				// box only when Lucky_day is below SYS_TODAY.
				Lucky_day=SYS_TODAY;
		  		Save();//체크포인트 저장	
			}
		}else if(lucky_page==2){
			if(isTouchedPosition(TouchPushX,TouchPushY,684,312,335,153)){
				Status_game=4;
				
				new WNetWork(context,this,3).start();
				
			}
		}		

	}
	
	/**
	 * Picks an index from 0 to 5 by adding up Lucky_probability until the running sum reaches
	 * inputV. Setting j to 99 ends the loop at the first hit. With weights 50,30,10,5,3,2 and
	 * inputV 85, the sums are 50, 80, 90, so the result is 2. If the weights add up to less than
	 * inputV, index 0 is returned.
	 */
	int LuckySelectResult(int inputV)
	{	
	  int sumArr=0;
	  int j;
	  int reVal = -1;
	  
	  //버림으로 인하여 오차로 인해 
	  //안읽히는 경우가 생김..
	  for (j=0; j<6; j++)
	  {
		 sumArr+=Lucky_probability[j];
		 
	    if (inputV<=sumArr)
	    {
	      reVal = j;
	      j=99;
	    }
	  }
	  if (reVal==-1) reVal=0;
	  
	  return reVal;
	}	
	
    void DrawPaper(){
		ClearBlack();
		DrawPaperBg();
			
	    DrawMessageSRT(355, 320, 0xffffff, 80,""+Point_have);
	    DrawMessageSRT(355, 530, 0xffffff, 80,""+Paper_have);
	    
	    if(popupBuyPaperResult==1){
	    	DrawPopupYesNo();
	    }else if(popupBuyPaperResult==2){
	    	DrawPopupExit();
		    DrawMessageSHT(CX, CY-65, 0xffff00, 30, strSuccessBuyPaper);
	    }else if(popupBuyPaperResult==3){
	    	DrawPopupExit();
		    DrawMessageSHT(CX, CY-65, 0xffffff, 30, strFailBuyPaper);
	    }
    }
	
	void keyPaper(){
		
		if(popupBuyPaperResult==0){
			if(isTouchedPosition(TouchPushX,TouchPushY,432,328,160,146)){
				// One paper costs 100 points and is saved straight away.
				if(Point_have>=100){
					Play(R.raw.eff_items, false);
					Paper_have+=1;Point_have-=100;Save();
				}
			}else if(isTouchedPosition(TouchPushX,TouchPushY,666,196,286,172)){
				CDLActivity.googlePayment(1);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,959,196,286,172)){
				CDLActivity.googlePayment(2);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,666,404,286,172)){
				CDLActivity.googlePayment(3);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,959,404,286,172)){
				CDLActivity.googlePayment(4);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,0,620,160,100)){
				Status_game=4;
			}
		}
		
		// The result 2 and 3 popups close through the OK area. While the yes/no popup (1) is
		// shown, this check does not run.
		if(popupBuyPaperResult!=1){
			if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
				popupBuyPaperResult=0;
			}
		}
		
	}		
	
	/**
	 * Wraps the angle with a single subtraction, so it stays below 360 only while
	 * CoinObj_index+PosNum is under 720. For example, 350+20 gives 10.
	 */
	void AquaFindPosition(int PosNum)
	{
	  CoinObj_angle= CoinObj_index +PosNum;
	  
	  if (CoinObj_angle >=360) 
	  {
	    CoinObj_angle-=360;
	  }
	}	
	
	void DrawSmallSpinSlot(){		
		int i=CX-31;
		
		//바퀴판(타이틀)
		Bitmap rotateRouletteImage = Bitmap.createBitmap(imgRoulettePlate, 0, 0, imgRoulettePlate.getWidth(), imgRoulettePlate.getHeight(),matrix,true);		
		CopyImageHV(CX,400, rotateRouletteImage);
		
		//출구 애니메이션	
		CopyImageHV(CX, 400, imgRouletteDoor[0]);
		
		CopyImageHT(CX, 156, imgRoulettePin);
	}	
	
	/**
	 * The first element seeds the result, so an all-negative list works. An empty list returns 0.
	 */
	public static int getMax(int[] list)
	{
	  int reVal = 0;
	  
	   for(int i=0;i<list.length;i++) {
	           if(i==0|| list[i]>reVal) {
	                 reVal = list[i];
	           }
	   }
	   
	  return reVal;
	}
	
	
	/**
	 * Returns the index of the smallest entry, not its value, looking only at indices 1 to 5 and
	 * skipping Table_num1. Index 0 is never considered, and list needs at least 6 entries. Because
	 * of <=, a tie goes to the later index. Example: list {x,4,2,2,9,7} with Table_num1 3 gives 2.
	 */
	public static int getMin(int[] list, 
					  int Table_num1)
	{
	  int reVal = 0;
	  int Table_num2;
	  
	  if(Table_num1 == 1)
		  Table_num2=2;
	  else
		  Table_num2=1;
	  
	   for(int i=Table_num2;i<6;i++) {
	           if((i==Table_num2)|| list[i]<=reVal) {
	                 if(i!=Table_num1)
	                 {
	                		 reVal = list[i];
	                		 Table_num2=i;
	                 }
	           }
	   }
	  return Table_num2;
	}	
	
	/**
	 * A slot value of -1 means no bubble, and any other value indexes strChatMsg. Slots 0 to 3 sit
	 * top-left, top-right, bottom-right and bottom-left, matching the name positions in
	 * DrawRoomUserName.
	 */
	void DrawRoomMessage(){
		if(client.message_flag[0]!=-1){
			
			CopyImageHT(CX-475, 45, imgChatPop[0]);
			DrawMessageSHT(CX-475, 95, 0x000000, 24, strChatMsg[client.message_flag[0]]);
		}

		if(client.message_flag[1]!=-1){
			
			CopyImageHT(CX+475, 45, imgChatPop[1]);				
			DrawMessageSHT(CX+475, 95, 0x000000, 24, strChatMsg[client.message_flag[1]]);
		}		

		if(client.message_flag[2]!=-1){
			
			CopyImageHT(CX+475, 589,imgChatPop[2]);				
			DrawMessageSHT(CX+475, 614, 0x000000, 24,  strChatMsg[client.message_flag[2]]);
		}

		if(client.message_flag[3]!=-1){
			
			CopyImageHT(CX-475, 589,imgChatPop[3]);				
			DrawMessageSHT(CX-475, 614, 0x000000, 24,  strChatMsg[client.message_flag[3]]);
		}			
		
	}	
	
	void DrawRoomUserName(){
		DrawUserNameL(60/2,14,0xffffff, 24, 10, GameClient.nick_names[0]);
		DrawUserNameL(1980/2,14,0xffffff, 24, 10, GameClient.nick_names[1]);
		DrawUserNameL(1980/2, 1390/2,0xffffff, 24, 10, GameClient.nick_names[2]);
		DrawUserNameL(60/2, 1390/2,0xffffff, 24, 10, GameClient.nick_names[3]);
		
	}	
	
	/**
	 * A null name draws nothing. A name longer than max_text is cut to max_text characters plus
	 * "...", so a 12-character name with max 10 shows 10 characters and "...".
	 */
	void DrawUserNameL(int X,int Y,int C,int T,int max_text,String name){
		if(name!=null){
			SetColor(C);
			ptnText.setTextSize(T);
			DrawStr(X,Y,(name.length()>max_text)?name.substring(0,max_text)+"...":name);
		}
	}
	void DrawUserNameR(int X,int Y,int C,int T,int max_text,String name){
		if(name!=null){
			SetColor(C);
			ptnText.setTextSize(T);
			DrawStrR(X,Y,(name.length()>max_text)?name.substring(0,max_text)+"...":name);
		}
	}	

	
	   void DrawGameQuestion(){
	  	
	  	  CopyImageHT(CX,CY-150, pay_Out1);//홀인
	  	 
	  	  SetColor(0xffffff);
	 	   for(i=0;i<que_ment.length;i++){
	  	 		String tmpStr = que_ment[i];
	  	 		
	  	 		if(i!=0)
	  	 		{
	  	 		  DrawStr(CX-190,(CY-140)+(i*20)+5,tmpStr);
	  	 		}
	  	 		else
	  	 		{
	  	 		  DrawStr(CX-190,(CY-140)+(i*20),tmpStr);
	  	 		}
	  	  }	  	  
	  	  
	  	  if(isGradeView){
	  		  CopyImageHT(CX, CY+10, imgGrade_info);
	  	  }
	  	  
	  	
	  	  CopyImage(5,750, buttonBACK);
	  }	
	
	     void KeySubMenu(){
			   switch(Status_sub)
			   {
			   case 13:
			   	 
			   	   // Rows are 50 px apart. Left arrows step down and right arrows step up,
			   	   // wrapping speed within 0 to 4 and sound within 0 to 5. Row 2 has no setting.
			   	   // The break stops the scan after the first hit.
			   	   for(int i=0;i<3;i++)
			         {
			           if(isTouchedPosition(TouchPushX,TouchPushY,CX-115,i*50+(CY-5-45),60,40))
			       	   {
			         	switch(i) 
			            {
				             case 0:
				            	 option_spd--;
				            	 if( option_spd<0) option_spd=4;
				            	 Play(R.raw.eff_menuselect, false);
				            	 break;
				             case 1:
				            	 option_snd--;
				            	 if(option_snd<0) option_snd=5;
				                 // Volume is applied at once, before the option is saved.
				                 Psnd.setVolume(option_snd);
				            	 Play(R.raw.eff_menuselect, false);
				            	 break;
				             default:
				            	 break;
			            }
			            break;
			   	 	   }else if(isTouchedPosition(TouchPushX,TouchPushY,CX+55,i*50+(CY-5-45),60,40))
			         	{
				         	switch(i) 
				             {
					             case 0:
					            	 option_spd++;
					            	 if(option_spd>4) option_spd=0;
					            	 Play(R.raw.eff_menuselect, false);
					            	 break;
					             case 1:
					            	 option_snd++;
					            	 if( option_snd>5) option_snd=0;
					                 Psnd.setVolume(option_snd);
					            	 Play(R.raw.eff_menuselect, false);
					            	 break;
					             default:
					            	 break;
				            }
				            break;
			         	}     	   
			         }	  
			   	  
			   	  if(isTouchedPosition(TouchPushX,TouchPushY,CX-155+45,CY+160+5,80,30))
			   	  {
			   		Play(R.raw.eff_menuselect, false);
					InitOption();
			   		Status_sub=0;
			   		Save();//체크포인트 저장
			   	  }else if(isTouchedPosition(TouchPushX,TouchPushY,CX+25+5,CY+160+5,80,30))
			   	  {
			   		PopUpState = 0;
			   		Status_sub=31;
			   	  }	
			   	 
			   	  break;
			   case 15:
				   
					if(isTouchedPosition(TouchPushX,TouchPushY,5,750,114,50))
					{
						Play(R.raw.eff_menuselect, false);
						InitOption();
						Status_sub=0;
						Save();//체크포인트 저장
					}				   
				   
			   	 break;
			   case 16:
				   
					if(isTouchedPosition(TouchPushX,TouchPushY,1100,550,160,160)){
						int GameInfo_nn=4;
						
						// The screen closes on the fourth tap on this area, which also resets the
						// counter.
						GameInfo_n+=1;
					    if(GameInfo_n==GameInfo_nn){
							GameInfo_n=0;
							EventReadyPage=0;
							InitOption();
							Status_sub=0;
							Play(R.raw.eff_menuselect, false);
							Save();//체크포인트 저장
						}
					}				   
				   
			   	 break;
			   }
		}
	     
	     public void SetCoinautoTime(int minute){
	    	 long nowTime=System.currentTimeMillis();
	    	 CoinautoTime=(minute*60*1000L)+nowTime;
	    	 CoinautoRestTime=CoinautoTime;
	    	 
	    	 CoinautoRestTime/=1000;
	    	 canCoinautoGame=true;
	     }
	     
	     /**
	      * Splits the seconds left into days, hours, minutes and seconds joined by ":". Leading
	      * zero units are left out, but once one unit is shown every later unit is too, with no
	      * zero padding. 3725 seconds gives "1:2:5" and 86405 gives "1:0:0:5". When the deadline
	      * is now or has passed, the string stays empty. restDate needs four slots.
	      */
	     public void CalculateRestTime(){
	    	 bDateDraw=false;
	    	 strRestTime="";
	    	 CoinautoRestTime=CoinautoTime-System.currentTimeMillis();
	    	 
	    	 CoinautoRestTime/=1000;
	    	 
	    	 tempRestTime=CoinautoRestTime;
	    	 time_div=(86400);
	    	 
	    	 restDate[0]=(long)(tempRestTime/time_div);
	    	 tempRestTime-=restDate[0]*time_div;
	    	 time_div/=24;//다음의 나눔수
	    	 if(restDate[0]>0 || bDateDraw){
		    	 strRestTime+=restDate[0]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[1]=(long)(tempRestTime/time_div);
	    	 tempRestTime-=restDate[1]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[1]>0 || bDateDraw){
		    	 strRestTime+=restDate[1]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[2]=(long)(tempRestTime/time_div);
	    	 tempRestTime-=restDate[2]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[2]>0 || bDateDraw){
		    	 strRestTime+=restDate[2]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[3]=(long)(tempRestTime/time_div);
	    	 tempRestTime-=restDate[3]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[3]>0 || bDateDraw){
		    	 strRestTime+=restDate[3];
		    	 bDateDraw=true;
	    	 }
	    	 
	     }		
	     
	   //---GameUI
		void DrawTitleBg(){
			CopyImage(0, 0, imgTitleBG);
		}			
		
		void DrawMenuBg(){
			CopyImage(0, 0, imgMenuBG);
		}		
	
		void DrawRoomBg(){
			CopyImage(0, 0, imgSubMain);
		}
		
		void DrawPaperBg(){
			CopyImage(0, 0, imgPaperBG);
		}		

		void DrawBlueBg(){
			CopyImage(0, 0, imgGameBG);
		}
		
		/**
		 * Start-up runs in order: update check (GBNetWork 3), then nickname check (GBNetWork 4),
		 * then initial data (WNetWork 1). PopUpState 100 holds back all three requests.
		 */
		void EventTitle(){
			if(Timer_ani==50){
				Timer_ani=0;
			}
			
			TitleLogo();
			
		      if(noticeCheck!=0)
		      {//업데이트 상황 체크		    	  
			    	if (updateCheck==0)
			        {
			        	if (PopUpState != 100)
			        	{
				        	nowUpdateCheck = true;
				        	gbAccess = new GBNetWork(context,this,3);
				        	gbAccess.start();
			        	}
			        }
			        else if(!nowUpdateCheck)
			        {
			        	// A nickname that is already made skips the nickname check.
			        	if (isMadeNick == true)
			        	{
			        		getNickCheck = 1;
			        	}
			       	 if(isInitData!=false) 
			             initDataCheck = 1;
			             
			       	 if (getNickCheck==0)
			       	 { //유저 닉넴체크
			        		 if (PopUpState != 100)
			        		 {
			        			gbAccess = new GBNetWork(context,this,4);

			        			gbAccess.start();
			        		 }
			       	 }
			       	 else if (isMadeNick == true && initDataCheck == 0)
			       	 {//초기화 데이터 수신
			       		 if (PopUpState != 100)
			       		 {
				        	//init
				       		 new WNetWork(context,this,1).start();
					   		
			       		 }

			       	 }
			        }			    	  
		      }
		      
		      
			      if (getNickCheck==1 && isMadeNick == false)
		      {
		    	  DrawMessageSHT(1000, 540, 0xff4200,  30, strFirstmakenick);
		    	  CopyImage(750, 580, loginButton);
		      }
		      else if (getNickCheck == -1)
		      {
		    	  // PopUpState -100 shows the general error and -201 shows the blocked message.
		    	  if (PopUpState==-100)
		    	  {
		    		  DrawPopupExit();
		    		  SetColor(0xffffff);
		    		  DrawMessageSHT(CX, CY-36, 0xffd200,  30, strErrorGeneral);
		    	  }
		    	  else if (PopUpState==-201)
		    	  {
		    		  DrawPopupExit();
		    		  SetColor(0xffffff);
		    		  DrawMessageSHT(CX, CY-36, 0xffd200,  30, strBlocked);		    		  
		    	  }		    	  
		      }	
		      
		      if (nowUpdateCheck==true)
		      {
		       	DrawUpdateCheck();
		      }
		      else if (isMadeNick==true && isInitData==true && isSMSCheck==true){
		    	  
		    	  // smsCheck makes the popup state reset only once, when the agreement popup first
		    	  // appears.
		    	  if(smsCheck==0){
		    		  PopUpState=0;
		    		  smsCheck=1;
		    	  }
		    	  
		    	  DrawSMSAgreement(CX, CY);
		    	  
		      }else if(isMadeNick==true && isInitData==true)
		      {
		       	if (swFrame10<7)
		       	{ // 깜빡임 표시
		       		CopyImage(780,590,imgAnykey);
		       	}
		      }
		      
		}
		
		void LoadAlertImage(){
			
			// A failed image load is ignored and leaves the popup bitmaps null.
			try{
		    	  imgSmsPopup=getBitmap(R.drawable.sms_popup);
		    	  imgSmsCheck=getBitmap(R.drawable.sms_check);              
			}catch(Exception e){}     
			
			// The agreement popup is shown only when it was not agreed to before and isGradeView
			// is set.
			if(GBNetWork.checkedSMSAgree(context)){
		    	isSMSCheck=false;
		    }else if(isGradeView){
		    	isSMSCheck=true;
		    	
		    	PopUpState = 0;
		    }else{
		    	isSMSCheck=false;
		    }			
			
		}		
		
}
