package com.jt.bgr;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that draws the bingo roulette screens and handles their touches; the ANI_FRAME and
 * ANI_COUNT counters in GameClient pace each mode's animation.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    Canvas g;
    int i;
    int Paper_have; 
    int Point_have; 

    public long CoinautoTime;
    public long CoinautoRestTime; 
    boolean canCoinautoGame; 
    String strRestTime; 

    static public int TOPS_COUNT = 12;
    static public String []rank_nicknames = new String [TOPS_COUNT]; 
    static public int[]rank = new int[TOPS_COUNT];
    static public int[]rank_score = new int[TOPS_COUNT];
    static public int[]rank_bingo = new int[TOPS_COUNT];
    static public int CHARGE_MAX = 5;

    Bitmap imgMainMenu,imgRouletteDoor []= new Bitmap[2],open_box,
            imgChance ; 
    Bitmap imgEffBingo [] ,imgEffWin [],imgEffLose, imgEffLight [],
            buttonNO,buttonYES,buttonEXIT,buttonBACK ; 
    Bitmap imgPushBotton [] ,imgPushCount [] ,imgYourTurn [];

    Paint ptnText; 

    int tb1,tb2,tb3; 
    int SYS_MONTH; 
    String strQuit1,strQuit2; 

    public int Bingo_count; 
    String strRankclear; 
    int Rank_month; 
    int Rank_point; 

    boolean bNumberPush ,bCalAngle ,bSpeak_number ,bUseLuckyBox ,bZeroPaper,
            giveupGame ; 
    int temp,SetCoinautoTimecheck,SetCoinautoTimecheck_auto ; 
    float lastAngle,addAngle,distance,rouletteAngle ; 
    int spin_count ; 
    public static int TouchPushX = -1, TouchPushY = -1; 
    String strNetaccfail1,strNetaccfail2,strOnedayChance,
            strNothing_paper ; 
    GameClient client; 
    Matrix  matrix;

    boolean showChatBox = false;
    int CX, CY; 
    
    PSound Psnd;

    
    int getNumber() {
        // Each slot covers 14.4 degrees; with rouletteAngle kept in [0, 360) the result is 1..25,
        // e.g. 0 gives 26 - 0 = 26, wrapped to 1, and 20 gives 26 - 1 = 25.
        int num = (int) (rouletteAngle / 14.4);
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
            Play(R.raw.eff_spin, false);
            bNumberPush = false;
            bCalAngle = false;
        }
        if (client.CAN_USER_PRESS == 0) {
            rouletteAngle = (float) (rouletteAngle + 14.4);
            if (rouletteAngle >= 360)
                rouletteAngle = (float) (rouletteAngle - 360.0);
            matrix.reset();
            matrix.postRotate(rouletteAngle);

            CopyImageHT(CX - 3, CY - 75, imgPushBotton[2]); 
        } else if (GameClient.TURN_USER == GameClient.my_room_pos) {
            if (client.user_chance[GameClient.TURN_USER] == 1) {
                // A player with a chance spins at half speed, 7.2 degrees per frame, making the
                // stop easier to time.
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

            CopyImageHT(CX - 3, CY - 75, imgPushBotton[tb3 % 2]); 

            // draw count
            if (GameClient.LEFT_TIME > 4) {
                CopyImageHT(CX, CY + 30, imgPushCount[4]); 
            } else {
                // LEFT_TIME 0..4 indexes imgPushCount directly, so it needs at least five entries.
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
            // Seats 0..3 run clockwise from top left: top left, top right, bottom right, bottom
            // left, as in DrawModeResult and DrawChance.
            if (GameClient.TURN_USER == 0) 
            {
                CopyImageHV(CX - 475, 195, imgYourTurn[tb2 % 2]);
            } else if (GameClient.TURN_USER == 1) 
            {
                CopyImageHV(CX + 475, 195, imgYourTurn[tb2 % 2]);
            } else if (GameClient.TURN_USER == 2) 
            {
                CopyImageHV(CX + 475, 530, imgYourTurn[tb2 % 2]);
            } else if (GameClient.TURN_USER == 3) 
            {
                CopyImageHV(CX - 475, 530, imgYourTurn[tb2 % 2]);
            }
        }

        // animaion frame
        GameClient.ANI_COUNT++;
        // ANI_FRAME advances every fourth frame and stops at 3; the other modes use the same
        // counters at different rates.
        if (GameClient.ANI_COUNT > 3) {
            GameClient.ANI_COUNT = 0;
            if (GameClient.ANI_FRAME < 3)
                GameClient.ANI_FRAME++;
        }
    }

    
    void DrawModeSpin() {
        if (GameClient.ANI_FRAME == 0 && GameClient.ANI_COUNT == 0) {
            bNumberPush = false;
            bCalAngle = false;
        }

        if (!bCalAngle) {
            // The target angle puts NOW_NUMBER under the pointer at 14.4 degrees per slot (25
            // slots), e.g. NOW_NUMBER 5 gives 360 - 4 * 14.4 = 302.4, and NOW_NUMBER 1 gives 360.
            lastAngle = (float) (360.0 - ((GameClient.NOW_NUMBER - 1) * 14.4));

            distance = (lastAngle - rouletteAngle);
            // This forces at least 270 degrees of travel so the wheel always visibly spins, e.g.
            // target 302.4 from 100 gives 202.4 + 360 = 562.4.
            if (distance < 270)
                distance = distance + 360;

            addAngle = (float) (distance / 12.0f);
            spin_count = 0;
            bSpeak_number = false;

            bCalAngle = true;
        }

        // slow down
        if (distance > 1.0f) {
            // The step shrinks as the target nears (40, 20, 10, 5, 2, 1 degrees), so the 562.4
            // example runs about nine frames at 40 before slowing; the value set at the
            // calculation above is replaced here.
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
            // Once within 1 degree it snaps exactly to the target, which is what lets the equality
            // check below succeed.
            rouletteAngle = lastAngle ;
        }

        matrix.reset();
        matrix.postRotate(rouletteAngle);

        // The number is shown and spoken only after the snap; the next step is requested once the
        // speech has started and Psnd no longer reports playing.
        if (rouletteAngle == lastAngle) {
            DrawBigNumCT(GameClient.NOW_NUMBER, CX, CY - 20);

            if (!bSpeak_number) 
            {
                PlayNum(GameClient.NOW_NUMBER);
                bSpeak_number = true;
            }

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
        // Clearing bCalAngle makes the next spin recompute its target; the matrix is rotated
        // before the snap, so this frame keeps the previous angle.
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
        // ANI_FRAME reaches 3 here, so imgEffBingo needs four entries.
        CopyImageHT(CX, CY - 40, imgEffBingo[GameClient.ANI_FRAME]); // draw ribbon
        if (GameClient.ANI_FRAME == 3) {
            CopyImageHT(CX, CY - 72, imgEffLight[tb1 % 2]); // draw effect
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
            // ANI_FRAME stops at 2 here, so imgEffWin needs three entries.
            if (GameClient.ANI_FRAME < 2) {
                // The reward is applied once per result, on the step from frame 0 to 1, and only
                // when the local seat won.
                if (GameClient.ANI_FRAME == 0
                        && client.user_winner[GameClient.my_room_pos] == 1) {
                    GET_NOW_DATE();
                    // A new month resets the monthly rank points and bingo count before this win
                    // is added, so the win counts toward the new month.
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
        // Chance marks appear only in room states up to 14, and blink on even tb2 ticks.
        if (GameClient.ROOM_STATE <= 14) {
            // draw mark as slot chance
            if (client.user_chance[0] == 1 && ((tb2 % 2) == 0))
                CopyImageHV(CX - 370, 20, imgChance);
            if (client.user_chance[1] == 1 && ((tb2 % 2) == 0))
                CopyImageHV(CX + 370, 20, imgChance);
            if (client.user_chance[2] == 1 && ((tb2 % 2) == 0))
                CopyImageHV(CX + 370, 700, imgChance);
            if (client.user_chance[3] == 1 && ((tb2 % 2) == 0))
                CopyImageHV(CX - 370, 700, imgChance);
        }
    }

    
    void DrawMessage(int X, int Y, int C, String ment) {
        SetColor(C);
        DrawStr(X, Y, ment);
    }

    
    void DrawMessageS(int X, int Y, int C, int T, String ment) {
        // A null message draws nothing.
        if (ment == null)
            return;

        SetColor(C);
        ptnText.setTextSize(T);
        DrawStr(X, Y, ment);
        // Text size goes back to 30 after drawing; callers rely on that default.
        ptnText.setTextSize(30);
    }

    
    void DrawMessageSHT(int X, int Y, int C, int T, String ment) {
        SetColor(C);
        ptnText.setTextSize(T);
        // The alignment is not restored, so ptnText stays centered for later calls that don't set
        // it.
        ptnText.setTextAlign(Paint.Align.CENTER);
        // The Y is treated as a top edge; the 12 pixels move the baseline down.
        g.drawText(ment, X, Y + 12, ptnText);
        ptnText.setTextSize(30);
    }

    
    void DrawMessageSRT(int X, int Y, int C, int T, String ment) {
        SetColor(C);
        ptnText.setTextSize(T);
        // The alignment is not restored, so ptnText stays right-aligned for later calls that don't
        // set it.
        ptnText.setTextAlign(Paint.Align.RIGHT);
        g.drawText(ment, X, Y + 12, ptnText);
        ptnText.setTextSize(30);
    }

    
    void ProcessScore(int[] setArr, int setV, int len, int initV) {
        int nPos = 0, p;
        String Score1, Score2;

        ArrayToVar(setArr, 10, len, 0);

        Score1 = "" + setV;
        p = StrLen(Score1);

        // Only the low digits that fit are kept, e.g. 123456 in a four-slot array becomes 3456.
        if (p > setArr.length) {
            Score1 = StrSub(Score1, p - setArr.length, setArr.length);
            p = StrLen(Score1);
        }

        // Digits are stored least significant first, e.g. 472 gives setArr[0]=2, [1]=7, [2]=4.
        i = p - 1;
        while (i >= 0) 
        {
            Score2 = StrSub(Score1, nPos, 1);
            nPos++;
            // A character other than a digit, such as a leading minus sign, leaves its slot as set
            // by ArrayToVar.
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

        // Unlike ProcessScore, digits are stored most significant first, e.g. 472 gives
        // setArr[0]=4, [1]=7, [2]=2.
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
    
    void RestTimecoin() {
        long CoinautoRestTimecheck1, CoinautoRestTimecheck2;
        // At or above CHARGE_MAX the refill timer is switched off.
        if (Paper_have < CHARGE_MAX) {
            CoinautoRestTimecheck2 = 0;

            CoinautoRestTimecheck1 = System.currentTimeMillis() - CoinautoTime;

            // With no countdown running, one is started and saved instead of adding paper.
            if (!canCoinautoGame) {
                SetCoinautoTime(60); 
                Save();
            } else if (CoinautoRestTime <= 0) {
                // one extra paper for every full 10 minutes elapsed
                if (CoinautoRestTimecheck1 > 600000)
                    CoinautoRestTimecheck2 = CoinautoRestTimecheck1 / 600000;

                Paper_have += (CoinautoRestTimecheck2 + 1);
                // The total is capped at CHARGE_MAX, and the timer restarts only while still below
                // it.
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

    
    void KeyCoin() {
        // Only one touch handler runs per touch, in this order of priority: exit popup, give-up
        // popup, paper selection, chat box, then the game.
        if (GameClient.STATE == -100) {
            if (isTouchedPosition(TouchPushX, TouchPushY, CX - 97, CY + 70, 194, 84)) 
            {
                client.sendGameNetCommand(95);

                title_menuImages();
                MenuOpen(3);
            }

        }

        else if (giveupGame) 
        {
            // The two hit boxes match the YES and NO buttons drawn at CX - 130 and CX + 130 in
            // DrawPopupYesNo, each shifted left by half the 194 width.
            if (isTouchedPosition(TouchPushX, TouchPushY, (CX - 130) - (194 / 2), CY + 70, 194, 84)) 
            {
                client.sendGameNetCommand(95);

                title_menuImages();
                MenuOpen(3);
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
            // The chat phrases form a 3 by 3 grid (columns CX-300, CX-100, CX+100; rows 400, 470,
            // 540), giving send_message_flag 0..8 left to right, top to bottom.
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
            if (GameClient.ROOM_STATE == 12) {
                if (GameClient.TURN_USER == GameClient.my_room_pos) {
                    // A stop push counts only in room state 12, on the local player's turn, while
                    // CAN_USER_PRESS is 1.
                    if (isTouchedPosition(TouchPushX, TouchPushY, CX - 110,CY - 75, 220, 220) 
                            && client.CAN_USER_PRESS == 1) 
                    {
                        Play2(R.raw.eff_stop, false); 
                        bNumberPush = true; 
                    }
                }
            }

            // Checked after the push test, so the same touch can also toggle the chat box.
            if (isTouchedPosition(TouchPushX, TouchPushY, (70 + 240), 620 + 10, 200, 84)) 
            {
                showChatBox = !showChatBox; 
            }
        }
    }

    
    void PopYesno(int X, int Y, int W, int H, int num) {
        if (num < 2) 
        {
            CopyImageHT(CX, 160, open_box); 
            // temp becomes num * 2; only num 0 or 1 draws the popup.
            temp = num << 1; 
            SetColor(0xffffff); 

            DrawMessageSHT(CX, CY - 65, 0xffffff, 20, strQuit1); 
            DrawMessageSHT(CX, CY - 36, 0xffffff, 20, strQuit2); 
            CopyImageHT((CX - 60 - 30), CY + 60, buttonYES); 
            CopyImageHT((CX + 60 + 30), CY + 60, buttonNO); 
        }
    }

    
    void DrawPopupYesNo() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT((CX - 130), CY + 70, buttonYES);
        CopyImageHT((CX + 130), CY + 70, buttonNO);
    }

    
    void DrawPopupExit() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT(CX, CY + 70, buttonEXIT);
    }

    
    void DrawPopupBack() {
        CopyImageHT(CX, 160, open_box);
        CopyImageHT(CX, CY + 70, buttonBACK);
    }

    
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
        // The refill countdown is shown only while paper is below CHARGE_MAX.
        if (Paper_have < CHARGE_MAX) {
            DrawMessageS(744, 550, 0xff0000, 24, strRestTime);
        }
		
        DrawMessageSRT(1030, 550, 0xffffff, 30, "" + Point_have);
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

        // The popups are drawn after the ranking so they cover it; when more than one flag is set,
        // the later popup draws over the earlier.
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
}
