package com.jt.bgr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import java.util.Calendar;

public class MainCanvas extends SurfaceView 
		implements SurfaceHolder.Callback, Runnable 
{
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
	long cpuIdleBase = 0;	// 최소 idle 시간 - cpu속도에 대한 참조
	long cpuIdle = 0;		// mainGame(Canvas)에서 운영체제에 양보한 시간
	long lastProcessedTime = 0;		// 이전 스레드가 호출되었을 때의 시간을 저장
	Paint ptnText = new Paint();
	int popbanner380_310_rand = 0;
	protected Context context;	// Context 객체 선언
	Display display;
	PowerManager pm;	// 파워 매니저
	
	// 화면 00 로고 -------------------------------------------------
	boolean isGradeView = true;
	int grade_code = 0;
	int logoPage = 2;
	int logoCount = 0;
	int alpha_value = 255;	// 화면 밝기값
	int hcnt = 0;
	int f_cnt = 0, f_cnt1 = 0, f_cnt2 = 0, f_cnt3 = 0,f_cnt4 = 0, f_cnt5 = 0,f_cnt6 = 0, f_cnt7 = 0,f_cnt8 = 0,f_cnt9 =0 ,f_cnt10 = 0, f_cntbg1 = 0, f_cntbg2 = 0, f_cntbg3 = 0;
	boolean isAlwaysAgree = false;
	int [] Status_on = new int [1];	//어서와 화면 상태
	int [] Status_on2 = new int [4];	//어서와 화면 상태
	int tb1 =0, tb2 = 0, tb3 = 0, tb4 = 0,tb5 =0;	//베팅 테이블 이미지 클릭시
	int [] Cursor_menu = new int [5];	//베팅 테이블 이미지 클릭시
	int autoMode = 0;
	int tempX = 0, tempY = 0;
	int Jackpot_point_h = 0;
	int dragon_top_ani = 0;

	boolean Jackpot_ani = false;
	int [] reserve_column = new int [20];//인피니티
	
	// 세이브 --------------------------------------------------------
	byte[] savedata = new byte[8000];
	Calendar SYS_CALENDAR = Calendar.getInstance();	// 달력 클래스
	int SYS_TODAY=0;
	int SYS_MONTH;	// 현재 날짜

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

	boolean giveupGame = false, sendPaper =  false;
	int oldTime = -1;
	boolean bNumberPush = false;
	float lastAngle = 0f,addAngle = 0f, distance = 0f;
	int spin_count = 0;
	boolean bCalAngle = false;
	boolean bSpeak_number = false;


	int[] dragon_percentitem = new int [] {25,15,10};
	int[] Dragon_Coin_point_aitem = new int [] {50,30,20};

	/**
	 * Item_sell, Item_sell_j and Item_sell_e share these nine indexes.
	 */
	int[]Item_write_kind =	new int[]{2,8,20,	3,12,30,	4,15,50};

	int[] Item_sell = new int[]{
			60,70,80,			90,100,110,	130,160,250   };

	int[] Item_sell_j = new int[]{
			99,99,99,			99,99,99,		120,150,180
	};
	String[] Item_sell_e = new String[]{
			"0.99","0.99","0.99",		"0.99","0.99","0.99",		"1.19","1.49","1.79"
	};
	/**
	 * The three Item_sell_set arrays line up by index.
	 */
	int[] Item_sell_set = new int[]{1100,1900,3900,5800};
	int[] Item_sell_set_j = new int[]{99,190,390,590};
	String[] Item_sell_set_e = new String[]{"0.99","1.99","3.99","5.99"};
	int[] Not_Item_dragon =new int[]{75,85,90};

	/**
	 * The four Shop_coin arrays line up by index.
	 */
	int[] Shop_coin_number = new int[]{1,3,5,10};
	int[] Shop_coin_price = new int[]{2500,5000,7000,13000};
	int[] Shop_coin_price_j = new int[]{240,490,690,1290};
	String[] Shop_coin_price_e = new String[]{"2.49","4.99","6.99","12.99"};
	/**
	 * Shop_coin_gamelist_coin, Shop_coin_gamelist_appid, Shop_game_url and Shop_tgame_url are five
	 * parallel entries.
	 */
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
	 * The entries sum to 100 and line up index by index with Lucky_obj.
	 */
	int [] Lucky_probability = new int[]{30,46 ,20, 2, 1, 1};
	int [] Lucky_obj = new int []{0,1,2,3,4,5};
	int popupBuyPaperResult = 0;

	/**
	 * Rows 3 to 5 each sum to 100. For example, 75+20+5 = 100.
	 */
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
	int i;

	//////////////////////////동전 회전//////////////////////////
	Matrix matrix = new Matrix();

	float rouletteAngle = 0f;	// 판의 회전 각도
	int plateFrame = 0;		// 판의 현재 프레임
	String [] que_ment = new String []{"Support", "examplesoft","help@examplesoft.example V 1.1.1"};

	int option_vib=1,option_spd=4;

	// 무료 동전 관련
	public long CoinautoTime=0;
	public long CoinautoRestTime=0;
	boolean canCoinautoGame = false;
	String strRestTime = "";
	boolean bDateDraw = false;
	/**
	 * Seconds in one day.
	 */
	long time_div = 86400;
	long [] restDate = new long [5];
	long tempRestTime = 0;

	boolean isLoadRedBG = false;
	boolean isLoadBlueBG = false;
	
	// 네트워크 --------------------------------------------------------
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
	int keyLightTimer = -1;
	int keyLightButton = -1;
	BingoRoulette CDLActivity;

	public MainCanvas(BingoRoulette CDLActivity) {
		super(CDLActivity);
		this.CDLActivity = CDLActivity;
		context = CDLActivity;
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		SCREEN_WIDTH = display.getWidth();  
		SCREEN_HEIGHT = display.getHeight();  
		
		// 일부 해상도는 세로 크기를 16:9 기준으로 보정
		if(SCREEN_WIDTH==1280 && SCREEN_HEIGHT==800)SCREEN_HEIGHT=720;
		else if(SCREEN_WIDTH==1920 && SCREEN_HEIGHT ==1920)SCREEN_HEIGHT=1080;
		else if(SCREEN_WIDTH==1920 && SCREEN_HEIGHT ==1920)SCREEN_HEIGHT=1080;
		else if(SCREEN_WIDTH==2560 && SCREEN_HEIGHT==1600)SCREEN_HEIGHT=1440;
		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);

		surfaceHolder = getHolder();	// 서페이서 홀더 생성
		surfaceHolder.addCallback(this);	// 서페이서 홀더에 콜백함수 설정
		pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// The screen-bright wake lock is held from construction onward.
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
		wl.acquire();

		cpuIdleBase = 40;
		
		ptnText.setAntiAlias(true);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// Maps the 1280x720 design space onto the real screen, and touch input back onto it. For
		// example, 1920x1080 gives CANVAS_RATIO 1.5 and TOUCH_RATIO about 0.667.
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

		swWidth = 1280;
		swHeight = 720;
		// Centers come from the 1280x720 design size, not the screen: 640 and 360.
		CX = swWidth>>1;	// 가로 중앙
		CY = swHeight>>1;	// 세로 중앙
		// Strings and images are loaded, and main() runs, before the drawing thread starts.
		loadString();
		LoadAlertImage();
		loadImages();
		main();
		ThreadStart();
	}

	public void hideNotify() {
		Psnd.Pause();
		Psnd2.Pause();
	}

	public void showNotify() {
		Psnd.Resume();
		Psnd2.Pause();
	}

	public void showNotify(boolean isShow)
	{
		if(isShow) showNotify();
		else hideNotify();
	}

	void ClearWhite()										{ SetColor(0x00FFFFFF); ptnText.setStyle(Paint.Style.FILL); g.drawRect(0,0,swWidth,swHeight, ptnText); }
	/**
	 * Every black clear also runs RestTimecoin.
	 */
	void ClearBlack()										{ SetColor(0x00000000); ptnText.setStyle(Paint.Style.FILL); g.drawRect(0,0,swWidth,swHeight, ptnText); RestTimecoin();  }
	void DrawHLine(int x1, int x2, int y)					{ g.drawLine(x1,y,x2,y, ptnText); }
	void DrawVLine(int x, int y1, int y2)					{ g.drawLine(x,y1,x,y2, ptnText); }
	void DrawLine(int x1, int x2, int y1, int y2)			{ g.drawLine(x1,y1,x2,y2, ptnText); }
	void FillRect(int x1, int y1, int x2, int y2, int C)	{ SetColor(C); g.drawRect (x1,y1,x2,y2, ptnText); }
	void CopyImage(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x, y, null); }
	void CopyImageA(int x, int y, Bitmap img, int Alphanum)	{ if(img!=null) { ptnText.setAlpha(Alphanum); g.drawBitmap(img, x, y, ptnText); } }
	/**
	 * Centers the image horizontally on x. The y value is its top edge.
	 */
	void CopyImageHT(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x - (img.getWidth()>>1), y, null); }
	void CopyImageHTA(int x, int y, Bitmap img, int Alphanum)	{ if(img!=null) { ptnText.setAlpha(Alphanum); g.drawBitmap(img, x - (img.getWidth()>>1), y, ptnText); } }
	/**
	 * Centers the image on x and y.
	 */
	void CopyImageHV(int x, int y, Bitmap img)				{ if(img!=null) g.drawBitmap(img, x - (img.getWidth() >> 1), y - (img.getHeight() >> 1), null); }
	/**
	 * The baseline is drawn 12 px below y.
	 */
	void DrawStr(int x, int y, String str)					{ ptnText.setTextAlign(Paint.Align.LEFT);  g.drawText(str, x, y+12,  ptnText); } // LEFT 왼쪽 정렬
	void DrawStrR(int x, int y, String str)					{ ptnText.setTextAlign(Paint.Align.RIGHT); g.drawText(str, x, y+12,  ptnText); } // 오른쪽 정렬
	void DrawStrRCT(int x, int y, int C, int T, String str)					{ SetColor(C);  ptnText.setTextSize(T); ptnText.setTextAlign(Paint.Align.RIGHT); g.drawText(str, x, y+12,  ptnText); } // 오른쪽 정렬
	public void SetAlpha(int alphaLevel)					{ ptnText.setAlpha((alpha_value<<24)); }
	/**
	 * alpha_value fills the top byte, so colors are passed with alpha 0. For example, 0x00FFFFFF
	 * with alpha_value 255 gives opaque white. Any alpha bits in color are ORed in.
	 */
	void SetColor(int color)								{ ptnText.setColor( (alpha_value<<24) | color); }
	void SetClip(int x1 ,int y1 ,int x2 ,int y2)			{ g.clipRect (x1,y1,x2,y2, Region.Op.REPLACE); }
	void ResetClip()										{ g.clipRect (0,0,swWidth,swHeight, Region.Op.REPLACE); }
	void DrawStrHT(int x, int y, String str)				{ ptnText.setTextAlign(Paint.Align.CENTER); g.drawText(str, x, y + 12, ptnText); } // HCENTER 정렬

	void ArrayToVar(int[] Array_index, int v, int size, int op)
	{
		// Only op 0 (fill with v) does anything; other op values leave the array unchanged. size
		// must not exceed the array length.
		for(int temp_i=0; temp_i < size; temp_i++) switch(op)
		{
			case 0: // data = v
				Array_index[temp_i] = v;
				break;
		}
	}

	/**
	 * With min >= 0 this returns a value in min..max-1, e.g. Rand(1,4) gives 1, 2 or 3. max must
	 * exceed min unless both are zero, because equal nonzero bounds make the modulo divide by
	 * zero.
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

	int RandRatio(int ratio)
	{
		// Rand(1,101) draws 1..100, and the result is 1 only when the draw is below ratio. So
		// ratio 30 succeeds on draws 1..29, 29 times in 100.
		return ratio > Math.abs(Rand(0+1, 100+1)) ? 1 : 0;
	}

	int StrCmp(String str1, String str2)
	{ return str1.compareTo(str2); }

	int StrLen(String str)
	{ return str.length(); }

	/**
	 * Takes a length, not an end index: StrSub("abcdef", 1, 3) gives "bcd".
	 */
	String StrSub(String str1, int nPos, int length)
	{ return str1.substring(nPos, nPos+length); }

	void StrCpy(String str1, String str2)
	{ str1 = new String(str2); }

	void GetDate(int[] dateArr)							{
		dateArr[0] = now.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0.
		dateArr[1] = now.get(Calendar.MONTH);
		dateArr[2] = now.get(Calendar.DAY_OF_MONTH);
		dateArr[3] = now.get(Calendar.DAY_OF_WEEK);
	}


	// 로고---------------------------------------------------------
	void LogoInfo() {
		// On the first call (logoCount 0, page 2) the network object is created and started, and
		// the title is entered at once. The page only advances to 3 after more than 90 further
		// calls.
		if(logoPage != 2) ClearWhite(); // 흰색 바탕(바탕 지움)

		switch(logoPage) {
			case 2:			// Warning
				ClearWhite();
				break;
		}

		if( logoPage != 0 ) {
			if( logoPage == 2 ) {
				if(logoCount == 0) {
					gbAccess = new GBNetWork(context, this, 7);	// 초기화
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
			// Once on page 3, GoTitle is called on every call.
			if( logoPage == 3 ) {
				GoTitle();
			}
		}
	}

	public void logoLoadImages(){
		imgAnykey = getBitmap(R.drawable.anykey);
		imgGrade = getBitmap(R.drawable.grade);
	}

	void logoLoadImagesNull()
	{ imgAnykey = null;imgGrade=null;}
}
