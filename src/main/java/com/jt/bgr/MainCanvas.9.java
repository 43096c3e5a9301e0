package com.jt.bgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// 게임의 현재 상태에 따른 처리와 화면 그리기를 담당하는 메인 캔버스.
// 별도 스레드에서 입력 처리와 그리기를 반복한다.
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	protected SurfaceHolder surfaceHolder;
	protected Canvas canvas;
	Thread thread;
	Thread mainThread = null;
	boolean isRunningThread;
	boolean bExitWindow = false;
	protected Context context;

	protected int SCREEN_WIDTH;
	protected int SCREEN_HEIGHT;

	float CANVAS_RATIO_W;
	float CANVAS_RATIO_H;
	float TOUCH_RATIO_W;
	float TOUCH_RATIO_H;

	long cpuIdleBase;
	long cpuIdle;
	long lastProcessedTime;

	static boolean isMadeNick = false;
	static boolean isInitData = false;

	static int PopUpState = -1;

	int swData;

	public static int TouchState = 1;
	public static int TouchBuffX = -1;
	public static int TouchBuffY = -1;
	public static int TouchPushX = -1;
	public static int TouchPushY = -1;

	Canvas g;

	int Status_sub;

	int Status_game;
	int tb2;
	int tb3;

	int swWidth;
	int swHeight;

	int CX;
	int CY;

	int swFrame2, swFrame25;

	/**Sound**/
	PSound Psnd, Psnd2;

	boolean isExit;

	boolean giveupGame;

	int option_spd;
	boolean isGradeView;

	PowerManager.WakeLock wl;

	Paint ptnText;

	int getNickCheck = 0;

	Bitmap imgSmsPopup;
	Bitmap imgSmsCheck;
	boolean isSmsCheckL;
	boolean isSmsCheckR;
	String strAnyTouch;

	Bitmap imgUnder;

	BingoRoulette CDLActivity;

	/**전면 공지**/
	boolean nowUpdateCheck = false;
	Bitmap buttonUPDATE;
	Bitmap open_box;
	String strupdateinfo1;
	String strupdateinfo2;
	String strupdateinfo3;
	boolean isSMSCheck = false;
	int smsCheck = 0;
	int verCheckcount = 0;
	
	boolean isSuspend = false;
	int keyLightTimer = 0;

	void DrawSMSAgreement(int center_x, int center_y) {
		SetColor(0xffffff);
		if (PopUpState == 0) {
			CopyImageHT(CX, 60, imgSmsPopup);

			SetColor(0xffffff);

			if (isSmsCheckL) { // 서비스 이용약관
				CopyImage(237, 366, imgSmsCheck);
				DrawStrHT(CX, 430, "서비스 이용약관에 동의합니다.");
			} else {
				DrawStrHT(CX, 430, "서비스 이용약관에 동의하셔야 합니다.");
			}

			if (isSmsCheckR) { // 개인정보 수집
				CopyImage(663, 366, imgSmsCheck);
				DrawStrHT(CX, 480, "개인정보 수집 및 이용안내 동의합니다.");
			} else {
				DrawStrHT(CX, 480, "개인정보 수집 및 이용안내 동의하셔야 합니다.");
			}
		} else if (PopUpState == 100) {
			CopyImageHT(CX, 160, open_box);
			SetColor(0xffffff);
			DrawStrHT(CX, (center_y - 75) + 25, "동의를 신청을 위해");
			DrawStrHT(CX, (center_y - 75) + 50, "네트워크에 접속 중입니다");

			// swFrame2 alternates the text colour so "접속 중" blinks.
			if (swFrame2 == 1) {
				SetColor(0x999999);
			}
			DrawStrHT(CX, (center_y - 75) + 100, "접속 중");
		} else if (PopUpState == 10) { // 동의 완료
			CopyImageHT(CX, 160, open_box);
			SetColor(0xffffff);
			DrawStrHT(CX, (center_y - 75) + 50, "동의 완료하였습니다");
			DrawStrHT(CX, (center_y - 75) + 125, strAnyTouch);
		} else if (PopUpState == 11) { // 이미 동의
			CopyImageHT(CX, 160, open_box);
			SetColor(0xffffff);
			DrawStrHT(CX, (center_y - 75) + 50, "이미 동의하셨습니다");
			DrawStrHT(CX, (center_y - 75) + 125, strAnyTouch);
		} else if (PopUpState == -100) {
			CopyImageHT(CX, 160, open_box);
			SetColor(0xffffff);
			DrawStrHT(CX, (center_y - 75) + 50, "에러가 발생하였습니다.");
			DrawStrHT(CX, (center_y - 75) + 75, "향후 다시 시도해 주시길");
			DrawStrHT(CX, (center_y - 75) + 100, "부탁드립니다.");
			DrawStrHT(CX, (center_y - 75) + 125, strAnyTouch);
		}
	}

	void KeySMSAgreement() {
		if (PopUpState == 0) {
			// Consent is sent only when both boxes are checked; otherwise the tap does nothing.
			if ((isTouchedPosition(TouchPushX, TouchPushY, 395, 538, 186, 76))) {
				if (isSmsCheckL && isSmsCheckR) {
					GBNetWork mNet = new GBNetWork(context, this, 1);
					mNet.start();
				}
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 705, 538, 186, 76))) {// 이전
				PopUpState = -1;
				isSMSCheck = false;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 230, 335, 170, 80))) { // 서비스이용약관
				isSmsCheckL = !isSmsCheckL;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 657, 335, 170, 80))) { // 개인정보수집
				isSmsCheckR = !isSmsCheckR;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 516, 337, 120, 55))) { // 서비스 이용약관 보기
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("http://www.studio.example/bsmobile_a.html"));
				CDLActivity.startActivity(marketIntent);
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 942, 337, 120, 55))) { // 개인정보 수집 안내 보기
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("http://www.studio.example/bsmobile_b.html"));
				CDLActivity.startActivity(marketIntent);
			}

			// Clears the press so a single tap acts only once.
			TouchPushX = -1;
			TouchPushY = -1;
		} else if (PopUpState != 100) { // 로딩 중에는 입력 무시
			if ((isTouchedPosition(TouchPushX, TouchPushY, 0, 0, swWidth, swHeight))) {
				PopUpState = -1; // 다른 곳 터치 해도 이전
				isSMSCheck = false;
			}
		}

	}

	void DrawUpdateCheck() {
		SetColor(0xffffff);
		if (PopUpState == 100) { // 로딩 중
			// Counts loading time in steps of swFrame25's cycle.
			if (swFrame25 == 0)
				verCheckcount++;
			if (swFrame2 == 1) {
				SetColor(0x999999);
			}
			DrawStrHT(CX, swHeight - 40, "Access");

		} else if (PopUpState == 10) { // 업데이트 필요
			CopyImageHT(CX, 160, open_box);

			SetColor(0xffffff);
			DrawStrHT(CX, CY - 65, strupdateinfo1);
			CopyImageHT(CX, CY + 30, buttonUPDATE);
		} else if (PopUpState == 11) { // 공지사항
			SetColor(0xffffff);
			DrawStrHT(CX, swHeight - 40, strupdateinfo2);

			if (!GBNetWork.checkedSMSAgree(context) && isGradeView) { // sms 체크사항
				PopUpState = 0; // sms 체크
			} else {
				PopUpState = -1; // 팝업 닫기
			}
			nowUpdateCheck = false;
		} else if (PopUpState == 12) { // 미등록
			SetColor(0xffffff);
			DrawStrHT(CX, swHeight - 40, "미등록된 ID");
		} else if (PopUpState == -100) {
			SetColor(0xffffff);
			DrawStrHT(CX, swHeight - 40, strupdateinfo3);
			if (!GBNetWork.checkedSMSAgree(context) && isGradeView) { // sms 체크사항
				PopUpState = 0; // sms 체크
			} else {
				PopUpState = -1; // 팝업 닫기
			}
			nowUpdateCheck = false;
		}
	}

	void KeyUpdateCheck() {
		if (PopUpState != 100) { // 로딩 중에는 입력 무시
			if (PopUpState == 10) {

				if (isTouchedPosition(TouchPushX, TouchPushY, CX - 100, CY + 30, 199, 86)) {
					// 마켓으로 이동
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id=com.jt.bgr"));
					CDLActivity.startActivity(marketIntent);
					// Stops the loop and sets isExit, so the app ends after opening the market.
					isRunningThread = false;
					isExit = true;
				}

			} else if (PopUpState == 12) { // 미등록

				if (!GBNetWork.checkedSMSAgree(context) && isGradeView) { // sms 체크사항
					PopUpState = 0; // sms 체크
				} else {
					PopUpState = -1; // 팝업 닫기
				}
				nowUpdateCheck = false;
			}
		}
	}

	void TitleLogo() {
		int bx, by;

		bx = (tb2 % (4));
		by = (tb3 % (3));

		DrawTitleBg();
	}

	void GoMenu() {
		ClearBlack();

		DrawBlueBg();

		MenuOpen(3);
	}

	void KeyTitle() {
		if (nowUpdateCheck) {
			KeyUpdateCheck();
		} else {
			if (getNickCheck == 1 && !isMadeNick) {
				if ((isTouchedPosition(TouchPushX, TouchPushY, 750, 580, 246, 100))) { // 회원가입

					Intent i = new Intent(CDLActivity, MakeNickName.class);
					CDLActivity.startActivityForResult(i, 2);
				} else if ((isTouchedPosition(TouchPushX, TouchPushY, 1018, 580, 246, 100))) { // 로그인
					
					Intent i = new Intent(CDLActivity, LoginNickName.class);
					CDLActivity.startActivityForResult(i, 2);
					
				}
				TouchPushX = -1;
				TouchPushY = -1;
				swData = 0;
			} else if (getNickCheck == -1) {

				// After a failed nick check, only the exit button of popup -100 or -201 responds.
				if (PopUpState == -100) {
					if ((isTouchedPosition(TouchPushX, TouchPushY, CX - 97, CY + 70, 194, 84))) {
						// 종료
						isRunningThread = false;
						isExit = true;
					}
				} else if (PopUpState == -201) {
					if ((isTouchedPosition(TouchPushX, TouchPushY, CX - 97, CY + 70, 194, 84))) {
						// 종료
						isRunningThread = false;
						isExit = true;
					}
				}
			} else if (isMadeNick && isInitData) {
				
				if (isSMSCheck) {

					// smsCheck makes the form open only on the first pass; later passes reuse the
					// current PopUpState.
					if (smsCheck == 0) {
						PopUpState = 0;
						smsCheck = 1;
					}
					KeySMSAgreement();

				
				} else {
					
					//소리 관련
					Psnd.StopSound();
					KeySet(2);
					GoMenu();
				}
			}
		}
	}

	public void ThreadStart() {
		// 스레드 start 함수에서 run() 부른다.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * The band below y=720 is redrawn every frame, even while suspended, when the game logic is
	 * skipped.
	 */
	public void paint(Canvas g) {

		this.g = g;

		if (!isSuspend) { // 일시 정지 중이 아닐 때만 진행
			EVENT_TIMEOUT();
		}

		/*Black BG ...*/
		FillRect(0, 720, 1280, 800, 0x000000);
		CopyImageHT(CX, 720, imgUnder);
	}

	/**
	 * Stopping first keeps only one sound per PSound player.
	 */
	public void Play(int ID, boolean loop) {
		Psnd.StopSound();
		Psnd.Play(ID, loop);
		System.gc();
	}

	public void Play2(int ID, boolean loop) {
		Psnd2.StopSound();
		Psnd2.Play(ID, loop);
		System.gc();
	}

	/**
	 * Only 1 to 25 have clips; any other value just stops the current sound.
	 */
	public void PlayNum(int num) {
		int ID;

		Psnd.StopSound();

		switch (num) {
			case 1:
				ID = R.raw.n1;
				Psnd.Play(ID, false);
				break;
			case 2:
				ID = R.raw.n2;
				Psnd.Play(ID, false);
				break;
			case 3:
				ID = R.raw.n3;
				Psnd.Play(ID, false);
				break;
			case 4:
				ID = R.raw.n4;
				Psnd.Play(ID, false);
				break;
			case 5:
				ID = R.raw.n5;
				Psnd.Play(ID, false);
				break;
			case 6:
				ID = R.raw.n6;
				Psnd.Play(ID, false);
				break;
			case 7:
				ID = R.raw.n7;
				Psnd.Play(ID, false);
				break;
			case 8:
				ID = R.raw.n8;
				Psnd.Play(ID, false);
				break;
			case 9:
				ID = R.raw.n9;
				Psnd.Play(ID, false);
				break;
			case 10:
				ID = R.raw.n10;
				Psnd.Play(ID, false);
				break;

			case 11:
				ID = R.raw.n11;
				Psnd.Play(ID, false);
				break;
			case 12:
				ID = R.raw.n12;
				Psnd.Play(ID, false);
				break;
			case 13:
				ID = R.raw.n13;
				Psnd.Play(ID, false);
				break;
			case 14:
				ID = R.raw.n14;
				Psnd.Play(ID, false);
				break;
			case 15:
				ID = R.raw.n15;
				Psnd.Play(ID, false);
				break;

			case 16:
				ID = R.raw.n16;
				Psnd.Play(ID, false);
				break;
			case 17:
				ID = R.raw.n17;
				Psnd.Play(ID, false);
				break;
			case 18:
				ID = R.raw.n18;
				Psnd.Play(ID, false);
				break;
			case 19:
				ID = R.raw.n19;
				Psnd.Play(ID, false);
				break;
			case 20:
				ID = R.raw.n20;
				Psnd.Play(ID, false);
				break;

			case 21:
				ID = R.raw.n21;
				Psnd.Play(ID, false);
				break;
			case 22:
				ID = R.raw.n22;
				Psnd.Play(ID, false);
				break;
			case 23:
				ID = R.raw.n23;
				Psnd.Play(ID, false);
				break;
			case 24:
				ID = R.raw.n24;
				Psnd.Play(ID, false);
				break;
			case 25:
				ID = R.raw.n25;
				Psnd.Play(ID, false);
				break;
		}
		System.gc();
	
	}

	/**
	 * Counts down to 0 and never below it.
	 */
	void Draw_Keypad() {
		
		if(keyLightTimer > 0){
			keyLightTimer--;
		}
	}

	/**
	 * ACTION_DOWN stores the press point that the Key* handlers test, and ACTION_UP resets it to
	 * -1,-1, which lies outside every hit box with a non-negative origin.
	 */
	public boolean pointerNotify(int type, int x, int y) {
		TouchState = type;
		TouchBuffX = x;
		TouchBuffY = y;

		if (type == (MotionEvent.ACTION_DOWN)) {
			TouchPushX = TouchBuffX;
			TouchPushY = TouchBuffY;

			swData = -1;
		} else if (type == (MotionEvent.ACTION_UP)) {
			TouchPushX = -1;
			TouchPushY = -1;
		}

		return true;
	}

	/**
	 * Edges are inclusive: the box 395,538,186,76 accepts x from 395 to 581 and y from 538 to 614.
	 */
	public boolean isTouchedPosition(int x, int y, int targ_x, int targ_y, int targ_w, int targ_h) {
		return (x >= targ_x && x <= targ_x + targ_w && y >= targ_y && y <= targ_y + targ_h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 화면 좌표를 1280x720 기준 좌표로 변환
		pointerNotify(event.getAction(),
				(int) (event.getX() * TOUCH_RATIO_W),
				(int) (event.getY() * TOUCH_RATIO_H));

		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean bret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back is always consumed and does nothing while an ad is loading.
			if (!CDLActivity.isLoadAD) {
				if (Status_game == 8) {
					if (giveupGame) {
						giveupGame = false;
					} else {
						giveupGame = true;
					}
				} else if (Status_game == 4) {
					// 왼쪽 아래 버튼 터치로 처리
					TouchPushX = 5;
					TouchPushY = 750;
					swData = -1;
				} else if (Status_game == 3 && GBNetWork.SHOW_NOTICE) {
					GBNetWork.SHOW_NOTICE = false;
				} else if (Status_game == 3 && Status_sub == 16) {
					TouchPushX = 5;
					TouchPushY = 750;
					swData = -1;
				} else if (Status_game == 3 && Status_sub == 0) {
					if (!bExitWindow) {
						bExitWindow = true;
					}
				} else if (Status_game != 9 && !bExitWindow) {
					bExitWindow = true;
				}
			}

		} else {
			bret = super.onKeyDown(keyCode, event);
		}

		return bret;
	}

	/**
	 * Splits on '$' or '\n' and wraps once the measured width reaches w - 12 (288 for w = 300);
	 * characters past the 40th line are not stored.
	 */
	public void DrawStringAutoNewLine(Canvas g, String str, int x, int y, int w, int h) {
		String[] strStringList = new String[40];
		int x_ofs = 0;
		int iStringListCnt = 0;
		int str_ofs = 0;
		int str_length = str.length();
		String tmp;
		int i;
		int fontHeightSpace = 25;

		// The size must be set before measureText so that wrapping matches the drawn size.
		ptnText.setTextSize(30);

		for (i = 0; i < (int) (strStringList.length); i++) {
			strStringList[i] = "";
		}

		while (str_ofs < str_length) {

			tmp = str.substring(str_ofs, str_ofs + 1);
			str_ofs++;

			// '$' 와 '\n' 은 줄바꿈
			if (tmp.equals("$")) {
				x_ofs = 0;
				iStringListCnt++;
			} else if (tmp.equals("\n")) {
				x_ofs = 0;
				iStringListCnt++;
			} else {
				if (x_ofs >= w - 12) {
					x_ofs = 0;
					iStringListCnt++;
				}

				if (iStringListCnt < 40) {
					strStringList[iStringListCnt] += tmp;
					x_ofs = (int) (x_ofs + ptnText.measureText(tmp));
				}
			}
		}

		for (i = 0; i <= iStringListCnt; i++) {
			DrawStr(x, (i * fontHeightSpace) + y, strStringList[i].trim());
		}

		ptnText.setTextSize(30);
	}

	public void DrawStringAutoNewLinetext(Canvas g, String str, int x, int y, int w, int h, int f, int color) {
		String[] strStringList = new String[40];
		int x_ofs = 0;
		int iStringListCnt = 0;
		int str_ofs = 0;
		int str_length = str.length();
		String tmp;
		int i;
		ptnText.setTextSize(f);
		SetColor(color);
		int fontHeightSpace = f + 1;

		for (i = 0; i < (int) (strStringList.length); i++) {
			strStringList[i] = "";
		}

		while (str_ofs < str_length) {
			tmp = str.substring(str_ofs, str_ofs + 1);
			str_ofs++;

			// '$' 와 '\n' 은 줄바꿈
			if (tmp.equals("$")) {
				x_ofs = 0;
				iStringListCnt++;
			} else if (tmp.equals("\n")) {
				x_ofs = 0;
				iStringListCnt++;
			} else {
				if (x_ofs >= w - 12) {
					x_ofs = 0;
					iStringListCnt++;
				}

				// This variant stores at most 30 lines, and its line spacing is the font size plus
				// 1.
				if (iStringListCnt < 30) {
					strStringList[iStringListCnt] += tmp;
					x_ofs = (int) (x_ofs + ptnText.measureText(tmp));
				}
			}
		}

		for (i = 0; i <= iStringListCnt; i++) {
			DrawStr(x, (i * fontHeightSpace) + y, strStringList[i].trim());
		}

		ptnText.setTextSize(30);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Must be true before the thread starts, or run() would leave its loop at once.
		isRunningThread = true;

		if (mainThread == null) {

			mainThread = new Thread(this);

			mainThread.start();

		}

		if (wl != null) {
			wl.acquire();
		}

		Log.i("GameScreen", "surfaceCreated");

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		/*SetDeviceSize*/
		getWidth();
		SCREEN_WIDTH = getWidth();
		SCREEN_HEIGHT = getHeight();

		// A 1280x800 surface is treated as 720 high, which keeps a 1.0 scale; paint fills
		// everything from y=720 down with the black strip.
		if (SCREEN_WIDTH == 1280 && SCREEN_HEIGHT == 800) {
			SCREEN_HEIGHT = 720;
		} else if (SCREEN_WIDTH == 1920 && SCREEN_HEIGHT == 1920) {
			SCREEN_HEIGHT = 1080;
		} else if (SCREEN_WIDTH == 1920 && SCREEN_HEIGHT == 1920) {
			SCREEN_HEIGHT = 1080;
		} else if (SCREEN_WIDTH == 2560 && SCREEN_HEIGHT == 1600) {
			SCREEN_HEIGHT = 1440;
		}

		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);

		// Drawing uses 1280x720 coordinates scaled up: a 1920x1080 surface gives 1.5 in both
		// directions.
		CANVAS_RATIO_W = ((float) SCREEN_WIDTH / 1280);
		CANVAS_RATIO_H = ((float) SCREEN_HEIGHT / 720);

		// Inverse of the canvas ratio: on 1920x1080, a touch at x=960 maps to 960 * 0.667 = 640.
		TOUCH_RATIO_W = (float) 1280 / (SCREEN_WIDTH);
		TOUCH_RATIO_H = (float) 720 / (SCREEN_HEIGHT);
		

		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);

		ptnText.setTextSize(30);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		isRunningThread = false;

		// Waits for run() to finish its current frame so no lockCanvas call follows the surface's
		// destruction.
		if (mainThread != null) {
			try {
				mainThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			mainThread = null;
		}

		if (wl != null) {
			// Releases the wake lock acquired in surfaceCreated.
			wl.release();
		}

		Log.i("GameScreen", "surfaceDestroyed");
	}

	/**
	 * Runs on its own thread until isRunningThread is cleared, then pauses both sound players and,
	 * if isExit is set, ends the process.
	 */
	@Override
	public void run() {

		canvas = null;

		Log.i("GameScreen", "LoopStarted");

		lastProcessedTime = System.currentTimeMillis();

		/**Sound**/
		Psnd.Resume();
		Psnd2.Resume();

		while (isRunningThread) {

			canvas = surfaceHolder.lockCanvas();

			if (canvas != null) {
				try {

					synchronized (surfaceHolder) {

						canvas.scale(CANVAS_RATIO_W, CANVAS_RATIO_H);

						/*Game logic*/
						// option_spd 가 클수록 프레임 간격이 짧아진다
						cpuIdleBase = 120 - (option_spd * 20);
						// Frame budget in milliseconds: option_spd 0 gives 120, option_spd 2 gives
						// 80, so a higher option_spd means a shorter frame interval.
						CalculateRestTime();

						EVENT_KEYPRESS();/***KEY...**/
						paint(canvas); /*LOGIC*/

					}
				} catch (Throwable e) {
					// Unlocks the canvas before rethrowing so the surface is not left locked,
					// which ends this loop and the thread.
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
						throw e;
					}
					continue;
				}

				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);

					/*Calculate remained time*/
					cpuIdle = cpuIdleBase - (System.currentTimeMillis() - lastProcessedTime);

					try {
						if (cpuIdle < 5)
							cpuIdle = 5; // 최소 5로 한다.

						Thread.sleep(cpuIdle);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					lastProcessedTime = System.currentTimeMillis();
				}
			}
		}

		/**Sound**/
		Psnd.Pause();
		Psnd2.Pause();

		if (isExit) {
			try {
				// Gives the paused sounds a short moment before System.exit kills the process.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			System.exit(0);
		}

		Log.i("GameScreen", "LoopStopped");

	}

}
