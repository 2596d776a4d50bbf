/*
 * Checks the game's start and its activity lifecycle. It covers the title animation with frames
 * reaching the screen, the ranking saved to Ranking.txt and read back by a new activity, and the
 * render thread stopping on pause and going on after resume.
 */
package jp.ac.prilevik.gamesoft.s_hasegawa14;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class StartTest extends OnPhone {
	@Test
	public void titleFadesAndDropsInWithItsButtons() {
		assertTrue(Phone.waitFor(() -> v.TitleAnime == 1 && v.TitleAlpha == 255, 10000));
		assertTrue(Phone.waitFor(() -> v.TitleAnime == 2, 10000));
		// More than 30 frames posted through ScreenShadow shows the render thread kept drawing.
		assertTrue(phone.screen().posted > 30);
		assertArrayEquals(new int[]{0, 0, 0}, v.Rank);
	}

	@Test
	public void rankingIsKeptInItsFileForTheNextActivity() throws Exception {
		phone.view.Rank = new int[]{300, 200, 100};
		phone.restart();
		try(BufferedReader in = new BufferedReader(new InputStreamReader(
				phone.controller.get().openFileInput("Ranking.txt")))){
			// Each rank is written followed by a slash, all on one line.
			assertEquals("300/200/100/", in.readLine());
		}
		assertTrue(Phone.waitFor(() -> phone.view.Rank[0] == 300, 5000));
		assertArrayEquals(new int[]{300, 200, 100}, phone.view.Rank);
	}

	@Test
	public void pauseStopsTheRenderThreadAndResumeGoesOn() {
		phone.newGame();
		phone.play();
		assertTrue(Phone.waitFor(() -> v.HP < 99, 10000));
		phone.controller.pause();
		// Pause ends the render thread, so HP must stay where it was.
		assertFalse(v.renderThread.isAlive());
		float hp = v.HP;
		Phone.sleep(300);
		assertEquals(hp, v.HP, 0);
		phone.controller.resume();
		assertTrue(Phone.waitFor(() -> v.HP < hp, 5000));
	}

	@Test
	public void aGamesScoreInTheRankingSurvivesPauseAndResume() {
		phone.newGame();
		v.Score = 3000;
		phone.gameOverByHp();
		assertEquals(3000, v.Rank[0]);
		phone.controller.pause().resume();
		int posted = phone.screen().posted;
		// Waiting for more than five new frames after resume means the ranking is checked only
		// after the new render thread has run.
		assertTrue(Phone.waitFor(() -> phone.screen().posted > posted + 5, 5000));
		assertArrayEquals(new int[]{3000, 0, 0}, v.Rank);
	}
}
