package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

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

	/** A new activity in the same app: its files stay. */
	void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(SurfaceViewTest.class).setup();
		view = controller.get().renderView;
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
