package jp.ac.prilevik.gamesoft.s_hasegawa14;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleTest extends OnPhone {
	/** Each button opens its screen and the back button returns; START opens play. */
	@Test
	public void introSkipsAndEachButtonOpensItsScreen() {
		phone.tap(120, 200);
		assertEquals(2, v.TitleAnime);
		float[][] buttons = {{120, 324}, {120, 374}, {222, 382}};
		String[] screens = {"ranking", "help", "credit"};
		for(int i = 0; i < 3; i++){
			phone.tap(buttons[i][0], buttons[i][1]);
			assertEquals(screens[i], phone.up());
			Phone.sleep(200);
			phone.tap(42, 366);
			assertEquals("title", phone.up());
		}
		phone.tap(120, 274);
		assertEquals("play", phone.up());
	}

	@Test
	public void rankingShowsTheRanksSortedHighToLow() {
		v.Rank = new int[]{10, 30, 20};
		phone.tap(120, 200);
		phone.tap(120, 324);
		assertTrue(Phone.waitFor(() -> v.Rank[0] == 30, 5000));
		assertArrayEquals(new int[]{30, 20, 10}, v.Rank);
	}

	/** Taps step through the messages; the last one, or the back button, returns to the title. */
	@Test
	public void helpStepsThroughItsMessages() {
		phone.tap(120, 200);
		phone.tap(120, 374);
		phone.tap(120, 200);
		assertEquals(1, v.HelpMesCnt);
		int taps = 1;
		while(v.HelpFlg && taps < 40){
			Phone.sleep(40);
			phone.tap(120, 200);
			taps++;
		}
		assertEquals("title", phone.up());
		assertTrue(taps > 10);
		phone.tap(120, 374);
		phone.tap(42, 366);
		assertEquals("title", phone.up());
	}

	/** The left part of the Help and Ranking buttons lies under the back button of their screens. */
	@Test
	public void aTapThatOpensAScreenIsNotItsBackTap() {
		phone.tap(120, 200);
		phone.tap(45, 374);
		assertEquals("help", phone.up());
		phone.tap(42, 366);
		phone.tap(40, 345);
		assertEquals("ranking", phone.up());
	}
}
