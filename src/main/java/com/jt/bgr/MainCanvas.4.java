package com.jt.bgr;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


/**
 * A drawing surface that also implements its own SurfaceHolder callbacks and a Runnable.
 * loadImages fills the bitmap fields declared below.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
		/**
		 * There are 26 slots, indices 0 to 25. loadImages assigns every one of them, so the array
		 * length and the highest index loaded there must change together.
		 */
		Bitmap[] bingo_num = new Bitmap[26];
		

		Bitmap point_have_bg;
		/**
		 * The arrays from here to imgEffLose have no initializer, and neither do imgYourTurn,
		 * imgLight, imgNumChk, imgPushBotton and imgPushCount. Each must already be allocated with
		 * enough slots when loadImages runs, or the first indexed store into it throws.
		 */
		Bitmap[] level_up_num;
		Bitmap[] imgGradeMark;
		Bitmap imgRankMark;
		Bitmap[] imgEffStart;
		Bitmap[] imgEffBingo;
		Bitmap[] imgEffWin;
		Bitmap[] imgEffLight;
		Bitmap imgEffLose;
		Bitmap ss_back;
		Bitmap line_1px;
		Bitmap paperSelectTitle;
		Bitmap paperSelectText;
		Bitmap selectButton;
		Bitmap buttonYES;
		Bitmap buttonNO;
		Bitmap buttonBACK;
		Bitmap buttonEXIT;
		Bitmap buttonUPDATE;
		Bitmap buttonBUY;
		Bitmap buttonCANCEL;
		Bitmap pay_Out1;
		Bitmap simage_640_132_0_img;
		Bitmap simage_640_132_1_img;
		Bitmap simage_380_310_img;
		/**
		 * This index decides which 380x310 banner loadImages puts in simage_380_310_img. Only 0
		 * and 1 select an image.
		 */
		int popbanner380_310_rand;	
		Bitmap imgBingoPaper;
		Bitmap startInfo;
		Bitmap ringchance;		
		Bitmap tunnelchance;
		Bitmap imgGiveup;
		Bitmap grade_mark;
		Bitmap imgGrade_info;
		Bitmap imgMenuBG;
		Bitmap imgScoreX;
		Bitmap age;
		Bitmap logo;
		Bitmap loginButton;
		Bitmap imgPaperSelCbox;
		Bitmap noticeBox;
		Bitmap xnum_c;
		Bitmap xnum_t;	

		/**
		 * The numeral arrays of length 11 run from index 0 to 10, and loadImages fills all eleven
		 * slots. Code that indexes them must stay within 0 to 10.
		 */
		Bitmap[] xnum = new Bitmap[11];
		Bitmap[] hitnum = new Bitmap[11];
		Bitmap open_box;
		/**
		 * This array has one slot, so open_img[0] is the only valid index.
		 */
		Bitmap open_img[] = new Bitmap[1];
	
		Bitmap[] imgSilverUp=new Bitmap[4];
		Bitmap[] imgScore=new Bitmap[11];
		Bitmap[] imgLevelScore=new Bitmap[11];
		Bitmap[] imgUInum=new Bitmap[11];
		Bitmap[] imgmUInum=new Bitmap[11];
		Bitmap[] percent_num=new Bitmap[11];
		Bitmap imgUInumX;
		
		Bitmap[] ja_num=new Bitmap[11];
	
		/**
		 * This stays null until loadImages runs, so drawing code that uses it must run after
		 * loading.
		 */
		Bitmap imgGameBG=null;
		Bitmap imgExitWindow;
		Bitmap imgUnder;
		Bitmap imgChatMent;
		Bitmap imgChatButton;
		Bitmap imgExitButton;
		

		Bitmap imgRoulettePlate;
		Bitmap[] imgRoulettePlateAni=new Bitmap[3];
		Bitmap imgRoulettePin;
		Bitmap[] imgRouletteDoor=new Bitmap[2];
		Bitmap[] imgTurnArrow0=new Bitmap[4];
		Bitmap[] imgTurnArrow1=new Bitmap[4];
		Bitmap[] imgTurnArrow2=new Bitmap[4];
		Bitmap[] imgTurnArrow3=new Bitmap[4];
		/**
		 * These arrays have ten slots, 0 to 9, one fewer than the length-11 numeral arrays above.
		 * An index of 10 that is valid there is out of range here.
		 */
		Bitmap[] imgBigNumber=new Bitmap[10];
		Bitmap[] imgBingoTimePoint=new Bitmap[10];
		Bitmap[] imgBingoTimePaper=new Bitmap[10];
		Bitmap[] imgChatPop=new Bitmap[4];
		Bitmap imgChance;
		Bitmap[] imgYourTurn;
		Bitmap[] imgLight;
		
		Bitmap[] imgNumChk;
		Bitmap imgPushBotton[];
		Bitmap imgPushCount[];
	
	/**
	 * Assigns every bitmap field of this class. Calling it again replaces each reference with the
	 * result of a new getBitmap call. Fixed-size arrays are filled slot by slot, so every index
	 * written here must be below that array's length. popbanner380_310_rand is set before the
	 * banner choice at the end and must stay ahead of it, because the choice reads it.
	 */
	public void loadImages()
		{     
			age = getBitmap(R.drawable.age);
			logo = getBitmap(R.drawable.gameboys);
			loginButton = getBitmap(R.drawable.join_login);
			
			grade_mark = getBitmap(R.drawable.grade_mark);
			imgGrade_info = getBitmap(R.drawable.gradeinfo);
			point_have_bg = getBitmap(R.drawable.point_have_bg);
			imgGameBG = getBitmap(R.drawable.game_bg);
			imgMenuBG = getBitmap(R.drawable.menu_bg);

			imgSilverUp[0] = getBitmap(R.drawable.silver_up_0);
			imgSilverUp[1] = getBitmap(R.drawable.silver_up_1);
			imgSilverUp[2] = getBitmap(R.drawable.silver_up_2);
			imgSilverUp[3] = getBitmap(R.drawable.silver_up_3);

			xnum[0] = getBitmap(R.drawable.x_0);
			xnum[1] = getBitmap(R.drawable.x_1);
			xnum[2] = getBitmap(R.drawable.x_2);
			xnum[3] = getBitmap(R.drawable.x_3);
			xnum[4] = getBitmap(R.drawable.x_4);
			xnum[5] = getBitmap(R.drawable.x_5);
			xnum[6] = getBitmap(R.drawable.x_6);
			xnum[7] = getBitmap(R.drawable.x_7);
			xnum[8] = getBitmap(R.drawable.x_8);
			xnum[9] = getBitmap(R.drawable.x_9);
			xnum[10] = getBitmap(R.drawable.x_10);

			hitnum[0] = getBitmap(R.drawable.hit_0);
			hitnum[1] = getBitmap(R.drawable.hit_1);
			hitnum[2] = getBitmap(R.drawable.hit_2);
			hitnum[3] = getBitmap(R.drawable.hit_3);
			hitnum[4] = getBitmap(R.drawable.hit_4);
			hitnum[5] = getBitmap(R.drawable.hit_5);
			hitnum[6] = getBitmap(R.drawable.hit_6);
			hitnum[7] = getBitmap(R.drawable.hit_7);
			hitnum[8] = getBitmap(R.drawable.hit_8);
			hitnum[9] = getBitmap(R.drawable.hit_9);
			hitnum[10] = getBitmap(R.drawable.hit_10);

			xnum_t = getBitmap(R.drawable.x_t);
			xnum_c = getBitmap(R.drawable.x_c);

			imgScore[0] = getBitmap(R.drawable.score_0);
			imgScore[1] = getBitmap(R.drawable.score_1);
			imgScore[2] = getBitmap(R.drawable.score_2);
			imgScore[3] = getBitmap(R.drawable.score_3);
			imgScore[4] = getBitmap(R.drawable.score_4);
			imgScore[5] = getBitmap(R.drawable.score_5);
			imgScore[6] = getBitmap(R.drawable.score_6);
			imgScore[7] = getBitmap(R.drawable.score_7);
			imgScore[8] = getBitmap(R.drawable.score_8);
			imgScore[9] = getBitmap(R.drawable.score_9);
			imgScore[10] = getBitmap(R.drawable.score_10);
			
			imgScoreX = getBitmap(R.drawable.score_x);

			imgLevelScore[0] = getBitmap(R.drawable.level_0);
			imgLevelScore[1] = getBitmap(R.drawable.level_1);
			imgLevelScore[2] = getBitmap(R.drawable.level_2);
			imgLevelScore[3] = getBitmap(R.drawable.level_3);
			imgLevelScore[4] = getBitmap(R.drawable.level_4);
			imgLevelScore[5] = getBitmap(R.drawable.level_5);
			imgLevelScore[6] = getBitmap(R.drawable.level_6);
			imgLevelScore[7] = getBitmap(R.drawable.level_7);
			imgLevelScore[8] = getBitmap(R.drawable.level_8);
			imgLevelScore[9] = getBitmap(R.drawable.level_9);
			imgLevelScore[10] = getBitmap(R.drawable.level_10);
			
			ss_back = getBitmap(R.drawable.ss_back);
			line_1px = getBitmap(R.drawable.line_1px);                


			imgUInum[0] = getBitmap(R.drawable.ui_num_0);
			imgUInum[1] = getBitmap(R.drawable.ui_num_1);
			imgUInum[2] = getBitmap(R.drawable.ui_num_2);
			imgUInum[3] = getBitmap(R.drawable.ui_num_3);
			imgUInum[4] = getBitmap(R.drawable.ui_num_4);
			imgUInum[5] = getBitmap(R.drawable.ui_num_5);
			imgUInum[6] = getBitmap(R.drawable.ui_num_6);
			imgUInum[7] = getBitmap(R.drawable.ui_num_7);
			imgUInum[8] = getBitmap(R.drawable.ui_num_8);
			imgUInum[9] = getBitmap(R.drawable.ui_num_9);
			imgUInum[10] = getBitmap(R.drawable.ui_num_10);
	
			imgmUInum[0] = getBitmap(R.drawable.mui_num_0);
			imgmUInum[1] = getBitmap(R.drawable.mui_num_1);
			imgmUInum[2] = getBitmap(R.drawable.mui_num_2);
			imgmUInum[3] = getBitmap(R.drawable.mui_num_3);
			imgmUInum[4] = getBitmap(R.drawable.mui_num_4);
			imgmUInum[5] = getBitmap(R.drawable.mui_num_5);
			imgmUInum[6] = getBitmap(R.drawable.mui_num_6);
			imgmUInum[7] = getBitmap(R.drawable.mui_num_7);
			imgmUInum[8] = getBitmap(R.drawable.mui_num_8);
			imgmUInum[9] = getBitmap(R.drawable.mui_num_9);
			imgmUInum[10] = getBitmap(R.drawable.mui_num_10);
			
			percent_num[0] = getBitmap(R.drawable.percent_num_0);
			percent_num[1] = getBitmap(R.drawable.percent_num_1);
			percent_num[2] = getBitmap(R.drawable.percent_num_2);
			percent_num[3] = getBitmap(R.drawable.percent_num_3);
			percent_num[4] = getBitmap(R.drawable.percent_num_4);
			percent_num[5] = getBitmap(R.drawable.percent_num_5);
			percent_num[6] = getBitmap(R.drawable.percent_num_6);
			percent_num[7] = getBitmap(R.drawable.percent_num_7);
			percent_num[8] = getBitmap(R.drawable.percent_num_8);
			percent_num[9] = getBitmap(R.drawable.percent_num_9);
			percent_num[10] = getBitmap(R.drawable.percent_num_10);

			imgUInumX = getBitmap(R.drawable.ui_num_x);
			open_box = getBitmap(R.drawable.open_box);
			open_img[0] = getBitmap(R.drawable.open_img_0);
			
			buttonYES = getBitmap(R.drawable.yes_button_0);
			buttonNO = getBitmap(R.drawable.no_button_0);
			buttonBACK = getBitmap(R.drawable.back_button_0);
			buttonEXIT = getBitmap(R.drawable.exit_button_0);
			buttonUPDATE = getBitmap(R.drawable.update_button);
			buttonBUY = getBitmap(R.drawable.buy_button_0);
			buttonCANCEL = getBitmap(R.drawable.cancel_button_0);
			selectButton = getBitmap(R.drawable.select_button);
			
			paperSelectText = getBitmap(R.drawable.paper_select_text);
			paperSelectTitle = getBitmap(R.drawable.paper_select_title);

			imgBingoPaper = getBitmap(R.drawable.bingo_paper);

			startInfo = getBitmap(R.drawable.start_info);
			// These stores write indices 0 to 25, the full length of bingo_num.
			bingo_num[0] = getBitmap(R.drawable.bingo_num_0);
			bingo_num[1] = getBitmap(R.drawable.bingo_num_1);
			bingo_num[2] = getBitmap(R.drawable.bingo_num_2);
			bingo_num[3] = getBitmap(R.drawable.bingo_num_3);
			bingo_num[4] = getBitmap(R.drawable.bingo_num_4);
			bingo_num[5] = getBitmap(R.drawable.bingo_num_5);
			bingo_num[6] = getBitmap(R.drawable.bingo_num_6);
			bingo_num[7] = getBitmap(R.drawable.bingo_num_7);
			bingo_num[8] = getBitmap(R.drawable.bingo_num_8);
			bingo_num[9] = getBitmap(R.drawable.bingo_num_9);
			bingo_num[10] = getBitmap(R.drawable.bingo_num_10);
			bingo_num[11] = getBitmap(R.drawable.bingo_num_11);
			bingo_num[12] = getBitmap(R.drawable.bingo_num_12);
			bingo_num[13] = getBitmap(R.drawable.bingo_num_13);
			bingo_num[14] = getBitmap(R.drawable.bingo_num_14);
			bingo_num[15] = getBitmap(R.drawable.bingo_num_15);
			bingo_num[16] = getBitmap(R.drawable.bingo_num_16);
			bingo_num[17] = getBitmap(R.drawable.bingo_num_17);
			bingo_num[18] = getBitmap(R.drawable.bingo_num_18);
			bingo_num[19] = getBitmap(R.drawable.bingo_num_19);
			bingo_num[20] = getBitmap(R.drawable.bingo_num_20);
			bingo_num[21] = getBitmap(R.drawable.bingo_num_21);
			bingo_num[22] = getBitmap(R.drawable.bingo_num_22);
			bingo_num[23] = getBitmap(R.drawable.bingo_num_23);
			bingo_num[24] = getBitmap(R.drawable.bingo_num_24);
			bingo_num[25] = getBitmap(R.drawable.bingo_num_25);
			
			
			pay_Out1 = getBitmap(R.drawable.pay_out1);
			


			ja_num[0] = getBitmap(R.drawable.ja_num_0);
			ja_num[1] = getBitmap(R.drawable.ja_num_1);
			ja_num[2] = getBitmap(R.drawable.ja_num_2);
			ja_num[3] = getBitmap(R.drawable.ja_num_3);
			ja_num[4] = getBitmap(R.drawable.ja_num_4);
			ja_num[5] = getBitmap(R.drawable.ja_num_5);
			ja_num[6] = getBitmap(R.drawable.ja_num_6);
			ja_num[7] = getBitmap(R.drawable.ja_num_7);
			ja_num[8] = getBitmap(R.drawable.ja_num_8);
			ja_num[9] = getBitmap(R.drawable.ja_num_9);
			ja_num[10] = getBitmap(R.drawable.ja_num_10);
			
			imgExitWindow = getBitmap(R.drawable.exit_window); 
			imgUnder = getBitmap(R.drawable.under);    
			imgChatMent = getBitmap(R.drawable.chat_ment);    
			imgChatButton = getBitmap(R.drawable.chat_button);     
			imgExitButton = getBitmap(R.drawable.exit_button);     
			
			
			imgRoulettePlate = getBitmap(R.drawable.rl_plate);
			imgRoulettePlateAni[0]=getBitmap(R.drawable.rl_plate_ani_0);
			imgRoulettePlateAni[1]=getBitmap(R.drawable.rl_plate_ani_1);
			imgRoulettePlateAni[2]=getBitmap(R.drawable.rl_plate_ani_2);
			imgRoulettePin = getBitmap(R.drawable.rl_pin);
			imgRouletteDoor[0] = getBitmap(R.drawable.rl_door_0);
			imgRouletteDoor[1] = getBitmap(R.drawable.rl_door_1);
			imgTurnArrow0[0] = getBitmap(R.drawable.arrow_0_0);
			imgTurnArrow0[1] = getBitmap(R.drawable.arrow_0_1);
			imgTurnArrow0[2] = getBitmap(R.drawable.arrow_0_2);
			imgTurnArrow0[3] = getBitmap(R.drawable.arrow_0_3);
			imgTurnArrow1[0] = getBitmap(R.drawable.arrow_1_0);
			imgTurnArrow1[1] = getBitmap(R.drawable.arrow_1_1);
			imgTurnArrow1[2] = getBitmap(R.drawable.arrow_1_2);
			imgTurnArrow1[3] = getBitmap(R.drawable.arrow_1_3);
			imgTurnArrow2[0] = getBitmap(R.drawable.arrow_2_0);
			imgTurnArrow2[1] = getBitmap(R.drawable.arrow_2_1);
			imgTurnArrow2[2] = getBitmap(R.drawable.arrow_2_2);
			imgTurnArrow2[3] = getBitmap(R.drawable.arrow_2_3);
			imgTurnArrow3[0] = getBitmap(R.drawable.arrow_3_0);
			imgTurnArrow3[1] = getBitmap(R.drawable.arrow_3_1);
			imgTurnArrow3[2] = getBitmap(R.drawable.arrow_3_2);
			imgTurnArrow3[3] = getBitmap(R.drawable.arrow_3_3);
			imgChatPop[0] = getBitmap(R.drawable.chat_pop_0); 
			imgChatPop[1] = getBitmap(R.drawable.chat_pop_1); 
			imgChatPop[2] = getBitmap(R.drawable.chat_pop_2); 
			imgChatPop[3] = getBitmap(R.drawable.chat_pop_3); 

			
			// These stores write indices 0 to 10, so level_up_num needs a length of at least 11.
			level_up_num[0] = getBitmap(R.drawable.level_up_num_0);
			level_up_num[1] = getBitmap(R.drawable.level_up_num_1);
			level_up_num[2] = getBitmap(R.drawable.level_up_num_2);
			level_up_num[3] = getBitmap(R.drawable.level_up_num_3);
			level_up_num[4] = getBitmap(R.drawable.level_up_num_4);
			level_up_num[5] = getBitmap(R.drawable.level_up_num_5);
			level_up_num[6] = getBitmap(R.drawable.level_up_num_6);
			level_up_num[7] = getBitmap(R.drawable.level_up_num_7);
			level_up_num[8] = getBitmap(R.drawable.level_up_num_8);
			level_up_num[9] = getBitmap(R.drawable.level_up_num_9);
			level_up_num[10] = getBitmap(R.drawable.level_up_num_10);
			

			imgBingoTimePoint[0] = getBitmap(R.drawable.bg_time_0);
			imgBingoTimePoint[1] = getBitmap(R.drawable.bg_time_1);
			imgBingoTimePoint[2] = getBitmap(R.drawable.bg_time_2);
			imgBingoTimePoint[3] = getBitmap(R.drawable.bg_time_3);
			imgBingoTimePoint[4] = getBitmap(R.drawable.bg_time_4);
			imgBingoTimePoint[5] = getBitmap(R.drawable.bg_time_5);
			imgBingoTimePoint[6] = getBitmap(R.drawable.bg_time_6);
			imgBingoTimePoint[7] = getBitmap(R.drawable.bg_time_7);
			imgBingoTimePoint[8] = getBitmap(R.drawable.bg_time_8);
			imgBingoTimePoint[9] = getBitmap(R.drawable.bg_time_9);
			
			
			imgBingoTimePaper[0] = getBitmap(R.drawable.bg_time_0_p);
			imgBingoTimePaper[1] = getBitmap(R.drawable.bg_time_1_p);
			imgBingoTimePaper[2] = getBitmap(R.drawable.bg_time_2_p);
			imgBingoTimePaper[3] = getBitmap(R.drawable.bg_time_3_p);
			imgBingoTimePaper[4] = getBitmap(R.drawable.bg_time_4_p);
			imgBingoTimePaper[5] = getBitmap(R.drawable.bg_time_5_p);
			imgBingoTimePaper[6] = getBitmap(R.drawable.bg_time_6_p);
			imgBingoTimePaper[7] = getBitmap(R.drawable.bg_time_7_p);
			imgBingoTimePaper[8] = getBitmap(R.drawable.bg_time_8_p);
			imgBingoTimePaper[9] = getBitmap(R.drawable.bg_time_9_p);
			
			
			imgBigNumber[0] = getBitmap(R.drawable.big_num_0);
			imgBigNumber[1] = getBitmap(R.drawable.big_num_1);
			imgBigNumber[2] = getBitmap(R.drawable.big_num_2);
			imgBigNumber[3] = getBitmap(R.drawable.big_num_3);
			imgBigNumber[4] = getBitmap(R.drawable.big_num_4);
			imgBigNumber[5] = getBitmap(R.drawable.big_num_5);
			imgBigNumber[6] = getBitmap(R.drawable.big_num_6);
			imgBigNumber[7] = getBitmap(R.drawable.big_num_7);
			imgBigNumber[8] = getBitmap(R.drawable.big_num_8);
			imgBigNumber[9] = getBitmap(R.drawable.big_num_9);

			
			// These stores write indices 0 to 4, so imgGradeMark needs at least 5 slots.
			imgGradeMark[0] = getBitmap(R.drawable.grmark_0);
			imgGradeMark[1] = getBitmap(R.drawable.grmark_1);
			imgGradeMark[2] = getBitmap(R.drawable.grmark_2);
			imgGradeMark[3] = getBitmap(R.drawable.grmark_3);
			imgGradeMark[4] = getBitmap(R.drawable.grmark_4);
			

			imgRankMark=getBitmap(R.drawable.rkmark);
			tunnelchance=getBitmap(R.drawable.tunnel_chance);
			ringchance=getBitmap(R.drawable.ring_chance);
			
			// The effect arrays need at least 4 slots for imgEffStart and imgEffBingo, 3 for
			// imgEffWin and 2 for imgEffLight, to match the indices written.
			imgEffStart[0]=getBitmap(R.drawable.eff_start_0);
			imgEffStart[1]=getBitmap(R.drawable.eff_start_1);
			imgEffStart[2]=getBitmap(R.drawable.eff_start_2);
			imgEffStart[3]=getBitmap(R.drawable.eff_start_3);
			
			imgEffBingo[0]=getBitmap(R.drawable.eff_bingo_0);
			imgEffBingo[1]=getBitmap(R.drawable.eff_bingo_1);
			imgEffBingo[2]=getBitmap(R.drawable.eff_bingo_2);
			imgEffBingo[3]=getBitmap(R.drawable.eff_bingo_3);
			
			imgEffWin[0]=getBitmap(R.drawable.eff_win_0);
			imgEffWin[1]=getBitmap(R.drawable.eff_win_1);
			imgEffWin[2]=getBitmap(R.drawable.eff_win_2);
			

			imgEffLight[0] = getBitmap(R.drawable.eff_light_0);
			imgEffLight[1] = getBitmap(R.drawable.eff_light_1);
			

			imgEffLose = getBitmap(R.drawable.eff_lose);
			
			imgGiveup = getBitmap(R.drawable.giveup);
		
			imgPaperSelCbox = getBitmap(R.drawable.paper_select_cbox);
      
		 
			// imgPushBotton needs at least 3 slots and imgPushCount at least 5.
			imgPushBotton[0]=getBitmap(R.drawable.push_button_0);
			imgPushBotton[1]=getBitmap(R.drawable.push_button_1);
			imgPushBotton[2]=getBitmap(R.drawable.push_button_2);
      

			imgPushCount[0]=getBitmap(R.drawable.push_count_0);
			imgPushCount[1]=getBitmap(R.drawable.push_count_1);
			imgPushCount[2]=getBitmap(R.drawable.push_count_2);
			imgPushCount[3]=getBitmap(R.drawable.push_count_3);
			imgPushCount[4]=getBitmap(R.drawable.push_count_4);

			imgChance=getBitmap(R.drawable.chance_0);

			// imgYourTurn and imgLight each need at least 2 slots, and imgNumChk needs at least 4.
			imgYourTurn[0] = getBitmap(R.drawable.your_turn_0);
			imgYourTurn[1] = getBitmap(R.drawable.your_turn_1);

			imgLight[0] = getBitmap(R.drawable.eff_light_0);
			imgLight[1] = getBitmap(R.drawable.eff_light_1);
			
			imgNumChk[0]=getBitmap(R.drawable.num_ck_0);
			imgNumChk[1]=getBitmap(R.drawable.num_ck_1);
			imgNumChk[2]=getBitmap(R.drawable.num_ck_2);
			imgNumChk[3]=getBitmap(R.drawable.num_ck_3);
			
			noticeBox = getBitmap(R.drawable.notice);
			
			// The banner index is fixed at 0 here, right before the check below reads it. With
			// this value the 0 banner is the one loaded.
			popbanner380_310_rand=0;
			
			simage_640_132_0_img = getBitmap(R.drawable.simage_640_132_0_img);

			simage_640_132_1_img = getBitmap(R.drawable.simage_640_132_1_img);
			
			// Any index other than 0 or 1 matches neither branch, so simage_380_310_img keeps
			// whatever it held before, which is null on a first call.
			if(popbanner380_310_rand==0)
				simage_380_310_img = getBitmap(R.drawable.simage_380_310_0_img);
			else  if(popbanner380_310_rand==1)
				simage_380_310_img = getBitmap(R.drawable.simage_380_310_1_img);
			
		}
}
