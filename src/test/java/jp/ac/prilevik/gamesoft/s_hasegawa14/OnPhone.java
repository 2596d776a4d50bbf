package jp.ac.prilevik.gamesoft.s_hasegawa14;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The game started on Robolectric's phone, with real drawing; its render thread ends after each run. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class OnPhone {
	Phone phone = new Phone();
	FastRenderView v = phone.view;

	@After
	public void stop() {
		phone.view.pause();
	}
}
