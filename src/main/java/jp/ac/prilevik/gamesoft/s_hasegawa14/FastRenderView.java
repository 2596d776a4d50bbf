/*
 * Runs a single-screen block-jumping game on an Android SurfaceView. A render thread started by
 * resume() loops in run(), updates whichever screen flag is set (title, ranking, help, restart,
 * play, game over) and draws that screen into a 240×400 bitmap, which is scaled to the device each
 * frame. Touches arrive on the UI thread through the GestureDetector callbacks. These convert
 * coordinates into the same 240×400 space and change the flags and fields the loop reads, so both
 * threads share the game state. In play the character walks, falls and bounces on the grid in
 * block; landing on cells of the current shoe colour clears the connected group through
 * BlockCombo, while MoveBlock, BlockFallCheck and run push rows in from the sides, raise the floor
 * and drop unsupported cells, holding moving cells in Block_Data. Points are queued in ScorePlus
 * and paid out over 30 frames, and pause() writes the top three scores into RankText, which run()
 * parses again when it starts.
 */
package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FastRenderView extends SurfaceView implements Runnable, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{ 
	/**
	 * Created anew by every resume() call and joined by pause(); a Java Thread cannot be started
	 * twice, so each resume needs a fresh one.
	 */
	Thread renderThread = null;
	SurfaceHolder holder = null;
	/**
	 * Fixed 240×400 back buffer. Each draw routine wraps it in a new Canvas, paints the frame in
	 * game coordinates, then stretches it onto the locked surface canvas with one drawBitmap. Both
	 * GetWindowSize() and resume() allocate it.
	 */
	volatile Bitmap buffer_ = null;	
	Canvas offScreen_ = null;       
	/**
	 * volatile so the render thread sees pause() clearing it; the loop then finishes its current
	 * pass and returns, which is what renderThread.join() waits for.
	 */
	private volatile boolean running = false;

	private GestureDetector gestureDetector = null;
	private MediaPlayer mediaPlayer = null;
	private MediaPlayer ComboTimeSound = null;

	//動作フレーム数(defaultは30fps)
	//FrameRate30:30 , FrameRate60:60
	private static final long MAX_FPS = 30;

	//これら２つは弄らない！！
	private static final long ONE_SEC_TO_NANO = TimeUnit.SECONDS.toNanos(1);
	/**
	 * Frame budget in nanoseconds: 1,000,000,000 / 30 = 33,333,333. FPS_Cnt sleeps whatever part
	 * of it the frame did not use.
	 */
	long oneCycle = ONE_SEC_TO_NANO / MAX_FPS;
	private static final long ONE_MILLI_TO_NANO = TimeUnit.MILLISECONDS.toNanos(1);

	//　ゲーム内部の処理は240×400サイズの画面で動作する
	//　画面Touch時などには座標変換が必要
	private static final int DEFAULT_SCREEN_WIDTH = 240;
	private static final int DEFAULT_SCREEN_HEIGHT = 400;
	/**
	 * Device pixel size read once in GetWindowSize; the final blit stretches the 240×400 buffer to
	 * exactly this rectangle, so the picture follows the device's aspect ratio.
	 */
	private static int screen_width_;
	private static int screen_height_;

	//ブロック最大値
	private static final  int BLOCK_MAX_X = 10;
	/**
	 * The grid has 14 rows and 10 columns of 32-pixel cells. draw shows rows 1-12 and columns 1-8,
	 * with column c at x = c*32-40, so column 1 spans x -8..24 and column 8 spans 216..248;
	 * columns 0 and 9 are outside the play area and receive the new cells of sideways pushes.
	 */
	private static final  int BLOCK_MAX_Y = 14;

	InputStream inputStream = null;
	AssetManager assetManager = null;

	private SoundPool soundPool;
	/**
	 * Sound ID returned by SoundPool.load for the explosion sample; the other samples are played
	 * by fixed IDs in playSe.
	 */
	private int soundBom;
	//画像ファイル
	Bitmap bmp,bmp2;	//キャラ本体
	Bitmap blockBmp;	//block
	Bitmap TitleBmp;	//タイトル
	Bitmap StartBmp;	//Start
	Bitmap UIBmp;		//UI黒枠
	Bitmap ShoesBmp;	//靴タッチ用UI
	Bitmap HPBmp;		//体力
	Bitmap HPbarBmp;	//体力バー
	Bitmap StartRankBmp;//Start　Rank
	Bitmap NoBmp;		//ナンバー
	Bitmap ComboBmp;	//COMBO表示
	Bitmap BackBmp;		//背景画像
	Bitmap BurstBmp;	//ブロック飛ぶ画像
	Bitmap TitleBackBmp;//TitleBackButton
	Bitmap ExitBmp;		//TitleBackButton
	Bitmap RemoveBmp;	//TitleBackButton
	Bitmap ResultBmp;	//ResultUI
	Bitmap FiverBmp;	//ゴールアニメ
	Bitmap UsaBmp;		//ウサ耳
	Bitmap BlackBmp;	//ResultBack
	Bitmap RankBackBmp;	//RankingBack
	Bitmap RankingBmp;	//RankingUI
	Bitmap ArrowBmp;	//矢印Bmp
	Bitmap NinzinBmp;	//ニンジン
	Bitmap LightBmp;	//光
	Bitmap BackScrollBmp;//背景
	Bitmap HelpBmp;		//ヘルプ背景
	Bitmap HukiBmp;		//ふきだし
	Bitmap HelpMesBmp;	//ヘルプメッセージ
	Bitmap CreditBmp;	//クレジット
	Bitmap CreditBottonBmp;//クレジットボタン

	//キャラ用
	Rect src = new Rect(0,0,48,48);	//キャラ切り取り矩形
	/**
	 * Set at the end of each play update to the character's 48×48 box at (chara_x, chara_y); src
	 * picks the frame from bmp or bmp2.
	 */
	Rect dst = new Rect();			//キャラ表示矩形(48×48)	
	/**
	 * Screen x of the character's left edge. Adding 40 converts it to grid x, so the column under
	 * a point offset pixels from the left edge is (chara_x + offset + 40) / 32. Example: chara_x
	 * 100 and offset 24 give 164 / 32 = column 5.
	 */
	int chara_x;					//キャラX座標
	/**
	 * Screen y of the character's top. Grid rows are found with (chara_y + offset - bMove_y) / 32
	 * because rows are drawn shifted by bMove_y. It goes negative after a high jump, which run
	 * works around before the grid tests.
	 */
	int	chara_y;					//キャラY座標
	/**
	 * Horizontal speed, +5 or -5 pixels per frame; the sign also decides whether draw uses bmp
	 * (right) or the mirrored bmp2 (left).
	 */
	int xMove = 5;					//キャラのX方向移動値
	/**
	 * Vertical speed in pixels per frame, negative going up. At -1 or below, run moves the
	 * character without collision tests; above -1 it goes through the foot checks, where falling
	 * speeds up by 0.5 per frame and landing sets it to 5.
	 */
	float yMove;					//キャラのY方向移動値
	/**
	 * Matches the block colour that stepping clears (1 red, 2 green, 3 blue, the same order as
	 * Block_Src_R/G/B) and picks the sprite row (shoes_Flg-1)*48.
	 */
	short shoes_Flg = SHOES_RED;			//装備靴の種類
	static final short SHOES_RED = 1;
	static final short SHOES_GREEN = 2;
	static final short SHOES_BLUE = 3;
	boolean tap_Flg;				//フリック時繰り返しタップするとキャラがワープするのを防ぐ
	Matrix matrix = new Matrix();	//bmp2用、画像の反転用画像生成するとき用の行列
	/**
	 * Offset of the scrolling background strip, 0..239, advanced 0.5 per play frame; draw paints a
	 * second copy 240 pixels to the left so the strip wraps without a gap.
	 */
	float Scroll_X;					//背景スクロール用

	//ブロック用
	public short [][] block = new short[BLOCK_MAX_Y][BLOCK_MAX_X]; 
	boolean Block_x_MoveFlg;				//ブロック移動フラグ(左から)
	boolean Block_x_MoveFlg2;				//ブロック移動フラグ(右から)
	/**
	 * Column of the empty cell where a sideways push starts. The cells on the pushing side of it
	 * (columns 0..Block_Move_x-1 from the left, Block_Move_x+1..9 from the right) sit in
	 * Block_Data while they slide.
	 */
	short Block_Move_x;						//上記フラグがTrueの際のブロックの列(移動ブロックと固定ブロックの境目)			
	/**
	 * Slide offset of the pushed cells, 0 to 32 from the left or 0 to -32 from the right, in steps
	 * of 4. Drawing adds it; collision tests against Block_Data subtract it from x.
	 */
	short bMove_x;							//ブロックの移動実数値
	short UpDown_X;							//画像表示用(タッチ座標)
	short UpDown_Y;							//画像表示用(タッチ座標)
	boolean Block_y_MoveFlg;				//ブロック移動フラグy時間経過
	/**
	 * Row of the pushed cells, used by both push directions and by the warning arrow position.
	 */
	short Block_Move_y;						//上記フラグがTrueの際のブロックの列(移動ブロックと固定ブロックの境目)			
	/**
	 * Vertical offset of the grid while it rises: it falls below -31, then the rows shift up one
	 * index and it goes back to 0. GameOver instead raises it from 0 to 32 to slide the blocks
	 * down.
	 */
	short bMove_y;							//ブロックの移動実数値

	boolean Fall_Flg;			//プレイヤーが移動ブロックから外された場合にブロックが落ちる
	/**
	 * Pixel drop of the cells in Block_Data, 0 to 32 in steps of 4; at 32 they are written one row
	 * lower into block.
	 */
	short Fall_y;				//プレイヤーが移動ブロックから外された場合にブロックが落ちる加速度
	/**
	 * Same shape as block and holding the cells in motion: the pushed row, or the unsupported
	 * stacks found by BlockFallCheck. Collision, stepping and game-over tests read both grids.
	 */
	short[][] Block_Data = new short[BLOCK_MAX_Y][BLOCK_MAX_X];		//移動ブロックを一時避けておく場所　

	Rect Block_Move = new Rect();			//飛んで来るブロックの画像

	//ブロック移動チェック用スタック
	int[][] BdeleteStack = new int[3][100];	//消滅させるブロック
	int[][] BsartchStack  = new int[3][100];	//まだ探索していない繋がったブロック
	int sbMove ;

	/**
	 * Set when the character lands on a bomb cell; the bomb step later in the same frame bursts
	 * the grid down to row bomY and clears the flag.
	 */
	boolean Block_BomFlg;
	/**
	 * Radius of the opening circle. ScreenChange grows it by 8 in game pixels; draw grows it by
	 * screen_width_/30 in device pixels and ends the effect once it passes screen_height_.
	 */
	int Screen_Change_Cnt;

	/**
	 * Position of the COMBO label; it drifts up 1 pixel per frame while it fades.
	 */
	short Block_ComboAnime_X;
	short Block_ComboAnime_Y;
	short Block_ComboAnime_Alpha;
	/**
	 * Alpha step for the combo label: +15 fading in, switched to -15 at 255, and the label stops
	 * once alpha drops below 0. Traced from 0 this takes 36 frames.
	 */
	short Blcok_ComboAnime_Cnt;
	boolean Block_ComboAnimeFlg;

	//靴変更エフェクト用
	int ShoesChange_X;
	int ShoesChange_Y;
	/**
	 * 0 when idle; a shoe tap sets it to 1, each play frame counts it up until it passes 30, and
	 * meanwhile draw paints a ring of radius 3 × count around where the character stood at the
	 * tap.
	 */
	int ShoesChange_Cnt;


	/**
	 * Cleared-cell counter raised by BlockCombo. MoveBlock declares a local of the same name for
	 * its empty-cell count, which hides this field inside that method.
	 */
	short Block_Cnt;//消したブロック数

	//タイトル矩形
	Rect StartDst = new Rect(32,250,208,298);
	Rect StartSrc = new Rect(0,0,176,48);
	Rect RankDst = new Rect(32,300,208,348);
	Rect RankSrc = new Rect(0,48,176,96);
	Rect TitleBackDst = new Rect(18,342,66,390);
	Rect ExitDst = new Rect(24,176,72,224);
	Rect RemoveDst = new Rect(168,176,216,224);

	Rect TitleSrc = new Rect(0,0,240,96);
	/**
	 * Its top and bottom are rewritten during the title slide so the 96-pixel logo moves down from
	 * y -240 to its resting place.
	 */
	Rect TitleDst = new Rect(0,0,240,0);
	Rect HelpSrc = new Rect(0,97,176,144);
	Rect HelpDst = new Rect(32,350,208,398);
	Rect RankBackSrc = new Rect(0,0,240,400);
	/**
	 * Moved 2 down and 1 left per ranking frame in run and wrapped at 400 and -240; RankDraw
	 * paints three more copies offset by 240 and 400 so the tiled background covers the screen
	 * while it moves.
	 */
	Rect RankBackDst = new Rect(0,0,240,400);
	//リザルト矩形
	Rect ResultSrc[] = new Rect[7];
	Rect ResultDst[] = new Rect[7];
	/**
	 * Ten-cell label groups for the combo bonus and the score on the result screen, laid out as
	 * two lines of five.
	 */
	Rect ResultComboBonusSrc[] = new Rect[10];
	Rect ResultComboBonusDst[] = new Rect[10];
	Rect ResultScoreSrc[] = new Rect[10];
	Rect ResultScoreDst[] = new Rect[10];
	Rect MJumpComboSrc[] = new Rect[7];	//最大JumpCombo計算、表示場所
	Rect MJumpComboDst[] = new Rect[7];
	Rect TotalScoreSrc[] = new Rect[8];	//トータルスコア計算、表示場所
	Rect TotalScoreDst[] = new Rect[8];
	Rect CharaArrowSrc = new Rect(0,0,32,64);	//キャラ死亡時ArrowSrc
	Rect CharaArrowDst = new Rect(0,0,0,0);	//キャラ死亡時ArrowDst
	Rect DangerArrowSrc = new Rect(32,0,64,64);	//ブロック移動時Arrow
	Rect DangerArrowDst = new Rect();	//ブロック移動時Arrow
	Rect NinzinSrc = new Rect(0,0,32,64);
	Rect NinzinDst = new Rect(104,168,136,232);
	Rect CreditBottonSrc = new Rect(0,0,32,32);
	Rect CreditBottonDst = new Rect(206,366,238,398);

	/**
	 * Alpha of the black result overlay, raised by 5 per frame to 150 once the character is below
	 * y 448; the letter animation waits for exactly 150.
	 */
	int ResultAlpha;
	/**
	 * Index of the result letter sliding in (0-6); values 7-14 then drive the letter wave in
	 * GameOver, which ends at 15.
	 */
	int ResultAnimeCnt;
	int ResultComboAnimeCnt;
	int ResultScoreAnimeCnt;

	/**
	 * Each entry starts at -10, which draw treats as not shown yet; GameOver steps it -10, -8,
	 * ..., 0 while lifting the digit, then counts it up as the falling speed.
	 */
	int[] MJumpComboFlg = new int[7];	//　0：　待機状態、＋：　下移動　、−：　待機
	int[] TotalScoreFlg = new int[8];	//　0：　待機状態、＋：　下移動　、−：　待機

	/**
	 * Index of the bonus digit being animated; the score labels start once it reaches 7.
	 */
	int MJumpComboCnt ;	//　リザルト表示カウント
	int TotalScoreCnt ;	//　トータルスコア表示カウント

	static final short BLOCK_BLACK = 5;
	short TitleTouchFlg;					//タイトルタッチアニメ用
	short TitleTouchAnimeCnt;				//タイトルタッチアニメ用
	/**
	 * 0 fade-in of the start image, 1 logo slide and frame bounce, 2 idle with buttons; onDown
	 * acts on buttons only in state 2, and a tap in an earlier state jumps to 2.
	 */
	short TitleAnime;						//タイトルアニメ用
	short TitleAlpha;						//タイトルアニメ用
	/**
	 * Screen flags that run checks in the order Title, Rank, Help, ReStart, Game, GameOver; the
	 * first one set decides the update. TitleBackFlg is the pause overlay: with GameFlg cleared
	 * nothing is updated, but draw keeps painting the frozen game under it.
	 */
	boolean TitleFlg = true,GameFlg,RankFlg,GameOverFlg,TitleBackFlg,Block_AveFFlg;
	/**
	 * True during the 20-second bonus phase. HP stops draining, and each clearing landing on the
	 * grid adds 5 HP and throws carrots.
	 */
	boolean ComboTimeFlg;
	/**
	 * Set when the bonus phase ends; run then lifts the grid 4 pixels per frame for four row
	 * shifts, and MoveBlock stays idle until the flag clears.
	 */
	boolean ComboTimeEndFlg;

	//画面遷移
	boolean Screen_Change_Flg;
	boolean ReStartFlg ;

	//ゲームオーバーアニメ
	boolean TapFlg ;

	/**
	 * Number of cells cleared by BlockCombo this game, used as the difficulty: it shortens
	 * MoveBlock's wait (BlockLevelCnt/10), raises the push count before a forced rise
	 * (BlockLevelCnt/50) and weakens jumps (BlockLevelCnt/80).
	 */
	long BlockLevelCnt ;

	int DangerArrowFlg = 1;

	/**
	 * Score payout slots. A slot holding v adds v to Score each frame and is emptied after 30
	 * frames, so an award is stored as award/30 and reaches Score over one second. New awards go
	 * into the first slot whose counter is still 0, so awards made in the same frame add into one
	 * slot.
	 */
	int[] ScorePlus = new int[SCORE_PLUS_MAX];
	short[] ScorePlusCnt= new short[SCORE_PLUS_MAX];
	/**
	 * Highest ComboCnt reached this game; GameOverInit adds 500 points per combo step to Score.
	 */
	int MaxJumpCombo ;
	/**
	 * True while any payout slot is active; draw then shows the score with 32-pixel digits one row
	 * lower.
	 */
	boolean ScoreCntFlg ;
	float CarrotAng;
	float CarrotAngPitch;
	float[] CarrotBomHeight= new float[5];//顔の高さ描画用

	//光
	float[] Light_X = new float[30];
	float[] Light_Y = new float[30];
	float[] Light_XPlus = new float[30];
	float[] Light_YPlus = new float[30];
	int[] Light_Cnt = new int[30];
	/**
	 * Face icon frame for draw: 0 while HP is above 50, 2 above 25, 3 and 4 alternating each frame
	 * below that, and 1 for 30 frames after a light arrives.
	 */
	int UsaFlg;
	int UsaFlgCnt;

	/**
	 * Runs 0-9: frames 0-4 show the first strip image, 5-9 the second, then it starts over.
	 */
	int FiverAnimeCnt;		//フィーバー用カウント
	/**
	 * Toggled every play frame to swap DangerSrc between two arrow frames, so the row-3 warnings
	 * blink.
	 */
	int dangercnt;

	Rect DangerSrc = new Rect(96,0,128,32);
	Rect DangerDst = new Rect();
	/**
	 * Face icon in the top-left corner; LightSet aims the particles at (0, -4), the top-left of
	 * this rectangle.
	 */
	Rect UsaDst = new Rect(0,-4,32,44);

	/**
	 * Sized 20, the same as SCORE_PLUS_MAX, which bounds the loops that create, launch, move and
	 * draw the carrots.
	 */
	CarrotJump[] carrot = new CarrotJump[20];

	/**
	 * Last touch position converted to 240×400 game coordinates by onDown.
	 */
	float h,w;//タッチ座標


	Random rnd = new Random();

	/**
	 * Device pixels per game pixel, used to divide touch coordinates; a 1080×1920 screen gives 4.5
	 * across and 4.8 down.
	 */
	float Mag_Width;
	float Mag_Height;
	/**
	 * Float HP from 0 to HP_MAX: it drains 0.075 per frame in normal play, is clamped to 100 after
	 * each play update, and the game ends once it drops below 0.
	 */
	float HP = HP_MAX;					//HP
	int Score = 0;

	/**
	 * Built in GetFile from the lines of the ranking file joined without separators.
	 */
	public StringBuilder strBuilder;	//ランキング読み込み用
	/**
	 * Three scores, each ended by '/', for example "300/120/50/"; parsed by run and rewritten by
	 * pause.
	 */
	public String RankText;				//ランキングデータ

	static final int HP_MAX=100;

	/**
	 * Carrot cells are worth five times a colour block, both in the per-step combo bonus and in
	 * BlockCombo's group score.
	 */
	static final int CARROT_SCORE = 50;
	static final int BLOCK_SCORE = 10;
	static final int SCORE_PLUS_MAX=20;

	//ヘルプ用
	int HelpMesCnt;
	int HelpAlphaCnt;
	/**
	 * Left edge of the help bubbles; MesY and MesY2 are the tops of the first and second bubble
	 * and start below the screen at 400.
	 */
	int MesX = 10;
	int MesY = 400;
	int MesY2 = 400;
	/**
	 * Shared paint whose alpha fades the help bubbles in; onDown sets it to 0 when help opens.
	 */
	Paint mesPaint = new Paint();
	/**
	 * Vertical bounce offset added to the bubble top: 0 to -10 over 10 frames and back over the
	 * next 10, driven by HelpBoundCnt.
	 */
	int HelpBound;
	boolean HelpFlg;
	int HelpBoundCnt ;
	boolean CreditFlg;

	//ランキングデータ取得用
	public int [] Rank = new int[3];	//ランキング上位ベスト3
	private static final String FILE_NAME = "Ranking.txt";
	/**
	 * Sideways pushes since the last floor rise; once it passes 10 + BlockLevelCnt/50, MoveBlock
	 * raises the floor instead.
	 */
	int UpCnt;

	/**
	 * Sets up the view, scale factors, assets and the first grid; bmp must already be loaded by
	 * GetFile when the mirrored copy is made. The render thread is started later by resume(), not
	 * here.
	 */
	public FastRenderView(Context context) {
		super(context);
		// Every touch event is handed to this detector in onTouchEvent, which calls back into
		// onDown, onFling and onScroll on the UI thread.
		gestureDetector = new GestureDetector(context, this);// ジェスチャークラスの変数を取得。
		setFocusable(true);
		holder = getHolder();

		GetWindowSize(context);
		GetFile(context);
		Block_Init();
		//画像反転用画像生成
		matrix.preScale(-1.0f,1.0f);	//左右反転の行列生成
		// Horizontally mirrored copy of the 191×144 sprite sheet (four 48-pixel frames across,
		// three shoe rows down); draw uses it when xMove is negative.
		bmp2 = Bitmap.createBitmap(bmp, 0, 0, 191, 144, matrix, true);

		int i;
		// The result Rects are created only here and reused; GameOverInit sets their positions for
		// each game over and depends on these loops having run.
		for(i= 0; i < 7;i++){
			ResultDst[i] = new Rect();
			ResultSrc[i] = new Rect();
		}
		for(i = 0; i < 10; i++){
			ResultComboBonusSrc[i] = new Rect();
			ResultComboBonusDst[i] = new Rect();
			ResultScoreSrc[i] = new Rect();
			ResultScoreDst[i] = new Rect();
		}
		for(i = 0; i < 7; i++){
			MJumpComboSrc[i] = new Rect();
			MJumpComboDst[i] = new Rect();
			// -10 marks a digit as not yet shown; draw skips digits still at -10.
			MJumpComboFlg[i] = -10;
		}
		for(i = 0; i < 8; i++){
			TotalScoreSrc[i] = new Rect();
			TotalScoreDst[i] = new Rect();
			TotalScoreFlg[i] = -10;
		}
		for(i = 0; i < SCORE_PLUS_MAX; i++){
			ScorePlus[i] = 0;
			ScorePlusCnt[i] = 0;
		}
		// carrot has 20 entries, the same as SCORE_PLUS_MAX, so this loop fills it completely.
		for(i = 0; i < SCORE_PLUS_MAX; i++)carrot[i] = new CarrotJump();
	}

	/**
	 * Restarts the track that was playing (the bonus track during combo time), then launches a
	 * fresh render thread. Both players are prepared in GetFile, so the constructor must have run
	 * first.
	 */
	public void resume() {
		//BGM再開
		if(!ComboTimeFlg){
			mediaPlayer.start();
		}else{
			ComboTimeSound.start();
		}
		running = true;
		//renderThreadを実行(thread→startで開始→Runが呼ばれる)
		renderThread = new Thread(this);
		// A new back buffer is made before start(), so the new thread draws into it from its first
		// frame.
		buffer_ = Bitmap.createBitmap(DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		renderThread.start();
	}

	/**
	 * Render-thread loop. Each pass updates the active screen, draws once, then FPS_Cnt sleeps out
	 * the rest of the 1/30 s frame. The ranking is parsed from RankText at the start of each
	 * thread; pause() writes the current ranks back into it, so a resume keeps them.
	 */
	@Override
	public void run() {
		int i,j;
		// Sprite frame counter 0-19; cnt/5 picks one of four 48-pixel frames, each held for 5
		// frames.
		int cnt = 0;	
		// Counts frames since the last block motion ended; MoveBlock compares it with its wait,
		// and each finished motion resets it to 0.
		int timecnt = 0;				//ブロック動作タイマー
		// Logo top during the title slide, starting 240 pixels above the screen and moving 5 per
		// frame.
		int TitleDownScroll = -240;
		// Holds the negative chara_y while the grid tests run with the character treated as being
		// at y 0; it is added back after the play update.
		int JudgSkip = 0;
		// Consecutive clearing steps. It raises the per-step bonus and lowers jump height, and is
		// reset after more than 10 frames standing without a clear, on the idle title screen and
		// at a restart.
		int ComboCnt = 0;
		// Frames spent standing on blocks since the last clearing step; past 10 it resets
		// ComboCnt.
		int ComboCancelCnt = 0;
		// Row shifts done in the climb after the bonus phase; after the fourth shift the climb
		// stops.
		int ComboTimeEndCnt = 0;

		// Grid row of the last bomb stepped on; the burst covers rows 0 to bomY.
		int bomY = 2;					//BlockBOM用			

		short TitleAnimeCnt = 0;		//タイトルアニメカウント
		// Bounce step for TitleAnimeCnt, +2 or -2; TitleAnimeCnt/10 picks one of three 96-pixel
		// logo frames.
		short TitleAnimeCntt = 2;	

		//ランキング読み取り用
		j = 0;
		String RankString = "0";	//ランキング保存用
		for (i = 0; i < 3;i++){
			while(RankText.charAt(j) != '/'){
				RankString = RankString + RankText.charAt(j);
				j++;
			}	
			Rank[i] = Integer.parseInt(RankString);
			RankString = "0";
			j++;
		}

		//ランキング上位スコア順位付け
		for(i = 0; i < 2 ; i++){
			for(j = 0; j < 2; j++){
				if(Rank[j+1] > Rank[j]){
					int w = Rank[j];	//入れ替え作業
					Rank[j] = Rank[j+1];
					Rank[j+1] = w;
				}
			}
		}

		//ブロック切り取り矩形
		Rect Block_Src_R = new Rect(32,0,64,32);
		Rect Block_Src_G = new Rect(64,0,96,32);
		Rect Block_Src_B = new Rect(96,0,128,32);
		Rect Block_Src_C = new Rect(128,0,160,32);
		Rect Block_Src_Bl = new Rect(160,0,192,32);

		while (running) {
			startTime = System.nanoTime();	//フレーム開始時間の取得

			// While the surface is not ready the pass does no update, no drawing and no frame
			// sleep; the loop simply tries again.
			if(!holder.getSurface().isValid())continue;//ホルダー判定
			if(TitleFlg){
				// Fade the start image in by 10 per frame, about 26 frames, then start the logo
				// slide.
				if(TitleAnime == 0){
					TitleAlpha += 10;	
					if(TitleAlpha > 255){
						TitleAlpha = 255;	
						TitleAnime = 1;	//タイトルスクロールアニメ遷移
					}
				}else if(TitleAnime == 1){	
					TitleDownScroll += 5;	
					TitleDst.top = TitleDownScroll;
					TitleDst.bottom = TitleDst.top + 96;
					if(TitleDownScroll > 0){	//タイトルアニメ停止
						TitleDownScroll = 0;
						TitleAnimeCnt += TitleAnimeCntt;
						if(TitleAnimeCnt > 25){
							playSe(1);
							TitleAnimeCntt = -2;
						}
						TitleSrc.top = (TitleAnimeCnt/10) * 96;//タイトルの表示切り取り矩形移動サイズ
						TitleSrc.bottom = (TitleAnimeCnt/10) * 96+96;
						if(TitleAnimeCnt == 0)	TitleAnime = 2;		//プレスボタン点滅遷移
					}
				}else{	
					mediaPlayer.start();	
					TitleSrc.top = 0;//タイトルの表示切り取り矩形移動サイズ
					TitleSrc.bottom = 96;
					TitleAlpha = 255;
					TitleDownScroll = 10;
					TitleDst.top = TitleDownScroll;
					TitleDst.bottom = TitleDst.top + 96;
					ComboCnt = 0;
					TitleAnimeCnt += TitleAnimeCntt;
					if(TitleAnimeCnt > 25 || TitleAnimeCnt < 0)	TitleAnimeCntt = (short)(TitleAnimeCntt * -1);
					TitleSrc.top = (TitleAnimeCnt/10)* 96;//タイトルの表示切り取り矩形移動サイズ
					TitleSrc.bottom = (TitleAnimeCnt/10) * 96 + 96;
				}
			}else if(RankFlg){
				//スクロールさせるランキング背景テクスチャは横の長さは240
				//縦は画面の大きさ400 仕様
				RankBackDst.top = RankBackDst.top + 2;
				RankBackDst.left = RankBackDst.left -1;
				if(RankBackDst.top > 400){
					RankBackDst.top = 0;
				}
				if(RankBackDst.left < -240){
					RankBackDst.left = 0;
				}
				RankBackDst.bottom = RankBackDst.top+ 400;
				RankBackDst.right = RankBackDst.left+ 240;
			}else if(HelpFlg){
				HelpUpdate();
			}else if(ReStartFlg){
				// Grow the restart circle; when ScreenChange clears ReStartFlg, play is switched
				// on and reset in this same frame.
				ScreenChange(0);
				if(!ReStartFlg){					//あるflame以上からスタートするようにする
					GameFlg = true;						
					ComboCnt = 0;
					Game_Init();
				}
			}else if(GameFlg){
				// While the opening circle is still growing, the play state stays frozen.
				if(!Screen_Change_Flg){	
					if(dangercnt == 0){
						dangercnt = 1;
						DangerSrc.set(96,0,128,32);
					}else {
						DangerSrc.set(96,32,128,64);
						dangercnt = 0;	
					}

					if(!ComboTimeFlg){
						// 4.5/60 = 0.075 HP per frame; at 30 frames per second a full bar of 100
						// lasts about 1333 frames, roughly 44 seconds, without refills.
						HP -= 4.5/60;
						if(HP < 0){
							GameOverFlg = true;
						}
					}

					// Face icon from HP; below 26 the frame alternates between 3 and 4 every
					// frame, and a recent light hit overrides it with 1 while UsaFlgCnt counts
					// down.
					if(HP > 50){
						UsaFlg = 0;
					}else if(HP >25){
						UsaFlg = 2;
					}else if(UsaFlg == 3){
						UsaFlg = 4;	
					}else{
						UsaFlg = 3;
					}
					if(UsaFlgCnt != 0){
						UsaFlg = 1;
						UsaFlgCnt--;
					}
					timecnt ++;					//ブロック動作タイマー（ランダム）

					MoveBlock(timecnt);			//ブロック移動

					boolean Judg_Flg = false;
					//画面上にはみ出している間は判定用に一時的に0にする
					if(chara_y < 0){
						JudgSkip = chara_y;
						chara_y = 0;
						Judg_Flg = true;
					}
					//キャラ進行方向ブロック確認
					if(xMove > 0){
						for(i = 0; i < xMove; i++){
							if(block[(chara_y-bMove_y)/32][(chara_x+48+40)/32] != 0||	block
									[(chara_y+47-bMove_y)/32][(chara_x+48+40)/32] != 0||
									block[(chara_y+24-bMove_y)/32][(chara_x+48+40)/32] != 0||
									Block_Data[(chara_y)/32][(chara_x+48+40-bMove_x)/32] != 0||
									Block_Data[(chara_y+47)/32][(chara_x+48+40-bMove_x)/32] != 0||
									Block_Data[(chara_y+24)/32][(chara_x+48+40-bMove_x)/32] != 0){	
								xMove = -5;
								break;	
							}
							chara_x++;
						}
					}else if(xMove < 0){
						// Leftward counterpart: it probes column (chara_x+40)/32 in block and one
						// pixel further left in Block_Data.
						for(i = 0; i < -xMove; i++){
							if(block[(chara_y-bMove_y)/32][(chara_x+40)/32] != 0||
									block[(chara_y+47-bMove_y)/32][(chara_x+40)/32] != 0||
									block[(chara_y+24-bMove_y)/32][(chara_x+40)/32] != 0||
									Block_Data[(chara_y)/32][(chara_x-1+40-bMove_x)/32] != 0||
									Block_Data[(chara_y+47)/32][(chara_x-1+40-bMove_x)/32] != 0||
									Block_Data[(chara_y+24)/32][(chara_x-1+40-bMove_x)/32] != 0){
								xMove = 5;
								break;
							}		
							chara_x--;
						}
					}

					//画面端で方向転換	
					if(192 < chara_x)	xMove = -5;
					if(chara_x < 0)		xMove = 5;

					//キャラ足判定			
					boolean StepOnFlg;
					// yMove above -1 means falling or standing, so the feet are tested; a rising
					// character (yMove -1 or less) goes to the else branch and moves without
					// tests.
					if(yMove > -1){
						// Nothing in block under the left, middle and right foot points, on the
						// row of chara_y+48.
						if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] == 0&&
								block[(chara_y+48-bMove_y)/32][(chara_x+40)/32] == 0&&
								block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] == 0){
							//足元が空なら落下
							if(!Block_x_MoveFlg || Block_x_MoveFlg &&
									Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32] == 0&&
									Block_Data[(chara_y+48)/32][(chara_x+48+40-bMove_x)/32] == 0&&
									Block_Data[(chara_y+48)/32][(chara_x+40-bMove_x)/32] == 0){
								// Gravity: an upward speed loses 1 per frame and a downward one
								// gains 0.5, so a landing speed of 5 becomes 5.5, 6, 6.5 and so
								// on.
								if(yMove < 0)yMove++;
								else yMove += 0.5;
								// Descend one pixel at a time, up to yMove pixels, stopping on the
								// first pixel that puts the feet on a block.
								for(i = 0; i < yMove; i++){
									if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] != 0||
											block[(chara_y+48-bMove_y)/32][(chara_x+40)/32] != 0||
											block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] != 0||
											Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32] != 0||
											Block_Data[(chara_y+48)/32][(chara_x+48+40-bMove_x)/32] != 0||
											Block_Data[(chara_y+48)/32][(chara_x+40-bMove_x)/32] != 0){
										yMove = 5;
										break;
									}
									chara_y++;
								}
							}
						}else{
							// Standing on something: fall speed resets to 5, and each of the three
							// foot points can start a clear.
							yMove = 5;
							StepOnFlg = false;

							// Left foot point (x+1): a cell of the shoe colour clears its
							// connected group, a carrot clears its carrot group, and a bomb (code
							// 50 or more) is removed and arms the bomb step for this row.
							if(block[(chara_y+48-bMove_y)/32][(chara_x+1+40)/32]==shoes_Flg){
								BlockCombo(shoes_Flg,(short)0,(short)(1),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								// Per-step bonus of ComboCnt × 10 / 30 per frame over 30 frames.
								// Example: ComboCnt 6 gives 2 per frame, 60 points; with ComboCnt
								// 2, 20/30 is 0 in integer division.
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+1+40)/32] == 4){
								BlockCombo((short)4,(short)0,(short)(1),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
										break;
									}
								}
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+1+40)/32] > 49){
								// bomY records the grid row under the feet; only the bomb cell
								// itself is cleared here, the rest happens in the bomb step below.
								bomY = (chara_y+48-bMove_y)/32;
								block[(chara_y+48-bMove_y)/32][(chara_x+1+40)/32] = 0;
								ComboCancelCnt = 0;
								ComboCnt ++;
								Block_BomFlg = true;
								StepOnFlg = true;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}

							// Middle foot point; it can fire in the same frame as the left one,
							// adding another ComboCnt step.
							if(block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32]==shoes_Flg){
								BlockCombo(shoes_Flg,(short)0,(short)(24),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] == 4){
								BlockCombo((short)4,(short)0,(short)(24),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
										break;
									}
								}
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] > 49){
								bomY = (chara_y+48-bMove_y)/32;
								block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] = 0;	
								ComboCancelCnt = 0;
								ComboCnt ++;
								Block_BomFlg = true;
								StepOnFlg = true;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}

							// Right foot point (x+47).
							if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32]==shoes_Flg){
								BlockCombo(shoes_Flg,(short)0,(short)(47),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] == 4){
								BlockCombo((short)4,(short)0,(short)(47),false);
								StepOnFlg = true;
								ComboCancelCnt = 0;
								ComboCnt ++;
								Score += ComboCnt * CARROT_SCORE;
							}else if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] > 49){
								bomY = (chara_y+48-bMove_y)/32;
								block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] = 0;
								ComboCancelCnt = 0;
								ComboCnt ++;
								Block_BomFlg = true;
								StepOnFlg = true;
								for (i = 0; i < SCORE_PLUS_MAX;i++){
									if(ScorePlusCnt[i] == 0){
										ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
										break;
									}
								}
							}	
							// After at least one clear: in combo time, add 5 HP and launch up to
							// 10 idle carrots from the bottom centre; then start the combo label
							// and compute the jump.
							if(StepOnFlg){//キャラの足がブロックを踏んでいるか
								if(ComboTimeFlg){											
									HP += 5;
									int Ccnt = 0;
									for(i = 0; i < SCORE_PLUS_MAX; i++){
										if(carrot[i].Flg == false){
											carrot[i].x = 104;
											carrot[i].y = 400;	
											// Carrots get xPlus -4..5 and yPlus 25..34 pixels per
											// frame; the combo update reduces yPlus by 1 each
											// frame.
											carrot[i].xPlus = rnd.nextInt(10)-4;
											carrot[i].yPlus = (rnd.nextInt(100)/10)+25;
											carrot[i].Flg = true;
											Ccnt ++;
											if(Ccnt > 9)break;
										}
									}
								}
								Block_ComboAnimeFlg = true;
								Block_ComboAnime_X = (short) chara_x;
								Block_ComboAnime_Y = (short) chara_y;	
								if(Block_ComboAnime_X < 40)Block_ComboAnime_X = 40;
								Block_ComboAnime_Alpha = 0;	
								Blcok_ComboAnime_Cnt = 15;	
								// Jump speed -(20 - BlockLevelCnt/80), held to at least 12 upward,
								// scaled by (1 - ComboCnt/40), held to at least 8 upward, and in
								// combo time scaled by 0.75. Example: level 160 and combo 4 give
								// -18 × 0.9 = -16.2; level 800 and combo 20 give -10 raised to
								// -12, × 0.5 = -6 raised to -8, and -6 in combo time.
								yMove = -1 * (20-BlockLevelCnt/80);

								if(ComboTimeFlg){	//コンボタイム降速時
									CarrotAngPitch++;
								}
								if(yMove > -12)yMove = -12 ;
								if(ComboCnt != 0){
									yMove *= (1.0f - ComboCnt/40.0f);
								}

								if(yMove > -8)yMove = -8 ;
								if(ComboTimeFlg){
									yMove *= 0.75;
									if(yMove > -4)yMove  = -4;
								}
								playSe(1);
							}
						}
					}else{
						// Rising: move by the whole speed and slow by 1; once yMove is above -1
						// the next frame goes back through the foot tests.
						chara_y = (int) (chara_y + yMove);
						yMove++;
					}

					//足元ブロック判定
					if(block[(chara_y+48-bMove_y)/32][(chara_x+47+40)/32] != 0||
							block[(chara_y+48-bMove_y)/32][(chara_x+40)/32] != 0||
							block[(chara_y+48-bMove_y)/32][(chara_x+24+40)/32] != 0){	
						ComboCancelCnt ++ ;	
					}

					//キャラ右ブロックw枠確認

					if(Block_x_MoveFlg && 
							Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32] != 0||	
							Block_x_MoveFlg && 
							Block_Data[(chara_y+48)/32][(chara_x+48+40-bMove_x)/32] != 0||	
							Block_x_MoveFlg && 
							Block_Data[(chara_y+48)/32][(chara_x+40-bMove_x)/32] != 0)
						ComboCancelCnt ++ ;

					//画面下端
					if(chara_y+48 > 400){
						chara_y  =	352;		//地面
						yMove = 5;
						tap_Flg = false;
					}

					//移動ブロックを踏んだ時の判定
					if(Block_x_MoveFlg){
						DangerArrowSrc.set(64,0,96,64);
						DangerArrowDst.set(0,Block_Move_y*32-64,32,Block_Move_y*32);
						DangerArrowFlg = 1;
						StepOnFlg = false;
						if(Block_Data[(chara_y+48)/32][(chara_x+1+40-bMove_x)/32]==shoes_Flg){
							// BlockCombo is started only when the foot column is above 0; the
							// combo count and step flag are raised either way.
							if((chara_x+1+40-bMove_x)/32 > 0)
								BlockCombo(shoes_Flg,bMove_x,(short)(1),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}else if(Block_Data[(chara_y+48)/32][(chara_x+1+40-bMove_x)/32] == 4){
							if((chara_x+1+40-bMove_x)/32 > 0)
								BlockCombo((short)4,bMove_x,(short)(1),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}

						if(Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32]==shoes_Flg){
							if((chara_x+24+40-bMove_x)/32 > 0)
								BlockCombo(shoes_Flg,bMove_x,(short)(24),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}else if(Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32] == 4){
							if((chara_x+24+40-bMove_x)/32 > 0)
								BlockCombo((short)4,bMove_x,(short)(24),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}

						if(Block_Data[(chara_y+48)/32][(chara_x+47+40-bMove_x)/32]==shoes_Flg){
							BlockCombo(shoes_Flg,bMove_x,(short)(47),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}else if(Block_Data[(chara_y+48)/32][(chara_x+47+40-bMove_x)/32] == 4){
							BlockCombo((short)4,bMove_x,(short)(47),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}
						if(StepOnFlg){//キャラがブロックを踏んでいるか
							Block_ComboAnimeFlg = true;
							Block_ComboAnime_X = (short) chara_x;
							Block_ComboAnime_Y = (short) chara_y;	
							if(Block_ComboAnime_X < 40)Block_ComboAnime_X = 40;
							Block_ComboAnime_Alpha = 0;	
							Blcok_ComboAnime_Cnt = 15;
							// A jump from the sliding row scales by ComboCnt/30 and applies only
							// the 12-pixel minimum, without the combo-time scaling.
							yMove = -1 * (20-BlockLevelCnt/80);
							if(ComboCnt != 0){
								yMove *= (1.0f - ComboCnt/30.0f);
							}
							if(yMove > -12)yMove = -12 ;
							playSe(1);
						}

						//移動量増加
						bMove_x += 4;		
						if(bMove_x > 31){
							for (j = Block_Move_x-1; j > -1; j--){
								block[Block_Move_y][j+1] = Block_Data[Block_Move_y][j];
								Block_Data[Block_Move_y][j] = 0;
							}
							// New cell: a random colour 1-3, replaced by a carrot with chance 1/5,
							// or else by a bomb (50) with chance 1/20; overall 1/5 carrots, 1/25
							// bombs and 19/25 colours.
							block[Block_Move_y][0] = (short) (rnd.nextInt(3)+1);
							if(rnd.nextInt(5)==1){
								block[Block_Move_y][0] = 4;//ﾆﾝｼﾞﾝ
							}else if(rnd.nextInt(20)==1){
								block[Block_Move_y][0] = 50;
							}
							bMove_x = 0;
							Block_x_MoveFlg = false;
							timecnt = 0;
							BlockFallCheck();
						}

					}else if(Block_x_MoveFlg2){
						DangerArrowSrc.set(32,0,64,64);
						DangerArrowDst.set(208,Block_Move_y*32-64,240,Block_Move_y*32);
						DangerArrowFlg = 1;
						StepOnFlg = false;
						if(Block_Data[(chara_y+48)/32][(chara_x+1+40-bMove_x)/32]==shoes_Flg){
							BlockCombo(shoes_Flg,bMove_x,(short)(1),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}else if(Block_Data[(chara_y+48)/32][(chara_x+1+40-bMove_x)/32] == 4){
							BlockCombo((short)4,bMove_x,(short)(1),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}

						if(Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32]==shoes_Flg){
							if((chara_x+24+40-bMove_x)/32 < 9)
								BlockCombo(shoes_Flg,bMove_x,(short)(24),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}
						if(Block_Data[(chara_y+48)/32][(chara_x+24+40-bMove_x)/32] == 4){
							if((chara_x+24+40-bMove_x)/32 < 9)
								BlockCombo((short)4,bMove_x,(short)(24),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE/ 30);			
									break;
								}
							}
							StepOnFlg = true;
						}
						if(Block_Data[(chara_y+48)/32][(chara_x+47+40-bMove_x)/32]==shoes_Flg){
							if((chara_x+47+40-bMove_x)/32 < 9)
								BlockCombo(shoes_Flg,bMove_x,(short)(47),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * BLOCK_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}else if(Block_Data[(chara_y+48)/32][(chara_x+47+40-bMove_x)/32] == 4){
							if((chara_x+47+40-bMove_x)/32 < 9)
								BlockCombo((short)4,bMove_x,(short)(47),true);
							ComboCancelCnt = 0;
							ComboCnt ++;
							for (i = 0; i < SCORE_PLUS_MAX;i++){
								if(ScorePlusCnt[i] == 0){
									ScorePlus[i] += (ComboCnt * CARROT_SCORE / 30);			
									break;
								}
							}
							StepOnFlg = true;
						}
						if(StepOnFlg){//キャラがブロックを踏んでいるか
							Block_ComboAnimeFlg = true;
							Block_ComboAnime_X = (short) chara_x;
							Block_ComboAnime_Y = (short) chara_y;	
							if(Block_ComboAnime_X < 40)Block_ComboAnime_X = 40;
							Block_ComboAnime_Alpha = 0;	
							Blcok_ComboAnime_Cnt = 15;
							yMove = -1 * (20-BlockLevelCnt/80);
							if(ComboCnt != 0){
								yMove *= (1.0f - ComboCnt/30.0f);//加速力
							}
							if(yMove > -12)yMove = -12 ;
							playSe(1);
							Block_ComboAnimeFlg = true;
						}

						bMove_x -= 4;
						if(bMove_x < -31){
							for (j = Block_Move_x+1; j < BLOCK_MAX_X; j++){
								block[Block_Move_y][j-1] = Block_Data[Block_Move_y][j];
								Block_Data[Block_Move_y][j] = 0;
							}
							block[Block_Move_y][9] = (short) (rnd.nextInt(3)+1);
							if(rnd.nextInt(5)==1){
								block[Block_Move_y][9] = 4;//ﾆﾝｼﾞﾝ
							}else if(rnd.nextInt(20)==1){
								block[Block_Move_y][9] = 50;
							}
							bMove_x = 0;
							Block_x_MoveFlg2 = false;
							timecnt = 0;
							BlockFallCheck();
						}
					}	

					//ブロックY軸移動(キャラ乗載はキャラの下から三番目まで）
					if(Block_y_MoveFlg){
						bMove_y --;
						if(block[(chara_y+47-bMove_y)/32][(chara_x+47+40)/32] != 0 ||block[(chara_y+47-bMove_y)/32][(chara_x+40)/32]  != 0||block[(chara_y+47-bMove_y)/32][(chara_x+24+40)/32]  != 0){	
							chara_y --;		//	ブロックにいる時はキャラも上昇
						}
						if(bMove_y < -31){
							for(i = 2; i < 13; i++){
								for(j = 1; j < 9; j++){
									block[i][j] = block[i+1][j];
								}
							}
							for(j = 1; j < 9; j++){
								block[12][j] = (short) (rnd.nextInt(3)+1);
								if(rnd.nextInt(5)==1){
									block[12][j] = 4;//ﾆﾝｼﾞﾝ
								}else if(rnd.nextInt(20)==1){
									block[12][j] = 50;
								}
							}
							bMove_y = 0;
							Block_y_MoveFlg = false;
							timecnt = 0;
							BlockFallCheck();
						}	
					}

					//ブロックが移動ブロックの一部だった場合
					if(Fall_Flg){
						Fall_y += 4;
						if(Fall_y > 31){
							for(i = 0; i < 13; i++){
								for(j = 1; j < 9; j++){
									if(Block_Data[i][j] != 0)block[i + 1][j] = Block_Data[i][j];
								}
							}
							for(i = 0; i < BLOCK_MAX_Y; i++){
								for(j = 0; j < BLOCK_MAX_X; j++){
									Block_Data[i][j] = 0;			//ブロック空データ化
								}	
							}
							Fall_y = 0;
							Fall_Flg = false;
							BlockFallCheck();
						}
					}
					//Blockを飛ばす
					if(Block_BomFlg){
						for(i = 0; i <= bomY; i++){		//消えていないブロックがあったらチェックしながら消す
							for(j = 1; j <  9 ; j++){
								if(block[i][j] != 0)block[i][j] = 31;
								if(Block_Data[i][j] != 0)Block_Data[i][j] = 31;
							}
						}

						soundPool.play(soundBom,1.0f,1.0f,0,0,1.0f);
						Block_BomFlg = false;
					}

					//Combo表示
					if(Block_ComboAnimeFlg){
						Block_ComboAnime_Y --;
						Block_ComboAnime_Alpha += Blcok_ComboAnime_Cnt;
						if(Block_ComboAnime_Alpha > 255){
							Block_ComboAnime_Alpha = 255;
							Blcok_ComboAnime_Cnt = -15;
						}else if(Block_ComboAnime_Alpha < 0){
							Block_ComboAnimeFlg = false;
						}
					}

					//コンボタイム突入
					if(chara_y+50 > 320 && !ComboTimeFlg){
						mediaPlayer.pause();	
						ComboTimeSound.seekTo(25000);
						ComboTimeSound.start();
						ComboCancelCnt = 0;
						ComboCnt++;
						for (i = 0; i < 5; i++)CarrotBomHeight[i] = i * 64;	
						yMove = -20;
						CarrotAngPitch = 0;
						CarrotAng = 0;
						Block_x_MoveFlg = false;
						Block_y_MoveFlg = false;
						Fall_Flg = false;
						Block_x_MoveFlg2 = false;
						Block_BomFlg = false;
						ComboTimeFlg = true;
						bMove_y = 0;
						ComboStartTime = System.nanoTime();
						// ComboProgressTime counts whole seconds of the phase, measured against
						// ComboStartTime with System.nanoTime.
						ComboProgressTime = 0;
						for(i = 0; i < BLOCK_MAX_Y; i++){
							for(j = 0; j < BLOCK_MAX_X; j++){
								if(block[i][j] != 0){
									block[i][j] = 31;
								}
								Block_Data[i][j] = 0;
							}	
						}
						// block[0][0] holds the chosen colour briefly and is cleared afterwards;
						// row 0 is not drawn.
						block[0][0] = (short) (rnd.nextInt(3)+1);
						for(i = 0; i < BLOCK_MAX_X; i++){
							block[11][i] = block[0][0];
							block[12][i] = block[0][0];
						}
						block[0][0] = 0;

						for(i = 0; i < SCORE_PLUS_MAX; i ++){
							carrot[i].x = 0;
							carrot[i].y = 0;
							carrot[i].xPlus = 0;
							carrot[i].yPlus = 0;
							carrot[i].Flg = false;
						}
					}

					// The phase runs while the combo holds and fewer than 20 one-second ticks have
					// passed; ComboStartTime marks the start of the current second.
					if(ComboTimeFlg && ComboCnt != 0 && ComboProgressTime < 20){
						if(System.nanoTime() - ComboStartTime > 1000000000){
							ComboProgressTime ++;
							ComboStartTime = System.nanoTime();
						}
						for(i = 0; i < 5; i++){
							CarrotBomHeight[i] += 10;	
							if(CarrotBomHeight[i] + 168 > 400)CarrotBomHeight[i] = 0;
						}
						CarrotAng += CarrotAngPitch;
						//キャラY軸移動(キャラ乗載はキャラの下から三番目まで）
						bMove_y --;
						if(chara_y+48 > 150)bMove_y --;
						if(block[(chara_y+47-bMove_y)/32][(chara_x+47+40)/32] != 0 ||
								block[(chara_y+47-bMove_y)/32][(chara_x+40)/32]  != 0||
								block[(chara_y+47-bMove_y)/32][(chara_x+24+40)/32]  != 0){	
							//	ブロックにいる時はキャラも上昇
							if(chara_y+48 > 150)chara_y--;
							chara_y --;		
						}

						for(i = 0; i < SCORE_PLUS_MAX; i ++){
							if(carrot[i].Flg){
								carrot[i].x += carrot[i].xPlus;
								carrot[i].y -= carrot[i].yPlus;
								carrot[i].yPlus--;
								if(carrot[i].x < -32|| carrot[i].x > 240|| carrot[i].y > 400)carrot[i].Flg = false;
							}
						}
						// After 32 pixels rows 3-12 copy the row below and row 11 is refilled with
						// one colour chosen to differ from block[10][1], the line now above it, so
						// successive lines change colour.
						if(bMove_y < -31){
							for(i = 3; i < 13; i++){
								for(j = 1; j < 9; j++){
									block[i][j] = block[i+1][j];
								}
							}
							int ran;
							while(true){
								ran = rnd.nextInt(3)+1;
								if(block[10][1] != ran)break; 
							}
							block[0][0] = (short)ran;
							for(j = 1; j < 9; j++){
								block[11][j] = block[0][0];
							}
							block[0][0] = 0;
							bMove_y = 0;
						}
					}else if((ComboTimeFlg && ComboCnt == 0)|| (ComboTimeFlg && ComboProgressTime > 19)){
						mediaPlayer.seekTo(0);
						ComboTimeSound.pause();
						ComboTimeSound.seekTo(25000);
						if(ComboCnt == 0)playSe(5);
						mediaPlayer.start();
						for(i = 0; i < BLOCK_MAX_Y; i++){
							for(j = 0; j < BLOCK_MAX_X; j++){
								if(block[i][j] != 0){
									block[i][j] = 31;
								}
							}
						}
						yMove = -20;
						bMove_y = 0;
						for(i = 9; i < BLOCK_MAX_Y; i ++){
							for(j = 0; j < BLOCK_MAX_X; j ++){
								block[i][j] = (short) (rnd.nextInt(3)+1);
							}
						}
						ComboTimeFlg = false;
						ComboTimeEndFlg  = true;
						ComboTimeEndCnt = 0;	
					}else if (ComboTimeEndFlg){	//ComboTimeEnd処理
						bMove_y -= 4;
						if(block[(chara_y+47-bMove_y)/32][(chara_x+47+40)/32] != 0 ||block[(chara_y+47-bMove_y)/32][(chara_x+40)/32]  != 0||block[(chara_y+47-bMove_y)/32][(chara_x+24+40)/32]  != 0){	
							chara_y -= 4;		//	ブロックにいる時はキャラも上昇
						}
						if(bMove_y < -31){
							for(i = 3; i < 13; i++){
								for(j = 1; j < 9; j++){
									block[i][j] = block[i+1][j];
								}
							}
							for(j = 1; j < 9; j++){
								block[12][j] = (short) (rnd.nextInt(3)+1);
								if(rnd.nextInt(5)==1){
									block[12][j] = 4;//ﾆﾝｼﾞﾝ
								}else if(rnd.nextInt(20)==1){
									block[12][j] = 50;
								}
							}
							ComboTimeEndCnt++;
							if(ComboTimeEndCnt > 3){
								ComboTimeEndFlg = false;
								ComboTimeEndCnt = 0;
							}
							bMove_y = 0;
						}
					}

					if(HP > HP_MAX)HP = HP_MAX;
					if(MaxJumpCombo < ComboCnt)MaxJumpCombo = ComboCnt;

					// ComboCancelCnt is not reset here, so ComboCnt stays 0 until a clearing step
					// resets the counter.
					if(ComboCancelCnt > 10)ComboCnt = 0;

					// Pay out the queued awards; each slot adds its value for 30 frames and then
					// frees itself.
					ScoreCntFlg = false;
					for (i = 0; i < SCORE_PLUS_MAX;i++){
						if(ScorePlus[i] != 0){
							ScoreCntFlg = true;
							Score += ScorePlus[i];
							ScorePlusCnt[i] ++;
							if(ScorePlusCnt[i] > 29){
								ScorePlusCnt[i] = 0;
								ScorePlus[i] = 0;
							}
						}
					}

					//背景スクロール
					Scroll_X += 0.5;
					if(Scroll_X > 239)	Scroll_X = 0;

					//光更新
					LightUpdate();


					//ゲームオーバー判定
					if((block[(chara_y+24)/32][(chara_x+48+40)/32] > 0&&
								block[(chara_y+24)/32][(chara_x+16+40)/32] > 0)||

							(Block_Data[(chara_y+24)/32][(chara_x+48+40-bMove_x)/32] > 0&&
							 Block_Data[(chara_y+24)/32][(chara_x+16+40-bMove_x)/32] > 0)||
							(block[(chara_y+24)/32][(chara_x+48+40)/32] > 0 &&
							 Block_Data[(chara_y+24)/32][(chara_x+16+40-bMove_x)/32] > 0)||

							(Block_Data[(chara_y+24)/32][(chara_x+16+40-bMove_x)/32] > 0 &&
							 chara_x + 48 > 240)){

						GameOverFlg = true;
					}else if((block[(chara_y+40)/32][(chara_x+48+40)/32] > 0&&
								block[(chara_y+40)/32][(chara_x+16+40)/32] > 0)||

							(Block_Data[(chara_y+40)/32][(chara_x+48+40-bMove_x)/32] > 0&&
							 Block_Data[(chara_y+40)/32][(chara_x+16+40-bMove_x)/32] > 0)||
							(block[(chara_y+40)/32][(chara_x+48+40)/32] > 0 &&
							 Block_Data[(chara_y+40)/32][(chara_x+16+40-bMove_x)/32] > 0)||
							(Block_Data[(chara_y+40)/32][(chara_x+16+40-bMove_x)/32] > 0&&
							 chara_x + 48 > 240)){								 

						GameOverFlg = true;
					}
					// A filled cell in row 2 whose code is outside 29-40, a range that covers the
					// burst frames 31-40, means the stack has reached the dashed line at y 64.
					for(i = 1; i < 9;i++){
						if(block[2][i] != 0 && block[2][i]<29||
								block[2][i] != 0 && block[2][i]>40){
							GameOverFlg = true;
						}	
					}
					// GameOverInit sets up the result screen once; from the next frame run calls
					// GameOver instead of the play update.
					if(GameOverFlg){
						GameOverInit();//変数初期化
						GameFlg = false;
					}

					// Undo the clamp and place the arrow that marks the off-screen character at
					// the top edge.
					if(Judg_Flg){
						chara_y +=JudgSkip;
						CharaArrowDst.set(chara_x+8,0,chara_x+40,64);
					}

					if(ShoesChange_Cnt != 0){
						ShoesChange_Cnt ++;
						if(ShoesChange_Cnt > 30)ShoesChange_Cnt = 0;
					}

					// Score is capped at 9,999,999, seven digits.
					if(Score > 9999999)Score = 9999999;

					cnt++;	//キャラアニメ更新
					if(cnt > 19)cnt = 0;		//20フレームでループ
					// Frame (cnt/5)*48 across and shoe row (shoes_Flg-1)*48 down; cnt 13 with
					// green shoes gives src (96, 48)-(143, 95).
					src.set((cnt/5)*48,(shoes_Flg-1)*48,(cnt/5)*48 + 47,(shoes_Flg-1)*48 + 47);		//キャラアニメーション基準点移動
					dst.set(chara_x,chara_y,chara_x+47,chara_y+47);
				}
			}else if(GameOverFlg){
				// Game-over animation and result screen; GameOver draws the frame itself and
				// returns false once a tap has ended the results.
				GameOverFlg = GameOver(Block_Src_R,Block_Src_G,Block_Src_B,Block_Src_C,Block_Src_Bl,GameOverFlg,ComboCnt);
			}
			///draw
			if(!GameFlg && !TitleBackFlg){
				if(TitleFlg)TitleDraw(TitleDownScroll);	
				else if(RankFlg)RankDraw();
				else if(HelpFlg)HelpDraw();
				else if(CreditFlg)CreditDraw();
			}else draw(Block_Src_R,Block_Src_G,Block_Src_B,Block_Src_C,Block_Src_Bl,ComboCnt);
			// Sleep out the rest of the 33.3 ms frame.
			FPS_Cnt();
		}
	}

	//　ゲームを一時中断する.
	public void pause() {
		mediaPlayer.pause();
		ComboTimeSound.pause();
		// The loop checks running at the top of each pass, so join waits for the current pass to
		// end; it is retried if this thread is interrupted.
		running = false;
		while (true) {
			try {
				// renderThreadが止まるまで待つ.
				renderThread.join();
				break;
			} catch (InterruptedException e) {
				// retry
			}
		}
		// Write the top three as "a/b/c/", the format run() parses when the next thread starts.
		RankText = Rank[0] + "/" + Rank[1] + "/" + Rank[2] + "/";
	}


	/**
	 * Timing state shared by run and FPS_Cnt; ComboStartTime and ComboProgressTime count the bonus
	 * phase's seconds.
	 */
	long startTime;
	long elapsedTime;
	long sleepTime;
	long ComboProgressTime;
	long ComboStartTime;
	int fps;

	/**
	 * Hands each event to the GestureDetector and returns true so this view keeps receiving the
	 * rest of the gesture, which onFling needs.
	 */
	@Override 
	public boolean onTouchEvent(final MotionEvent event){
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Taps are handled on touch-down. The position is scaled into game space, then the active
	 * screen decides: title buttons, help steps, the result tap, shoe buttons and the pause button
	 * in play, and the back buttons of the other screens.
	 */
	@Override
	public boolean onDown(MotionEvent e) {


		// Shoe buttons along the bottom bar, 48 pixels wide from x 80, in game coordinates.
		Rect shoes_R = new Rect();
		Rect shoes_G = new Rect();
		Rect shoes_B = new Rect();

		shoes_R.set(80,340,128,388);
		shoes_G.set(128,340,176,388);
		shoes_B.set(176,340,224,388);

		// Example: on a 1080×1920 screen a touch at (540, 1680) becomes (120, 350), inside shoes_R
		// (80-128, 340-388).
		w = e.getX()/Mag_Width;
		h = e.getY()/Mag_Height;

		if(TitleFlg){//タイトル画面でのタッチ処理
			if(TitleAnime == 2){

				// Start: switch the logo to its third frame, reset the game, draw the title twice,
				// then hand over to play with the character at the top-left.
				if(StartDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){	//ゲームスタートタッチ時
					playSe(3);
					TitleSrc.top = 192;
					TitleSrc.bottom = 288;
					Game_Init();
					TitleDraw(10);
					TitleDraw(10);
					TitleFlg = false;
					GameFlg = true;
					chara_x = 0;
					chara_y = 0;
				}else if(RankDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//ランキングタッチ時
					playSe(3);
					TitleFlg = false;
					TitleTouchFlg = 2;	//画面もどり用フラグ
					RankFlg = true;
				}else if(HelpDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//ヘルプを押した時
					playSe(3);
					TitleFlg = false;
					HelpFlg = true;
					HelpMesCnt = 0;
					mesPaint.setAlpha(0);
					MesY = 400;
					MesY2 = 400;
				}else if(CreditBottonDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//クレジットボタンを押した時
					TitleFlg = false;
					CreditFlg = true;
				}
			}else{
				TitleAnime = 2;	//アニメーションスキップ
			}
			return false;	//開いた画面の戻るボタンとしては扱わない
		}else if(HelpFlg){
			HelpTouch();
			HelpMesCnt ++;
		}

		// After the fall, once the character is below y 447, a tap lets GameOver finish the result
		// screen.
		if(GameOverFlg){
			if(chara_y > 447)TapFlg = true;	//ｙ座標が接地した時にTrueに
		}

		// The new shoe colour is used at the next landing; the ring effect starts where the
		// character is now.
		if(GameFlg){	//ゲーム中の画面タッチ処理
			if(shoes_R.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//shoes_タッチ_R
				shoes_Flg = SHOES_RED;
				ShoesChange_X = chara_x;
				ShoesChange_Y = chara_y;
				ShoesChange_Cnt = 1;
				playSe(4);	
			}else if(shoes_G.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//shoes_タッチ_G
				shoes_Flg = SHOES_GREEN;
				ShoesChange_X = chara_x;
				ShoesChange_Y = chara_y;
				ShoesChange_Cnt = 1;
				playSe(4);	
			}else if(shoes_B.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//shoes_タッチ_B
				shoes_Flg = SHOES_BLUE;
				ShoesChange_X = chara_x;
				ShoesChange_Y = chara_y;
				ShoesChange_Cnt = 1;
				playSe(4);	
			}else if(TitleBackDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//taititlebutton
				TitleBackFlg = true;
				GameFlg = false;
			}
		}else if(TitleBackFlg){	//タイトルバック画面でのタッチ処理
			if(ExitDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//ExitButton
				TitleBack();
			}else if(RemoveDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){//RemoveButton
				TitleBackFlg = false;
				GameFlg = true;
				if(ComboTimeFlg)ComboStartTime = System.nanoTime();
			}
		}else if(RankFlg){
			if(TitleBackDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){
				TitleFlg = true;
				RankFlg = false;
			}
		}else if(HelpFlg){
			if(TitleBackDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){
				TitleFlg = true;
				HelpFlg = false;
				HelpMesCnt = 0;
			}
		}else if(CreditFlg){
			if(TitleBackDst.contains((int)(e.getX()/Mag_Width),(int)(e.getY()/Mag_Height))){
				CreditFlg = false;
				TitleFlg = true;
			}
		}

		return false;
	}

	/**
	 * A fling sets the walking direction by comparing its start and end x; a fling with no
	 * horizontal change leaves it as it was.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {

		if(e2.getX() < e1.getX()){
			xMove = -5;
		}
		if(e2.getX() > e1.getX()){
			xMove = 5;	
		}
		return false;
	}

	@Override
		public void onLongPress(MotionEvent e) {//長押しタッチ
		}

	/**
	 * A scroll moves the ranking background 5 pixels down and 5 left on whichever screen is
	 * active; on the ranking screen run's wrap brings it back within a tile.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		RankBackDst.top = RankBackDst.top + 5;
		RankBackDst.left = RankBackDst.left -5;
		return false;
	}

	@Override
		public void onShowPress(MotionEvent e) {
		}

	@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	//ヘルプメッセージのY座標を1フレーム分移動する
	private boolean FlameMove_y(boolean UpDownFlg,int y1,int y2,int flame,int cha_y,int flg){
		// Moves MesY (flg 0) or MesY2 (flg 1) by (y2 - y1) / flame pixels with integer division,
		// up when UpDownFlg is false and down when true, and only when y1 < y2. Example: (100,
		// 400, 30) moves 10 pixels up per call.
		if(!UpDownFlg){
			if(y1<y2){
				if(flg == 0 ){
					MesY -= (y2-y1)/flame;
				}else if(flg == 1){
					MesY2 -= (y2-y1)/flame;
				}
			}	
		}else if(UpDownFlg){
			if(y1<y2){
				if(flg == 0 )
					MesY += (y2-y1)/flame;
				else
					MesY2 += (y2-y1)/flame;
			}	
		}
		return false;
	}

	/**
	 * Per-frame help animation chosen by HelpMesCnt. Slide-in steps (0, 3, 5, 9, 12, 14, 19) move
	 * a bubble by (y2-y1)/30 per frame, raise the alpha by 8 per frame and advance the step
	 * themselves after 30 frames once an upward slide has passed its target; the other steps run
	 * the 20-frame bounce and wait for a tap.
	 */
	private void HelpUpdate(){
		int flame = 30;		//移動フレーム数
		switch(HelpMesCnt){
			case 0:
				FlameMove_y(false,100,400,flame,MesY,0);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;
				// Trace: MesY goes 400, 390, ... while HelpAlphaCnt counts 1, 2, ...; after frame
				// 30 MesY is 100, not below 99, so the step advances on frame 31 with MesY at 90.
				if(HelpAlphaCnt > flame - 1 && MesY < 100 - 1 ){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}
				break;
			case 1:
			case 2:
				// Bounce: HelpBound goes down 1 per frame for 10 frames and back up for 10, a
				// 20-frame cycle between 0 and -10.
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;
				break;
			case 3:
				FlameMove_y(false,150,400,flame,MesY,0);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;
				if(HelpAlphaCnt > flame - 1 && MesY < 150 - 1 ){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}
				break;

			case 4:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;
				break;
			case 5:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				FlameMove_y(false,250,400,flame,MesY2,1);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;	
				if(HelpAlphaCnt > flame - 1 && MesY2 < 250 - 1 ){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}
				break;	

			case 6:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 7:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 8:			
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 9:
				FlameMove_y(false,80,400,flame,MesY,0);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;
				if(HelpAlphaCnt > flame - 1 && MesY < 80 - 1 ){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}	
				break;
			case 10:			
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 11:				
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 12:
				// Downward slide from -60 towards 50 at 110/30 = 3 pixels per frame; after 30
				// frames the step advances and snaps MesY to 50.
				FlameMove_y(true,-60,50,flame,MesY,0);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;
				log("aaaa");
				if(HelpAlphaCnt > flame - 1){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
					MesY = 50;
				}
				break;
			case 13:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 14:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				// The second bubble slides down at 150/30 = 5 pixels per frame while the first
				// keeps bouncing.
				FlameMove_y(true,-60,90,flame,MesY2,1);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;	
				if(HelpAlphaCnt > flame - 1){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}
				break;	
			case 15:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;

			case 16:	
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 17:						
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 18:
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 19:
				// (130 - 50) / 30 = 2 pixels per frame downward for 30 frames.
				FlameMove_y(true,50,130,flame,MesY,0);
				mesPaint.setAlpha(HelpAlphaCnt * 8);	
				HelpAlphaCnt++;
				if(HelpAlphaCnt > flame - 1){
					HelpMesCnt++;
					HelpBound = 0;
					HelpBoundCnt = 0;
					HelpAlphaCnt = 0;
				}
				break;
			case 20:				
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
			case 21:		
				if(HelpBoundCnt < 10) HelpBound --;
				else HelpBound ++;
				HelpBoundCnt++;
				if(HelpBoundCnt > 20 - 1) HelpBoundCnt = 0;	
				break;
		}
	}

	/**
	 * Runs before onDown increments HelpMesCnt. During a slide it snaps the bubble to its end
	 * position and full alpha, so the tap skips the animation; before a step that slides a bubble
	 * in, it parks that bubble at its starting place; on step 21 it returns to the title.
	 */
	private void HelpTouch(){
		switch(HelpMesCnt){
			case 0 :
				MesY = 100;
				mesPaint.setAlpha(255);
				break; 
			case 2 :
				MesY = 400;
				mesPaint.setAlpha(0);
				break; 
			case 3 :
				MesY = 150;
				mesPaint.setAlpha(255);
				MesY2 = 400;
				break; 
			case 5 :
				MesY2 = 250;
				break; 
			case 8 :
				MesY = 400;
				break; 
			case 9 :
				MesY = 80;
				break; 
			case 11 :
				MesY = -60;
				break; 
			case 12 :
				MesY = 50;
				break;
			case 13 :
				MesY2 = -60;
				break;
			case 14 :
				MesY2 = 70;
				break;
			case 19:
				MesY = 130;
				break;
			case 21:
				HelpFlg = false;
				TitleFlg = true;	
				break;
		}
	}

	/**
	 * Moves each active light one step towards the face icon; on its 20th step the slot is freed,
	 * 5 HP is added and the face shows frame 1 for 30 frames.
	 */
	private void LightUpdate(){
		int i;
		for(i = 0; i < 30; i ++){
			// -1 marks a free slot, so only slots counting 0-19 move.
			if(Light_Cnt[i] != -1 && Light_Cnt[i] < 20){
				Light_X[i] -= Light_XPlus[i];
				Light_Y[i] -= Light_YPlus[i];
				Light_Cnt[i]++;

				if(Light_Cnt[i] == 20){
					HP += 5;
					UsaFlg = 1;
					UsaFlgCnt = 30;
					Light_Cnt[i] = -1;
				}
			}	
		}
	}

	/**
	 * Takes the first free slot and starts it at (x*32, y*32) with steps of x*32/20 and
	 * (y*32+4)/20, so twenty steps land it at (0, -4). Example: cell (3, 5) starts at (96, 160)
	 * and steps (4.8, 8.2). With all 30 slots busy nothing starts.
	 */
	private void LightSet(int x,int y){
		int i;
		for(i = 0; i < 30; i++){
			if(Light_Cnt[i] == -1){
				Light_X[i] = x * 32;
				Light_Y[i] = y * 32;
				Light_Cnt[i] = 0;
				Light_XPlus[i] = (Light_X[i])/20.0f;
				Light_YPlus[i] = (Light_Y[i]+4)/20.0f;
				break;
			}
		}
	}

	/**
	 * Runs once when play ends: a small hop (yMove -25), music stopped and rewound, the combo
	 * bonus added to Score, sliding cells merged back into block, and the result letters and
	 * digits placed for GameOver's animation.
	 */
	public void GameOverInit(){
		int i,j;
		yMove = -25;
		mediaPlayer.pause();
		ComboTimeSound.pause();
		mediaPlayer.seekTo(0);
		TapFlg = false;	
		ResultAlpha = 0;
		// Example: MaxJumpCombo 12 adds 6000 points.
		Score += MaxJumpCombo * 500;

		ResultAnimeCnt = 0;
		ResultComboAnimeCnt = 0;
		ResultScoreAnimeCnt = 0;

		for(i = 1; i < BLOCK_MAX_Y; i++){
			for(j = 1; j < 9; j++){
				if(Block_Data[i][j] != 0)
				{
					block[i][j] = Block_Data[i][j];	
					Block_Data[i][j] = 0;
				} 
			}	
		}
		for(i = 0; i < 7;i++){	
			// Letter i comes from column i of ResultBmp's row at y 32; each starts at x 240, just
			// off the right edge.
			ResultSrc[i].set(32*i,32,32*i+32,64);
			ResultDst[i].set(240,32,272,64);
		}
		for(i = 0; i < 10; i++){
			// Bonus and score labels: ten cells in two lines of five, sources at y 64-128 and
			// 128-192, destinations also parked at x 240.
			ResultComboBonusSrc[i].set(32*(i%5),32*(i/5)+64,32*(i%5)+32,32*(i/5)+64+32);
			ResultComboBonusDst[i].set(240,75+(32*(i/5)),272,32+75+(32*(i/5)));
			ResultScoreSrc[i].set(32*(i%5),32*(i/5)+128,32*(i%5)+32,32*(i/5)+128+32);
			ResultScoreDst[i].set(240,125+75+(32*(i/5)),272,125+75+32+(32*(i/5)));

		}
		for(i = 0; i < 7;i++){	
			MJumpComboSrc[i].set(0,192,16,192+32);
			// Bonus digits at x 50 + 16i, y 150; draw picks each source from the digit value.
			MJumpComboDst[i].set(50+(i*16),150,66+(i*16),182);
			MJumpComboFlg[i] = -10;
		}
		MJumpComboCnt = 0;
		for(i = 0; i < 8;i++){	
			TotalScoreSrc[i].set(0,0,16,32);
			// Total-score digits at x 34 + 16i; GameOver rewrites bottom as top + 32 while they
			// animate.
			TotalScoreDst[i].set(34+(i*16),290,50+(i*16),182);
			TotalScoreFlg[i] = -10;
		}
		TotalScoreCnt = 0;

	}

	/**
	 * One frame of the game-over sequence. The character falls off the screen while the blocks
	 * slide down, the overlay fades in, then the result parts animate in a fixed chain: letters,
	 * letter wave, bonus labels, bonus digits, then score labels and total digits. It draws the
	 * frame; after a tap (TapFlg) it enters the score in the ranking, resets the grid and returns
	 * to the title, and its result becomes GameOverFlg.
	 */
	private boolean GameOver(Rect Block_Src_R,Rect Block_Src_G,Rect Block_Src_B,Rect Block_Src_C,Rect Block_Src_Bl,boolean GameOverFlg,int ComboCnt){	
		int i,j;
		// Queued payouts keep flowing into Score, so points still pending at the end count.
		for (i = 0; i < SCORE_PLUS_MAX;i++){
			if(ScorePlus[i] != 0){
				Score += ScorePlus[i];
				ScorePlusCnt[i] ++;
				if(ScorePlusCnt[i] > 29){
					ScorePlusCnt[i] = 0;
					ScorePlus[i] = 0;
				}
			}
		}
		// Until the character is below y 448 it keeps its hop and gravity while the grid slides
		// down 4 pixels per frame, shifting rows 2-13 down one index every 8 frames.
		if(chara_y<448){
			chara_y = (int) (chara_y + yMove);	
			yMove ++;
			//Blcok移動アニメ実装　
			bMove_y += 4;
			if(bMove_y > 31){
				for(i = 13; i > 1; i --){
					for(j = 1; j < 9;j++){
						block[i][j] = block[i-1][j];
					}
				}
				bMove_y = 0;
			}

		}else{
			ResultAlpha += 5;
			if(ResultAlpha > 150)ResultAlpha =150;
		}
		// Letter k slides left 2 pixels at a time, up to 40 per frame, until its left is below
		// 32*(k+1) - 10. Letter 0 needs 110 steps from 240 to 20, so it arrives in its sixth
		// frame.
		if(ResultAlpha == 150 && ResultAnimeCnt < 7){
			for(i = 0; i < 20 ; i++){
				ResultDst[ResultAnimeCnt].left -=2;
				ResultDst[ResultAnimeCnt].right = ResultDst[ResultAnimeCnt].left + 32;
				if(ResultDst[ResultAnimeCnt].left < 32 * (ResultAnimeCnt+ 1)- 10){
					ResultAnimeCnt ++;
					break;
				}
			}
		}else if(ResultAnimeCnt > 6 && ResultAnimeCnt < 15){

			switch (ResultAnimeCnt){
				case 7:
					ResultDst[0].top -= 4;
					ResultDst[0].bottom -= 4;
					break;
				case 8:	
					ResultDst[1].top -= 4;	
					ResultDst[1].bottom -= 4;
					ResultDst[0].top += 4;
					ResultDst[0].bottom += 4;
					break;
				case 9:
					ResultDst[2].top -= 4;	
					ResultDst[2].bottom -= 4;
					ResultDst[1].top += 4;
					ResultDst[1].bottom += 4;
					break;
				case 10:
					ResultDst[3].top -= 4;	
					ResultDst[3].bottom -= 4;
					ResultDst[2].top += 4;
					ResultDst[2].bottom += 4;
					break;
				case 11:
					ResultDst[4].top -= 4;	
					ResultDst[4].bottom -= 4;
					ResultDst[3].top += 4;
					ResultDst[3].bottom += 4;
					break;
				case 12:
					ResultDst[5].top -= 4;	
					ResultDst[5].bottom -= 4;
					ResultDst[4].top += 4;
					ResultDst[4].bottom += 4;
					break;
				case 13:
					ResultDst[6].top -= 4;	
					ResultDst[6].bottom -= 4;
					ResultDst[5].top += 4;
					ResultDst[5].bottom += 4;
					break;
				case 14:
					ResultDst[6].top += 4;	
					ResultDst[6].bottom += 4;
					break;
			}
			ResultAnimeCnt ++;
		}

		// Bonus labels slide in the same way, to (k%5)*32 + 25 + (k/5)*20.
		if(ResultAnimeCnt > 6 && ResultComboAnimeCnt < 10){
			for(i = 0; i < 20 ; i++){
				ResultComboBonusDst[ResultComboAnimeCnt].left -=2;
				ResultComboBonusDst[ResultComboAnimeCnt].right = ResultComboBonusDst[ResultComboAnimeCnt].left + 32;
				if(ResultComboBonusDst[ResultComboAnimeCnt].left < (ResultComboAnimeCnt%5)*32+25+(ResultComboAnimeCnt/5)*20){
					ResultComboAnimeCnt ++;
					break;
				}	
			}
		}
		// Each digit in turn: while its flag is -10..0 it rises by the flag's size (10+8+6+4+2 =
		// 30 pixels in all), then falls flag pixels per frame with the flag growing by 1, until
		// its top is back at 150.
		if(ResultComboAnimeCnt > 9 && MJumpComboCnt < 7){	
			if(MJumpComboFlg[MJumpComboCnt] <= 0){
				MJumpComboDst[MJumpComboCnt].top += MJumpComboFlg[MJumpComboCnt];
				MJumpComboDst[MJumpComboCnt].bottom = MJumpComboDst[MJumpComboCnt].top + 32;
				MJumpComboFlg[MJumpComboCnt] += 2;
			}else if(MJumpComboFlg[MJumpComboCnt] > 0){
				for(i = 0; i < MJumpComboFlg[MJumpComboCnt]; i++){
					if(MJumpComboDst[MJumpComboCnt].top >= 150){
						MJumpComboCnt++;
						break;	
					}else{
						MJumpComboDst[MJumpComboCnt].top += 1;
						MJumpComboDst[MJumpComboCnt].bottom = MJumpComboDst[MJumpComboCnt].top + 32;
					}
				}
				if(MJumpComboCnt < 7)MJumpComboFlg[MJumpComboCnt] += 1;

			}
		}
		// Score labels start once all seven bonus digits have landed.
		if(MJumpComboCnt > 6 && ResultScoreAnimeCnt < 10){
			for(i = 0; i < 20 ; i++){
				ResultScoreDst[ResultScoreAnimeCnt].left -=2;
				ResultScoreDst[ResultScoreAnimeCnt].right = ResultScoreDst[ResultScoreAnimeCnt].left + 32;
				if(ResultScoreDst[ResultScoreAnimeCnt].left < (ResultScoreAnimeCnt%5)*32+25+(ResultScoreAnimeCnt/5)*20){
					ResultScoreAnimeCnt ++;
					break;
				}	
			}
		}

		// Total digits use the same rise and fall and land when their top reaches 300.
		if(MJumpComboCnt > 6 && TotalScoreCnt < 8){
			if(TotalScoreFlg[TotalScoreCnt] <= 0){
				TotalScoreDst[TotalScoreCnt].top += TotalScoreFlg[TotalScoreCnt];
				TotalScoreDst[TotalScoreCnt].bottom = TotalScoreDst[TotalScoreCnt].top + 32;
				TotalScoreFlg[TotalScoreCnt] += 2;
			}else if( TotalScoreFlg[TotalScoreCnt] > 0){
				for(i = 0; i < TotalScoreFlg[TotalScoreCnt]; i ++){
					if(TotalScoreDst[TotalScoreCnt].top >= 300){
						TotalScoreCnt ++;
						break;
					}else{
						TotalScoreDst[TotalScoreCnt].top += 1;	
						TotalScoreDst[TotalScoreCnt].bottom = TotalScoreDst[TotalScoreCnt].top + 32;
					}	
				}	
				if(TotalScoreCnt < 8)TotalScoreFlg[TotalScoreCnt] += 1;       
			} 
		}

		// Standing frame of the current shoe row for the fall.
		src.set(0,(shoes_Flg-1)*48,47,(shoes_Flg-1)*48 + 47);
		dst.set(chara_x,chara_y,chara_x+47,chara_y+47);

		draw(Block_Src_R,Block_Src_G,Block_Src_B,Block_Src_C,Block_Src_Bl,ComboCnt);
		// After the tap, a score above third place replaces it and the two-pass sort restores
		// descending order. Example: ranks 300, 120, 50 and Score 200 give 300, 200, 120.
		if(TapFlg){
			if(Score > Rank[2]){

				Rank[2] = Score;
				for(i = 0; i < 2 ; i++){
					for(j = 0; j < 2; j++){
						if(Rank[j+1] > Rank[j]){
							int w = Rank[j];	//入れ替え作業
							Rank[j] = Rank[j+1];
							Rank[j+1] = w;
						}
					}
				}
			}
			// Prepare for the title; the remaining play state is reset by Game_Init when Start is
			// tapped.
			HP = HP_MAX;
			Block_Init();
			TitleFlg = true;
			GameFlg = false;
			GameOverFlg = false;
			Score = 0;
		}

		return GameOverFlg;
	}

	/**
	 * Paints the title screen: the start image at TitleAlpha, the logo during and after its slide,
	 * and in the idle state the Start, Ranking and Help buttons and the credit button, then scales
	 * the buffer to the screen.
	 */
	private void TitleDraw( int TitleDownScroll){
		Paint paint = new Paint();
		paint.setAlpha(TitleAlpha);
		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);	
		offScreen.drawRGB(255, 255, 255);
		offScreen.drawBitmap(StartBmp,0,0,paint);
		if(TitleAnime == 1){		
			offScreen.drawBitmap(TitleBmp,TitleSrc,TitleDst,null);
		}else if(TitleAnime == 2){
			offScreen.drawBitmap(TitleBmp,TitleSrc,TitleDst,null);
			offScreen.drawBitmap(StartRankBmp,StartSrc,StartDst,null);
			offScreen.drawBitmap(StartRankBmp,RankSrc,RankDst,null);
			offScreen.drawBitmap(StartRankBmp,HelpSrc,HelpDst,null);
			offScreen.drawBitmap(CreditBottonBmp,CreditBottonSrc,CreditBottonDst,null);
		}
		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Paints the ranking screen: the scrolling background as four tiles, the heading and place
	 * labels, and each score as seven 16-pixel digits with leading zeros on lines at y 140, 240
	 * and 340. It re-sorts Rank before showing it.
	 */
	private void RankDraw( ){
		int i,j,sScore;
		short [] RankNo = new short[7];
		Rect RankNoSrc = new Rect();
		Rect RankNoDst = new Rect();
		Rect RankingSrc = new Rect(0,0,224,32);
		Rect RankingDst = new Rect((DEFAULT_SCREEN_WIDTH - RankingSrc.right)/2,32,(DEFAULT_SCREEN_WIDTH - RankingSrc.right)/2 + 224 ,32 + 31);
		Rect Rank1stSrc = new Rect(0,32,96,32+31);
		Rect Rank2ndSrc = new Rect(0,32+32,96,32+63);
		Rect Rank3rdSrc = new Rect(0,32+64,96,32+95);
		Rect Rank1stDst = new Rect(20,88,20+96,88+32);
		Rect Rank2ndDst = new Rect(20,188,20+96,188+32);
		Rect Rank3rdDst = new Rect(20,288,20+96,288+32);
		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);	

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(10);

		offScreen.drawRGB(0, 0, 0);
		// The tile at RankBackDst plus copies 400 up, 240 right and both, so the screen stays
		// covered while the tile moves down-left and wraps.
		offScreen.drawBitmap(RankBackBmp,RankBackSrc,RankBackDst,null);
		offScreen.drawBitmap(RankBackBmp,RankBackSrc,
				new Rect(RankBackDst.left,RankBackDst.top-400,RankBackDst.right,RankBackDst.bottom-400),null);
		offScreen.drawBitmap(RankBackBmp,RankBackSrc,
				new Rect(RankBackDst.left+240,RankBackDst.top,RankBackDst.right+240,RankBackDst.bottom),null);
		offScreen.drawBitmap(RankBackBmp,RankBackSrc,
				new Rect(RankBackDst.left+240,RankBackDst.top-400,RankBackDst.right+240,RankBackDst.bottom-400),null);

		offScreen.drawText(RankText,0,50,paint);

		for(i = 0; i < 2 ; i++){
			for(j = 0; j < 2; j++){
				if(Rank[j+1] > Rank[j]){
					int w = Rank[j];	//入れ替え作業
					Rank[j] = Rank[j+1];
					Rank[j+1] = w;
				}
			}
		}

		offScreen.drawBitmap(RankingBmp,RankingSrc,RankingDst,null);	
		offScreen.drawBitmap(RankingBmp,Rank1stSrc,Rank1stDst,null);	
		offScreen.drawBitmap(RankingBmp,Rank2ndSrc,Rank2ndDst,null);	
		offScreen.drawBitmap(RankingBmp,Rank3rdSrc,Rank3rdDst,null);
		for(i = 0; i < 3; i++){
			sScore = Rank[i];
			// Split into seven digits, most significant in RankNo[6]; 4030 gives 0, 0, 0, 4, 0, 3,
			// 0 from [6] down to [0].
			RankNo [6] = (short) (sScore / 1000000);
			sScore -= RankNo [6] * 1000000;
			RankNo [5] = (short) (sScore / 100000);
			sScore -= RankNo [5] * 100000;
			RankNo [4] = (short) (sScore / 10000);
			sScore -= RankNo [4] * 10000;
			RankNo [3] = (short) (sScore / 1000);
			sScore -= RankNo [3] * 1000;
			RankNo [2] = (short) (sScore / 100);
			sScore -= RankNo [2] * 100;
			RankNo [1] = (short) (sScore / 10);
			sScore -= RankNo [1] * 10;
			RankNo [0] = (short) sScore;
			for(j = 0; j < 7; j++){
				RankNoSrc.set(16*RankNo[j],0,16*RankNo[j]+16,32);
				// Digit j (ones first) goes 16 pixels further left each time: j 0 at x 184-200, j
				// 6 at x 88-104.
				RankNoDst.set(200-16*j - 16,(i+1)*100+40,200-16*j,(i+1)*100+32+40);	
				offScreen.drawBitmap(ResultBmp,RankNoSrc,RankNoDst,null);	 
			}
		}

		Rect TitleBackSrc = new Rect(0,0,48,48);
		offScreen.drawBitmap(TitleBackBmp,TitleBackSrc,TitleBackDst,null);	

		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Paints the help screen for HelpMesCnt: the 1080×1920 help picture scaled to 240×400, then
	 * one or two speech bubbles. HelpBoundDraw draws a bouncing bubble with its message; the
	 * slide-in steps draw the empty bubble fading in.
	 */
	private void HelpDraw( ){
		Rect HelpScreenSrc = new Rect(0,0,1080,1920);
		Rect HelpScreenDst = new Rect(0,0,240,400);
		Rect HelpMesSrc = new Rect(0,0,220,48);
		Rect HelpMesDst = new Rect(MesX,MesY,MesX+220,MesY+48);
		Rect MesArrowSrc = new Rect(0,62,40,80);
		Rect MesArrowDst = new Rect(MesX +50,HelpMesDst.bottom - 2,MesX+90,HelpMesDst.bottom + 18);
		Rect MessageSrc = new Rect(0,0,220,48);
		Rect MessageDst = new Rect(HelpMesDst);
		Rect TouchArrowSrc = new Rect();
		Rect TouchArrowDst = new Rect();
		mesPaint.setColor(Color.BLACK) ;
		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);	

		offScreen.drawBitmap(HelpBmp,HelpScreenSrc,HelpScreenDst,null);	

		switch(HelpMesCnt){
			case 0:
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);
				break;
			case 1:
				// The number argument picks the message: each is a 48-pixel strip of HelpMesBmp,
				// so 0, 48, ..., 672 select fifteen strips; true puts the pointer above the
				// bubble.
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,0,false);
				break;	
			case 2:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,48,false);
				break;
			case 3:	
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);
				break;
			case 4:	
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,96,false);
				break;
			case 5:	
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,96,false);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY2+48);
				MesArrowSrc.set(40,62,80,80);
				MesArrowDst.set(MesX +150,HelpMesDst.bottom - 2,MesX+190,HelpMesDst.bottom + 18);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY2+48);
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);
				break;	
			case 6:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,96,false);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY+248);
				MesArrowSrc.set(40,62,80,80);
				MesArrowDst.set(MesX +150,HelpMesDst.bottom - 2,MesX+190,HelpMesDst.bottom + 18);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,144,false);
				HelpMesDst.set(MesX,MesY,MesX+220,MesY+48);
				MesArrowSrc.set(40,62,80,80);
				MesArrowDst.set(MesX +150,HelpMesDst.bottom - 2,MesX+190,HelpMesDst.bottom + 18);
				break;	
			case 7:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,192,false);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY+248);
				MesArrowSrc.set(40,62,80,80);
				MesArrowDst.set(MesX +150,HelpMesDst.bottom - 2,MesX+190,HelpMesDst.bottom + 18);
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,144,false);
				break;
			case 8:				
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY+248);
				MesArrowSrc.set(40,62,80,80);
				MesArrowDst.set(MesX +150,HelpMesDst.bottom - 2,MesX+190,HelpMesDst.bottom + 18);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,240,false);
				break;
			case 9:
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);		
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);	

				break;
			case 10:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,288,false);
				break;
			case 11:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,336,false);
				break;
			case 12:
				MesArrowSrc.set(120,48,160,66);
				MesArrowDst.set(MesX +30,HelpMesDst.top-18,MesX+70,HelpMesDst.top + 2);
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);		
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);	
				break;
			case 13:
				MesArrowSrc.set(120,48,160,66);
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,384,true);
				break;	
			case 14:
				MesArrowSrc.set(120,48,160,66);
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,384,true);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY2+48);
				MesArrowSrc.set(120,48,160,66);
				MesArrowDst.set(MesX +160,HelpMesDst.top-18,MesX+200,HelpMesDst.top + 2);

				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);		
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);	
				break;	
			case 15:
				MesArrowSrc.set(120,48,160,66);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY2+48);
				MesArrowDst.set(MesX +160,HelpMesDst.top-18,MesX+200,HelpMesDst.top + 2);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,432,true);
				break;	
			case 16:
				MesArrowSrc.set(120,48,160,66);
				HelpMesDst.set(MesX,MesY2,MesX+220,MesY2+48);
				MesArrowDst.set(MesX +160,HelpMesDst.top-18,MesX+200,HelpMesDst.top + 2);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,480,true);
				break;
			case 17:
				MesArrowSrc.set(120,48,160,66);
				HelpMesDst.set(MesX,MesY,MesX+220,MesY+48);
				MesArrowDst.set(MesX +160,HelpMesDst.top-18,MesX+200,HelpMesDst.top + 2);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,528,true);
				break;
			case 18:
				MesArrowSrc.set(120,48,160,66);

				MesArrowDst.set(MesX +160,HelpMesDst.top-18,MesX+200,HelpMesDst.top + 2);

				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,576,true);
				break;
			case 19:
				offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);		
				offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,mesPaint);	
				break;
			case 20:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,624,false);
				break;
			case 21:
				HelpBoundDraw( offScreen,HelpMesSrc,HelpMesDst,MesArrowSrc,MesArrowDst,MessageSrc,MessageDst,TouchArrowSrc, TouchArrowDst,672,false);
				break;	
		}

		Rect TitleBackSrc = new Rect(0,0,48,48);
		offScreen.drawBitmap(TitleBackBmp,TitleBackSrc,TitleBackDst,null);	

		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}


	/**
	 * Paints the credit picture and the back button, then scales the buffer to the screen.
	 */
	private void CreditDraw( ){
		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);	

		offScreen.drawBitmap(CreditBmp,0,0,null);

		Rect TitleBackSrc = new Rect(0,0,48,48);
		offScreen.drawBitmap(TitleBackBmp,TitleBackSrc,TitleBackDst,null);	

		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Draws one bouncing bubble: its top is offset by HelpBound, the pointer sits below it (or
	 * above when TopBottom is true), the message strip starting at top is drawn over it, and a
	 * small tap hint appears when HelpBoundCnt is 0 or 10. It changes the Rects passed in.
	 */
	private void HelpBoundDraw(Canvas offScreen,Rect HelpMesSrc,Rect HelpMesDst,Rect MesArrowSrc,Rect MesArrowDst,Rect MessageSrc,Rect MessageDst,Rect TouchArrowSrc,Rect TouchArrowDst,int top,boolean TopBottom){
		HelpMesDst.top = HelpMesDst.top + HelpBound;
		HelpMesDst.bottom = HelpMesDst.top + 48;
		if(!TopBottom){	
			MesArrowDst.top = HelpMesDst.bottom - 2;
			MesArrowDst.bottom = HelpMesDst.bottom + 18;
		}else{
			MesArrowDst.set(MesX + 30,HelpMesDst.top-18,MesX+70,HelpMesDst.top + 2);
		}
		MessageSrc.top = top;
		MessageSrc.bottom = top + 48;
		offScreen.drawBitmap(HukiBmp,HelpMesSrc,HelpMesDst,mesPaint);	
		offScreen.drawBitmap(HukiBmp,MesArrowSrc,MesArrowDst,null);	
		offScreen.drawBitmap(HelpMesBmp,MessageSrc,HelpMesDst,mesPaint);	

		if(HelpBoundCnt % 10 == 0){
			TouchArrowSrc.set(0,80,16,96);
			TouchArrowDst.set(HelpMesDst.right - 20,HelpMesDst.bottom - 20,HelpMesDst.right - 4,HelpMesDst.bottom - 4);
			offScreen.drawBitmap(HukiBmp,TouchArrowSrc,TouchArrowDst,mesPaint);	
		}	
	}


	//タイトルバック描画
	private void TitleBackDraw(Canvas offScreen){
		// Pause overlay: the black image at alpha 150 over the frozen frame, with the Exit and
		// Remove buttons whose Rects onDown tests.
		Rect TbSrc = new Rect(0,0,48,48);
		Paint Black = new Paint();
		Black.setAlpha(150);
		offScreen.drawBitmap(BlackBmp,0,0,Black);
		offScreen.drawBitmap(ExitBmp,TbSrc,ExitDst,null);
		offScreen.drawBitmap(RemoveBmp,TbSrc,RemoveDst,null);
	}

	//ニンジン描画
	private void NinzinDraw(Canvas offScreen){
		// Draws each flying carrot as a 32×64 sprite at its current position.
		int i;
		for(i = 0; i < SCORE_PLUS_MAX; i ++){
			if(carrot[i].Flg){
				NinzinDst.set((int)carrot[i].x,(int)carrot[i].y,(int)carrot[i].x+32,(int)carrot[i].y+64);
				offScreen.drawBitmap(NinzinBmp,NinzinSrc,NinzinDst,null);
			}
		}
	}
	//ブロック移動アニメ描画
	private void MoveBlockDraw(Canvas offScreen,Rect Block_Src_R,Rect Block_Src_G,Rect Block_Src_B,Rect Block_Src_C){
		// Draws the cells in Block_Data: the pushed row shifted by bMove_x, or the falling stacks
		// shifted down by Fall_y. Bomb cells advance their blink frame here too, 50-55 first
		// frame, 56-60 second frame, then back to 50.
		int i,j;
		Rect Block_Src_Bl = new Rect(160,0,191,32);
		Rect Block_Src_BW = new Rect(192,0,224,32);
		Rect bDst = new Rect();

		//左から押し出されるブロックのアニメーション
		if(Block_x_MoveFlg){
			for (j = (Block_Move_x-1); j > -1; j--){

				switch(Block_Data[Block_Move_y][j]){
					case 1:		
						// Same x formula as the grid, column*32 - 40, plus the slide offset.
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_R,bDst,null);
						break;
					case 2:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_G,bDst,null);	
						break;
					case 3:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_B,bDst,null);	
						break;
					case 4:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_C,bDst,null);	
						break;
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_Bl,bDst,null);		
						Block_Data[Block_Move_y][j] += 1;
						break;
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_BW,bDst,null);		
						Block_Data[Block_Move_y][j] += 1;
						if(Block_Data[Block_Move_y][j] > 60){
							Block_Data[Block_Move_y][j] = 50;
						}
						break;
				}
			}
		}else if(Block_x_MoveFlg2){					//右から押し出されるブロック

			for (j = Block_Move_x+1; j < BLOCK_MAX_X; j++){
				switch(Block_Data[Block_Move_y][j]){
					case 1:		
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_R,bDst,null);
						break;
					case 2:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_G,bDst,null);	
						break;
					case 3:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_B,bDst,null);	
						break;
					case 4:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_C,bDst,null);	
						break;
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_Bl,bDst,null);		
						Block_Data[Block_Move_y][j] += 1;
						break;
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
						bDst.set(j*32-40+bMove_x,Block_Move_y*32,j*32+32-40+bMove_x,Block_Move_y*32+32);
						offScreen.drawBitmap(blockBmp,Block_Src_BW,bDst,null);		
						Block_Data[Block_Move_y][j] += 1;
						if(Block_Data[Block_Move_y][j] > 60){
							Block_Data[Block_Move_y][j] = 50;
						}
						break;
				}
			}
		}else if(Fall_Flg){							//ブロックが落ちる時のアニメーション

			for (i = 0; i < 13; i++){
				for(j = 1; j < 9; j++){
					switch(Block_Data[i][j]){
						case 1:		
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_R,bDst,null);
							break;
						case 2:
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_G,bDst,null);	
							break;
						case 3:
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_B,bDst,null);	

							break;
						case 4:
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_C,bDst,null);	
							break;
						case 50:
						case 51:
						case 52:
						case 53:
						case 54:
						case 55:
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_Bl,bDst,null);		
							Block_Data[i][j] += 1;
							break;
						case 56:
						case 57:
						case 58:
						case 59:
						case 60:
							bDst.set(j*32-40,i*32 + Fall_y,j*32+32-40,i*32 + 32 + Fall_y);
							offScreen.drawBitmap(blockBmp,Block_Src_BW,bDst,null);		
							Block_Data[i][j] += 1;
							if(Block_Data[i][j] > 60){
								Block_Data[i][j] = 50;
							}
							break;
					}
				}
			}
		}
	}

	/**
	 * Paints one play or game-over frame into buffer_ and blits it: background (or the black bonus
	 * screen with carrots and countdown), grid, danger line, moving cells, strip, combo label,
	 * character, HUD, score, lights, shoes, arrows, and the result screen once the character is
	 * below y 447. It also advances the burst and bomb codes stored in block, so burst cells
	 * become empty only through this method.
	 */
	private void draw(Rect Block_Src_R,Rect Block_Src_G,Rect Block_Src_B,Rect Block_Src_C,Rect Block_Src_Bl,int ComboCnt){
		int i,j;
		short[] ComboNo = new short[3];
		Rect Block_Src_BW = new Rect(192,0,224,32);
		boolean Draw =  true;
		Rect bDst = new Rect();
		Rect shoesSrc = new Rect();
		Rect HPSrc = new Rect();
		Rect HPDst = new Rect();
		short NextShoes;
		Rect NoSrc = new Rect();
		Rect NoDst = new Rect();
		Rect ComboDst = new Rect();
		Rect BurstSrc = new Rect();
		Rect TitleBackSrc = new Rect(0,0,48,48);
		Rect Block_ComboSrc = new Rect();
		Rect Block_ComboDst = new Rect();
		Rect BackSrc = new Rect(0,0,240,184);
		Rect BackDst = new Rect((int)Scroll_X,0,(int)Scroll_X+240,184);
		short[] ScoreNo = new short[8];
		short[] ComoboScoreNo = new short[7];
		Path path = new Path();

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(10);
		paint.setAlpha(160);

		for(i = 0; i < 8; i++)ScoreNo[i]=0;

		BurstSrc.set(0,0,48,48);


		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);	

		if(!ComboTimeFlg){
			//背景描画
			offScreen.drawBitmap(BackBmp,0,0,null);
			offScreen.drawBitmap(BackScrollBmp,BackSrc,BackDst,null);
			BackDst.left -= 240;
			BackDst.right = BackDst.left  + 240;
			offScreen.drawBitmap(BackScrollBmp,BackSrc,BackDst,null);

		}else{
			offScreen.drawARGB(255,0,0,0);
			NinzinDraw(offScreen);
			paint.setTextSize(30);
			paint.setColor(Color.WHITE);
			// Countdown 20 - ComboProgressTime in 32-pixel digits; the tens digit is left out when
			// it is 0.
			int Time = (int)(20 - ComboProgressTime);

			ScoreNo[1] = (short) (Time / 10);
			Time  -= ScoreNo[1] * 10;	
			ScoreNo[0] = (short) (Time);
			if(ScoreNo[1] != 0){
				NoSrc.set(16*ScoreNo[1],0,16*ScoreNo[1] +16,16);
				NoDst.set(88,130,88 + 32,130 + 32);
				offScreen.drawBitmap(NoBmp,NoSrc,NoDst,null);
			}
			NoSrc.set(16*ScoreNo[0],0,16*ScoreNo[0] +16,16);
			NoDst.set(120,130,120 + 32,130 + 32);
			offScreen.drawBitmap(NoBmp,NoSrc,NoDst,null);
		}
		paint.setTextSize(16);
		paint.setColor(Color.BLACK);
		//ブロック描画
		for (i = 1; i < 13; i++){
			for(j = 1; j < 9; j++){
				switch(block[i][j]){
					case 1:		
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_R,bDst,null);
						// Colour and carrot cells in row 3 get a blinking warning on top.
						if(i == 3){	
							DangerDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
							offScreen.drawBitmap(ArrowBmp,DangerSrc,DangerDst,null);
						}
						break;
					case 2:
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32 +32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_G,bDst,null);	
						if(i == 3){
							DangerDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
							offScreen.drawBitmap(ArrowBmp,DangerSrc,DangerDst,null);
						}
						break;
					case 3:
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_B,bDst,null);	
						if(i == 3){
							DangerDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
							offScreen.drawBitmap(ArrowBmp,DangerSrc,DangerDst,null);
						}
						break;
					case 4:
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_C,bDst,null);	
						if(i == 3){
							DangerDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
							offScreen.drawBitmap(ArrowBmp,DangerSrc,DangerDst,null);
						}
						break;
					case BLOCK_BLACK:
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_Bl,bDst,null);	
						break;
					case 31:
					case 32:
					case 33:
					case 34:
					case 35:
					case 36:
					case 37:
					case 38:
					case 39:
					case 40:

						// Burst: code v draws the burst image centred on the cell's top-left
						// corner with half-size (int)((v-30)*3.2), so it grows from 6 to 64 pixels
						// across over 10 frames, and the cell empties after 40.
						bDst.set(j*32-40-(int)(((block[i][j]-30)*2) *  32 * 0.05),i*32-(int)(((block[i][j]-30)*2) *  32 * 0.05),j*32+(int)(((block[i][j]-30)*2) *  32 * 0.05)-40,i*32+(int)(((block[i][j]-30)*2) *  32 * 0.05));
						offScreen.drawBitmap(BurstBmp,BurstSrc,bDst,null);	
						block[i][j] += 1;
						if(block[i][j] > 40)block[i][j] = 0;
						break;
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
						// Bomb blink: 50-55 show the black block for 6 frames and 56-60 the second
						// image for 5; past 60 it returns to 50 and empties the cell above if that
						// cell holds 6-30.
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_Bl,bDst,null);		
						block[i][j] += 1;
						break; 
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
						bDst.set(j*32-40,i*32 + bMove_y,j*32+32-40,i*32+32 + bMove_y);
						offScreen.drawBitmap(blockBmp,Block_Src_BW,bDst,null);		
						block[i][j] += 1;
						if(block[i][j] > 60){
							block[i][j] = 50;
							if(block[i-1][j] > 5 && block[i-1][j] < 31)block[i-1][j] = 0;
						} 
						break;	
				}
			} 
		}
		if(!ComboTimeFlg){	
			//上限ライン(点線)描画
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(4);
			paint.setStyle(Paint.Style.STROKE);
			// Dashed line at y 64 marking the row-2 limit: six 24-pixel dashes.
			for(i=0; i < 11; i++){
				if(i%2 == 0)offScreen.drawLine(i*24-24-12, 64, i*24-12, 64, paint);
			}	
		}
		// During game over the moving cells are not drawn and the strip animation holds still.
		if(GameOverFlg){
			Draw = false;	
		}

		if(Draw)MoveBlockDraw(offScreen,Block_Src_R,Block_Src_G,Block_Src_B,Block_Src_C);

		if(!ComboTimeFlg){	
			Rect FiverAnimeSrc = new Rect();
			Rect FiverAnimeDst = new Rect(0,320,240,352);
			if(FiverAnimeCnt < 5){
				FiverAnimeSrc.set(0,0,240,32);
				if(Draw)FiverAnimeCnt ++;
			}else if(FiverAnimeCnt < 9){
				FiverAnimeSrc.set(0,32,240,64);
				if(Draw)FiverAnimeCnt++;
			}else {
				FiverAnimeSrc.set(0,32,240,64);	
				FiverAnimeCnt = 0; 
			}

			offScreen.drawBitmap(FiverBmp,FiverAnimeSrc,FiverAnimeDst,null);
		}



		// The combo label shows only from a combo of 2; the count is drawn as two digits to its
		// left, capped at 99.
		if(Block_ComboAnimeFlg && ComboCnt > 1){
			Paint Blcok_Combo_Paint = new Paint();
			Blcok_Combo_Paint.setAlpha(Block_ComboAnime_Alpha);
			Block_ComboSrc.set(0,0,160,48);
			Block_ComboDst.set(Block_ComboAnime_X -60,Block_ComboAnime_Y,Block_ComboAnime_X-60+100,Block_ComboAnime_Y + 48);
			if(Block_ComboDst.left < 32){
				Block_ComboDst.left = 32;
				Block_ComboDst.right = Block_ComboDst.left + 100;
			}
			offScreen.drawBitmap(ComboBmp,Block_ComboSrc,Block_ComboDst,Blcok_Combo_Paint);
			if(ComboCnt < 100){
				ComboNo[1] = (short) (ComboCnt / 10);
				ComboNo[0] = (short) (ComboCnt - (ComboNo[1] * 10));
			}else{
				ComboNo[1] = 9;
				ComboNo[0] = 9;
			}	
			if(ComboNo[1] != 0){
				NoSrc.set(16*ComboNo[1],32,16*ComboNo[1] +16,48);
				ComboDst.set(Block_ComboDst.left - 32,Block_ComboDst.top + 10,Block_ComboDst.left - 17,Block_ComboDst.bottom - 10);
				offScreen.drawBitmap(NoBmp,NoSrc,ComboDst,paint);
			}			
			NoSrc.set(16*ComboNo[0],32,16*ComboNo[0] +16,48);
			ComboDst.set(Block_ComboDst.left - 16,Block_ComboDst.top + 10,Block_ComboDst.left,Block_ComboDst.bottom - 10);
			offScreen.drawBitmap(NoBmp,NoSrc,ComboDst,paint);
		}

		// Facing follows xMove: the mirrored sprite when walking left.
		if(xMove < 0){
			offScreen.drawBitmap(bmp2,src,dst,null);//キャラ(横軸反転画像)	
		}else if(xMove > 0){
			offScreen.drawBitmap(bmp,src,dst,null);//キャラ
		}

		offScreen.drawBitmap(UIBmp,0,336,null);//黒枠描画

		//イライラボーター
		HPSrc.set(0,0,32,48);
		HPDst.set(0,0,32,48);
		offScreen.drawBitmap(HPbarBmp,HPSrc,HPDst,paint);
		HPSrc.set(32,0,192,48);
		HPDst.set(32,0,128,48);
		offScreen.drawBitmap(HPbarBmp,HPSrc,HPDst,paint);

		//イライラバー
		HPSrc.set(0,0,(int)(0.63f * HP),20);
		HPDst.set(1+32,6,(int)(0.74f * HP)+32+1,26);
		offScreen.drawBitmap(HPBmp,HPSrc,HPDst,paint);

		Rect UsaSrc = new Rect();
		if(UsaFlg == 0){
			UsaSrc.set(0,0,32,48);
		}else if(UsaFlg == 1){
			UsaSrc.set(32,0,64,48);
		}else if(UsaFlg == 2){
			UsaSrc.set(64,0,96,48);
		}else if(UsaFlg == 3){
			UsaSrc.set(96,0,128,48);
		}else {
			UsaSrc.set(64,0,96,48);
		}
		offScreen.drawBitmap(UsaBmp,UsaSrc,UsaDst,null);

		//ScoreNo[0-7]に八桁のスコア各桁が入っている
		int sScore = Score;
		ScoreNo[7] = (short) (Score / 10000000);
		sScore -= ScoreNo[7] * 10000000;
		ScoreNo [6] = (short) (sScore / 1000000);
		sScore -= ScoreNo [6] * 1000000;
		ScoreNo [5] = (short) (sScore / 100000);
		sScore -= ScoreNo [5] * 100000;
		ScoreNo [4] = (short) (sScore / 10000);
		sScore -= ScoreNo [4] * 10000;
		ScoreNo [3] = (short) (sScore / 1000);
		sScore -= ScoreNo [3] * 1000;
		ScoreNo [2] = (short) (sScore / 100);
		sScore -= ScoreNo [2] * 100;
		ScoreNo [1] = (short) (sScore / 10);
		sScore -= ScoreNo [1] * 10;
		ScoreNo [0] = (short) sScore;


		// Leading zeros are hidden: a zero digit is drawn only if a higher digit is non-zero, so a
		// score of 0 draws nothing.
		for(i = 0; i < 8; i++){
			boolean ScoreFlg = false;
			if(ScoreNo[i] == 0){	
				for(j = i; j < 8; j++){
					if(ScoreNo[j] != 0){
						ScoreFlg = true;
						break;
					}
				}
			}
			if(ScoreNo[i] !=0 || ScoreFlg){
				NoSrc.set(16*ScoreNo[i],0,16*ScoreNo[i] +16,16);
				if(!ScoreCntFlg){
					// Digit i (ones first) is placed from the right edge, 16 pixels wide on the
					// top row, or 32 wide on the second row while points are being paid out.
					NoDst.set(240-(16*i + 16) ,0,240-16*i,16);
				}else{
					NoDst.set(240-(32*i + 32) ,32,240-32*i,64);
				}
				if(chara_y < 48){		//キャラがY軸境界線ライン内にいる時
					paint.setAlpha(150);
					offScreen.drawBitmap(NoBmp,NoSrc,NoDst,paint);
				}else{
					offScreen.drawBitmap(NoBmp,NoSrc,NoDst,null);
				}
			}
		}	


		Rect LightSrc = new Rect(0,0,32,32);
		Rect LightDst = new Rect();
		//光描画
		for(i = 0; i < 30; i ++){
			if(Light_Cnt[i]!= -1){
				LightDst.set((int)(Light_X[i]),(int)Light_Y[i],(int)Light_X[i]+32,(int)Light_Y[i]+32);
				offScreen.drawBitmap(LightBmp,LightSrc,LightDst,null);		
			}
		}

		NextShoes = (short) (shoes_Flg + 1); 

		Rect shoesDst = new Rect();
		// Shoe buttons: the selected one is drawn 10 pixels higher (y 330 instead of 340), and the
		// marker image goes on it after the ring.
		if(shoes_Flg == SHOES_RED){
			shoesDst.set(80,330,80+48,330+48);
		}else{
			shoesDst.set(80,340,80+48,340+48);
		}
		shoesSrc.set(48,0,48+48,0+48);		
		offScreen.drawBitmap(ShoesBmp,shoesSrc,shoesDst,null);

		if(shoes_Flg == SHOES_BLUE){
			shoesDst.set(176,330,176+48,330+48);
		}else{
			shoesDst.set(176,340,176+48,340+48);
		}
		shoesSrc.set(144,0,144+48,0+48);	
		offScreen.drawBitmap(ShoesBmp,shoesSrc,shoesDst,null);

		if(shoes_Flg == SHOES_GREEN){
			shoesDst.set(128,330,128+48,330+48);
		}else{
			shoesDst.set(128,340,128+48,340+48);	
		}
		shoesSrc.set(96,0,96+48,0+48);
		offScreen.drawBitmap(ShoesBmp,shoesSrc,shoesDst,null);
		shoesSrc.set(0,0,48,48);		

		switch(shoes_Flg){
			case SHOES_RED:
				shoesDst.set(80,330,128,378);
				break;
			case SHOES_GREEN:
				shoesDst.set(128,330,176,378);
				break;
			case SHOES_BLUE:
				shoesDst.set(176,330,224,378);
				break;
		}		

		// Ring in the new shoe's colour, radius 3 × ShoesChange_Cnt, so up to 90 pixels.
		if(ShoesChange_Cnt != 0){
			switch(shoes_Flg){
				case SHOES_RED:
					paint.setColor(Color.RED);
					break;
				case SHOES_GREEN:	
					paint.setColor(Color.GREEN);
					break;
				case SHOES_BLUE:
					paint.setColor(Color.BLUE);
					break; 
			}
			paint.setStrokeWidth(4);
			paint.setStyle(Paint.Style.STROKE);
			offScreen.drawCircle(ShoesChange_X + 24,ShoesChange_Y + 24,ShoesChange_Cnt * 3,paint);
		}

		offScreen.drawBitmap(TitleBackBmp,TitleBackSrc,TitleBackDst,null);	
		offScreen.drawBitmap(ShoesBmp,shoesSrc,shoesDst,null);	

		// Arrow at the top edge while the character is wholly above the screen.
		if(chara_y + 48 < 0 && !GameOverFlg){
			offScreen.drawBitmap(ArrowBmp,CharaArrowSrc,CharaArrowDst,null);
		}

		if(Block_x_MoveFlg  && DangerArrowFlg == 1 && !GameOverFlg){
			offScreen.drawBitmap(ArrowBmp,DangerArrowSrc,DangerArrowDst,null);
		}else if(Block_x_MoveFlg2  && DangerArrowFlg == 1 && !GameOverFlg){
			offScreen.drawBitmap(ArrowBmp,DangerArrowSrc,DangerArrowDst,null);
		}


		// Result screen, once the character is below y 447 and the overlay has reached 150: the
		// letters, labels and digits that have started animating.
		if(chara_y > 447){
			paint.setAlpha(ResultAlpha);
			offScreen.drawBitmap(BlackBmp,0,0,paint);
			if(ResultAlpha > 149){
				for(i = 0; i < 7; i++){
					if(ResultDst[i].left < 240){
						offScreen.drawBitmap(ResultBmp,ResultSrc[i],ResultDst[i],null);	 	
					}
				}
				for(i = 0; i < 10; i++){
					if(ResultComboBonusDst[i].left < 240){
						offScreen.drawBitmap(ResultBmp,ResultComboBonusSrc[i],ResultComboBonusDst[i],null);
					}
				}

				// Combo bonus split into seven digits, most significant in [6]; digit j from the
				// left shows ComoboScoreNo[6-j], with zeros before the first non-zero digit
				// hidden.
				int csScore = MaxJumpCombo * 500;
				ComoboScoreNo[6] = (short) (MaxJumpCombo * 500 / 1000000);
				csScore -= ComoboScoreNo [6] * 1000000;
				ComoboScoreNo [5] = (short) (csScore / 100000);
				csScore -= ComoboScoreNo [5] * 100000;
				ComoboScoreNo [4] = (short) (csScore / 10000);
				csScore -= ComoboScoreNo [4] * 10000;
				ComoboScoreNo [3] = (short) (csScore / 1000);
				csScore -= ComoboScoreNo [3] * 1000;
				ComoboScoreNo [2] = (short) (csScore / 100);
				csScore -= ComoboScoreNo [2] * 100;
				ComoboScoreNo [1] = (short) (csScore / 10);
				csScore -= ComoboScoreNo [1] * 10;
				ComoboScoreNo [0] = (short) csScore;
				for(j = 0; j < 7; j++){
					boolean ScoreFlg2 = false;
					if(ComoboScoreNo[6-j] == 0){	
						for(i = 6 - j; i < 7; i++){
							if(ComoboScoreNo[i] != 0){
								ScoreFlg2 = true;
								break;
							}
						}
					}
					if(ComoboScoreNo[6-j] != 0 || ScoreFlg2){		
						MJumpComboSrc[j].set(ComoboScoreNo[6-j]*16,192,ComoboScoreNo[6-j]*16+16,224);
						if(MJumpComboFlg[j] != -10){
							offScreen.drawBitmap(ResultBmp,MJumpComboSrc[j],MJumpComboDst[j],null);
						}
					}
				}
				for(i = 0; i < 10; i++){
					if(ResultScoreDst[i].left < 240){
						offScreen.drawBitmap(ResultBmp,ResultScoreSrc[i],ResultScoreDst[i],null);
					}
				}
				// The total uses the eight ScoreNo digits computed above, most significant first.
				for(j = 0; j < 8; j++){
					boolean ScoreFlg = false;
					if(ScoreNo[7-j] == 0){	
						for(i = 7 - j; i < 8; i++){
							if(ScoreNo[i] != 0){
								ScoreFlg = true;
								break;
							}
						}
					}
					if(ScoreNo[7-j] != 0 || ScoreFlg){		

						TotalScoreSrc[j].set(ScoreNo[7-j]*16,0,ScoreNo[7-j]*16+16,32);    
						if(TotalScoreFlg[j] != -10){
							offScreen.drawBitmap(ResultBmp,TotalScoreSrc[j],TotalScoreDst[j],null);
						}
					}
				}
			}
		}

		// Opening transition: the device canvas is clipped to a circle round the screen centre
		// before the blit, growing by screen_width_/30 per frame; on a 1080×1920 screen that is 36
		// pixels per frame, ending after about 54 frames when the radius passes 1920.
		if(Screen_Change_Flg){
			path.addCircle(screen_width_/2, screen_height_/2,Screen_Change_Cnt,Path.Direction.CW);
			canvas.clipPath(path);
			Screen_Change_Cnt += screen_width_/30;
		}

		if(Screen_Change_Cnt >  screen_height_ ){
			Screen_Change_Flg = false;
		}	

		// The pause overlay is painted last so it covers the game.
		if(TitleBackFlg){
			TitleBackDraw(offScreen);
		}

		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Restart transition: draws a black circle at the centre of the game screen, growing 8 pixels
	 * per frame, and clears ReStartFlg once the radius passes 400, after about 50 frames.
	 */
	private void ScreenChange(int ChangeFlg){
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		Canvas canvas = holder.lockCanvas();
		Canvas offScreen = new Canvas(buffer_);

		if(ChangeFlg == 0){
			offScreen.drawCircle(DEFAULT_SCREEN_WIDTH*0.5f,DEFAULT_SCREEN_HEIGHT*0.5f,Screen_Change_Cnt,paint);
			Screen_Change_Cnt += 8;
		}

		if(Screen_Change_Cnt >  DEFAULT_SCREEN_HEIGHT ){
			ReStartFlg = false;
		}

		canvas.drawBitmap(buffer_, 
				new Rect(0, 0, DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT),
				new Rect(0, 0, screen_width_, screen_height_),
				null);//画面サイズに合わせてScale
		holder.unlockCanvasAndPost(canvas);
	}

	private void log(final String message) {
		Log.d("GestureTest", message);
	}
	//ブロックが落ちるかチェック・カーゴブロックかどうかも
	private void BlockFallCheck(){

		// Finds filled cells with nothing under them in rows 3-12, columns 1-8, and moves each
		// such cell plus the unbroken run of filled cells above it into Block_Data, setting
		// Fall_Flg. run then lowers them a row at a time and calls this again, so unsupported
		// stacks keep dropping until they rest.
		boolean b;
		int i,j ,n;

		for (i = 3; i < BLOCK_MAX_Y - 1; i++){

			for(j = 1; j < 9; j++){

				b = true;

				if(block[i][j] != 0 	 
						&& block[i + 1][j] == 0)
				{
					Fall_Flg = true;		//少し落ちる

					//一時保存倉庫にデータを１つずつタイルの種類を記憶
					Block_Data[i][j] = block[i][j];

					//値を入れ替えブロックを空にする
					block[i][j] = 0;

					// Climb from the lifted cell and lift each filled cell until the first empty
					// one.
					for(n = 1; b; n++){
						if(block[i - n][j] != 0){ //カーゴが２段積になってる可能性考慮
							Block_Data[i - n][j] = block[i - n][j];
							block[i - n][j] = 0;	
						}else{
							b = false;
						}
					}	
				}
			}
		}
	}


	//移動ブロック生成
	private void MoveBlock(int timecnt){

		// Starts the next block motion once nothing else is moving and the wait has passed. More
		// than 20 empty cells among the 40 in rows 8-12, columns 1-8, or too many pushes in a row,
		// start a floor rise; otherwise a row is pushed sideways from a random side. Example:
		// BlockLevelCnt 120 waits 39 frames and forces a rise once more than 12 pushes have
		// happened.
		int i ,j;
		int ran = 1;
		int Block_Cnt = 0;

		if(!Block_x_MoveFlg && !Block_y_MoveFlg && !Fall_Flg && !Block_x_MoveFlg2 && !Block_BomFlg && !ComboTimeFlg && !ComboTimeEndFlg){
			// ran is 0-10; its six even values push from the left and its five odd values from the
			// right.
			ran = rnd.nextInt(11);	

			//停止時間
			if((50-BlockLevelCnt/10 > 0&& timecnt > 50-BlockLevelCnt/10)||(50-BlockLevelCnt/10 < 0&&timecnt > 1)){	

				//空きブロックカウント	
				for(i = 8; i < BLOCK_MAX_Y - 1 ; i ++){
					for(j = 1; j < BLOCK_MAX_X - 1 ; j++){
						if(block[i][j] == 0){
							Block_Cnt ++;
						}				
					}
				}	

				if(20 < Block_Cnt){
					Block_y_MoveFlg = true;

				}else if(UpCnt > 10+BlockLevelCnt/50){
					Block_y_MoveFlg = true;
					UpCnt =0;
				}
				else if(ran % 2 == 0){			//偶数なら左から
					UpCnt ++;
					// Left push: the lowest row from 10 up to 3 with an empty cell in columns 1-8,
					// and the leftmost such cell in it. Cells 0..j-1 of that row move into
					// Block_Data to slide right into the gap.
					for (i = 10; i > 2; i--){	
						for (j = 1; j < BLOCK_MAX_X-1; j++){
							if (block[i][j] == 0){
								Block_Move_y = (short) i;
								Block_Move_x = (short) j;
								for (j = Block_Move_x-1; j > -1; j--){
									Block_Data[Block_Move_y][j] = block[Block_Move_y][j];
									block[Block_Move_y][j] = 0;
								}
								Block_x_MoveFlg = true;
								bMove_x = 0;
								return;
							}	
						}
					}	
				}else{				//奇数なら右から
					UpCnt ++;
					// Right push: rows 11 up to 3, the rightmost empty cell, and cells j+1..9
					// slide left.
					for (i = 11; i > 2; i--){
						for (j = BLOCK_MAX_X - 2; j > 0; j--){	
							if (block[i][j] == 0){
								Block_Move_y = (short) i;
								Block_Move_x = (short) j;
								for (j = Block_Move_x+1; j < BLOCK_MAX_X; j++){
									Block_Data[Block_Move_y][j] = block[Block_Move_y][j];
									block[Block_Move_y][j] = 0;
								}
								Block_x_MoveFlg2 = true;
								bMove_x = 0;
								return;	
							}	
						}	
					}
				}
			}
		}
	}

	//ブロックの繋がり判定＆消滅					
	private void BlockCombo(short s_flg,short Move,short Pos,boolean MoveFlg){
		// Clears the cells of kind s_flg connected to the cell under foot point Pos. It
		// flood-fills with BsartchStack as the to-visit stack and BdeleteStack as the visited
		// list, marks cells 31 so draw bursts them, and queues a score in which the k-th cell
		// (from 0) is worth (k+1) times the base. For a sliding row (MoveFlg) the row goes back
		// into block for the search and is taken out again afterwards.
		short Bdpoint =0; 
		short Bspoint = 0;
		int i;
		// Foot row and column; Move (bMove_x) maps the foot onto a sliding row's unshifted
		// columns.
		int Stack_Y = (chara_y + 48 - bMove_y) / 32; 
		int Stack_X = (chara_x + Pos+40 - Move)/32;
		int ComboScore = 0;

		if(MoveFlg){	//横移動ブロックではBlock_Dataからブロックをblockに戻す処理にする（動くブロック側ではない場合の処理）
			if(Block_x_MoveFlg){
				for(i = Block_Move_x-1; i > -1; i--){
					block[Block_Move_y][i] = Block_Data[Block_Move_y][i];
					Block_Data[Block_Move_y][i] = 0;
				}			
			}else{
				for(i = Block_Move_x+1; i < BLOCK_MAX_X; i++){
					block[Block_Move_y][i] = Block_Data[Block_Move_y][i];
					Block_Data[Block_Move_y][i] = 0;
				}	
			}
		}

		// The start cell is recorded and marked first, so it no longer matches s_flg and is not
		// found again.
		BdeleteStack[0][Bdpoint] = Stack_X;
		BdeleteStack[1][Bdpoint] = Stack_Y;//キャラの足元
		block[Stack_Y][Stack_X] = 31;
		Bdpoint = 1;

		//繋がり判定、各方向に対して拾ったブロックの有無の確認（存在するなら拾ったブロックを座標ごとスタックに積む）						
		if(block[Stack_Y - 1][Stack_X] == s_flg){
			BsartchStack[0][Bspoint] = Stack_X;
			BsartchStack[1][Bspoint] = Stack_Y - 1;
			BsartchStack[2][Bspoint] = 0;
			Bspoint = 1;

		}
		if(block[Stack_Y    ][Stack_X + 1] == s_flg){
			BsartchStack[0][Bspoint] = Stack_X + 1;
			BsartchStack[1][Bspoint] = Stack_Y;
			BsartchStack[2][Bspoint] = 1;
			Bspoint ++;
		}
		if(Stack_Y < 11){		//	違うブロックに通じるようになってしまう。
			if(block[Stack_Y + 1][Stack_X] == s_flg){
				BsartchStack[0][Bspoint] = Stack_X;
				BsartchStack[1][Bspoint] = Stack_Y + 1;			
				BsartchStack[2][Bspoint] = 2;
				Bspoint ++;
			}
		}
		if(block[Stack_Y    ][Stack_X - 1] == s_flg){
			BsartchStack[0][Bspoint] = Stack_X - 1;
			BsartchStack[1][Bspoint] = Stack_Y;
			BsartchStack[2][Bspoint] = 3;
			Bspoint ++;
		}

		//上記スタック処理が終わったら連なり走査に入る
		while(Bspoint != 0){		
			BdeleteStack[0][Bdpoint] = BsartchStack[0][Bspoint - 1];
			BdeleteStack[1][Bdpoint] = BsartchStack[1][Bspoint - 1];
			BdeleteStack[2][Bdpoint] = BsartchStack[2][Bspoint - 1];

			Bspoint -- ;
			// A cell pushed by two neighbours is popped twice; the second time it is already 31.
			if(block[BdeleteStack[1][Bdpoint]][BdeleteStack[0][Bdpoint]] == 31)continue;

			// Row 2 of the stack stops a cell from re-adding the neighbour it came from. Cells
			// already set to 31, the start cell among them, no longer match s_flg.
			if(block[BdeleteStack[1][Bdpoint]-1][BdeleteStack[0][Bdpoint]] == s_flg&&BdeleteStack[2][Bdpoint] != 2){	//一つ上のブロックの存在確認

				BsartchStack[0][Bspoint] = BdeleteStack[0][Bdpoint];	
				BsartchStack[1][Bspoint] = BdeleteStack[1][Bdpoint] - 1;
				BsartchStack[2][Bspoint] = 0;
				Bspoint ++;
			}

			// Bounds for the neighbour tests: right only below column 9, down only above row 10,
			// left only above column 0.
			if(BdeleteStack[0][Bdpoint] < 9 &&
					block[BdeleteStack[1][Bdpoint]][BdeleteStack[0][Bdpoint]+1] == s_flg&&BdeleteStack[2][Bdpoint] != 3){

				BsartchStack[0][Bspoint] = BdeleteStack[0][Bdpoint] + 1;
				BsartchStack[1][Bspoint] = BdeleteStack[1][Bdpoint];
				BsartchStack[2][Bspoint] = 1;
				Bspoint ++;			
			}

			if(BdeleteStack[1][Bdpoint] < 10 &&
					block[BdeleteStack[1][Bdpoint]+1][BdeleteStack[0][Bdpoint]] == s_flg&&BdeleteStack[2][Bdpoint] != 0){

				BsartchStack[0][Bspoint] = BdeleteStack[0][Bdpoint];
				BsartchStack[1][Bspoint] = BdeleteStack[1][Bdpoint] + 1;
				BsartchStack[2][Bspoint] = 2;
				Bspoint ++;		
			}

			if(BdeleteStack[0][Bdpoint] > 0&&
					block[BdeleteStack[1][Bdpoint]][BdeleteStack[0][Bdpoint]-1] == s_flg&&BdeleteStack[2][Bdpoint] != 1){

				BsartchStack[0][Bspoint] = BdeleteStack[0][Bdpoint] - 1;
				BsartchStack[1][Bspoint] = BdeleteStack[1][Bdpoint];
				BsartchStack[2][Bspoint] = 3;
				Bspoint ++;	
			}

			block [BdeleteStack[1][Bdpoint]][BdeleteStack[0][Bdpoint]] = 31;			//繋がったブロックを一度消滅アニメ状態にする

			Bdpoint ++;
		}

		Bdpoint --;

		// With n cells the group earns base × (1 + 2 + ... + n); three colour blocks give 10 + 20
		// + 30 = 60, queued as 2 per frame for 30 frames. Carrots use 50 and also send a light
		// from each cell.
		for(; Bdpoint > -1; Bdpoint--){	//ブロックの繋がりが確定したところで、座標データに沿ってデータ上の削除を行う。
			block [BdeleteStack[1][Bdpoint]][BdeleteStack[0][Bdpoint]] = 31;
			if(s_flg !=4){
				ComboScore += BLOCK_SCORE;
				ComboScore += (BLOCK_SCORE * Bdpoint);
			}else{
				ComboScore += CARROT_SCORE;
				ComboScore += (CARROT_SCORE * Bdpoint);
				LightSet(BdeleteStack[0][Bdpoint],BdeleteStack[1][Bdpoint]);		
			}
			// Each cleared cell raises the difficulty level by 1.
			Block_Cnt ++;
			BlockLevelCnt += 1;
		}	
		for(i = 0; i < SCORE_PLUS_MAX; i ++){
			if(ScorePlusCnt[i] == 0){
				ScorePlus[i] += ComboScore/30;
				break;
			}
		}
		// Move the sliding row back into Block_Data so the push can continue; its cleared cells
		// now hold 31 and burst there.
		if(MoveFlg){		//横移動ブロックの場合の処理２　いったん移動ブロックを配列に戻す。
			if(Block_x_MoveFlg){
				for(i = Block_Move_x-1; i > -1; i--){	
					Block_Data[Block_Move_y][i] = block[Block_Move_y][i];
					block[Block_Move_y][i] = 0;
				}
			}else{
				for(i = Block_Move_x+1; i < BLOCK_MAX_X; i++){
					Block_Data[Block_Move_y][i] = block[Block_Move_y][i];
					block[Block_Move_y][i] = 0;
				}			
			}
		}
	}

	/**
	 * Loads the images from assets, prepares the two looping music players, reads the saved
	 * ranking into RankText (with three zero scores if the file cannot be read), and loads the
	 * five sound effects.
	 */
	private void GetFile(Context context){
		try{
			// assetsフォルダ内の画像ファイルをInputStream経由でBitmapに変換.
			assetManager = context.getAssets();
			inputStream = assetManager.open("usa.png");
			bmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + bmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("block2.png");
			blockBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Title.png");
			TitleBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Start.png");
			StartBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("shose.png");
			ShoesBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("UI.png");
			UIBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("HP.png");
			HPBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("HPbar.png");
			HPbarBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("StartRank.png");
			StartRankBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("No.png");
			NoBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Combo.png");
			ComboBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Back1.png");
			BackBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Burst.png");
			BurstBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("TitleBack.png");
			TitleBackBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Exit.png");
			ExitBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("Remove.png");
			RemoveBmp = BitmapFactory.decodeStream(inputStream);
			Log.d("test", "" + blockBmp.getConfig());
			inputStream.close();

			inputStream = assetManager.open("result.png");
			ResultBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("fiver.png");
			FiverBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("usaicon.png");
			UsaBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("black.gif");
			BlackBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("rkhk.png");
			RankBackBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("Ranking.png");
			RankingBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("ARROW.png");
			ArrowBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("Ninzin.png");
			NinzinBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("Light2.png");
			LightBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("BackScroll.png");
			BackScrollBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("Help.png");
			HelpBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("huki.png");
			HukiBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("HelpMes.png");
			HelpMesBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("Credit.png");
			CreditBottonBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			inputStream = assetManager.open("C.png");
			CreditBmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			//BGMをループ再生する為にMediaPlayerを用意.
			mediaPlayer = new MediaPlayer();

			AssetFileDescriptor descripter = assetManager.openFd("game_maoudamashii_5_village05.ogg");
			// Assets are read through their file descriptor with start offset and length, because
			// an asset can sit inside a larger packaged file.
			mediaPlayer.setDataSource(descripter.getFileDescriptor(), descripter.getStartOffset(), descripter.getLength());
			mediaPlayer.prepare();
			mediaPlayer.setLooping(true);
			descripter.close();

			//コンボタイムサウンド
			ComboTimeSound = new MediaPlayer();
			AssetFileDescriptor descripter2 = assetManager.openFd("rt-bat-gurenratu.mp3");
			ComboTimeSound.setDataSource(descripter2.getFileDescriptor(), descripter2.getStartOffset(), descripter2.getLength());
			ComboTimeSound.prepare();
			ComboTimeSound.setLooping(true);
			descripter2.close();
			// Starting, seeking and pausing leave the bonus player prepared and paused, ready for
			// the later seekTo(25000) and start().
			ComboTimeSound.start();
			ComboTimeSound.seekTo(22);
			ComboTimeSound.pause();

			try{
				FileInputStream file = context.openFileInput(FILE_NAME);
				BufferedReader br = new BufferedReader(new InputStreamReader(file));

				strBuilder = new StringBuilder();

				// Lines are joined without separators, so the fields depend only on their own '/'
				// terminators.
				while(true){
					String str = br.readLine();
					if(str == null){
						break;
					}
					strBuilder.append(str);
				}

				br.close();
				RankText = strBuilder.toString();

			}catch(IOException e){
				RankText = "00000/000000/000000/";
			}
		}catch(IOException e){
		}

		//soundの準備
		soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,0);
		try{
			AssetFileDescriptor descripter;
			// load's second argument is a priority, not an ID. playSe plays IDs 1-5 directly,
			// relying on load handing them out in the order of these five loads, as listed in
			// playSe; soundBom keeps the ID returned for the explosion.
			descripter = assetManager.openFd("jump09.mp3");
			soundPool.load(descripter,1);	
			descripter.close();
			descripter = assetManager.openFd("se_04.ogg");
			soundBom = soundPool.load(descripter,2);	
			descripter.close();
			descripter = assetManager.openFd("se_maoudamashii_system36.ogg");
			soundPool.load(descripter,3);
			descripter.close();
			descripter = assetManager.openFd("se_maoudamashii_system12.ogg");
			soundPool.load(descripter,4);
			descripter.close();
			descripter = assetManager.openFd("se_maoudamashii_system20.ogg");
			soundPool.load(descripter,5);
			descripter.close();
		}catch(IOException e){
			e.printStackTrace();
		}

		setFocusable(true);
	}

	/**
	 * Empties both grids and fills rows 6-13, across all ten columns, with random kinds 1-4,
	 * carrots included, leaving rows 0-5 empty. The first 20 entries of each search stack are set
	 * to -1.
	 */
	private void Block_Init(){
		for(int i = 0 ; i < 3; i++){
			for(int j = 0; j < 20; j++){
				BdeleteStack[i][j] = -1;
				BsartchStack[i][j] = -1;
			}
		}

		for(int i = 0 ; i < BLOCK_MAX_Y; i++){
			for(int j = 0; j < BLOCK_MAX_X; j++){
				block[i][j] = 0; 
				Block_Data[i][j] = 0;
			}
		}
		for(int i = 6; i < BLOCK_MAX_Y; i++){
			for(int j = 0; j < BLOCK_MAX_X; j++){
				block[i][j] = (short) (rnd.nextInt(4)+1);		
			}
		}
	}

	/**
	 * Exit from the pause overlay: back to the title with both tracks paused; the play state stays
	 * until Start calls Game_Init.
	 */
	private void TitleBack(){
		TitleBackFlg = false;
		TitleFlg = true;
		GameFlg = false;
		mediaPlayer.pause();
		ComboTimeSound.pause();
	}

	/**
	 * Frees all 30 light slots by setting their counters to -1.
	 */
	private void LightInit(){
		for(int i = 0; i < 30; i++){
			Light_X[i] = 0;
			Light_Y[i] = 0;
			Light_XPlus[i] = 0;
			Light_YPlus[i] = 0;
			Light_Cnt[i] = -1;
		}
	}

	/**
	 * Resets the character to the top-left, HP, score with its pending awards, the best jump
	 * combo, difficulty (BlockLevelCnt) and all block motion. It also starts the screen-opening
	 * circle and restarts the BGM from the beginning.
	 */
	private void Game_Init(){
		chara_x = 0;
		chara_y = 0;

		// Play updates are skipped during the opening circle, so src and dst are set here for draw
		// to show the character at its start position meanwhile.
		src.set(0,(shoes_Flg-1)*48,47,(shoes_Flg-1)*48 + 47);
		dst.set(chara_x,chara_y,chara_x+47,chara_y+47);
		xMove = 5;
		Block_x_MoveFlg = false;
		Screen_Change_Flg = true;
		Screen_Change_Cnt = 0;
		HP = HP_MAX;
		Score = 0;
		bMove_x = 0;
		bMove_y = 0;
		yMove = 5;
		BlockLevelCnt = 0;
		Block_x_MoveFlg = false;
		Block_y_MoveFlg = false;
		Fall_Flg = false;
		Block_x_MoveFlg2 = false;
		Block_BomFlg = false;
		ShoesChange_Cnt = 0;
		ComboTimeFlg = false;
		ComboTimeEndFlg = false;
		MaxJumpCombo = 0;
		for(int i = 0; i < SCORE_PLUS_MAX; i++){
			ScorePlus[i] = 0;
			ScorePlusCnt[i] = 0;
		}
		Block_Init();
		LightInit();
		// Rewind and restart the main track; the bonus track is paused in case the last game ended
		// or was left during combo time.
		mediaPlayer.seekTo(0);
		ComboTimeSound.pause();
		mediaPlayer.start();

		UpCnt = 0;	
	}

	/**
	 * Plays a loaded sample by its SoundPool ID once, at normal rate, at full volume, or at 0.6
	 * for the touch sound 3.
	 */
	private void playSe(int Id){
		/*1・・　キャラジャンプ音
		  2・・　ブロック爆破音
		  3・・　タッチ音
		  4・・　靴タッチ音
		  5・・　コンボタイム終了ファンファーレ	*/
		if(Id != 3){
			soundPool.play(Id,1.0f,1.0f,0,0,1.0f);
		}else{
			soundPool.play(Id,0.6f,0.6f,0,0,1.0f);
		}

	}

	/**
	 * Reads the display size in pixels and derives the scale factors between it and the 240×400
	 * game space, then makes the back buffer.
	 */
	private void GetWindowSize(Context context){
		//画面比取得
		WindowManager  wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics  displaymetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		screen_width_= displaymetrics.widthPixels;
		screen_height_= displaymetrics.heightPixels;

		//画面のスケールは240*400に合わせる
		Mag_Height = screen_height_/(float)DEFAULT_SCREEN_HEIGHT;
		Mag_Width = screen_width_/(float)DEFAULT_SCREEN_WIDTH;

		buffer_ = Bitmap.createBitmap(DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888); // バックバッファの初期化

	}

	// FPSをカウントする.
	private void FPS_Cnt(){
		// Sleeps out the frame: 33,333,333 ns minus the time since startTime, but at least 1 ms.
		// Example: a 10 ms frame sleeps 23.3 ms (fps 30); a 40 ms frame sleeps 1 ms, so fps is 1e9
		// / 41e6 = 24. Both values are logged each frame.
		elapsedTime = System.nanoTime() - startTime;	
		sleepTime = oneCycle - elapsedTime;
		if (sleepTime < ONE_MILLI_TO_NANO) sleepTime = ONE_MILLI_TO_NANO;
		fps = (int) (ONE_SEC_TO_NANO / (elapsedTime+sleepTime));
		Log.d("FpsTest", "fps=" + fps + ", elapsedTime=" + elapsedTime + ", sleepTime" + sleepTime);
		try {
			TimeUnit.NANOSECONDS.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


}
