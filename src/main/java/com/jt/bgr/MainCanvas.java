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

/**
 * Implementing Runnable lets this view act as a thread body. Implementing SurfaceHolder.Callback
 * lets it receive surface lifecycle events.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable{

	//////////////////////////////////////////////////////////////////////////////////
	/// TAG A.1 : 게임 변수 선언
	// 코인박스
	int[] Coin_onoff;
	int[] Coin_onoff_count;
	int[] Coin_moon_count;
	int[] Coin_GD_count;
	int[] Coin_GD_count1;
	int[] Coin_onoff_coinx;
	int[] Coin_onoff_coinanix;
	int[] Coin_drop_coinanix;
	int[] coin_moom_speed;
	int[] coin_speed;
	boolean giveupGame;
	boolean sendPaper;
	int CoinObj_angle; // 코인박스 내부 코인 각도
	// 스핀
	int oldTime;
	boolean bNumberPush;
	float lastAngle;
	float addAngle;
	float distance;
	int spin_count;
	boolean bCalAngle;
	boolean bSpeak_number;
	//////////////////////////////////////////////////////////////////////////////////
	// 용의눈
	int Dragon_Point;
	int Temp_rich_count;
	int[] dragon_percentitem;
	int[] Dragon_Coin_point_aitem;
	int Dragon_box;
	int Dragon_Coin_Point_temp;
	int Jackpot_point_temp;
	int Dragon_Coin_Point;
	int My_jackpot_state;
	int pc_jackpot_temp;
	int My_Dragon_Coin_Point;
	int dragon_top_ani;

	//스테이지 - 레벨 한계
	public static int level = 0;
	static int Status_slot;
	///////////////////////////////////////////////////////////////////////////////////



	//////////////////////////////////////////////////////////////////////////////////
	/// TAG A.2 : 페이퍼 , 잭팟
	int Paper_have;
	int Point_have;
	int Point_have_check;
	int Status_game;
	int Status_evt;
	int iMissionAnimCnt;
	boolean isMissionAnim;

	boolean Jackpot_ani;
	int Jackpot_point_h;
	///////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////////
	///  TAG A.3 : 업데이트 , 공통
	public static int TOPS_COUNT = 12;
	public static int MY_RANK = 1;
	/**
	 * Nickname entries start as null until they are filled. The int rank arrays start at 0.
	 */
	public static String[] rank_nicknames = new String[TOPS_COUNT];
	public static int[] rank = new int[TOPS_COUNT];
	public static int[] rank_score = new int[TOPS_COUNT];
	public static int[] rank_bingo = new int[TOPS_COUNT];
	public static int start_count=0;
	/**
	 * Both strings start empty rather than null, so calling methods on them before assignment does
	 * not throw.
	 */
	public static String gmail = "", buy_appid = "";
	static final int PATTERN = 60;

	static boolean isMadeNick = false;
	static boolean isInitData = false;
	public static int freeCoinType = 0;

	int reserve_column[];
	byte savedata[];

	Calendar SYS_CALENDAR;
	int SYS_TODAY;
	int SYS_MONTH;

	public static int Gmail_ts;
	int writeOffset;
	byte[] writeArray;
	int readOffset;
	byte[] readArray;
	///////////////////////////////////////////////////////////////////////////////////
	public static final String SAVE_NAME = "bingo.sav";
	public static final String BACKUP_NAME = "bingo.bac";

	int PRODUCT_NUM;
	String PRODUCT_NUM_1;
	String PRODUCT_NUM_BOUNS;
	int[] Shop_coin_number;
	int[] Shop_coin_price;
	int[] Shop_coin_price_j;
	String[] Shop_coin_price_e;
	int[] Shop_coin_gamelist_coin;
	String[] Shop_coin_gamelist_appid;

	/////////////////////////////////////////////////////////////////////////////////

	static final int ADULTPAY=101;
	static final int DONNAERA=102;

	int Buy_coin;

	public static int CHARGE_MAX = 5;
	/**
	 * Charge always has 3 entries. Its length does not follow CHARGE_MAX, which is 5.
	 */
	static int[] Charge = new int[3];
	int SetCoinautoTimecheck,SetCoinautoTimecheck_auto;
	int SetChanceautoTimecheck;
	boolean Fset;
	int CoinObj_index;
	public long CoinautoTime;
	public long CoinautoRestTime;
	boolean canCoinautoGame;
	String strRestTime;
	boolean bDateDraw;
	long time_div;
	int BUY_TYPE;

	long[] restDate;
	long tempRestTime;
	
	int tb1, tb2, tb3, tb4, tb5;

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
	/**
	 * The numeric order of these states differs from the order they are written in. SMALLCOINSCR
	 * is 1 and SMALLCOINANI is 2, so any comparison like "state < X" follows the numbers.
	 */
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
	int rand_reward, lucky_page, lucky_rand_count;
	int[] Lucky_probability;	// 확률
	int[] Lucky_obj;	// 당첨 오브젝
	boolean bUseLuckyBox;
	boolean bZeroPaper;
	int popupBuyPaperResult;

	//////////////////////////////////////////////////////////////////////////////
	// 코인박스
	static final byte S_OP_SET = 0;
	static final int MINBET = 0, ALLPIC = 50;
	/**
	 * MAXBET is static but not final. It can change at run time, and it cannot be used as a case
	 * label.
	 */
	static int MAXBET = 80;
	/**
	 * DEFAULT and ENABLEFALSE are both 0, so a field holding 0 matches either name.
	 */
	static final int DEFAULT = 0, ENABLE = 1, ENABLE7 = 2, ENABLEFALSE = 0;
	static int result2;
	static final byte TITLE = 1, LOGO = 0;
	static final byte OPTSPEED = 0, OPTSOUND = 1;

	// 게임 상태
	static final byte MENUOPEN = 2, MENU = 3, CONFIG = 3, READY = 4, POPMENU = 6;
	static final byte COIN = 8, LUCKY = 10, PAPER = 11, COINDISINFO = 23;
	static final int MENUSTART = 0, MENURANK = 1, MENUQUE = 2, MENUCHARGE = 7;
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

	int Cursor_yes, Cursor_result;
	int Cursor_tutoMenu;
	int[] beadscoin;
	int EventBeadsReady;
	int EventItemReady;
	int EventGiftReady;
	int EventShopReady;
	int EventReadyPage;
	int Item_rect_count;

	int[][] Giftbox;
	int[] Coinboxgift;
	int[] dragon_percent;
	int[] Dragon_Coin_point_a;
	int[] animalboxgift;
	int Item_cintamani;
	int Item_cintamani_count;
	int Item_out_cintamani_count;

	//==================================================

	int Room_num;

	int Gift_sell_num,Item_sell_num,Item_sell_set_num;
	int AllItem;
	int[] Item_write_kind;
	int[] Item_sell;
	int[] Item_sell_j;
	String[] Item_sell_e;
	int[] Item_sell_set;
	int[] Item_sell_set_j;
	String[] Item_sell_set_e;
	int[] Not_Item_dragon;

	String[] Shop_ring_num;
	String[] Shop_game_url;
	String[] Shop_tgame_url;
	
////////////////////////////////////////////////////////////////////////////////////////////

	static final int COININIT = 0;
	static final int COINPROCESS = 1;
	static final int COINRESULT = 2;
	static final int COINSCOREPROC = 3;
	
	/**
	 * These are int flag values 0 and 1, used where int fields stand in for booleans.
	 */
	static final int FALSE = 0;
	static final int TRUE = 1;
	static final int LOGOINFO = 100;

	static final byte COINACTUAL	= 19;
	
	Bitmap ringchance, tunnelchance;
	Bitmap xnum_c, xnum_t;
	
	int alpha_value;
	int hcnt;
	
	Bitmap[][] coin_ani_drop;

	///////////////////////////////////////////////////////////////////////////////////
	Bitmap getButton, noticeBox, logo;

	Bitmap luckyTitle, paperSelectTitle, startInfo, luckyPaperText;
	Bitmap luckyButton, loginButton, selectButton, buttonCHARGE, buttonCANCEL, buttonBUY;
	
	Bitmap buttonGMONEY, buttonUPDATE, buttonBACK, buttonYES, buttonNO;
	Bitmap buttonEXIT;
	Bitmap line_1px;
	
	Bitmap imgAnykey;
	Bitmap imgPaperSelCbox;
	Bitmap imgScoreX, imgUInumX;
	/**
	 * Each Bitmap array has a fixed length, but every slot starts null until an image is assigned.
	 */
	Bitmap[] bingo_num = new Bitmap[26];
	Bitmap paperSelectText;
	Bitmap[] luckyReward = new Bitmap[8];
	Bitmap[] imgUInum = new Bitmap[11];
	Bitmap[] imgmUInum = new Bitmap[11];
	Bitmap[] percent_num = new Bitmap[11];
	Bitmap[] imgScore = new Bitmap[11];
	Bitmap[] imgLevelScore = new Bitmap[11];

	Bitmap age, grade_mark, open_box, pay_Out1, ss_back;
	Bitmap imgBingoPaper, imgChance, imgChatButton, imgChatMent, imgEffLose;
	Bitmap imgExitButton, imgExitWindow, imgGiveup, imgGrade, imgGrade_info;
	Bitmap imgLuckyBox, imgMainMenu, imgRankMark, imgRoulettePin, imgRoulettePlate;
	Bitmap imgSmsCheck, imgSmsPopup, imgUnder;
	Bitmap simage_380_310_img, simage_640_132_0_img, simage_640_132_1_img;

	Bitmap imgGameBG = null;
	Bitmap[] imgSilverUp = new Bitmap[4];
	Bitmap[] xnum = new Bitmap[11];
	Bitmap[] hitnum = new Bitmap[11];
	Bitmap[] open_img = new Bitmap[1];
	Bitmap[] ja_num = new Bitmap[11];
	boolean showChatBox = false;
	Bitmap[] imgRoulettePlateAni = new Bitmap[3];
	Bitmap[] imgRouletteDoor = new Bitmap[2];
	Bitmap[] imgTurnArrow0 = new Bitmap[4];
	Bitmap[] imgTurnArrow1 = new Bitmap[4];
	Bitmap[] imgTurnArrow2 = new Bitmap[4];
	Bitmap[] imgTurnArrow3 = new Bitmap[4];
	Bitmap[] imgBigNumber = new Bitmap[10];
	Bitmap[] imgBingoTimePoint = new Bitmap[10];
	Bitmap[] imgBingoTimePaper = new Bitmap[10];
	Bitmap[] imgChatPop = new Bitmap[4];
	Bitmap[] game_info = new Bitmap[4];
	Bitmap imgHelpNext = null;
	Bitmap imgMenuBox = null;
	Bitmap imgMenuKakao = null;
	Bitmap imgMenuFreeGame = null;
	Bitmap imgMenuStart = null;
	Bitmap imgMenuHowto = null;
	Bitmap imgMenuTitle = null;
	Bitmap imgMenuInfo = null;
	Bitmap imgShopBG = null;
	Bitmap imgTitleBG, imgMenuBG, imgBeadsMakeBg, imgSubMain, imgPaperBG, point_have_bg;
	Bitmap[] level_up_num;
	Bitmap[] imgGradeMark;
	boolean bExitWindow;
	Bitmap[] imgEffStart, imgEffBingo, imgEffWin, imgEffLight;
	Bitmap[] imgPushBotton, imgPushCount, imgYourTurn, imgLight, imgNumChk;

	// 문구
	String strAllinMsg, strAnyTouch, strBlocked, strDisconnet, strErrorGeneral, strExit;
	String strFailBuyPaper, strFirstNotice, strFirstmakenick, strGiveup;
	String strNetaccfail1, strNetaccfail2, strNothing_paper, strNoticePopup1, strNoticePopup2;
	String strOnedayChance, strQuit1, strQuit2, strRankclear, strSuccessBuyPaper;
	String strUserwelcome, strWatching, strupdateinfo1, strupdateinfo2, strupdateinfo3;
	String[] strChatMsg;
	String[] strRoomName;

	//////////////////////////////////////////////////////////////////////////////
	/// TAG X.1
	int h,k,n,i,j,m,temp;
	int Lottonum_rand, Lottonum_ch;
	int Lucky_day;
	int f_cnt,f_cnt1,f_cnt2,f_cnt3,f_cnt4,f_cnt5,f_cnt6,f_cnt7,f_cnt8,f_cnt9,f_cnt10;
	int f_cntbg1,f_cntbg2,f_cntbg3;
	int temp1,temp2,temp3,temp4;
	int m_cnt1,m_cnt2,m_cnt3,m_cnt4,m_cnt5,m_cnt6;
	int tempPattern,tempPattern1,tempPattern2,tempPattern3;
	/**
	 * PopUpState is static and starts at -1, outside the 0..2 range of the YESNO constants.
	 */
	static int PopUpState=-1;
	int[] Status_on2;
	int[] Status_on;
	int Cursor_page, Gamelist_num;
	String tmpStr;
	int[] Cursor_menu;
	int Rank_point, Rank_month, autoMode;
	int tempX, tempY, temp5;
	int rndpm, isAllin, GameInfo_n;
	public int Bingo_count;

	String[] que_ment;
	int option_vib, option_spd;
	static int option_snd = 3;
	///////////////////////////////////////////////////////////////////////////////////

	// 터치 좌표
	public static int TouchState = 1;
	public static int TouchBuffX = -1;
	public static int TouchBuffY = -1;
	public static int TouchPushX = -1;
	public static int TouchPushY = -1;
	public static int TouchPullX = -1;
	public static int TouchPullY = -1;
	public static int TouchReptX = -1;
	public static int TouchReptY = -1;
	
	/// TAG X.2 : Swit 선언
	int swFrame1,swFrame2,swFrame3,swFrame4,swFrame5;
	int swFrame6,swFrame7,swFrame8,swFrame9,swFrame10;
	int swFrame20,swFrame25,swFrame30,swFrame40,swFrame50;
	int swFrame70,swFrame80;
	int swFrame150 = 0;
	int swData;

	protected SurfaceHolder surfaceHolder;
	protected Canvas canvas;
	int chkKey,swFrame;

	protected int SCREEN_WIDTH;  
	protected int SCREEN_HEIGHT;
	Thread thread, netThread;
	Thread NetThread;
	Thread mainThread;

	boolean isExit, isRunningThread;
	Canvas g;
	protected Context context;
	Display display;

	GameClient client;
	/**
	 * One Random per instance is reused, so values come from a single seeded sequence rather than
	 * from repeated new generators.
	 */
	Random rnd = new Random();
	/**
	 * Calendar.getInstance captures the time when the object is created. The value does not
	 * advance by itself, so it must be refreshed to read the current date.
	 */
	Calendar now = Calendar.getInstance();

	long cpuIdleBase;
	long cpuIdle;
	long lastProcessedTime;
	Paint ptnText;

	int popbanner380_310_rand;
	boolean isGradeView;
	int grade_code;
	int logoPage;
	int logoCount;
	boolean isAlwaysAgree;

	// 룰렛
	Matrix matrix;
	float rouletteAngle;
	int plateFrame;

	// 게임모드
	int Status_host, Status_bet, Status_ani,Status_yes,Status_fade;
	int Status_message, Status_next, Status_pre, Status_sub;
	int Timer_ani, Timer_chk, Timer_coin, Timer_jackpot;

	// 네트워크 체크
	boolean isLoadRedBG, isLoadBlueBG;
	boolean nowUpdateCheck;
	boolean isSMSCheck;
	int nowGBNetworkMode;
	int noticeCheck, updateCheck, getNickCheck, initDataCheck, smsCheck;
	boolean isSmsCheckL, isSmsCheckR;
	int verCheckcount;
	boolean isSuspend;
	int keyLightTimer, keyLightButton;

	BingoRoulette CDLActivity;

	float CANVAS_RATIO_W,CANVAS_RATIO_H,TOUCH_RATIO_W,TOUCH_RATIO_H;

	
	BitmapFactory.Options bitmapOption;
	PSound Psnd, Psnd2;
	int swWidth;  
	int swHeight;
	
	int CX, CY;

	// PowerManager & WakeLock
	PowerManager pm;
	PowerManager.WakeLock wl;

	GBNetWork gbAccess;

}
