package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for the phone's screen. Robolectric's own SurfaceView holder returns no Surface and no
 * canvas; this one hands out a valid Surface and, from lockCanvas to unlockCanvasAndPost, a canvas
 * over a display-sized bitmap. The lock held in between lets a whole frame be read.
 */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {
	final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	static class Screen extends FakeSurfaceHolder {
		final ReentrantLock lock = new ReentrantLock();
		final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return true;
			}
		};
		Bitmap bitmap;
		volatile int posted;	//画面に送ったフレーム数

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			lock.lock();
			if(bitmap == null){
				DisplayMetrics metrics = new DisplayMetrics();
				((WindowManager) org.robolectric.RuntimeEnvironment.getApplication()
						.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
				bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted++;
			lock.unlock();
		}

		/** A copy of the last whole frame. */
		Bitmap frame() {
			lock.lock();
			try {
				return bitmap.copy(Bitmap.Config.ARGB_8888, false);
			} finally {
				lock.unlock();
			}
		}
	}
}
