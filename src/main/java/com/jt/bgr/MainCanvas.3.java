package com.jt.bgr;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	
	Bitmap imgTitleBG, imgSubMain, imgPaperBG, imgMainMenu;

	/**
	 * Size 4 must match the help_0 to help_3 slots filled in title_menuImages.
	 */
	Bitmap[] game_info = new Bitmap[4]; // 도움말 이미지
	Bitmap imgHelpNext = null; // 다음버튼
	Bitmap imgMenuBox = null; // 메뉴의 기본 그림
	Bitmap imgMenuKakao = null;
	Bitmap imgMenuFreeGame = null;
	Bitmap imgMenuStart = null;
	Bitmap imgMenuHowto = null;
	Bitmap imgMenuTitle = null;
	Bitmap imgMenuInfo = null;

	Bitmap imgLuckyBox, getButton, luckyButton,	luckyTitle, luckyPaperText;
	/**
	 * Size 8 must match the lucky_reward_0 to lucky_reward_7 slots filled below.
	 */
	Bitmap[] luckyReward = new Bitmap[8];
	
	int i;
	
	/**
	 * Until this runs, all these fields are null. Calling it again replaces every bitmap.
	 */
	void title_menuImages() {
		
		imgTitleBG = getBitmap(R.drawable.title_bg);
		imgSubMain = getBitmap(R.drawable.sub_main);
		imgPaperBG = getBitmap(R.drawable.shop_bg);
		imgMainMenu = getBitmap(R.drawable.main_menu);
		
		game_info[0] = getBitmap(R.drawable.help_0);
		game_info[1] = getBitmap(R.drawable.help_1);
		game_info[2] = getBitmap(R.drawable.help_2);
		game_info[3] = getBitmap(R.drawable.help_3);
		imgHelpNext = getBitmap(R.drawable.help_next);
		
		// 메뉴의 이미지들
		imgMenuBox = getBitmap(R.drawable.menu_box);
		imgMenuKakao = getBitmap(R.drawable.menu_kakao);
		imgMenuFreeGame = getBitmap(R.drawable.menu_freegame);
		imgMenuStart = getBitmap(R.drawable.start_button);
		imgMenuHowto = getBitmap(R.drawable.howto_button);
		imgMenuTitle = getBitmap(R.drawable.menu_title);
		imgMenuInfo = getBitmap(R.drawable.menu_info);
		
		
		imgLuckyBox = getBitmap(R.drawable.lucky_box);
		getButton = getBitmap(R.drawable.get_button);
		luckyButton = getBitmap(R.drawable.lucky_button);
		luckyTitle = getBitmap(R.drawable.lucky_title);
		luckyPaperText = getBitmap(R.drawable.lucky_paper);
		
		luckyReward[0] = getBitmap (R.drawable.lucky_reward_0);
		luckyReward[1] = getBitmap (R.drawable.lucky_reward_1);
		luckyReward[2] = getBitmap (R.drawable.lucky_reward_2);
		luckyReward[3] = getBitmap (R.drawable.lucky_reward_3);
		luckyReward[4] = getBitmap (R.drawable.lucky_reward_4);
		luckyReward[5] = getBitmap (R.drawable.lucky_reward_5);
		luckyReward[6] = getBitmap (R.drawable.lucky_reward_6);
		luckyReward[7] = getBitmap (R.drawable.lucky_reward_7);

	}
	
	/**
	 * Only drops this view's references to each bitmap, without recycling them. Clear here every
	 * field that title_menuImages sets, so the two lists stay matched.
	 */
	void title_menuImagesNull(){
		
		imgTitleBG = null;
		imgSubMain = null;
		imgPaperBG = null;
		imgMainMenu = null;
		
		// The arrays are kept and only their slots are cleared, so title_menuImages can refill
		// them.
		for (i = 0; i < game_info.length; i++) {
			game_info[i] = null;
		}
		imgHelpNext = null;
		imgMenuBox = null;
		imgMenuKakao = null;
		imgMenuFreeGame = null;
		imgMenuStart = null;
		imgMenuHowto = null;
		imgMenuTitle = null;
		imgMenuInfo = null;

		imgLuckyBox = null;
		getButton = null;
		luckyButton = null;
		luckyTitle = null;
		luckyPaperText = null;
		
		for (i = 0; i < luckyReward.length; i++) {
			luckyReward[i] = null;
		}

	}


}
