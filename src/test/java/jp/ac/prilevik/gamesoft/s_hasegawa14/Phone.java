package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the rest of the phone beside its screen (ScreenShadow): the media decoder, which
 * Robolectric's MediaPlayer must be told accepts every track, and the finger, as MotionEvents at
 * points of the 240x400 layout scaled by Mag_Width and Mag_Height. It starts SurfaceViewTest the
 * way the launcher and the tests share, and lets the real render thread run.
 */
class Phone {
	ActivityController<SurfaceViewTest> controller;
	FastRenderView view;

	Phone() {
		start();
	}

	/** A new activity in the same app: its files stay. Returns once the first frame is up. */
	void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(SurfaceViewTest.class).setup();
		view = controller.get().renderView;
		waitFor(() -> screen().posted > 0, 10000);
	}

	void restart() {
		controller.pause().stop().destroy();
		start();
	}

	void touch(int action, float x, float y, long downTime, long time) {
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x * view.Mag_Width, y * view.Mag_Height, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, now, now);
		touch(MotionEvent.ACTION_UP, x, y, now, now + 50);
	}

	/** A fast swipe of 100 px, or a short slow drag that only scrolls. */
	void swipe(float dx, long ms) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 120, 200, now, now);
		for(int i = 1; i <= 4; i++)touch(MotionEvent.ACTION_MOVE, 120 + dx * i / 4, 200, now, now + ms * i / 4);
		touch(MotionEvent.ACTION_UP, 120 + dx, 200, now, now + ms + 10);
	}

	void fling(boolean left) {
		swipe(left ? -100 : 100, 40);
	}

	void scroll() {
		swipe(20, 2000);
	}

	/** Polls until the condition holds; false if it never did within ms. */
	static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while(!condition.getAsBoolean()){
			if(System.currentTimeMillis() > end)return false;
			sleep(10);
		}
		return true;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	ScreenShadow.Screen screen() {
		return ((ScreenShadow) Shadow.extract(view)).screen;
	}

	/**
	 * Taps START from the title (a first tap skips the intro) and at once the back button, so the
	 * new game waits in the in-game menu before its first frame of play.
	 */
	void newGame() {
		tap(120, 274);
		tap(120, 274);
		freeze();
	}

	/** Opens the in-game menu, where play stands still, and lets the frame in flight end. */
	void freeze() {
		tap(42, 366);
		sleep(100);
	}

	/** RESUME in the in-game menu. */
	void play() {
		tap(192, 200);
	}

	/** Empties both grids, then fills rows from top on: . empty, r g b blocks, c carrot, x bomb. */
	void grid(int top, String... rows) {
		for(int i = 0; i < 14; i++){
			Arrays.fill(view.block[i], (short) 0);
			Arrays.fill(view.Block_Data[i], (short) 0);
		}
		for(int i = 0; i < rows.length; i++){
			for(int j = 0; j < 10; j++){
				char c = rows[i].charAt(j);
				view.block[top + i][j] = (short) (c == 'x' ? 50 : ".rgbc".indexOf(c));
			}
		}
	}

	/** Puts the character at x, feet on the top of row, falling onto it. */
	void stand(int x, int row) {
		view.chara_x = x;
		view.chara_y = row * 32 - 48;
		view.yMove = 5;
	}

	/** A new game on an empty grid, where the character falls low enough for combo time; true once it is on. */
	boolean comboTime() {
		newGame();
		grid(0);
		stand(100, 11);
		play();
		return waitFor(() -> view.ComboTimeFlg, 10000);
	}

	/** Ends play by HP, from the in-game menu, and taps the result away. */
	void gameOverByHp() {
		view.HP = 0;
		play();
		finishResult();
	}

	/** Waits for the result screen and taps it away. */
	void finishResult() {
		waitFor(() -> view.chara_y > 447, 20000);
		tap(120, 200);
		waitFor(() -> view.TitleFlg, 10000);
	}

	/** The screen that is up, by the view's flags. */
	String up() {
		FastRenderView v = view;
		if(v.TitleBackFlg)return "menu";
		if(v.GameOverFlg)return "result";
		if(v.GameFlg)return "play";
		if(v.TitleFlg)return "title";
		if(v.RankFlg)return "ranking";
		if(v.HelpFlg)return "help";
		return v.CreditFlg ? "credit" : "none";
	}
}
