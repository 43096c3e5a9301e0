/*
 * Runs a four-seat networked bingo-roulette game on an Android SurfaceView, drawing every screen
 * into a fixed 1280x720 virtual canvas that run() scales to the device and mapping touches back
 * through the inverse ratios. One loop thread calls EVENT_KEYPRESS and then paint each frame;
 * paint dispatches on Status_game to the Draw or Event method of the logo, title, menu, lobby,
 * lucky box, paper shop or room screen, and EVENT_KEYPRESS sends the pending touch to the matching
 * Key method. Touch events only record coordinates and set swData, so input is handled on the loop
 * thread once per press. In a room the display follows GameClient's static ROOM_STATE, TURN_USER,
 * ANI_FRAME and ANI_COUNT, with seats 0 to 3 drawn top-left, top-right, bottom-right and
 * bottom-left. Counters, the free-paper deadline and the stored nickname and password go to a
 * fixed-layout big-endian file through Save and Load, whose field order must match.
 */
package com.jt.bgr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.PowerManager;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Calendar;
import java.util.Random;
import android.graphics.Region;
import android.util.Log;
import android.view.WindowManager;
import android.content.res.Resources;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;


/**
 * Serves as its own SurfaceHolder callback and as the Runnable of the loop thread, so surface
 * lifecycle, frame timing, drawing and input all meet in one object. Nearly all game state lives
 * in instance fields that the Draw, Event and Key methods read and write directly, while the
 * public static touch, rank and popup fields are also reachable from other classes.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable{

	//////////////////////////////////////////////////////////////////////////////////
	/// TAG A.1 : 게임 변수 선언
	// 코인박스

	// 스핀

	//////////////////////////////////////////////////////////////////////////////////
	// 용의눈
	int Dragon_Point;
	int Temp_rich_count;
	int Dragon_box;
	int Dragon_Coin_Point_temp;
	int Jackpot_point_temp;
	int Dragon_Coin_Point;
	int My_jackpot_state;
	int pc_jackpot_temp;
	int My_Dragon_Coin_Point;

	//스테이지 - 레벨 한계
	public static int level = 0;
	///////////////////////////////////////////////////////////////////////////////////



	//////////////////////////////////////////////////////////////////////////////////
	/// TAG A.2 : 페이퍼 , 잭팟

	int Point_have_check;
	int Status_evt;
	///////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////////
	///  TAG A.3 : 업데이트 , 공통

	public static int MY_RANK = 1;
	public static int start_count=0;
	public static String gmail = "", buy_appid = "";
	static final int PATTERN = 60;
	public static int freeCoinType = 0;
	int SYS_MONTH;

	public static int Gmail_ts;
	///////////////////////////////////////////////////////////////////////////////////
	public static final String SAVE_NAME = "bingo.sav";
	public static final String BACKUP_NAME = "bingo.bac";

	int PRODUCT_NUM;
	String PRODUCT_NUM_1;
	String PRODUCT_NUM_BOUNS;

	/////////////////////////////////////////////////////////////////////////////////

	static final int ADULTPAY=101;
	static final int DONNAERA=102;

	int Buy_coin;
	static int[] Charge = new int[3];
	int SetChanceautoTimecheck;
	boolean Fset;
	int BUY_TYPE;

////////////////////////////////////////////////////////////////////////////////////////////
	/// TAG B.1 : 게임 배경
	static final byte ANIMATION = 9;
	static final int ANISLOT = 1;
	static final int ANIFADE1 = 0;
	static final int ANIEND = 2;

	static final int MENU_LENGTH = 1;

	// 스핀 게임...
	static final int SMALLSPIN = 100;
	static final int MAINSPIN = 100;
	static final int SMALLCOININIT = 0;
	static final int SMALLCOINANI = 2;
	static final int SMALLCOINSCR = 1;
	static final int SMALLCOINBONUS = 3;
	static final int SMALLCOINBONUS1 = 4;
	static final int SMALLCOINBONUS2 = 5;
	static final int SMALLCOINEND = 6;
	int Status_smallCoin;
	int itemspin_ch;
	
	// 예언서 게임 값...


	//////////////////////////////////////////////////////////////////////////////
	// 코인박스
	static final byte S_OP_SET = 0;
	static final int MINBET = 0, ALLPIC = 50;
	static int MAXBET = 80;
	static final int DEFAULT = 0, ENABLE = 1, ENABLE7 = 2, ENABLEFALSE = 0;
	static int result2;
	static final byte TITLE = 1, LOGO = 0;
	static final byte OPTSPEED = 0, OPTSOUND = 1;

	// 게임 상태
	static final byte MENUOPEN = 2, MENU = 3, CONFIG = 3, READY = 4, POPMENU = 6;
	static final byte COIN = 8, LUCKY = 10, PAPER = 11, COINDISINFO = 23;
	static final int MENUSTART = 0, MENURANK = 1, MENUQUE = 2, MENUCHARGE = 7;
	/**
	 * Status_sub values: SUBDEF shows the plain menu, while SUBOPT, SUBQUE and SUBGAMEINFO pick
	 * the option, info and help pages that EventMainMenu draws and KeySubMenu handles.
	 */
	static final int SUBDEF = 0, SUBGUI5 = 12, SUBOPT = 13, SUBQUE = 15, SUBGAMEINFO = 16, SUBRANK = 19, SUBRESTORE = 31;
	static final int YESNOSTART = 0, YESNOPOP = 1, YESNOEND = 2;
	static final int ENDMOVE = 0, EVTBELL = 1, STOP = 5;
	static final int SPEED1 = 45, SPEED2 = 140, SPEED3 = 20;

	int CoinObj_enable, CoinObj_result, CoinObj_speed;
	int CoinObj_move;
	int Coin_spin_time, Coin_tunnel_time, Coin_gift;
	int Coin_chance, Tunnel_chance;
	int Coin_spin_time_num, Tunnel_coin, Tunnel_time;
	int Coin_mode;

	int Cursor_result;
	int Cursor_tutoMenu;
	int EventBeadsReady;
	int EventItemReady;
	int EventGiftReady;
	int EventShopReady;
	int Item_rect_count;
	int Item_cintamani;
	int Item_cintamani_count;
	int Item_out_cintamani_count;

	//==================================================

	int Room_num;

	int Gift_sell_num,Item_sell_num,Item_sell_set_num;
	int AllItem;
	
////////////////////////////////////////////////////////////////////////////////////////////

	static final int COININIT = 0;
	static final int COINPROCESS = 1;
	static final int COINRESULT = 2;
	static final int COINSCOREPROC = 3;
	
	static final int FALSE = 0;
	static final int TRUE = 1;
	static final int LOGOINFO = 100;

	static final byte COINACTUAL	= 19;

	///////////////////////////////////////////////////////////////////////////////////

	Bitmap buttonCHARGE;
	
	Bitmap buttonGMONEY;
	Bitmap imgGrade;
	Bitmap imgGameBG = null;
	Bitmap[] imgRouletteDoor = new Bitmap[2];
	Bitmap[] imgTurnArrow0 = new Bitmap[4];
	Bitmap[] imgTurnArrow1 = new Bitmap[4];
	Bitmap[] imgTurnArrow2 = new Bitmap[4];
	Bitmap[] imgTurnArrow3 = new Bitmap[4];
		/**
		 * These arrays have ten slots, 0 to 9, one fewer than the length-11 numeral arrays below.
		 * An index of 10 that is valid there is out of range here.
		 */
	Bitmap[] imgBigNumber = new Bitmap[10];
	Bitmap[] imgBingoTimePoint = new Bitmap[10];
	Bitmap[] imgBingoTimePaper = new Bitmap[10];
	Bitmap[] imgChatPop = new Bitmap[4];
	Bitmap[] game_info = new Bitmap[4];
	Bitmap imgHelpNext = null;
	Bitmap imgMenuBox = null;

	// 문구
	String strAllinMsg;
	String strFirstNotice;
	String strNoticePopup1, strNoticePopup2;
	String[] strRoomName;

	//////////////////////////////////////////////////////////////////////////////
	/// TAG X.1
	int h, k, n, m;
	int Lottonum_rand, Lottonum_ch;
	int temp1,temp2,temp3,temp4;
	int m_cnt1,m_cnt2,m_cnt3,m_cnt4,m_cnt5,m_cnt6;
	int tempPattern,tempPattern1,tempPattern2,tempPattern3;
	int Cursor_page, Gamelist_num;
	int temp5;
	int rndpm;
	///////////////////////////////////////////////////////////////////////////////////

	// 터치 좌표

	public static int TouchPullX = -1;
	public static int TouchPullY = -1;
	public static int TouchReptX = -1;
	public static int TouchReptY = -1;
	
	/// TAG X.2 : Swit 선언
	int swFrame1, swFrame3, swFrame4, swFrame5;
	int swFrame6, swFrame7, swFrame8, swFrame9;
	int swFrame20,swFrame25,swFrame30,swFrame40,swFrame50;
	int swFrame70,swFrame80;
	int swFrame;
	Thread NetThread;
	protected Context context;
	/**
	 * Shared generator behind Rand, RandRatio and the lucky-box draw.
	 */
	Random rnd = new Random();
	/**
	 * Taken once when the object is built; GetDate reads this instance as it stands.
	 */
	Calendar now = Calendar.getInstance();

	// 룰렛


	// 게임모드
	int Status_bet, Status_yes;
	int Status_message, Status_pre;
	int Timer_coin, Timer_jackpot;

	// 네트워크 체크


	// PowerManager & WakeLock

	int swWidth = 1280;	// 화면의 가로크기
	
	// 표시용 이미지 변수 -----------------------------------------------
	Bitmap imgTitleBG = null;
	Bitmap imgMenuBG = null;
	Bitmap imgBeadsMakeBg = null;// 접시 만들기 배경
	Bitmap imgSubMain = null;

	Bitmap imgPaperBG = null;

	Bitmap point_have_bg = null;
	Bitmap[] level_up_num = new Bitmap[11];
	Bitmap[] imgGradeMark = new Bitmap[5];	// 등급 이미지
	boolean bExitWindow = false;

	Bitmap[] imgEffStart = new Bitmap[4];	// 메인 버튼 시작
	Bitmap[] imgEffBingo = new Bitmap[4];	// 빙고 이펙트
	Bitmap[] imgEffWin = new Bitmap[3];	// 당첨 이펙트
	Bitmap[] imgEffLight = new Bitmap[2];	// 빙고 이펙트용 반짝이
	Bitmap[] imgPushBotton = new Bitmap[3];	// 보드판 누른것

	Bitmap[] imgPushCount = new Bitmap[5];	// 누른번호 횟수
	Bitmap[] imgYourTurn = new Bitmap[2];
	Bitmap[] imgLight = new Bitmap[2];	// 테두리 반짝임
	Bitmap[] imgNumChk = new Bitmap[4];	// 번호 선택 및 스타일상품

	// 메인 --------------------------------------------------------
	Thread mainThread = null;
	boolean isRunningThread = false;
	protected int SCREEN_WIDTH = 0;
	protected int SCREEN_HEIGHT = 0;

	// 메모리 --------------------------------------------------------
	boolean isExit = false;
	/**
	 * Target frame period in milliseconds; the constructor sets 40 and run() overwrites it every
	 * frame from option_spd.
	 */
	long cpuIdleBase = 0;	// 최소 idle 시간 - cpu속도에 대한 참조
	long cpuIdle = 0;		// mainGame(Canvas)에서 운영체제에 양보한 시간
	long lastProcessedTime = 0;		// 이전 스레드가 호출되었을 때의 시간을 저장
	Paint ptnText = new Paint();
	int popbanner380_310_index = 0;
	Display display;
	PowerManager pm;	// 파워 매니저
	
	// 화면 00 로고 -------------------------------------------------
	boolean isGradeView = true;
	int grade_code = 0;
	int logoPage = 2;
	int logoCount = 0;
	/**
	 * Alpha byte that SetColor places above every RGB value; nothing in this class changes it from
	 * 255, so colors set through SetColor are opaque.
	 */
	int alpha_value = 255;	// 화면 밝기값
	int hcnt = 0;
	int f_cnt = 0, f_cnt1 = 0, f_cnt2 = 0, f_cnt3 = 0,f_cnt4 = 0, f_cnt5 = 0,f_cnt6 = 0, f_cnt7 = 0,f_cnt8 = 0,f_cnt9 =0 ,f_cnt10 = 0, f_cntbg1 = 0, f_cntbg2 = 0, f_cntbg3 = 0;
	boolean isAlwaysAgree = false;
	/**
	 * Flag arrays indexed by Cursor_menu[0] and Cursor_menu[1]; InitSetting and InitOption set the
	 * entry under the current cursor to 1. Status_on has a single slot, so Cursor_menu[0] must be
	 * 0 whenever it indexes it.
	 */
	int [] Status_on = new int [1];	//어서와 화면 상태
	int [] Status_on2 = new int [4];	//어서와 화면 상태
	/**
	 * Only advanced while Status_game is not POPMENU, like Timer_chk.
	 */
	int swTick2 =0, swTick3 = 0, swTick6 = 0, swTick8 = 0,swTick10 =0;	// count once every 2, 3, 6, 8 and 10 frames
	int [] Cursor_menu = new int [5];	//베팅 테이블 이미지 클릭시
	int autoMode = 0;
	int tempX = 0, tempY = 0;
	int Jackpot_point_h = 0;
	int dragon_top_ani = 0;

	boolean Jackpot_ani = false;
	/**
	 * Twenty ints carried in the save file after the two booleans; Save and Load both loop exactly
	 * 20 times, so the array must keep at least 20 entries.
	 */
	int [] reserve_column = new int [20];//인피니티
	
	// 세이브 --------------------------------------------------------
	byte[] savedata = new byte[8000];
	/**
	 * Created once here; GET_NOW_DATE reads this instance without refreshing it.
	 */
	Calendar SYS_CALENDAR = Calendar.getInstance();	// 달력 클래스
	int SYS_TODAY=0;

	/**
	 * Cursor state for the write helpers: writeStart sets the array and offset, each write
	 * advances writeOffset by the value's byte size, and writeClose clears both. The read fields
	 * below work the same way for the read helpers.
	 */
	int writeOffset=0;
	byte writeArray[]=null;
	int readOffset=0;
	byte readArray[]=null;
	boolean isMissionAnim = false;

	int[] Coin_onoff = new int [7];
	int[] Coin_onoff_count = new int [7];
	int[] Coin_moon_count = new int [7];
	int[] Coin_GD_count = new int [7];
	int[] Coin_GD_count1 = new int [7];
	int []Coin_onoff_coinx = {1,2,5,19,21,20,19};
	int []Coin_onoff_coinanix = {3,-1,-13,-15,-44,-72,-101};
	int []Coin_drop_coinanix = {3,-1,-13,-35,-80,-90,-121};
	int []coin_moom_speed =new int[7];
	int []coin_speed =new int[7];

	boolean sendPaper =  false;
	int oldTime = -1;
	boolean bNumberPush = false;
	float lastAngle = 0f,addAngle = 0f, distance = 0f;
	int spin_count = 0;
	boolean bCalAngle = false;
	boolean bSpeak_number = false;


	int[] dragon_percentitem = new int [] {25,15,10};
	int[] Dragon_Coin_point_aitem = new int [] {50,30,20};

	int[]Item_write_kind =	new int[]{2,8,20,	3,12,30,	4,15,50};

	int[] Item_sell = new int[]{
			60,70,80,			90,100,110,	130,160,250   };

	int[] Item_sell_j = new int[]{
			99,99,99,			99,99,99,		120,150,180
	};
	String[] Item_sell_e = new String[]{
			"0.99","0.99","0.99",		"0.99","0.99","0.99",		"1.19","1.49","1.79"
	};
	int[] Item_sell_set = new int[]{1100,1900,3900,5800};
	int[] Item_sell_set_j = new int[]{99,190,390,590};
	String[] Item_sell_set_e = new String[]{"0.99","1.99","3.99","5.99"};
	int[] Not_Item_dragon =new int[]{75,85,90};

	int[] Shop_coin_number = new int[]{1,3,5,10};
	int[] Shop_coin_price = new int[]{2500,5000,7000,13000};
	int[] Shop_coin_price_j = new int[]{240,490,690,1290};
	String[] Shop_coin_price_e = new String[]{"2.49","4.99","6.99","12.99"};
	int[] Shop_coin_gamelist_coin = new int[]{1200,1200,1500,1500,1000};
	String[] Shop_coin_gamelist_appid = new String[]{
			"A1013315","S7LandM","AMPK7L5000","AQUA2M5000","BUTTFULLAD"
	};
	String[] Shop_ring_num = new String[]{
			"A","B","C", "D", "E",
			"F",
			"G","H","I"
	};
	String[] Shop_game_url =  new String[]{
			"com.jt.mgs",
			"com.gb.S7Land",
			"com.gameboys.pocket7",
			"com.gameboys.AquaSlotTwo",
			"com.gameboys.butterfly"
	};

	String[] Shop_tgame_url =  new String[]{
			"0000315140",
			"0000359919",
			"0000276949",
			"0000316775",
			"0000297384"
	};

	int EventReadyPage = 0;
	boolean bUseLuckyBox = false, bZeroPaper = false;
	int lucky_page = 0, lucky_rand_count = 0, rand_reward = 0;
	/**
	 * Percent weights for lucky results 0..5, summing to 100 (30+46+20+2+1+1). LuckySelectResult
	 * walks their running total against the 1..100 value keyLucky draws; if the sum drops below
	 * 100, inputs above it fall back to result 0.
	 */
	int [] Lucky_probability = new int[]{30,46 ,20, 2, 1, 1};
	/**
	 * Maps a LuckySelectResult index to the reward; with the identity values here, keyLucky adds
	 * that many papers.
	 */
	int [] Lucky_obj = new int []{0,1,2,3,4,5};
	int popupBuyPaperResult = 0;

	int Giftbox[][] = new int [][]{
			new int[12],
			new int[12],
			new int[12],
			{75,20,5,0,0,0,0,0,0,0,0,0},
			{16,15,15,8,8,8,6,6,6,4,4,4},
			{26,25,24,6,5,5,3,3,3,0,0,0},
			new int[12],
			new int[12],
			new int[12],
			new int[12]
	};
	int Coinboxgift[] = new int []{10,15,20};
	int dragon_percent [] = new int[] {25,15,10};
	int Dragon_Coin_point_a []= new int[] {50,30,20};
	int animalboxgift [] = new int []{10,10,10,15,15,15,20,20,20,25,25,30};
	int [] beadscoin = new int[]{300,400,550,700,850,1000,1200};
	
	// 기타--------------------------------------------------------------
	Bitmap[][] coin_ani_drop = new Bitmap[7][13];

	//////////////////////////동전 회전//////////////////////////
	Matrix matrix = new Matrix();

	/**
	 * Every wrap in DrawModeTurn and DrawModeSpin keeps this in [0, 360), except when DrawModeSpin
	 * or DrawModeNumchk snap it to lastAngle, which is 360 for number 1.
	 */
	float rouletteAngle = 0f;	// 판의 회전 각도
	int plateFrame = 0;		// 판의 현재 프레임
	String [] que_ment = new String []{"Support", "examplesoft","help@examplesoft.example V 1.1.1"};
	/**
	 * option_spd ranges 0..4 through KeySubMenu and sets the frame period in run(); option_snd,
	 * below, ranges 0..5 and is the volume given to the sound channels.
	 */
	int option_vib=1,option_spd=4;

	// 무료 동전 관련
	public long CoinautoTime=0;
	public long CoinautoRestTime=0;
	/**
	 * True while a refill deadline is armed; RestTimecoin arms one when this is false and papers
	 * are below CHARGE_MAX, and clears it once papers reach the cap.
	 */
	boolean canCoinautoGame = false;
	/**
	 * Remaining refill time as colon-separated text without zero padding, rebuilt every frame by
	 * CalculateRestTime and drawn on the lobby only while papers are below CHARGE_MAX.
	 */
	String strRestTime = "";
	boolean bDateDraw = false;
	/**
	 * Work fields for CalculateRestTime: time_div steps through 86400, 3600, 60 and 1 seconds, and
	 * restDate receives days, hours, minutes and seconds in slots 0 to 3.
	 */
	long time_div = 86400;
	long [] restDate = new long [5];
	long tempRestTime = 0;

	boolean isLoadRedBG = false;
	boolean isLoadBlueBG = false;
	
	// 네트워크 --------------------------------------------------------

	/**전면 공지**/
	boolean nowUpdateCheck = false;
	boolean isSMSCheck = false;			// SMS
	
	int nowGBNetworkMode = -1;
	// 네트워크 진행 상태
	int noticeCheck = 0;			// 공지 체크 변수
	int updateCheck = 0;			// 업데이트 체크 변수
	int getNickCheck = 0;			// 닉네임 체크 변수
	int initDataCheck = 0;
	int smsCheck = 0;			// SMS 체크 변수

	// GBNetWork 접속 객체
	GBNetWork gbAccess = null;

	boolean isSmsCheckL = true;
	boolean isSmsCheckR =true;
	int verCheckcount = 0;
	boolean isSuspend = false;
	/**
	 * Set to 5, with keyLightButton set to swData, on every handled press; Draw_Keypad counts it
	 * down once per frame in the COIN and ANIMATION states.
	 */
	int keyLightTimer = -1;
	int keyLightButton = -1;
	BingoRoulette CDLActivity;

	/**
	 * Order matters here: bitmapOption must exist before any getBitmap call, both PSound channels
	 * before main() because InitSetting sets their volume, loadString before LoadAlertImage
	 * because isGradeView comes from the grade_view string, and ThreadStart last, after images and
	 * saved data are loaded.
	 */
	public MainCanvas(BingoRoulette CDLActivity) {
		super(CDLActivity);
		this.CDLActivity = CDLActivity;
		context = CDLActivity;
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		SCREEN_WIDTH = display.getWidth();  
		// Raw display size. The corrections below treat some 16:10 sizes as 16:9: with 1280x800
		// the height becomes 720, CANVAS_RATIO_H is 1.0, and the 80 physical rows under the game
		// area are left for the black band and imgUnder that paint draws at y 720.
		SCREEN_HEIGHT = display.getHeight();  
		
		// 일부 해상도는 세로 크기를 16:9 기준으로 보정
		if(SCREEN_WIDTH==1280 && SCREEN_HEIGHT==800)SCREEN_HEIGHT=720;
		else if(SCREEN_WIDTH==1920 && SCREEN_HEIGHT ==1920)SCREEN_HEIGHT=1080;
		else if(SCREEN_WIDTH==1920 && SCREEN_HEIGHT ==1200)SCREEN_HEIGHT=1080;
		else if(SCREEN_WIDTH==2560 && SCREEN_HEIGHT==1600)SCREEN_HEIGHT=1440;
		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);

		surfaceHolder = getHolder();	// 서페이서 홀더 생성
		surfaceHolder.addCallback(this);	// 서페이서 홀더에 콜백함수 설정
		pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright; it is acquired here and again in
		// surfaceCreated, and surfaceDestroyed releases it.
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
		wl.acquire();

		cpuIdleBase = 40;
		
		ptnText.setAntiAlias(true);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// Virtual-to-screen scale for drawing and its inverse for touches: on a 1920x1080 display
		// CANVAS_RATIO_W is 1.5 and TOUCH_RATIO_W is about 0.6667, so a touch at x 960 maps back
		// to 640, the centre CX.
		CANVAS_RATIO_W = SCREEN_WIDTH/1280.0f;
		CANVAS_RATIO_H = SCREEN_HEIGHT/720.0f;
		TOUCH_RATIO_W = 1280.0f/SCREEN_WIDTH;
		TOUCH_RATIO_H = 720.0f/SCREEN_HEIGHT;

		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);

		// 글자크기
		ptnText.setTextSize(30);

		bitmapOption = new BitmapFactory.Options();
		
		Psnd = new PSound(context);
		Psnd2 = new PSound(context);

		// Virtual canvas size; CX and CY become 640 and 360, the centre every popup and room
		// layout is placed around.
		swWidth = 1280;
		swHeight = 720;
		CX = swWidth>>1;	// 가로 중앙
		CY = swHeight>>1;	// 세로 중앙
		loadString();
		LoadAlertImage();
		loadImages();
		main();
		ThreadStart();
	}

	/**
	 * Pauses both sound channels; showNotify resumes them, and the boolean overload picks one of
	 * the two.
	 */
	public void hideNotify() {
		Psnd.Pause();
		Psnd2.Pause();
	}

	public void showNotify() {
		Psnd.Resume();
		Psnd2.Resume();
	}

	public void showNotify(boolean isShow)
	{
		if(isShow) showNotify();
		else hideNotify();
	}

	/**
	 * Both clears fill the whole virtual area; SetColor adds the alpha byte, so 0x00FFFFFF still
	 * paints opaque white.
	 */
	void ClearWhite()										{ SetColor(0x00FFFFFF); ptnText.setStyle(Paint.Style.FILL); g.drawRect(0,0,swWidth,swHeight, ptnText); }
	/**
	 * Calls RestTimecoin after clearing, so the free-paper refill check runs on every frame of any
	 * screen that clears black, including the lobby, lucky box, paper shop and room screen.
	 */
	void ClearBlack()										{ SetColor(0x00000000); ptnText.setStyle(Paint.Style.FILL); g.drawRect(0,0,swWidth,swHeight, ptnText); RestTimecoin();  }
	void DrawHLine(int x1, int x2, int y)					{ g.drawLine(x1,y,x2,y, ptnText); }
	void DrawVLine(int x, int y1, int y2)					{ g.drawLine(x,y1,x,y2, ptnText); }
	void DrawLine(int x1, int x2, int y1, int y2)			{ g.drawLine(x1,y1,x2,y2, ptnText); }
	/**
	 * Canvas.drawRect takes left, top, right and bottom, so x2 and y2 are corners, not a size, and
	 * the paint style is whatever ptnText last had.
	 */
	void FillRect(int x1, int y1, int x2, int y2, int C)	{ SetColor(C); g.drawRect (x1,y1,x2,y2, ptnText); }
	/**
	 * Null bitmaps are skipped, so drawing an image released by a Null method draws nothing
	 * instead of throwing. HT centres horizontally on x with y as the top edge, HV centres on both
	 * axes, and the A variants change ptnText's alpha, which stays until the next SetColor or
	 * SetAlpha.
	 */
	void CopyImage(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x, y, null); }
	void CopyImageA(int x, int y, Bitmap img, int Alphanum)	{ if(img!=null) { ptnText.setAlpha(Alphanum); g.drawBitmap(img, x, y, ptnText); } }
	void CopyImageHT(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x - (img.getWidth()>>1), y, null); }
	void CopyImageHTA(int x, int y, Bitmap img, int Alphanum)	{ if(img!=null) { ptnText.setAlpha(Alphanum); g.drawBitmap(img, x - (img.getWidth()>>1), y, ptnText); } }
	void CopyImageHV(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x - (img.getWidth() >> 1), y - (img.getHeight() >> 1), null); }
	/**
	 * y is moved down 12 because drawText places the baseline at y; size comes from ptnText as
	 * left by earlier calls, and the alignment set here stays for later text.
	 */
	void DrawStr(int x, int y, String str)					{ ptnText.setTextAlign(Paint.Align.LEFT);  g.drawText(str, x, y+12,  ptnText); } // LEFT 왼쪽 정렬
	void DrawStrR(int x, int y, String str)					{ ptnText.setTextAlign(Paint.Align.RIGHT); g.drawText(str, x, y+12,  ptnText); } // 오른쪽 정렬
	void DrawStrRCT(int x, int y, int C, int T, String str)					{ SetColor(C);  ptnText.setTextSize(T); ptnText.setTextAlign(Paint.Align.RIGHT); g.drawText(str, x, y+12,  ptnText); } // 오른쪽 정렬
	public void SetAlpha(int alphaLevel)					{ ptnText.setAlpha(alphaLevel); }
	/**
	 * Callers pass 0xRRGGBB; with alpha_value at 255 the result is fully opaque, and it also
	 * overrides any alpha left by SetAlpha or CopyImageA.
	 */
	void SetColor(int color)								{ ptnText.setColor( (alpha_value<<24) | color); }
	/**
	 * Coordinates are left, top, right and bottom in virtual units; REPLACE discards the previous
	 * clip, and ResetClip restores the full 1280x720 area.
	 */
	void SetClip(int x1 ,int y1 ,int x2 ,int y2)			{ g.clipRect (x1,y1,x2,y2, Region.Op.REPLACE); }
	void ResetClip()										{ g.clipRect (0,0,swWidth,swHeight, Region.Op.REPLACE); }
	void DrawStrHT(int x, int y, String str)				{ ptnText.setTextAlign(Paint.Align.CENTER); g.drawText(str, x, y + 12, ptnText); } // HCENTER 정렬

	/**
	 * Writes v into the first size entries; op 0 is the only operation handled, any other op
	 * leaves the array as it was, and a size beyond array.length throws.
	 */
	void ArrayToVar(int[] array, int v, int size, int op)
	{
		for(int temp_i=0; temp_i < size; temp_i++) switch(op)
		{
			case 0: // data = v
				array[temp_i] = v;
				break;
		}
	}

	/**
	 * Returns a value in [min, max) when min is not negative, e.g. Rand(0, 6) gives 0..5 and
	 * Rand(1, 101) gives 1..100; the two early returns cover the empty (0, 0) range and one-value
	 * ranges.
	 */
	int Rand(int min, int max)
	{
		if(min == 0 && max == 0 ) return 0;
		else if(min == max-1)	return min; 				// 1..2 = 1

		int re=0; 
		if(min >= 0) re = Math.abs(rnd.nextInt())%(max-min)+min;		// 1..4 = 1, 2, 3
		else {
			// 음수 범위는 호출마다 양수/음수를 번갈아 반환
			if(rndpm==0) { re = Math.abs(rnd.nextInt())%max;   rndpm=1; }
			else { re=-(Math.abs(rnd.nextInt())%min); rndpm=0;}
		}
		return re;
	}

	/**
	 * Returns 1 for ratio - 1 of the 100 possible values: Rand(1, 101) yields 1..100 and only
	 * values below ratio pass, so RandRatio(30) succeeds for 29 of them and a ratio above 100
	 * always returns 1.
	 */
	int RandRatio(int ratio)
	{
		return ratio > Math.abs(Rand(0+1, 100+1)) ? 1 : 0;
	}

	int StrCmp(String str1, String str2)
	{ return str1.compareTo(str2); }

	int StrLen(String str)
	{ return str.length(); }

	/**
	 * Takes length characters from nPos; a range past the end throws
	 * StringIndexOutOfBoundsException.
	 */
	String StrSub(String str1, int nPos, int length)
	{ return str1.substring(nPos, nPos+length); }

	void StrCpy(String str1, String str2)
	{ str1 = new String(str2); }

	/**
	 * dateArr needs at least 4 entries; MONTH is 0-based as in Calendar, and all values come from
	 * the now field taken at construction.
	 */
	void GetDate(int[] dateArr)							{
		dateArr[0] = now.get(Calendar.YEAR);
		dateArr[1] = now.get(Calendar.MONTH);
		dateArr[2] = now.get(Calendar.DAY_OF_MONTH);
		dateArr[3] = now.get(Calendar.DAY_OF_WEEK);
	}


	// 로고---------------------------------------------------------
	void LogoInfo() {
		// logoPage starts at 2, so on the first frame logoCount is 0, the notice request starts
		// and GoTitle switches Status_game to TITLE at once; the page and count checks after it
		// only matter while the state stays LOGOINFO.
		if(logoPage != 2) ClearWhite(); // 흰색 바탕(바탕 지움)

		switch(logoPage) {
			case 2:			// Warning
				ClearWhite();
				break;
		}

		if( logoPage != 0 ) {
			if( logoPage == 2 ) {
				if(logoCount == 0) {
					// Starts the notice request on its own thread; GoTitle follows in the same
					// frame, so the title screen is shown while the request runs.
					gbAccess = new GBNetWork(context, this, GBNetWork.NOTICE);	// 초기화
					gbAccess.start();
					logoCount = 0;
					GoTitle();
				}

				if(logoCount > 30*3) {
					logoCount = 0;
					logoPage ++;
				}
			}
			logoCount ++;
			if( logoPage == 3 ) {
				GoTitle();
			}
		}
	}

	/**
	 * Loads the images that EventMenuOpen later releases through logoLoadImagesNull.
	 */
	public void logoLoadImages(){
		imgAnykey = getBitmap(R.drawable.anykey);
		imgGrade = getBitmap(R.drawable.grade);
	}

	void logoLoadImagesNull()
	{ imgAnykey = null;imgGrade=null;}
	
	Bitmap imgMainMenu;
	Bitmap imgMenuKakao = null;
	Bitmap imgMenuFreeGame = null;
	Bitmap imgMenuStart = null;
	Bitmap imgMenuHowto = null;
	Bitmap imgMenuTitle = null;
	Bitmap imgMenuInfo = null;
	Bitmap[] luckyReward = new Bitmap[8];
	
	/**
	 * Loads the title, menu, help and lucky-box images. title_menuImagesNull drops them when a
	 * room is entered, so every path from the room back to the menu calls this first, as KeyCoin
	 * and DrawBingoPaperSelect do.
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
	 * Uses the shared field i as its loop counter, as ProcessScore and DrawGameQuestion do, so
	 * none of these may run inside another's loop over i.
	 */
	void title_menuImagesNull(){
		
		imgTitleBG = null;
		imgSubMain = null;
		imgPaperBG = null;
		imgMainMenu = null;
		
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
		/**
		 * There are 26 slots, indices 0 to 25. loadImages assigns every one of them, so the array
		 * length and the highest index loaded there must change together.
		 * Each Bitmap array has a fixed length, but every slot starts null until an image is assigned.
		 * Indexed directly by bingo number, so any number drawn must be 0..25.
		 */
		Bitmap[] bingo_num = new Bitmap[26];
		Bitmap imgRankMark;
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
		Bitmap imgBingoPaper;
		Bitmap startInfo;
		Bitmap ringchance;		
		Bitmap tunnelchance;
		Bitmap imgGiveup;
		Bitmap grade_mark;
		Bitmap imgGrade_info;
		Bitmap imgScoreX;
		Bitmap age;
		Bitmap logo;
		Bitmap loginButton;
		Bitmap imgPaperSelCbox;
		Bitmap noticeBox;
		Bitmap xnum_c;
		Bitmap xnum_t;	

		Bitmap[] xnum = new Bitmap[11];
		Bitmap[] hitnum = new Bitmap[11];
		Bitmap open_box;
		Bitmap open_img[] = new Bitmap[1];
	
		Bitmap[] imgSilverUp=new Bitmap[4];
		/**
		 * Numeral arrays of 11 images, indices 0 to 10, matching the 0..10 values ProcessScore and
		 * ProcessScoreL write, where 10 marks an empty digit slot.
		 */
		Bitmap[] imgScore=new Bitmap[11];
		Bitmap[] imgLevelScore=new Bitmap[11];
		Bitmap[] imgUInum=new Bitmap[11];
		Bitmap[] imgmUInum=new Bitmap[11];
		Bitmap[] percent_num=new Bitmap[11];
		Bitmap imgUInumX;
		
		Bitmap[] ja_num=new Bitmap[11];
		Bitmap imgExitWindow;
		Bitmap imgUnder;
		Bitmap imgChatMent;
		Bitmap imgChatButton;
		Bitmap imgExitButton;
		

		Bitmap imgRoulettePlate;
		Bitmap[] imgRoulettePlateAni=new Bitmap[3];
		Bitmap imgRoulettePin;
		Bitmap imgChance;
	
	/**
	 * Assigns every bitmap field of this class. Calling it again replaces each reference with the
	 * result of a new getBitmap call. Fixed-size arrays are filled slot by slot, so every index
	 * written here must be below that array's length. popbanner380_310_index is set before the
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

			
			imgGradeMark[0] = getBitmap(R.drawable.grmark_0);
			imgGradeMark[1] = getBitmap(R.drawable.grmark_1);
			imgGradeMark[2] = getBitmap(R.drawable.grmark_2);
			imgGradeMark[3] = getBitmap(R.drawable.grmark_3);
			imgGradeMark[4] = getBitmap(R.drawable.grmark_4);
			

			imgRankMark=getBitmap(R.drawable.rkmark);
			tunnelchance=getBitmap(R.drawable.tunnel_chance);
			ringchance=getBitmap(R.drawable.ring_chance);
			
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
      
		 
			imgPushBotton[0]=getBitmap(R.drawable.push_button_0);
			imgPushBotton[1]=getBitmap(R.drawable.push_button_1);
			imgPushBotton[2]=getBitmap(R.drawable.push_button_2);
      

			imgPushCount[0]=getBitmap(R.drawable.push_count_0);
			imgPushCount[1]=getBitmap(R.drawable.push_count_1);
			imgPushCount[2]=getBitmap(R.drawable.push_count_2);
			imgPushCount[3]=getBitmap(R.drawable.push_count_3);
			imgPushCount[4]=getBitmap(R.drawable.push_count_4);

			imgChance=getBitmap(R.drawable.chance_0);

			imgYourTurn[0] = getBitmap(R.drawable.your_turn_0);
			imgYourTurn[1] = getBitmap(R.drawable.your_turn_1);

			// Decodes the same two resources as imgEffLight into separate bitmaps.
			imgLight[0] = getBitmap(R.drawable.eff_light_0);
			imgLight[1] = getBitmap(R.drawable.eff_light_1);
			
			imgNumChk[0]=getBitmap(R.drawable.num_ck_0);
			imgNumChk[1]=getBitmap(R.drawable.num_ck_1);
			imgNumChk[2]=getBitmap(R.drawable.num_ck_2);
			imgNumChk[3]=getBitmap(R.drawable.num_ck_3);
			
			noticeBox = getBitmap(R.drawable.notice);
			
			popbanner380_310_index=0;
			
			simage_640_132_0_img = getBitmap(R.drawable.simage_640_132_0_img);

			simage_640_132_1_img = getBitmap(R.drawable.simage_640_132_1_img);
			
			if(popbanner380_310_index==0)
				simage_380_310_img = getBitmap(R.drawable.simage_380_310_0_img);
			else  if(popbanner380_310_index==1)
				simage_380_310_img = getBitmap(R.drawable.simage_380_310_1_img);
			
		}	
	int swHeight;
	
    /**
     * Status_ani selects the animation step and Status_fade counts fade frames; Status_game is the
     * screen state every dispatch switch reads, and Status_next holds the state that a fade or
     * MenuOpen moves to.
     */
    int Status_ani = 0;
    int Status_fade = 0;
    int Status_game = 0; 
    /**
     * Timer_chk counts frames outside POPMENU and is reset by GoTitle, main and EventAnimation;
     * Timer_ani drives EventAnimation and is wrapped at 50 by EventTitle.
     */
    int Timer_chk;
    int Timer_ani;
    /**
     * Date number, in SYS_TODAY form, of the last day the lucky box was opened; it is persisted,
     * and KeyReady allows another opening only while it is smaller than today's value.
     */
    int Lucky_day;
    int CX;
    static int Status_slot = 0; 

    int Rank_month;
    int Rank_point;
    /**
     * Persisted flags for having a nickname and having received initial data; together they decide
     * which step of the title screen EventTitle and KeyTitle run.
     */
    static boolean isMadeNick = false;
    static boolean isInitData = false;

    /**
     * Points and papers the player holds, both persisted. keyPaper trades 100 points for a paper,
     * room wins add points, and DrawModeStart spends a paper at the start of each game the local
     * seat plays.
     */
    int Point_have;
    int Paper_have;
    /**
     * Cap for the free refill only: RestTimecoin stops at 5 and Load re-arms the timer only below
     * it, while keyPaper and keyLucky add papers without checking it.
     */
    public static int CHARGE_MAX = 5;
    public int Bingo_count;
	int swFrame150 = 0;
	
	int temp;
	int Cursor_yes;
	int chkKey;
	int swData = 0;
	int CoinObj_angle;
	Bitmap imgShopBG = null;
	

	int Status_sub;
	
	
	int isAllin;
	static int option_snd = 3;

	
	String[] strChatMsg;
	
	String strExit;
	String strGiveup;
	String strQuit1;
	String strQuit2;
	String strUserwelcome, strDisconnet;
	String strErrorGeneral;
	String strBlocked;
	String strWatching;
	
	/**
	 * Current room connection. KeyReady creates it and starts its thread, KeyMenu disconnects and
	 * clears it, and the COIN drawing code dereferences it without null checks, so Status_game
	 * should only reach COIN once it exists.
	 */
	GameClient client;
	/**
	 * Toggled by the back key in COIN; DrawCoin shows the give-up prompt and KeyCoin handles its
	 * buttons while it is set.
	 */
	boolean giveupGame = false;
	BitmapFactory.Options bitmapOption;
	/**Sound**/
	
	PSound Psnd;
	PSound Psnd2;
    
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

	/**
	 * Downloads and decodes an image on the calling thread with a 1-second connect timeout,
	 * buffering by the reported content length or 8192 bytes when the length is unknown; any
	 * exception is printed and null returned, which the CopyImage helpers then skip.
	 */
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
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), nSize > 0 ? nSize : 8192);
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
	
	

	/**
	 * inScaled false keeps resource pixels unscaled whatever the screen density, so image sizes
	 * stay in the same units as the 1280x720 layout. The shared bitmapOption is rewritten on every
	 * call; on an exception the resource id is printed, a collection is requested and null
	 * returned.
	 */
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
	/**
	 * Returns an empty string when the lookup fails; getResStrArr below returns null in the same
	 * case.
	 */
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

	/**
	 * grade_code comes from parsing the grade_view string, so a non-numeric value throws
	 * NumberFormatException out of the constructor; grade_code 1 turns on isGradeView and is also
	 * passed to GBNetWork.notice_lang.
	 */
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
	
	
	
	
	
		
	/**
	 * Skips ahead on a tap: page 0 moves to page 1, pages 1 and 2 push logoCount forward, and page
	 * 3 goes to the title.
	 */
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
	
	/**
	 * Called by EventAnimation once Status_fade is 2: each call raises it, clearing to black for
	 * values 3 to 8, and the call that reaches 9 resets it, switches Status_game to Status_next
	 * and zeroes Status_slot.
	 */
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
	
	/**
	 * In Status_ani 1, Timer_ani rises every frame until it reaches 6 and then every second frame;
	 * in any state above 1 it rises every third frame. Status_ani 0 runs the fade into Status_next
	 * and Status_ani 2 moves to COIN.
	 */
	void EventAnimation() {
		
		if (Status_game != POPMENU) {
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
				Status_game = COIN;
				Timer_chk = 0;
				break;
		}
	}
	/**
	 * The button box starts at (CX+56, 220), 158x156, and only moves to Status_ani 2 once
	 * Timer_ani passes 4, so early taps are ignored.
	 */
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

	
	
	/**
	 * Starts the background music looped on Psnd; any later Play call on Psnd stops it.
	 */
	void GoTitle(){
		Timer_chk = 0;
		swData = 0;
		Play(R.raw.bgm, true);
		Status_game = TITLE;
	}
	
	/**
	 * Resets the first four Cursor_menu entries to 0, so the Status_on and Status_on2 flags set
	 * next are those at index 0; then loads the save file and applies option_snd to both channels.
	 */
	void InitSetting(){
		
		ArrayToVar(Cursor_menu, 0, 4, 0);
		Status_on[Cursor_menu[0]] = 1;
		Status_on2[Cursor_menu[1]] = 1;
		Status_sub = SUBDEF;
		CoinObj_angle = 0;	
		
		Load();
		
		Psnd.setVolume(option_snd);
		Psnd2.setVolume(option_snd);
	}
	
	
	/**
	 * Writes, in order: six big-endian ints (Bingo_count, Point_have, Paper_have, Rank_point,
	 * Rank_month, Lucky_day), CoinautoTime in 8 bytes, isMadeNick and isInitData in one byte each,
	 * the 20 reserve_column ints, then nickname and password each as a 4-byte length and its
	 * bytes; Load reads the same order. Monthly counters are zeroed first when the stored month
	 * differs. Being synchronized keeps Save and Load from sharing the cursor fields at once.
	 */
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
				// getBytes uses the platform default charset and Load rebuilds with new
				// String(bytes), which uses the same default, so both sides rely on it matching.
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
        
        // An exception while filling the buffer is printed and skipped, and the file below is
        // still written from whatever savedata holds.
        File file = context.getFileStreamPath(SAVE_NAME);

		try {
			FileOutputStream fos = new FileOutputStream(file);

			BufferedOutputStream bout = new BufferedOutputStream(fos);
			try {
				// Writes all 8000 bytes, not just the used prefix, so the file size is fixed and
				// Load always reads a full buffer.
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
	
	/**
	 * Reads up to savedata.length bytes; a missing or empty file leaves fileSize at 0 and takes
	 * the defaults branch. A non-empty file is parsed in Save's order, then the free-paper timer
	 * is re-armed when papers are below CHARGE_MAX and a deadline was stored, and the monthly
	 * counters reset if the month changed. A parse error is printed, and fields read before it
	 * keep their new values.
	 */
	synchronized void Load() {
		int fileSize = 0;
		
		try {
			File file = context.getFileStreamPath(SAVE_NAME);
			// File.length returns 0 for a missing file, so fileSize stays 0 when the exists test
			// fails.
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
					
					isMadeNick = readBoolean();
					isInitData = readBoolean();
					
					
		
					for (int i = 0; i < 20; i++) {
						reserve_column[i] = readInt();
					}
					// Each byte is masked after shifting because Java bytes are signed; without
					// the mask a stored 0xFF in the low byte would add -1 instead of 255.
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
				
				// A stored deadline below the paper cap re-arms the refill, so RestTimecoin can
				// pay out papers that came due while the app was closed.
				if (Paper_have < CHARGE_MAX && CoinautoTime != 0) canCoinautoGame = true;
					
				GET_NOW_DATE();
				if (Rank_month != SYS_MONTH) {
					Rank_point = 0;
					Bingo_count = 0;
					Rank_month = SYS_MONTH;
				}
			}
			else {
				// First run: counters start at zero and Rank_month takes SYS_MONTH as it stands;
				// Save recomputes the month and zeroes the counters again whenever the two differ.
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
	
	/**
	 * Builds SYS_TODAY as year*10000 + (month+1)*100 + day, a number that grows with the date, and
	 * SYS_MONTH as its year*100 + month part; Calendar.MONTH is 0-based, hence the +1.
	 */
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

	/**
	 * One byte per boolean, 1 or 0; readBoolean treats any non-zero byte as true.
	 */
	public void writeBoolean(boolean value) {
		if (value) {
			writeArray[writeOffset + 0] = 1;
		} else {
			writeArray[writeOffset + 0] = 0;
		}
		writeOffset++;
	}

	/**
	 * Big-endian, most significant byte first: writeInt(258) stores 00 00 01 02, and readInt
	 * reverses it. Nothing checks the bounds, so writing past the array throws.
	 */
	public void writeInt(int value) {

		writeArray[writeOffset + 0] = (byte) ((value >> 24) & 0xFF);
		writeArray[writeOffset + 1] = (byte) ((value >> 16) & 0xFF);
		writeArray[writeOffset + 2] = (byte) ((value >> 8) & 0xFF);
		writeArray[writeOffset + 3] = (byte) ((value >> 0) & 0xFF);

		writeOffset += 4;
	}

	/**
	 * Same big-endian layout over 8 bytes; readLong masks with 0xFFL so every byte is taken as
	 * unsigned before shifting.
	 */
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

	/**
	 * Drops the array reference and resets the offset so a later write must start with writeStart.
	 */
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

	/**
	 * Masks each byte to 0..255 before shifting, so negative stored bytes rebuild the original
	 * int, e.g. FF FF FF FE reads as -2.
	 */
	public int readInt() {
		int ret = ((readArray[readOffset + 0] & 0xFF) << 24 |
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
	
	/**
	 * Runs the action KeySet stored once and clears chkKey: code 2 enters the main menu with
	 * SUBDEF and plays the select sound, 3 draws the game background, 4 clears black, and any
	 * other value is only cleared.
	 */
	void KeyProc() {
		if (chkKey > 0) {
			switch (chkKey) {
			case 2:
				Status_sub = SUBDEF;
				Status_game = MENU;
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
	/**
	 * Clears the old Status_on2 flag, moves Cursor_menu[1] back to 0 and sets the flag for that
	 * position.
	 */
	void InitOption(){		
		Status_on2[Cursor_menu[1]] = 0;
		Cursor_menu[1] = 0;
		Status_on2[Cursor_menu[1]] = 1;
		
	}
	/**
	 * MENUOPEN lasts one frame: EventMenuOpen releases the logo images, draws the menu, moves to
	 * next and queues KeyProc code 2 for the following frame.
	 */
	void MenuOpen(int next){
		
		
		Status_game = MENUOPEN; Status_next = next;
	}

	void GoNext() {
		Status_game = Status_next;		
	}
		
	/**
	 * Draws whichever of YES or NO Cursor_yes selects (1 means YES) in 0xff80ff and the other in
	 * white, using the shared temp field.
	 */
	void DrawCharYesNo(int yesX, int noX, int Y){
		temp = (Cursor_yes==1)? 0xff80ff: 0xffffff;
		DrawMessage(yesX,Y,temp,"YES");
		temp = (Cursor_yes!=1)? 0xff80ff: 0xffffff;
		DrawMessage(noX,Y,temp,"NO");
	}
	
	
	
	/**
	 * Loads saved data and the first screens' images, then starts in LOGOINFO with timers and the
	 * pending key cleared.
	 */
	void main(){
		
		InitSetting();
		logoLoadImages();
		title_menuImages();

		Status_game = LOGOINFO;
		Timer_chk = 0;
		swData = 0;
	}
	
	int Status_next;

	/**
	 * One game frame: advances timers, dispatches on Status_game, draws the exit popup and ad
	 * cover on top, then steps all swFrame counters, so state code within a frame sees the
	 * counters as the previous frame left them.
	 */
	void EVENT_TIMEOUT(){

		if(Status_game !=POPMENU){
			Timer_chk++;
			if(swFrame2 ==0) swTick2++;
			if(swFrame3 ==0) swTick3++;
			if(swFrame6 ==0) swTick6++;
			if(swFrame8 ==0) swTick8++;
			if(swFrame10 ==0) swTick10++;
		}
		switch(Status_game){
		case TITLE: 
			EventTitle();
			break;
		case MENUOPEN:				
			EventMenuOpen();			
			break;
		case MENU:
			EventMainMenu();
			break;
		case READY:
			EventReady();
			
			// Once GameClient reports room_page 5 the lobby hands over to the room: the save is
			// written, COIN starts and the title and menu images are released; every exit from
			// COIN reloads them with title_menuImages.
			if (GameClient.room_page == 5) {
				Play(R.raw.eff_roomin, false);

				Save();
				giveupGame = false;
				Status_game = COIN;
				title_menuImagesNull();
			}
			break;
		case COIN:
			DrawCoin();
			Draw_Keypad();
            // A command of -1 is treated as idle, and a room status request is queued on every
            // frame that stays true.
            if (client.getGameNetCommand() == -1) {
                client.sendGameNetCommand(GamePacket.PIN_ROOM_STATUS);
            }
	        break;
		case ANIMATION:

			EventAnimation();
			
			if (Status_ani != 0) {
				Draw_Keypad();
			}
			
			break;
		case LUCKY:
			DrawLucky();
			break;
			case PAPER:
				DrawPaper();
				break;
		case LOGOINFO:
			LogoInfo();			
			break;
		}
		
		// The exit popup is drawn after the state screen so it sits on top; EVENT_KEYPRESS also
		// gives it input before any state handler.
		if(bExitWindow){			
			CopyImage(0,0, ss_back);
			DrawPopupYesNo();
			DrawMessageSHT(CX,200,16777215,40,strExit);
			CopyImageHT(CX, 250, simage_640_132_0_img);
		}
		

		// While the ad is loading, ss_back dims the screen and EVENT_KEYPRESS holds back state
		// input.
		if(CDLActivity.isLoadAD){
			CopyImage(0,0, ss_back);
		}
	
		// 5040 is divisible by every n from 1 to 10, so swFrame % n keeps its cycle across the
		// wrap; the counter stands still during LOGOINFO.
		if(Status_game !=LOGOINFO && ++swFrame>5039) swFrame = 0;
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
	
	/// 버퍼관련
	Canvas g;
	boolean showChatBox = false;
	
	// 네트워크 관련

	static int PopUpState = -1;
	
	/**
	 * Virtual coordinates of the current press, set on ACTION_DOWN and reset to -1 on ACTION_UP;
	 * -1 lies outside every hit box tested here, so a lifted finger matches nothing.
	 */
	public static int TouchPushX = -1;
	public static int TouchPushY = -1;

	
	/////////////////////
	// 빙고종이 선택창


	
	//login

	
	// menu

	
	//text

	
	// countAnim
	int SetCoinautoTimecheck;
	int SetCoinautoTimecheck_auto;
	/**
	 * Shared loop counters; several methods reuse i, so a loop over i must not call another method
	 * that also loops over it.
	 */
	int i, j;
	
	// 몇몇 메시지의 애니컷
	int iMissionAnimCnt;
	
	// NEXT 버튼

	int GameInfo_n;
	// 메뉴 관련
	int Status_host;
			
	// 코인관련

	
	// 룰렛 회전

	
	void EVENT_KEYPRESS() {
		// Runs before paint each frame. A press sets swData to -1, and clearing it to 0 after
		// dispatch makes each press act once even though TouchPushX/Y stay set until the finger
		// lifts. The exit popup takes input before everything else; while isLoadAD is true swData
		// is left set, so the press is dispatched on the first frame after it clears, with
		// whatever TouchPushX/Y hold then.
		if (swData != 0) 
		{
			keyLightTimer = 5;
			keyLightButton = swData;
			if (bExitWindow) 
			{
				// The banner and the buttons are tested separately; the YES and NO boxes are 194
				// wide and start 97 left of the button centres at CX-130 and CX+130.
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
				switch (Status_game) {
				case TITLE: // 앱 로딩 키처리
					KeyTitle();
					break;
				case MENU:
					if(Status_sub>0)
						KeySubMenu();
					else
						KeyMenu();
					break;
				case READY:
					KeyReady();
					break;
				case ANIMATION:
					Key_Animation();
					break;
				case LUCKY:
					keyLucky();
					break;
				case PAPER:
					keyPaper();
					break;
				case POPMENU:
					if(Status_sub>0)
						KeySubMenu();
					break;
				case COIN: // 코인관련
					KeyCoin();
					break;
				case LOGOINFO: // 키보드 입력 처리
					Key_LogoInfo();
					break;					
				default:
					break;
				}
				if (swData == 53) {
					autoMode ^= 1;
				}
				swData = 0;
			}
		}
	}

	/**
	 * Returns true while the animation plays: the counter rises by 1 per call up to 12 and by 2
	 * per call after that, so a run lasts 27 calls (the 13th reaches 14 and the 27th reaches 42,
	 * above 40), then the flag and counter reset; that last call still returns true.
	 */
	boolean drawMissionSuccess() {
		boolean returnV = false;
		if (isMissionAnim) {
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
	 	// KeyProc runs first so a menu switch queued by DrawMenuOpen or KeyTitle takes effect
	 	// before this frame draws.
	 	KeyProc();
	 	
		if(Status_sub>0)
		{
			switch(Status_sub)
			{
				case SUBOPT:
					DrawMenuSaveLCD();
				break;
				case SUBQUE:
					DrawMenuSaveLCD();
					DrawGameQuestion();
				break;
				case SUBGAMEINFO:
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
		// Releases the logo-screen images, age and login button on entering the menu, then draws
		// it through DrawMenuOpen.
		logoLoadImagesNull();
		DrawMenuOpen();
		age=null;
		loginButton=null;
	}

	void DrawMenuSaveLCD() {
   		DrawMenuBg();
	}
	void DrawGameinfo() {
		// GameInfo_n must stay 0..3, the range KeySubMenu keeps it in.
		CopyImage(0,0, game_info[GameInfo_n]);
		CopyImage(1100,550, imgHelpNext);
	}
	void DrawMenu() 
	{
	    DrawMenuBg();
		CopyImageHT(CX, 450, imgMenuBox);
	    // While GBNetWork.SHOW_NOTICE is set, a dimmed notice box with wrapped text and a banner
	    // replace the menu buttons; KeyMenu and the back key both close it.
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
		// Draws the menu once, switches to Status_next and queues KeyProc code 2, so the next
		// EventMainMenu frame selects MENU with SUBDEF and plays the select sound.
		DrawMenu();
		GoNext();
		KeySet(2);

	}

	/**
	 * With the notice shown only its banner, which opens a store page when the image loaded, and
	 * its close box respond; otherwise the start button, the two bottom banners, how-to, the
	 * publisher search and the share button are tested.
	 */
	void KeyMenu() {
		if(GBNetWork.SHOW_NOTICE == true)
		{
			if(isTouchedPosition(TouchPushX, TouchPushY, 707, 215, 380, 310))
			{
				if(simage_380_310_img != null)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW); 
					if(popbanner380_310_index == 0)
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
	        // Hit boxes use the drawn image's left edge: the start image is centred at CX-250 and
	        // 453 wide, so its box starts at CX-250-226.
	        if(isTouchedPosition(TouchPushX, TouchPushY, CX-250-226, 120, 453, 257))
	        {
	        	// Requests user data, enters READY, shows an ad and drops any previous room
	        	// connection before KeyReady can make a new one.
	        	new WNetWork(context, this, WNetWork.USER_DATA).start();
	        	
	        	Play(R.raw.eff_menuselect, false);
	        	
	        	EventReadyPage = 0;
	        	Status_game = READY;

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
	     	   // Opens the help pages at page 0; KeySubMenu then steps through them.
	     	   PopUpState = 0;
	     	   Status_sub = SUBGAMEINFO;
	     	   GameInfo_n = 0;
	        }else if(isTouchedPosition(TouchPushX, TouchPushY, CX-540-96, 440, 192, 106))
			{
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://search?q=pub:bsmobile")); 

				CDLActivity.startActivity(marketIntent);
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
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jt.bgr")); 
					CDLActivity.startActivity(marketIntent);				
				}
			}
			
		}
	}

	void EventSlotProcess() 
	{
		// Flags the out-of-points message and host state and saves when points are used up while
		// Point_have_check is 1 and no coin mode, chance or small-coin run is active; it repeats
		// on every call while those conditions hold.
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
		// Shows a rising "+chance" label while SetCoinautoTimecheck is 1: f_cnt runs 0..11 and
		// each group of three frames draws it 2 pixels higher, from y 435 to 429; when f_cnt
		// wraps, both refill flags clear and the label ends.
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

	

	/**
	 * Draws a 25-number paper as a 5x5 grid in 55-pixel steps, e.g. index 7 lands at start_x+110,
	 * start_y+55. A number found among the 14 drawn numbers gets the check overlay, animated by
	 * ANI_FRAME only for the number being marked now; markers are skipped while the room waits.
	 */
	void DrawBingoPaperNum(byte bingo_paper[], int start_x, int start_y) {

		if (bingo_paper != null) {
			int dx = start_x;
			int dy = start_y;
			for (int i = 0; i < 25; i++) {

				CopyImage(dx, dy, bingo_num[bingo_paper[i]]);
				// 나온 번호 표시 (대기 중에는 표시하지 않음)
				if(client != null && GameClient.ROOM_STATE != GameClient.MODE_WAIT)
				{
					// Only the first match matters, hence the break after drawing one overlay.
					for (int j = 0; j < 14; j++) {
						if (bingo_paper[i] != client.bingo_numbers[j] )
							continue;
						if( GameClient.ROOM_STATE == GameClient.MODE_NUMCHK      &&   bingo_paper[i] == GameClient.NOW_NUMBER)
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

	/**
	 * Draws the 14 drawn numbers in two rows of seven with 56-pixel steps, e.g. index 9 at
	 * start_x+112, start_y+56; entries must be 0..25 to index bingo_num.
	 */
	void DrawBingoNum(int start_x, int start_y) {
		if(client != null)
		{
			int dx = start_x;
			int dy = start_y;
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
		// While GameClient.SHOW_PAPER_SELECT is set only the paper-choice screen is drawn, with
		// the disconnect popup over it; otherwise the room is built back to front: background,
		// plate, turn arrows, counters, papers, scoreboard, drawn numbers, chance marks, the mode
		// overlay, names, chat and popups.
		if(GameClient.SHOW_PAPER_SELECT)
		{
			DrawBingoPaperSelect();
			if(GameClient.STATE == -100 && Status_game == COIN)
			{
				DrawPopupBack();
				SetColor(0xffffff);
				DrawMessageSHT(CX, CY-65, 0xffffff, 30, strDisconnet);
			}
		}else
		{
			int ti=swTick8%4;
			
			// ClearBlack also runs RestTimecoin, so the paper refill keeps counting during a room
			// game.
			ClearBlack();
			
			DrawBlueBg();
			
			DrawSmallSpinSlot();
			CopyImageHT(410, 640, imgChatButton);
			///////////////////////////////////////////////DRAW TURN
			
			if(GameClient.TURN_USER == 0)
				CopyImageHT(CX-230, 200, imgTurnArrow0[swTick6%3+1]);
			else
				CopyImageHT(CX-230, 200, imgTurnArrow0[0]);
					
			// Each seat's arrow cycles frames 1..3 through swTick6 % 3 + 1 while it is that seat's
			// turn and shows frame 0 otherwise, so each arrow array needs 4 entries.
			if(GameClient.TURN_USER == 1)
				CopyImageHT(CX+230, 200, imgTurnArrow1[swTick6%3+1]);
			else
				CopyImageHT(CX+230, 200, imgTurnArrow1[0]);
			
			if(GameClient.TURN_USER == 2)
				CopyImageHT(CX+230, 540, imgTurnArrow2[swTick6%3+1]);
			else
				CopyImageHT(CX+230, 540, imgTurnArrow2[0]);
			
			if(GameClient.TURN_USER == 3)
				CopyImageHT(CX-230, 540, imgTurnArrow3[swTick6%3+1]);
			else
				CopyImageHT(CX-230, 540, imgTurnArrow3[0]);

			
			DrawMessageSHT(690, 670, 0xffffff, 30, "" + Point_have);
			DrawMessageSHT(888, 670, 0xffffff, 30, "" + Paper_have);
				
			// Seats 0 to 3 are drawn top-left, top-right, bottom-right and bottom-left, the same
			// order used for names, chat bubbles, chance marks and result effects; a non-playing
			// seat with a non-empty nickname is shown as watching.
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
				// PLAY_COUNT picks one of the 10 board frames: up to 5 shows frame 0, 6..13 show
				// PLAY_COUNT-5 (9 gives 4), and 14 or more shows frame 9.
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
				// Exactly one mode overlay is drawn per frame from ROOM_STATE; each mode method
				// advances GameClient.ANI_COUNT and ANI_FRAME and does its one-time work when both
				// are 0.
				case GameClient.MODE_WAIT:
					DrawModeWait();
				break;
				case GameClient.MODE_START:
					DrawModeStart();
				break;
				case GameClient.MODE_TURN:
					DrawModeTurn();
				break;
				case GameClient.MODE_SPIN:
					DrawModeSpin();
				break;
				case GameClient.MODE_NUMCHK:
					DrawModeNumchk();
				break;
				case GameClient.MODE_BINGO:
					DrawModeBingo();
				break;
				case GameClient.MODE_RESULT:
					DrawModeResult();
				break;
				case GameClient.MODE_END:
					DrawModeEnd();
				break;
			}
			
			//이름
			DrawRoomUserName();
			DrawRoomMessage();
			if (showChatBox) {
				CopyImage(CX-300, 400, imgChatMent);
			}
			// Overlays drawn last, in the same priority KeyCoin checks them: disconnection first,
			// then the give-up prompt.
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

	void DrawBigNumCT(int value, int dx, int dy)
	{
		// Counts the digits, moves dx to the left edge of the last digit and draws from the least
		// significant digit leftwards in 62-pixel steps: 25 centred on 640 has width 124, so 5
		// goes at 640 and 2 at 578. Negative values draw nothing.
		if(value >= 0){
			int digits = 1;
			int rest = value;
			while(rest>=10)
			{
				rest/=10;
				digits++;
			}
			
			int width = digits*62;
			
			dx +=  width/2-62;
			for (int i = 0; i < digits; i++) {
				CopyImage(dx, dy, imgBigNumber[value  % 10]);
				value = value / 10;
				if(value%10 ==1)
					dx -= 62;
				else
					dx -= 62;
			}
		}
	}
	
	void DrawBingoPaperSelect()
	{
		// Draws four papers with select buttons under centres 165, 484, 803 and 1122, the seconds
		// left in the choice window and the give-up corner, then acts on the outcome: no papers
		// shows a popup, an expired window logs out and returns to the menu, and a pending choice
		// is sent.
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
		
		// The millisecond difference is cast first and then divided, giving whole seconds left;
		// once it goes negative DrawBigNumCT draws nothing.
		int left_time = (int)(GameClient.bingoSelTime - System.currentTimeMillis())/1000;
		CopyImageHT(CX, 295, imgPaperSelCbox);
		DrawBigNumCT(left_time, CX, 304);
		CopyImageHT(100, 2, imgGiveup);
		// The no-paper popup wins over the timeout, so a player without papers leaves only through
		// its back button.
		if(Paper_have < 1)
		{
			SetColor(0xffffff);
			DrawPopupBack();
			DrawMessageSHT(CX, CY-65, 0xffffff, 30, strNothing_paper);
		}else if(GameClient.bingoSelTime < System.currentTimeMillis())
		{
			client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);
			
			title_menuImages();
			MenuOpen(MENU);
			CDLActivity.showAD();
		}else if(sendPaper)
		{
			if(sendPaper == false)
			{
				System.arraycopy(client.bingo_paper1, 0, GameClient.my_bingo_paper, 0, 25);	
			}
			// Consumes the choice made in KeyBingoPaperSelect: the flag is cleared before sending
			// so the paper goes out once, and the plate is reset to angle 0 for the new game.
			sendPaper = false;										
			rouletteAngle = 0;
			matrix.reset();
			matrix.postRotate(rouletteAngle);
			
			client.sendGameNetCommand(GamePacket.PIN_SEND_PAPER);	
		}
	}
	
	void KeyBingoPaperSelect()
	{
		// With no papers only the popup's back button works and leaves the room; otherwise the
		// give-up corner at (10, 0) leaves, and while no choice is pending each select button
		// copies its paper into GameClient.my_bingo_paper and sets sendPaper for the next draw
		// pass.
		if(Paper_have < 1)
		{
			if(isTouchedPosition(TouchPushX, TouchPushY, CX-97, CY+70, 194, 84)){
				client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);
				title_menuImages();
				MenuOpen(MENU);
			}		
		}
		else if(isTouchedPosition(TouchPushX, TouchPushY, 10, 0, 200, 155))
		{
	
			client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);
			
			title_menuImages();
			MenuOpen(MENU);
			return;
		}else if(sendPaper == false && sendPaper == false)
		{
			// Select boxes are 238 wide and start 119 left of each button centre, e.g. 46 for the
			// button at 165.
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
		// Shows LEFT_TIME+1 so a remaining 0 still reads 1; the count sound starts looped once on
		// entry, and ANI_FRAME climbs to 3 every third frame.
		DrawBigNumCT(GameClient.LEFT_TIME+1, CX, CY-20);
		oldTime = GameClient.LEFT_TIME+1;
    	if(GameClient.ANI_FRAME == 0 &&  GameClient.ANI_COUNT == 0)
    		Play(R.raw.eff_count,true);
    	
		if(++GameClient.ANI_COUNT > 2)
    	{
    		GameClient.ANI_COUNT = 0;
    		if(GameClient.ANI_FRAME < 3)
    			GameClient.ANI_FRAME++;
    	}
	}
	void DrawModeStart()
	{
		// One-time work on entry: a paper is spent only when the local seat plays, then the save
		// is written, user data is requested and the start sound plays.
		CopyImageHT(CX, CY-20, imgEffStart[GameClient.ANI_FRAME]);
    	if(GameClient.ANI_FRAME == 0 &&  GameClient.ANI_COUNT == 0) 
    	{
    		if(client.play_user[GameClient.my_room_pos] == 1)
    			Paper_have--;
    		
    		Save();
    		new WNetWork(context, this, WNetWork.USER_DATA).start();
        	
        	Play(R.raw.eff_start, false);
    	}
    	if(++GameClient.ANI_COUNT > 2)
    	{
    		GameClient.ANI_COUNT = 0;
    		if(GameClient.ANI_FRAME < 3)
    			GameClient.ANI_FRAME++;
    	}
	}

    /**
     * Row count of the lobby ranking; the four rank arrays are sized from it, so EventReady's loop
     * and whatever fills them stay within TOPS_COUNT entries.
     */
    static public int TOPS_COUNT = 12;
    static public String []rank_nicknames = new String [TOPS_COUNT]; 
    static public int[]rank = new int[TOPS_COUNT];
    static public int[]rank_score = new int[TOPS_COUNT];
    static public int[]rank_bingo = new int[TOPS_COUNT];
    String strRankclear; 
    String strNetaccfail1,strNetaccfail2,strOnedayChance,
            strNothing_paper ; 

    
    int getNumber() {
        // Each slot covers 14.4 degrees, centred on the angle the spin stops at for its number;
        // with rouletteAngle kept in [0, 360) the result is 1..25, e.g. 0 gives 26 - 0 = 26,
        // wrapped to 1, and 20 gives 26 - 1 = 25.
        int num = (int) (rouletteAngle / 14.4 + 0.5);
        // This inverts DrawModeSpin's lastAngle formula: number 6 rests at 288 degrees, 288 / 14.4
        // = 20, and 26 - 20 = 6.
        num = 25 - num + 1;
        if (num > 25)
            num = num - 25;
        else if (num < 0)
            num = num + 25;
        return (num);
    }

    
    void DrawModeTurn() {
        // start roulette effect sound and not allow set no
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0) {
            // Entry work: the spin sound starts and the press and angle flags are cleared for the
            // new turn.
            Play(R.raw.eff_spin, false);
            bNumberPush = false;
            bCalAngle = false;
        }
        // While no one may press, the plate turns one 14.4-degree slot per frame, 25 frames a
        // circle; on the local player's turn with a chance flag it turns half a slot per frame, 50
        // frames a circle.
        if (client.CAN_USER_PRESS == 0) {
            rouletteAngle = (float) (rouletteAngle + 14.4);
            if (rouletteAngle >= 360)
                rouletteAngle = (float) (rouletteAngle - 360.0);
            matrix.reset();
            matrix.postRotate(rouletteAngle);

            CopyImageHT(CX - 3, CY - 75, imgPushBotton[2]); 
        } else if (GameClient.TURN_USER == GameClient.my_room_pos) {
            if (client.user_chance[GameClient.TURN_USER] == 1) {
                rouletteAngle = (float) (rouletteAngle + 7.2); 
                if (rouletteAngle >= 360)
                    rouletteAngle = (float) (rouletteAngle - 360.0);
                matrix.reset();
                matrix.postRotate(rouletteAngle);
            } else {
                rouletteAngle = (float) (rouletteAngle + 14.4);
                if (rouletteAngle >= 360)
                    rouletteAngle = (float) (rouletteAngle - 360.0);

                matrix.reset();
                matrix.postRotate(rouletteAngle);
            }

            CopyImageHT(CX - 3, CY - 75, imgPushBotton[swTick6 % 2]); 

            // draw count
            if (GameClient.LEFT_TIME > 4) {
                // The count shows 4 until LEFT_TIME drops to 4, then the value itself. A press
                // while LEFT_TIME is above 4 is held in bNumberPush until it drops; once pressed,
                // or once LEFT_TIME goes negative, the slot under the pin goes out through
                // push_button_flag and bNumberPush is cleared.
                CopyImageHT(CX, CY + 30, imgPushCount[4]); 
            } else {
                if (GameClient.LEFT_TIME >= 0 && !bNumberPush)
                    CopyImageHT(CX, CY + 30, imgPushCount[GameClient.LEFT_TIME]); 
                else {
                    GameClient.push_button_flag = getNumber();
                    bNumberPush = false;
                }
            }

        } else // if other user choice
        {
            rouletteAngle = (float) (rouletteAngle + 14.4);
            if (rouletteAngle >= 360)
                rouletteAngle = (float) (rouletteAngle - 360.0);

            matrix.reset();
            matrix.postRotate(rouletteAngle);
            CopyImageHV(CX, 400, imgRouletteDoor[1]); 
        }

        // if currect user , show your turn effect text
        if ((GameClient.ANI_FRAME % 2) == 0) {
            // The your-turn text shows on ANI_FRAME 0 and 2 and is hidden on 1 and 3, so it stays
            // hidden once ANI_FRAME settles at 3.
            if (GameClient.TURN_USER == 0) 
            {
                CopyImageHV(CX - 475, 195, imgYourTurn[swTick3 % 2]);
            } else if (GameClient.TURN_USER == 1) 
            {
                CopyImageHV(CX + 475, 195, imgYourTurn[swTick3 % 2]);
            } else if (GameClient.TURN_USER == 2) 
            {
                CopyImageHV(CX + 475, 530, imgYourTurn[swTick3 % 2]);
            } else if (GameClient.TURN_USER == 3) 
            {
                CopyImageHV(CX - 475, 530, imgYourTurn[swTick3 % 2]);
            }
        }

        // animaion frame
        GameClient.ANI_COUNT++;
        // ANI_FRAME advances every fourth frame and stops at 3.
        if (GameClient.ANI_COUNT > 3) {
            GameClient.ANI_COUNT = 0;
            if (GameClient.ANI_FRAME < 3)
                GameClient.ANI_FRAME++;
        }
    }

    
    void DrawModeSpin() {
        // Entry work clears the press and angle flags so the target angle is computed again for
        // the new number.
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0) {
            bNumberPush = false;
            bCalAngle = false;
        }

        if (!bCalAngle) {
            // Computed once per spin: lastAngle is where number n rests, 360 - (n - 1) * 14.4,
            // e.g. 288 for 6 and 360 for 1.
            lastAngle = (float) (360.0 - ((GameClient.NOW_NUMBER - 1) * 14.4));

            distance = (lastAngle - rouletteAngle);
            // Travel is lastAngle minus the current angle, plus 360 when under 270: going from 100
            // to 288 gives 188, raised to 548, so short gaps get an extra full turn.
            if (distance < 270)
                distance = distance + 360;

            addAngle = distance / 12.0f;
            spin_count = 0;
            bSpeak_number = false;

            bCalAngle = true;
        }

        // slow down
        if (distance > 1.0f) {
            // Speed follows the remaining distance: 40 degrees a frame above 200, then 20, 10, 5,
            // 2 and 1. From 548 that is 9 steps of 40 to 188, 7 of 20 to 48, 2 of 10 to 28, 4 of 5
            // to 8, 2 of 2 to 4 and 3 of 1 to 1, 27 frames, after which the angle snaps to
            // lastAngle.
            if (distance > 200.0f)
                addAngle = 40.0f;
            else if (distance > 60.0f)
                addAngle = 20.0f;
            else if (distance > 30.0f)
                addAngle = 10.0f;
            else if (distance > 10.0f)
                addAngle = 5.0f;
            else if (distance > 5.0f)
                addAngle = 2.0f;
            else
                addAngle = 1.0f;

            distance = distance - addAngle;

            rouletteAngle = rouletteAngle + addAngle;
            if (rouletteAngle >= 360)
                rouletteAngle = rouletteAngle - 360;
        } else {
            rouletteAngle = lastAngle ;
        }

        matrix.reset();
        matrix.postRotate(rouletteAngle);

        // Exact float equality holds because the else branch assigns lastAngle directly; from then
        // on the number is shown and spoken once.
        if (rouletteAngle == lastAngle) {
            DrawBigNumCT(GameClient.NOW_NUMBER, CX, CY - 20);

            if (!bSpeak_number) 
            {
                PlayNum(GameClient.NOW_NUMBER);
                bSpeak_number = true;
            }

            // Once the spoken number has finished on Psnd, push_button_flag 1 is set on every
            // frame.
            if ((bSpeak_number && !Psnd.isPlay))
                GameClient.push_button_flag = 1; // next step anyway
        } else
            CopyImageHV(CX, 400, imgRouletteDoor[1]); // draw door only

        // animation frame
        spin_count++;
        GameClient.ANI_COUNT++;
        if (GameClient.ANI_COUNT > 2) {
            GameClient.ANI_COUNT = 0;
            if (GameClient.ANI_FRAME < 3)
                GameClient.ANI_FRAME++;
        }
    }

    
    void DrawModeNumchk() {
        // On entry lastAngle and rouletteAngle are set to the current number's position, the
        // number is shown, the marking sound plays once, and frames advance every second frame.
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0) {

            lastAngle = (float) (360.0 - ((GameClient.NOW_NUMBER - 1) * 14.4));

            matrix.reset();
            matrix.postRotate(rouletteAngle);
            rouletteAngle = lastAngle;

            bCalAngle = false;
        }

        DrawBigNumCT(GameClient.NOW_NUMBER, CX, CY - 20);
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0)
            Play(R.raw.eff_marking, false); 

        GameClient.ANI_COUNT++;
        if (GameClient.ANI_COUNT > 1) {
            GameClient.ANI_COUNT = 0;
            if (GameClient.ANI_FRAME < 3)
                GameClient.ANI_FRAME++;
        }
    }

    
    void DrawModeBingo() {
        // Ribbon frames 0..3 advance every third frame and the light effect alternates with
        // swTick2 once frame 3 is reached; the bingo sound starts on entry.
        CopyImageHT(CX, CY - 40, imgEffBingo[GameClient.ANI_FRAME]); // draw ribbon
        if (GameClient.ANI_FRAME == 3) {
            CopyImageHT(CX, CY - 72, imgEffLight[swTick2 % 2]); // draw effect
        }

        // draw bingo effect sound
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0)
            Play(R.raw.eff_bingo, false); 

        GameClient.ANI_COUNT++;
        if (GameClient.ANI_COUNT > 2) {
            GameClient.ANI_COUNT = 0;
            if (GameClient.ANI_FRAME < 3)
                GameClient.ANI_FRAME++;
        }
    }

    
    void DrawModeResult() {
        // draw door only

        CopyImageHV(CX, 400, imgRouletteDoor[1]);

        // Each playing seat shows the win animation or the lose image; the win sound starts on
        // entry, and ANI_FRAME advances every fourth frame.
        if (client.play_user[0] == 1) 
        {
            System.out.println("GameClient.ANI_FRAME :" + GameClient.ANI_FRAME);
            if (client.user_winner[0] == 1) // if win
                CopyImageHV(CX - 470, 195, imgEffWin[GameClient.ANI_FRAME]);
                // draw winner effect
            else
                CopyImageHV(CX - 470, 195, imgEffLose); // draw loser effect
        }
        if (client.play_user[1] == 1) 
        {
            if (client.user_winner[1] == 1) // if win
                CopyImageHV(CX + 470, 195, imgEffWin[GameClient.ANI_FRAME]);
                // draw winner effect
            else
                CopyImageHV(CX + 470, 195, imgEffLose); // draw loser effect
        }
        if (client.play_user[2] == 1) 
        {
            if (client.user_winner[2] == 1) // if win
                CopyImageHV(CX + 470, 530, imgEffWin[GameClient.ANI_FRAME]);
                // draw winner effect
            else
                CopyImageHV(CX + 470, 530, imgEffLose); // draw loser effect
        }
        if (client.play_user[3] == 1) // if play
        {
            if (client.user_winner[3] == 1) // if win
                CopyImageHV(CX - 470, 530, imgEffWin[GameClient.ANI_FRAME]);
                // draw winner effect
            else
                CopyImageHV(CX - 470, 530, imgEffLose); // draw loser effect
        }

        // win sound, then update points once for the local winner
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0)
            Play(R.raw.eff_win, false); 

        GameClient.ANI_COUNT++;
        if (GameClient.ANI_COUNT > 3) {
            GameClient.ANI_COUNT = 0;
            // ANI_FRAME stops at 2, the last index of imgEffWin's three entries.
            if (GameClient.ANI_FRAME < 2) {
                // The win is booked once, on the step from frame 0 to 1 and only for the local
                // seat: monthly counters reset if the month changed, then Bingo_count, Point_have
                // and Rank_point grow by the client's reward values and the save is written.
                if (GameClient.ANI_FRAME == 0
                        && client.user_winner[GameClient.my_room_pos] == 1) {
                    GET_NOW_DATE();
                    if (Rank_month != SYS_MONTH) {
                        Rank_point = 0; Bingo_count = 0;
                        Rank_month = SYS_MONTH;
                    }

                    Bingo_count++;
                    Point_have += client.rewardPoint;
                    Rank_point += client.rankPoint;
                    Save();
                }

                GameClient.ANI_FRAME++;
                System.out.println("--GameClient.ANI_FRAME :" + GameClient.ANI_FRAME);
            }
        }
    }

    
    void DrawModeEnd() 
    {

    }

    
    void DrawChance() {
        // Chance marks appear only in room states up to 14, and blink on even swTick3 ticks.
        if (GameClient.ROOM_STATE <= GameClient.MODE_NUMCHK) {
            // draw mark as slot chance
            if (client.user_chance[0] == 1 && ((swTick3 % 2) == 0))
                CopyImageHV(CX - 370, 20, imgChance);
            if (client.user_chance[1] == 1 && ((swTick3 % 2) == 0))
                CopyImageHV(CX + 370, 20, imgChance);
            if (client.user_chance[2] == 1 && ((swTick3 % 2) == 0))
                CopyImageHV(CX + 370, 700, imgChance);
            if (client.user_chance[3] == 1 && ((swTick3 % 2) == 0))
                CopyImageHV(CX - 370, 700, imgChance);
        }
    }

    
    void DrawMessage(int X, int Y, int C, String ment) {
        // Sets LEFT alignment through DrawStr and uses whatever text size is current.
        SetColor(C);
        DrawStr(X, Y, ment);
    }

    
    /**
     * Returns quietly on null text; afterwards the size is back at 30 while alignment stays LEFT.
     */
    void DrawMessageS(int X, int Y, int C, int T, String ment) {
        if (ment == null)
            return;

        SetColor(C);
        ptnText.setTextSize(T);
        DrawStr(X, Y, ment);
        ptnText.setTextSize(30);
    }

    
    /**
     * Centres text on X; the size returns to 30 but alignment stays CENTER for later calls that do
     * not set their own.
     */
    void DrawMessageSHT(int X, int Y, int C, int T, String ment) {
        SetColor(C);
        ptnText.setTextSize(T);
        ptnText.setTextAlign(Paint.Align.CENTER);
        g.drawText(ment, X, Y + 12, ptnText);
        ptnText.setTextSize(30);
    }

    
    /**
     * Right-aligns text at X; the size returns to 30 and alignment stays RIGHT afterwards.
     */
    void DrawMessageSRT(int X, int Y, int C, int T, String ment) {
        SetColor(C);
        ptnText.setTextSize(T);
        ptnText.setTextAlign(Paint.Align.RIGHT);
        g.drawText(ment, X, Y + 12, ptnText);
        ptnText.setTextSize(30);
    }

    
    /**
     * Fills the first len entries with 10, then writes setV's digits least significant first: 305
     * into a 5-slot array gives {5, 0, 3, 10, 10}. A minus sign matches no digit, so its slot
     * keeps the 10 written first.
     */
    void ProcessScore(int[] setArr, int setV, int len, int initV) {
        int nPos = 0, p;
        String Score1, Score2;

        ArrayToVar(setArr, 10, len, 0);

        Score1 = "" + setV;
        p = StrLen(Score1);

        // Keeps only the lowest setArr.length digits, e.g. 123456 into 4 slots is cut to 3456.
        if (p > setArr.length) {
            Score1 = StrSub(Score1, p - setArr.length, setArr.length);
            p = StrLen(Score1);
        }

        i = p - 1;
        while (i >= 0) 
        {
            Score2 = StrSub(Score1, nPos, 1);
            nPos++;
            if (StrCmp(Score2, "0") == 0)
                setArr[i] = 0;
            else if (StrCmp(Score2, "1") == 0)
                setArr[i] = 1;
            else if (StrCmp(Score2, "2") == 0)
                setArr[i] = 2;
            else if (StrCmp(Score2, "3") == 0)
                setArr[i] = 3;
            else if (StrCmp(Score2, "4") == 0)
                setArr[i] = 4;
            else if (StrCmp(Score2, "5") == 0)
                setArr[i] = 5;
            else if (StrCmp(Score2, "6") == 0)
                setArr[i] = 6;
            else if (StrCmp(Score2, "7") == 0)
                setArr[i] = 7;
            else if (StrCmp(Score2, "8") == 0)
                setArr[i] = 8;
            else if (StrCmp(Score2, "9") == 0)
                setArr[i] = 9;

            i--;
        }
    }

    
    /**
     * Same as ProcessScore but most significant digit first: 305 into 5 slots gives {3, 0, 5, 10,
     * 10}.
     */
    void ProcessScoreL(int[] setArr, int setV, int len, int initV) {
        int nPos = 0, p;
        String Score1, Score2;

        ArrayToVar(setArr, 10, len, 0);

        Score1 = "" + setV;
        p = StrLen(Score1);

        if (p > setArr.length) {
            Score1 = StrSub(Score1, p - setArr.length, setArr.length);
            p = StrLen(Score1);
        }

        i = 0;
        while (i < p) 
        {
            Score2 = StrSub(Score1, nPos, 1);
            nPos++;
            if (StrCmp(Score2, "0") == 0)
                setArr[i] = 0;
            else if (StrCmp(Score2, "1") == 0)
                setArr[i] = 1;
            else if (StrCmp(Score2, "2") == 0)
                setArr[i] = 2;
            else if (StrCmp(Score2, "3") == 0)
                setArr[i] = 3;
            else if (StrCmp(Score2, "4") == 0)
                setArr[i] = 4;
            else if (StrCmp(Score2, "5") == 0)
                setArr[i] = 5;
            else if (StrCmp(Score2, "6") == 0)
                setArr[i] = 6;
            else if (StrCmp(Score2, "7") == 0)
                setArr[i] = 7;
            else if (StrCmp(Score2, "8") == 0)
                setArr[i] = 8;
            else if (StrCmp(Score2, "9") == 0)
                setArr[i] = 9;

            i++;
        }
    }
    
    /**
     * Only acts below CHARGE_MAX. Without an armed deadline it arms one 60 minutes ahead and
     * saves; once the deadline passes it adds one paper plus one per full 10 minutes late, capped
     * at CHARGE_MAX, and re-arms while still below. At the cap canCoinautoGame is cleared, so the
     * next drop starts a fresh 60 minutes.
     */
    void RestTimecoin() {
        long overdueTime, overduePapers;
        if (Paper_have < CHARGE_MAX) {
            overduePapers = 0;

            overdueTime = System.currentTimeMillis() - CoinautoTime;

            if (!canCoinautoGame) {
                SetCoinautoTime(60); 
                Save();
            } else if (CoinautoRestTime <= 0) {
                // one extra paper for every full 10 minutes elapsed
                if (overdueTime > 600000)
                    overduePapers = overdueTime / 600000;

                // With papers at 1 and the deadline passed 25 minutes ago, overdueTime is
                // 1,500,000 ms, overduePapers 2 and papers become 4, still below 5, so a new
                // deadline is armed; exactly 10 minutes late is not above 600000 and adds just 1.
                Paper_have += (overduePapers + 1);
                if (Paper_have >= CHARGE_MAX) {
                    Paper_have = CHARGE_MAX;
                } else {
                    SetCoinautoTime(60);
                }

                SetCoinautoTimecheck = 1;
                SetCoinautoTimecheck_auto = 1;
                Save();
            }
        } else
            canCoinautoGame = false;
    }

    
    /**
     * Input priority matches what DrawCoin shows on top: disconnect popup, give-up prompt, paper
     * choice, open chat box, then the spin button and chat toggle. Leaving the room sends a
     * logout, reloads the menu images released on entry and opens the menu.
     */
    void KeyCoin() {
        if (GameClient.STATE == -100) {
            if (isTouchedPosition(TouchPushX, TouchPushY, CX - 97, CY + 70, 194, 84)) 
            {
                client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);

                title_menuImages();
                MenuOpen(MENU);
            }

        }

        else if (giveupGame) 
        {
            if (isTouchedPosition(TouchPushX, TouchPushY, (CX - 130) - (194 / 2), CY + 70, 194, 84)) 
            {
                client.sendGameNetCommand(GamePacket.PIN_LOG_OUT);

                title_menuImages();
                MenuOpen(MENU);
                giveupGame = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, (CX + 130) - (194 / 2), CY + 70, 194, 84)) 
            {
                giveupGame = false;
            }
        } else if (GameClient.SHOW_PAPER_SELECT) 
        {
            KeyBingoPaperSelect();
        }else if (showChatBox) 
        {
            // The chat box is a 3x3 grid of 200x70 cells with columns at CX-300, CX-100 and CX+100
            // and rows at 400, 470 and 540; message index is row*3 + column, so a tap at (CX, 480)
            // sends 4. Edges belong to the first cell tested.
            if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 + 100), 400, 200, 70)) 
            {
                GameClient.send_message_flag = 0;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 - 100), 400, 200, 70)) 
            {
                GameClient.send_message_flag = 1;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX + 100, 400, 200, 70)) 
            {
                GameClient.send_message_flag = 2;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 + 100), 470, 200, 70)) 
            {
                GameClient.send_message_flag = 3;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 - 100), 470, 200, 70)) 
            {
                GameClient.send_message_flag = 4;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX + 100, 470, 200, 70)) 
            {
                GameClient.send_message_flag = 5;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 + 100), 540, 200, 70)) 
            {
                GameClient.send_message_flag = 6;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX - (200 - 100), 540, 200, 70)) 
            {
                GameClient.send_message_flag = 7;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, CX + 100, 540, 200, 70)) 
            {
                GameClient.send_message_flag = 8;
                showChatBox = false;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, (70 + 240), 620 + 10, 200, 84)) 
            {
                showChatBox = false;
            }
        } else {
            // The spin button only registers on the local player's turn while CAN_USER_PRESS is 1;
            // it plays the stop sound on Psnd2 and sets bNumberPush, which DrawModeTurn turns into
            // the chosen number.
            if (GameClient.ROOM_STATE == GameClient.MODE_TURN) {
                if (GameClient.TURN_USER == GameClient.my_room_pos) {
                    if (isTouchedPosition(TouchPushX, TouchPushY, CX - 110,CY - 75, 220, 220) 
                            && client.CAN_USER_PRESS == 1) 
                    {
                        Play2(R.raw.eff_stop, false); 
                        bNumberPush = true; 
                    }
                }
            }

            // Toggles the chat box; while the box is open the same spot is handled above and only
            // closes it.
            if (isTouchedPosition(TouchPushX, TouchPushY, (70 + 240), 620 + 10, 200, 84)) 
            {
                showChatBox = !showChatBox; 
            }
        }
    }

    
    /**
     * Draws the quit confirmation only for num 0 or 1; larger values draw nothing, and the buttons
     * are centred 90 pixels either side of CX.
     */
    void PopYesno(int X, int Y, int W, int H, int num) {
        if (num < 2) 
        {
            CopyImageHT(CX, 160, open_box); 
            temp = num << 1; 
            SetColor(0xffffff); 

            DrawMessageSHT(CX, CY - 65, 0xffffff, 20, strQuit1); 
            DrawMessageSHT(CX, CY - 36, 0xffffff, 20, strQuit2); 
            CopyImageHT((CX - 60 - 30), CY + 60, buttonYES); 
            CopyImageHT((CX + 60 + 30), CY + 60, buttonNO); 
        }
    }

    
    /**
     * Shared popup with YES centred at CX-130 and NO at CX+130 on row CY+70; handlers test 194x84
     * boxes starting 97 left of those centres.
     */
    void DrawPopupYesNo() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT((CX - 130), CY + 70, buttonYES);
        CopyImageHT((CX + 130), CY + 70, buttonNO);
    }

    
    /**
     * Single-button popups centre their button on CX, so handlers test the box at (CX-97, CY+70).
     */
    void DrawPopupExit() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT(CX, CY + 70, buttonEXIT);
    }

    
    void DrawPopupBack() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT(CX, CY + 70, buttonBACK);
    }

    
    /**
     * Draws the lobby: name, monthly bingo count, papers with the red refill countdown below
     * CHARGE_MAX, points, rank points and the ranking. Clearing black first also runs the refill
     * check. Popups for connection failure, lucky box already used and no papers are drawn in that
     * order, and KeyReady dismisses them in the same order.
     */
    void EventReady()
    {

        ClearBlack();

        DrawRoomBg();

        CopyImage(35, 595, imgMainMenu); 

        SetColor(0xffffff); 
        ptnText.setTextSize(22);
        DrawMessageSHT(900, 472, 0xffffff, 30, "" + GameClient.nick_name);
        DrawMessageSHT(1195, 472, 0xffffff, 30, "" + Bingo_count);
		
        DrawMessageSRT(820, 550, 0xffffff, 30, "" + Paper_have);
        if (Paper_have < CHARGE_MAX) {
            DrawMessageS(744, 550, 0xff0000, 24, strRestTime);
        }
		
        DrawMessageSRT(1030, 550, 0xffffff, 30, "" + Point_have);
        // The ranking rows after this are 40 pixels apart from y 78, so row 11 lands at 518;
        // unfilled name entries are null and print as null through string concatenation.
        DrawMessageSRT(1250, 550, 0xffffff, 30, "" + Rank_point);
		
        // Draw lank all
        for (int i = 0; i < TOPS_COUNT; i++) 
        {
            // draw rank
            DrawMessageS(35, i * 40 + 78, 0xffffff, 30, "" + rank[i]);

            // draw name
            DrawMessageS(180, i * 40 + 78, 0xffffff, 30, "" + rank_nicknames[i]);

            // draw score
            DrawMessageSRT(520, i * 40 + 78, 0xffffff, 30, "" + rank_score[i]);

            // draw bingo
            DrawMessageSRT(610, i * 40 + 78, 0xffffff, 30, "" + rank_bingo[i]);
        }
        // draw lank clear
        DrawMessageS(75, 558, 0xffea00, 30, strRankclear);

        if (GameClient.CONNECT_FAIL) 
		{
            SetColor(0xffffff); 
            DrawPopupBack(); 

            DrawMessageSHT(CX, CY - 65, 0xffffff, 30, strNetaccfail1); 
            DrawMessageSHT(CX, CY - 36, 0xffffff, 30, strNetaccfail2); 
        }
        if (bUseLuckyBox) 
		{
            SetColor(0xffffff);     
            DrawPopupBack(); 

            DrawMessageSHT(CX, CY - 65, 0xffffff, 30, strOnedayChance);
        }
        if (bZeroPaper) 
		{
            SetColor(0xffffff);     
            DrawPopupBack(); 

            DrawMessageSHT(CX, CY - 65, 0xffffff, 30, strNothing_paper);
        }
        CopyImage(5, 805 - 55, buttonBACK); 
    }
	  
	  //초기 정보 설정 - 처음실행에만

	  
	  //ui 좌표 관리

		
		//캐쉬

		
		//용지 관련 변수

		Bitmap luckyTitle;
		Bitmap luckyPaperText;
		Bitmap imgLuckyBox;
		Bitmap luckyButton;
		Bitmap getButton;
		

	  //메뉴 관련 변수

	  //게임 진행 변수

		
		//배경 이미지

		
		//채팅창 이미지

	
	//gameLogic    

	  Thread netThread;
		
	   Bitmap imgSmsPopup;
	   Bitmap imgSmsCheck;
	   
		//에러 문자열

		String strSuccessBuyPaper;
		String strFailBuyPaper;
	    String strFirstmakenick;
		Bitmap imgAnykey;
		
		int swFrame2;
	    int swFrame10;
	    	    
	    /*point*/
	    int CoinObj_index;
	    String tmpStr;
	    /*point end*/
 
	void KeyReady(){
		// room_page 0 is the lobby itself: an open popup takes the tap first and its OK box at
		// (CX-97, CY+70) closes it; otherwise the lucky box, paper shop, start and back buttons
		// are tested. Pages 2, 3 and 4 are room prompts whose buttons resend the room request or
		// set room_page to 1.
		if(GameClient.room_page==0){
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
					// One opening per day: Lucky_day holds the last opening's date number, so any
					// later day compares larger.
					if(Lucky_day<SYS_TODAY){
						lucky_page=0;
						lucky_rand_count=0;
						rand_reward=0;
						Status_game=LUCKY;
					}else{
						bUseLuckyBox=true;
					}
				}else if(isTouchedPosition(TouchPushX,TouchPushY,344,595,280,115)){
					popupBuyPaperResult=0;
					Status_game=PAPER;
				}else if(isTouchedPosition(TouchPushX,TouchPushY,670,595,598,115)){
					
					if(Paper_have>0){
						// A new connection is only made when GameClient.STATE is -100 or 0; the
						// previous network thread is joined first, which blocks this loop thread
						// until it ends, then a fresh GameClient queues the room-in request before
						// its thread starts.
						if(GameClient.STATE==-100 || GameClient.STATE==0){
							if (netThread != null) {
								try {
									netThread.join();
									netThread = null;
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
							}
							client = new GameClient(0);
							client.sendGameNetCommand(GamePacket.PIN_ROOM_IN);
							netThread = new Thread(client);
							netThread.start();
						}				
					}else{
						bZeroPaper=true;
					}

				}
				// READY's back button; onKeyDown fakes a press at (5, 750) to reach it.
				if(isTouchedPosition(TouchPushX,TouchPushY,5,750,114,50)){
					MenuOpen(MENU);
					Psnd.StopSound();
				    Cursor_menu[0] = 0;
				    GoMenu();				
				}
			}
		}else if(GameClient.room_page==2){
			// Yes resends the room-in request with isReconnect cleared and No sets room_page to 1;
			// the boxes sit under buttons centred at CX-130 and CX+130.
			if(isTouchedPosition(TouchPushX,TouchPushY,CX-130-25-72,CY+5+65,194,84)){
				System.out.println("SEND_ROOM_IN");
				client.isReconnect=false;
				client.sendGameNetCommand(GamePacket.PIN_ROOM_IN);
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
		// Page 0 shows the closed box with the open button, page 1 flickers a random reward image
		// each frame while lucky_rand_count rises every second frame, and page 2 shows the reward
		// chosen at the tap with the collect button.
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
				
				// Page 1 ends once the count passes 24, about 50 frames, 2 seconds at the fastest
				// 40 ms frame period.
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
	
	/**
	 * The reward is decided and paid at the first tap, before the animation: Rand(1, 101) gives
	 * 1..100, LuckySelectResult maps it through the weights, and that many papers are added
	 * without the CHARGE_MAX cap. Lucky_day is then set to today and saved, so leaving during the
	 * animation keeps both the reward and the once-a-day lock.
	 */
	void keyLucky(){
		if(lucky_page==0){
			if(isTouchedPosition(TouchPushX,TouchPushY,684,312,335,153)){
				lucky_page=1;	
				
				rand_reward=Lucky_obj[LuckySelectResult(Rand(1,100+1))];
				switch (rand_reward){
					case 0:Paper_have+=0;break;
					case 1:Paper_have+=1;break;
					case 2:Paper_have+=2;break;
					case 3:Paper_have+=3;break;
					case 4:Paper_have+=4;break;
					case 5:Paper_have+=5;break;
				}
				
				Lucky_day=SYS_TODAY;
		  		Save();//체크포인트 저장	
			}
		}else if(lucky_page==2){
			if(isTouchedPosition(TouchPushX,TouchPushY,684,312,335,153)){
				Status_game=READY;
				
				// Collecting returns to the lobby and refreshes user data over the network.
				new WNetWork(context,this,WNetWork.USER_DATA).start();
				
			}
		}		

	}
	
	/**
	 * Walks the running totals 30, 76, 96, 98, 99 and 100 and returns the first index whose total
	 * reaches inputV: 30 gives 0, 31 gives 1, 77 gives 2 and 100 gives 5. Setting j to 99 ends the
	 * loop after the first hit; an input above the last total leaves -1, which falls back to 0.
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
		// Draws the paper shop with points and papers in large type and, by popupBuyPaperResult, a
		// yes/no popup (1), a success message (2) or a failure message (3) over it.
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
				// Trades 100 points for one paper and saves at once; with fewer than 100 points
				// the tap does nothing.
				if(Point_have>=100){
					Play(R.raw.eff_items, false);
					Paper_have+=1;Point_have-=100;Save();
				}
			}else if(isTouchedPosition(TouchPushX,TouchPushY,666,196,286,172)){
				// The four paid packs pass 1 to 4 to the activity's googlePayment.
				CDLActivity.googlePayment(1);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,959,196,286,172)){
				CDLActivity.googlePayment(2);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,666,404,286,172)){
				CDLActivity.googlePayment(3);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,959,404,286,172)){
				CDLActivity.googlePayment(4);
			}else if(isTouchedPosition(TouchPushX,TouchPushY,0,620,160,100)){
				Status_game=READY;
			}
		}
		
		// Result popups 2 and 3 close with the centre button; this test also runs in the same call
		// as the shop taps above.
		if(popupBuyPaperResult!=1){
			if(isTouchedPosition(TouchPushX,TouchPushY,CX-25-72,CY+5+65,194,84)){
				popupBuyPaperResult=0;
			}
		}
		
	}		
	
	void AquaFindPosition(int PosNum)
	{
	  // Sets CoinObj_angle to CoinObj_index plus PosNum and wraps once at 360, so 350 + 20 gives
	  // 10; sums of 720 or more stay at 360 or above.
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
		// A rotated copy of the plate is built from the shared matrix every frame; its bounds grow
		// for angles that are not multiples of 90, so it is drawn centred to keep the plate's
		// centre at (CX, 400), with the door and pin drawn over it.
		CopyImageHV(CX,400, rotateRouletteImage);
		
		//출구 애니메이션	
		CopyImageHV(CX, 400, imgRouletteDoor[0]);
		
		CopyImageHT(CX, 156, imgRoulettePin);
	}	
	
	public static int getMax(int[] list)
	{
	  // The i == 0 test seeds the result with the first element, so lists of negative values work;
	  // an empty list returns 0.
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
	 * skipping skipIndex. Index 0 is never considered, and list needs at least 6 entries. Because
	 * of <=, a tie goes to the later index. Example: list {x,4,2,2,9,7} with skipIndex 3 gives 2.
	 */
	public static int getMin(int[] list, 
					  int skipIndex)
	{
	  int reVal = 0;
	  int minIndex;
	  
	  if(skipIndex == 1)
		  minIndex=2;
	  else
		  minIndex=1;
	  
	   for(int i=minIndex;i<6;i++) {
	           if((i==minIndex)|| list[i]<=reVal) {
	                 if(i!=skipIndex)
	                 {
	                		 reVal = list[i];
	                		 minIndex=i;
	                 }
	           }
	   }
	  return minIndex;
	}	
	
	void DrawRoomMessage(){
		// A message_flag of -1 means no bubble for that seat; any other value indexes strChatMsg,
		// and the chat box in KeyCoin offers indexes 0 to 8.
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
		// Names go at (30, 14), (990, 14), (990, 695) and (30, 695) in seat order, each cut to 10
		// characters.
		DrawUserNameL(60/2,14,0xffffff, 24, 10, GameClient.nick_names[0]);
		DrawUserNameL(1980/2,14,0xffffff, 24, 10, GameClient.nick_names[1]);
		DrawUserNameL(1980/2, 1390/2,0xffffff, 24, 10, GameClient.nick_names[2]);
		DrawUserNameL(60/2, 1390/2,0xffffff, 24, 10, GameClient.nick_names[3]);
		
	}	
	
	void DrawUserNameL(int X,int Y,int C,int T,int max_text,String name){
		// Names longer than max_text are cut and get "...", so a 12-character name with max_text
		// 10 shows its first 10 characters and three dots; null draws nothing, and the text size
		// stays at T afterwards.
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
	  	
	  	  // Draws the support info page: each que_ment line goes 20 pixels lower, lines after the
	  	  // first move another 5, and the grade info image appears only when isGradeView is set.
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
			   case SUBOPT:
			   	 
			   	   for(int i=0;i<3;i++)
			         {
			           // Option rows are 50 pixels apart from CY-50: the left box lowers a value
			           // and the right box raises it, wrapping option_spd within 0..4 and
			           // option_snd within 0..5, so lowering speed 0 gives 4; row 2 has no option.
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
			   	  
			   	  // The save box resets the option cursor, returns to the plain menu and writes
			   	  // the save file; the other box opens the restore sub-page.
			   	  if(isTouchedPosition(TouchPushX,TouchPushY,CX-155+45,CY+160+5,80,30))
			   	  {
			   		Play(R.raw.eff_menuselect, false);
					InitOption();
			   		Status_sub=SUBDEF;
			   		Save();//체크포인트 저장
			   	  }else if(isTouchedPosition(TouchPushX,TouchPushY,CX+25+5,CY+160+5,80,30))
			   	  {
			   		PopUpState = 0;
			   		Status_sub=SUBRESTORE;
			   	  }	
			   	 
			   	  break;
			   case SUBQUE:
				   
					if(isTouchedPosition(TouchPushX,TouchPushY,5,750,114,50))
					{
						Play(R.raw.eff_menuselect, false);
						InitOption();
						Status_sub=SUBDEF;
						Save();//체크포인트 저장
					}				   
				   
			   	 break;
			   case SUBGAMEINFO:
				   
					// The next button steps through help pages 0..3; the tap after page 3 returns
					// to the plain menu and saves.
					if(isTouchedPosition(TouchPushX,TouchPushY,1100,550,160,160)){
						int GameInfo_nn=4;
						
						GameInfo_n+=1;
					    if(GameInfo_n==GameInfo_nn){
							GameInfo_n=0;
							EventReadyPage=0;
							InitOption();
							Status_sub=SUBDEF;
							Play(R.raw.eff_menuselect, false);
							Save();//체크포인트 저장
						}
					}				   
				   
			   	 break;
			   }
		}
	     
	     public void SetCoinautoTime(int minute){
	    	 // Arms a refill deadline minute minutes ahead: 60 gives a deadline 3,600,000 ms away
	    	 // and CoinautoRestTime 3600 seconds; the long literal keeps the multiplication in
	    	 // long arithmetic.
	    	 long nowTime=System.currentTimeMillis();
	    	 CoinautoTime=(minute*60*1000L)+nowTime;
	    	 CoinautoRestTime=CoinautoTime-nowTime;
	    	 
	    	 CoinautoRestTime/=1000;
	    	 canCoinautoGame=true;
	     }
	     
	     public void CalculateRestTime(){
	    	 // Splits the remaining seconds into days, hours, minutes and seconds, printing a part
	    	 // once it or a larger part is non-zero: 3725 seconds gives "1:2:5". A deadline passed
	    	 // by less than a minute gives an empty string.
	    	 bDateDraw=false;
	    	 strRestTime="";
	    	 CoinautoRestTime=CoinautoTime-System.currentTimeMillis();
	    	 
	    	 CoinautoRestTime/=1000;
	    	 
	    	 tempRestTime=CoinautoRestTime;
	    	 time_div=86400;
	    	 
	    	 restDate[0]=tempRestTime/time_div;
	    	 tempRestTime-=restDate[0]*time_div;
	    	 time_div/=24;//다음의 나눔수
	    	 if(restDate[0]>0 || bDateDraw){
		    	 strRestTime+=restDate[0]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[1]=tempRestTime/time_div;
	    	 tempRestTime-=restDate[1]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[1]>0 || bDateDraw){
		    	 strRestTime+=restDate[1]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[2]=tempRestTime/time_div;
	    	 tempRestTime-=restDate[2]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[2]>0 || bDateDraw){
		    	 strRestTime+=restDate[2]+":";
		    	 bDateDraw=true;
	    	 }
	    	 
	    	 restDate[3]=tempRestTime/time_div;
	    	 tempRestTime-=restDate[3]*time_div;
	    	 time_div/=60;//다음나눔수
	    	 if(restDate[3]>0 || bDateDraw){
		    	 strRestTime+=restDate[3];
		    	 bDateDraw=true;
	    	 }
	    	 
	     }		
	     
	   //---GameUI
		void DrawTitleBg(){
			// Each background covers the whole virtual canvas from (0, 0); a released image draws
			// nothing.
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
		
		void EventTitle(){
			// Runs the start-up network steps one per frame: once noticeCheck is nonzero and
			// updateCheck is 0 it starts the update check; after that, while nowUpdateCheck is
			// false, the nickname lookup if none is stored, then the initial-data request. Each
			// start is skipped while PopUpState is 100, the loading state. Afterwards it draws the
			// prompt for the current step.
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
				        	gbAccess = new GBNetWork(context,this,GBNetWork.UPDATE_CHECK);
				        	gbAccess.start();
			        	}
			        }
			        else if(!nowUpdateCheck)
			        {
			        	// Saved flags short-circuit the matching request by setting its check to
			        	// 1.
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
			        			gbAccess = new GBNetWork(context,this,GBNetWork.GET_NICK);

			        			gbAccess.start();
			        		 }
			       	 }
			       	 else if (isMadeNick == true && initDataCheck == 0)
			       	 {//초기화 데이터 수신
			       		 if (PopUpState != 100)
			       		 {
				        	//init
				       		 new WNetWork(context,this,WNetWork.USER_INIT).start();
					   		
			       		 }

			       	 }
			        }			    	  
		      }
		      
		      
			      // No stored nickname: shows the create-or-login prompt; getNickCheck -1 instead
			      // shows the general error or the blocked message with an exit button.
			      if (getNickCheck==1 && isMadeNick == false)
		      {
		    	  DrawMessageSHT(1000, 540, 0xff4200,  30, strFirstmakenick);
		    	  CopyImage(750, 580, loginButton);
		      }
		      else if (getNickCheck == -1)
		      {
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
		      
		      // Drawing priority: the update check popup, then the SMS agreement once nickname and
		      // initial data are present, then the blinking tap prompt, shown on 7 of every 10
		      // frames.
		      if (nowUpdateCheck==true)
		      {
		       	DrawUpdateCheck();
		      }
		      else if (isMadeNick==true && isInitData==true && isSMSCheck==true){
		    	  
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
			
			// Decides at start-up whether the SMS agreement is due: never when GBNetWork reports
			// it already stored, otherwise only when isGradeView is on, in which case PopUpState 0
			// selects the agreement form.
			try{
		    	  imgSmsPopup=getBitmap(R.drawable.sms_popup);
		    	  imgSmsCheck=getBitmap(R.drawable.sms_check);              
			}catch(Exception e){}     
			
			if(GBNetWork.checkedSMSAgree(context)){
		    	isSMSCheck=false;
		    }else if(isGradeView){
		    	isSMSCheck=true;
		    	
		    	PopUpState = 0;
		    }else{
		    	isSMSCheck=false;
		    }			
			
		}		

	protected SurfaceHolder surfaceHolder;
	protected Canvas canvas;
	Thread thread;

	/**
	 * Set by the constructor and again by surfaceChanged; run() scales by the canvas ratios and
	 * onTouchEvent by the touch ratios.
	 */
	float CANVAS_RATIO_W;
	float CANVAS_RATIO_H;
	float TOUCH_RATIO_W;
	float TOUCH_RATIO_H;

	/**
	 * Last action type and raw virtual coordinates of any touch event, including moves, as
	 * recorded by pointerNotify.
	 */
	public static int TouchState = 1;
	public static int TouchBuffX = -1;
	public static int TouchBuffY = -1;
	int CY;

	PowerManager.WakeLock wl;
	String strAnyTouch;
	String strupdateinfo1;
	String strupdateinfo2;
	String strupdateinfo3;

	void DrawSMSAgreement(int center_x, int center_y) {
		// Draws by PopUpState: 0 the form with one line per check box telling whether it is
		// ticked, 100 a connecting message whose last line greys on odd frames, 10 and 11 the done
		// or already-agreed message, and -100 an error; result screens ask for any touch.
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
		// In the form a tap on Agree starts the agreement request only when both boxes are ticked;
		// Back closes the popup, the two boxes toggle, and the two view links open web pages. In a
		// result state any tap closes it, while state 100 ignores input.
		if (PopUpState == 0) {
			if ((isTouchedPosition(TouchPushX, TouchPushY, 395, 538, 186, 76))) {
				if (isSmsCheckL && isSmsCheckR) {
					new GBNetWork(context, this, GBNetWork.SMS_AGREE).start();
				}
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 705, 538, 186, 76))) {// 이전
				PopUpState = -1;
				isSMSCheck = false;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 230, 335, 170, 80))) { // 서비스이용약관
				isSmsCheckL = !isSmsCheckL;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 657, 335, 170, 80))) { // 개인정보수집
				isSmsCheckR = !isSmsCheckR;
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 516, 337, 120, 55))) { // 서비스 이용약관 보기
				Intent webIntent = new Intent(Intent.ACTION_VIEW);
				webIntent.setData(Uri.parse("http://www.studio.example/bsmobile_a.html"));
				CDLActivity.startActivity(webIntent);
			} else if ((isTouchedPosition(TouchPushX, TouchPushY, 942, 337, 120, 55))) { // 개인정보 수집 안내 보기
				Intent webIntent = new Intent(Intent.ACTION_VIEW);
				webIntent.setData(Uri.parse("http://www.studio.example/bsmobile_b.html"));
				CDLActivity.startActivity(webIntent);
			}

			// Clearing the stored press makes any later hit test in this frame fail until the next
			// ACTION_DOWN.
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
		// Draws the update result by PopUpState and also advances it: 11 (notice) and -100 (error)
		// show for one frame, then move to the SMS form (state 0) when agreement is still due and
		// isGradeView is set, or close the popup, ending nowUpdateCheck. State 10 waits for the
		// update button, 12 for a tap, and 100 counts verCheckcount every 25 frames while showing
		// Access.
		SetColor(0xffffff);
		if (PopUpState == 100) { // 로딩 중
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
		// Ignored while loading. State 10's update button opens the store page and stops the loop
		// with isExit, which ends the process; state 12 accepts any tap and continues as
		// DrawUpdateCheck does for state 11.
		if (PopUpState != 100) { // 로딩 중에는 입력 무시
			if (PopUpState == 10) {

				if (isTouchedPosition(TouchPushX, TouchPushY, CX - 100, CY + 30, 199, 86)) {
					// 마켓으로 이동
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id=com.jt.bgr"));
					CDLActivity.startActivity(marketIntent);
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
		// Draws the title background for EventTitle each frame.
		int bx, by;

		bx = (swTick3 % (4));
		by = (swTick6 % (3));

		DrawTitleBg();
	}

	void GoMenu() {
		// Clears and paints the game background for this frame and schedules the menu through
		// MenuOpen, whose next frame draws it.
		ClearBlack();

		DrawBlueBg();

		MenuOpen(MENU);
	}

	void KeyTitle() {
		// Follows EventTitle's priority: update popup input first, then the create-or-login
		// buttons, then the exit button of a nickname error, and finally, with nickname and
		// initial data present, either the SMS agreement or a tap anywhere that stops the title
		// music and opens the menu.
		if (nowUpdateCheck) {
			KeyUpdateCheck();
		} else {
			if (getNickCheck == 1 && !isMadeNick) {
				// Both the signup and the login screen are started with request code 2, and the
				// press is cleared so it is not handled again.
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

	/**
	 * Starts run() on the field thread once; run() loops only while isRunningThread is true, which
	 * surfaceCreated sets before starting mainThread on the same run().
	 */
	public void ThreadStart() {
		// 스레드 start 함수에서 run() 부른다.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Called once per frame from run() with the scaled canvas. Game logic is skipped while
	 * isSuspend is set, but the black band from y 720 to 800 and imgUnder are always drawn,
	 * covering the virtual rows below the game area on the corrected 16:10 screens.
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
	 * Stops whatever Psnd is playing, looped music included, before starting ID, so every effect
	 * on this channel cuts the music GoTitle started; a garbage collection is requested after each
	 * call.
	 */
	public void Play(int ID, boolean loop) {
		Psnd.StopSound();
		Psnd.Play(ID, loop);
		System.gc();
	}

	/**
	 * Same as Play on the second channel, so the stop effect sounds without stopping Psnd.
	 */
	public void Play2(int ID, boolean loop) {
		Psnd2.StopSound();
		Psnd2.Play(ID, loop);
		System.gc();
	}

	/**
	 * Speaks numbers 1..25 on Psnd; any other value only stops the current sound.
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
	 * Counts keyLightTimer down to 0 once per frame after a press set it to 5.
	 */
	void Draw_Keypad() {
		
		if(keyLightTimer > 0){
			keyLightTimer--;
		}
	}

	/**
	 * ACTION_DOWN stores the press and sets swData for the next EVENT_KEYPRESS, ACTION_UP clears
	 * the press, and other actions only update TouchState and TouchBuffX/Y. Always reports the
	 * event as handled.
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
	 * Inclusive on both ends, so a 194-wide box at 543 accepts x from 543 to 737.
	 */
	public boolean isTouchedPosition(int x, int y, int targ_x, int targ_y, int targ_w, int targ_h) {
		return (x >= targ_x && x <= targ_x + targ_w && y >= targ_y && y <= targ_y + targ_h);
	}

	/**
	 * Converts to virtual coordinates by truncating after scaling, so on a 1920-wide screen x 1919
	 * becomes 1279.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 화면 좌표를 1280x720 기준 좌표로 변환
		pointerNotify(event.getAction(),
				(int) (event.getX() * TOUCH_RATIO_W),
				(int) (event.getY() * TOUCH_RATIO_H));

		return true;
	}

	/**
	 * Back key only: in COIN it toggles the give-up prompt; in READY and on the help page it fakes
	 * a press at (5, 750), where READY's back button sits; in the menu it closes the notice or
	 * opens the exit popup; elsewhere, except ANIMATION, it opens the exit popup. Nothing happens
	 * while an ad loads, and the key is reported as handled.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean bret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (!CDLActivity.isLoadAD) {
				if (Status_game == COIN) {
					if (giveupGame) {
						giveupGame = false;
					} else {
						giveupGame = true;
					}
				} else if (Status_game == READY) {
					// 왼쪽 아래 버튼 터치로 처리
					TouchPushX = 5;
					TouchPushY = 750;
					swData = -1;
				} else if (Status_game == MENU && GBNetWork.SHOW_NOTICE) {
					GBNetWork.SHOW_NOTICE = false;
				} else if (Status_game == MENU && Status_sub == SUBGAMEINFO) {
					TouchPushX = 5;
					TouchPushY = 750;
					swData = -1;
				} else if (Status_game == MENU && Status_sub == SUBDEF) {
					if (!bExitWindow) {
						bExitWindow = true;
					}
				} else if (Status_game != ANIMATION && !bExitWindow) {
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
	 * characters past the 40th line are neither stored nor drawn.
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

		ptnText.setTextSize(30);

		for (i = 0; i < strStringList.length; i++) {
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
				// The width test runs before a character is appended, so a line can pass w - 12 by
				// up to one character; '$' and newline always start a new line.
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

		for (i = 0; i <= iStringListCnt && i < strStringList.length; i++) {
			DrawStr(x, (i * fontHeightSpace) + y, strStringList[i].trim());
		}

		ptnText.setTextSize(30);
	}

	/**
	 * Same wrapping as DrawStringAutoNewLine but with font size f, the given color and a line
	 * spacing of f + 1; text is kept for at most 30 lines, and the size returns to 30 at the end.
	 */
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

		for (i = 0; i < strStringList.length; i++) {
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

				if (iStringListCnt < 30) {
					strStringList[iStringListCnt] += tmp;
					x_ofs = (int) (x_ofs + ptnText.measureText(tmp));
				}
			}
		}

		for (i = 0; i <= iStringListCnt && i < strStringList.length; i++) {
			DrawStr(x, (i * fontHeightSpace) + y, strStringList[i].trim());
		}

		ptnText.setTextSize(30);
	}

	/**
	 * Sets isRunningThread before starting mainThread so its loop runs; an existing mainThread is
	 * left as is, and the wake lock is acquired again.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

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

	/**
	 * Re-derives the ratios from the view's own size with the same height corrections as the
	 * constructor, so drawing and touches follow the real surface after a change.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		/*SetDeviceSize*/
		getWidth();
		SCREEN_WIDTH = getWidth();
		SCREEN_HEIGHT = getHeight();

		if (SCREEN_WIDTH == 1280 && SCREEN_HEIGHT == 800) {
			SCREEN_HEIGHT = 720;
		} else if (SCREEN_WIDTH == 1920 && SCREEN_HEIGHT == 1920) {
			SCREEN_HEIGHT = 1080;
		} else if (SCREEN_WIDTH == 1920 && SCREEN_HEIGHT == 1200) {
			SCREEN_HEIGHT = 1080;
		} else if (SCREEN_WIDTH == 2560 && SCREEN_HEIGHT == 1600) {
			SCREEN_HEIGHT = 1440;
		}

		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);

		CANVAS_RATIO_W = ((float) SCREEN_WIDTH / 1280);
		CANVAS_RATIO_H = ((float) SCREEN_HEIGHT / 720);

		TOUCH_RATIO_W = (float) 1280 / (SCREEN_WIDTH);
		TOUCH_RATIO_H = (float) 720 / (SCREEN_HEIGHT);
		

		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);

		ptnText.setTextSize(30);
	}

	/**
	 * Stops the loop and joins mainThread, so this callback waits for the current frame and its
	 * sleep of at most cpuIdleBase milliseconds (120 with option_spd 0) before releasing the wake
	 * lock.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		isRunningThread = false;

		if (mainThread != null) {
			try {
				mainThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			mainThread = null;
		}

		if (wl != null) {
			wl.release();
		}

		Log.i("GameScreen", "surfaceDestroyed");
	}

	/**
	 * Per frame: lock the canvas, scale it, set the frame period from option_spd, update the
	 * refill countdown, handle input, then run logic and drawing through paint. Sound resumes when
	 * the loop starts and pauses when it ends.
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
						CalculateRestTime();

						EVENT_KEYPRESS();/***KEY...**/
						paint(canvas); /*LOGIC*/

					}
				} catch (Throwable e) {
					// On any Throwable the locked canvas is posted before the error is rethrown,
					// so the surface is not left locked.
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

		// Set by the exit popup or the update prompt: after pausing sound the thread waits 200 ms
		// and ends the whole process with System.exit(0).
		if (isExit) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			System.exit(0);
		}

		Log.i("GameScreen", "LoopStopped");

	}
}
