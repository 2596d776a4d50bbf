package jp.ac.prilevik.gamesoft.s_hasegawa14;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	Phone phone = new Phone();

	@After
	public void stop() {
		phone.view.pause();
	}

	@Test
	public void titleFadesAndDropsInWithItsButtons() {
		FastRenderView v = phone.view;
		assertTrue(Phone.waitFor(() -> v.TitleAnime == 1 && v.TitleAlpha == 255, 10000));
		assertTrue(Phone.waitFor(() -> v.TitleAnime == 2, 10000));
		assertTrue(phone.screen().posted > 30);
		assertArrayEquals(new int[]{0, 0, 0}, v.Rank);
	}
}
