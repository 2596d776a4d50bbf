/*
 * Plays short scenes of the real game. Each test opens a new game held in the in-game menu, lays
 * out blocks and the character through Phone, and sets fields of the view v. It then resumes play
 * and polls those fields from the test thread while the render thread runs. Phone.waitFor returns
 * false on timeout, so each assertTrue around it fails rather than hangs. After a restart the
 * activity and view are new, so v is reassigned before it is read again.
 */
package jp.ac.prilevik.gamesoft.s_hasegawa14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;

import java.lang.reflect.Field;

public class PlayTest extends OnPhone {
	/** A 2x2 red group beside a red cell that only touches it at a corner and one behind green. */
	@Test
	public void stompClearsOnlyItsConnectedGroupAndScoresIt() {
		phone.newGame();
		// The 2x2 red group is rows 5 and 6, columns 2 and 3; the red behind green is row 5,
		// column 5, and the one touching only at a corner is row 7, column 4.
		phone.grid(5, ".grrgr....", ".grrg.....", ".gggrgggg.", ".gggggggg.");
		phone.stand(20, 5);
		phone.play();
		assertTrue(Phone.waitFor(() -> v.BlockLevelCnt != 0, 10000));
		assertEquals(4, v.BlockLevelCnt);
		// Integer division: 100 / 30 is 3.
		assertEquals(100 / 30, v.ScorePlus[0]);
		// Cleared cells first hold 31 or more, and only later 0.
		assertTrue(v.block[5][2] >= 31 && v.block[6][3] >= 31);
		assertEquals(1, v.block[5][5]);
		assertEquals(1, v.block[7][4]);
		assertTrue(Phone.waitFor(() -> v.block[5][2] == 0 && v.block[6][3] == 0 && v.Score > 0, 5000));
	}

	@Test
	public void carrotGroupSendsLightsThatRaiseHp() {
		phone.newGame();
		phone.grid(5, "..cc......", ".gggggggg.");
		phone.stand(20, 5);
		// Set while play stands still in the menu, so HP over 55 can only come from the carrots.
		v.HP = 50;
		phone.play();
		assertTrue(Phone.waitFor(() -> v.HP > 55, 10000));
		assertEquals(0, v.block[5][2] + v.block[5][3]);
	}

	@Test
	public void bombBurstsTheRowsAboveIt() {
		phone.newGame();
		phone.grid(4, "......g...", "..........", "..xg......", ".gggggggg.");
		phone.stand(20, 6);
		phone.play();
		assertTrue(Phone.waitFor(() -> v.block[4][6] == 0 && v.block[6][3] == 0, 10000));
		// Row 7, under the bomb, keeps its green.
		assertEquals(2, v.block[7][5]);
	}

	@Test
	public void shoeButtonsSelectShoes() {
		phone.newGame();
		phone.play();
		phone.tap(152, 364);
		// Read at once with no wait, since touch calls onTouchEvent on this thread.
		assertEquals(2, v.shoes_Flg);
		phone.tap(200, 364);
		assertEquals(3, v.shoes_Flg);
		phone.tap(104, 364);
		assertEquals(1, v.shoes_Flg);
	}

	@Test
	public void flingTurnsTheCharacter() {
		phone.newGame();
		phone.play();
		phone.fling(true);
		assertEquals(-5, v.xMove);
		phone.fling(false);
		assertEquals(5, v.xMove);
	}

	@Test
	public void menuExitsToTheTitleOrResumesPlay() {
		phone.newGame();
		assertEquals("menu", phone.up());
		phone.play();
		assertEquals("play", phone.up());
		phone.freeze();
		phone.tap(48, 200);
		assertEquals("title", phone.up());
	}

	/** HP running out adds the best jump combo times 500 once; a tap ranks the score. */
	@Test
	public void hpRunningOutEndsPlayAndRanksTheScore() {
		phone.newGame();
		v.Score = 1000;
		v.MaxJumpCombo = 2;
		v.HP = 0;
		phone.play();
		assertTrue(Phone.waitFor(() -> v.GameOverFlg && !v.GameFlg, 10000));
		assertEquals("result", phone.up());
		// 1000 plus MaxJumpCombo 2 times 500 gives 2000.
		assertEquals(2000, v.Score);
		phone.finishResult();
		assertEquals(2000, v.Rank[0]);
		assertEquals("title", phone.up());
	}

	@Test
	public void aCrushOrABlockInRowTwoEndsPlay() {
		phone.newGame();
		phone.grid(2, "....g.....");
		phone.stand(100, 8);
		phone.play();
		assertTrue(Phone.waitFor(() -> v.GameOverFlg, 10000));
		phone.restart();
		// Without this, v would still point at the destroyed activity's view.
		v = phone.view;
		phone.newGame();
		phone.grid(3, "...gg.....");
		v.chara_x = 56;
		v.chara_y = 80;
		phone.play();
		assertTrue(Phone.waitFor(() -> v.GameOverFlg, 10000));
	}

	/** Leaving a game by Exit, then START: nothing of the old game is carried. */
	@Test
	public void aNewGameStartsClean() {
		phone.newGame();
		v.MaxJumpCombo = 2;
		v.ScorePlus[0] = 100;
		v.ScorePlusCnt[0] = 5;
		v.ComboTimeEndFlg = true;
		phone.tap(48, 200);
		phone.newGame();
		assertEquals(0, v.MaxJumpCombo);
		assertEquals(0, v.ScorePlus[0] + v.ScorePlusCnt[0]);
		assertFalse(v.ComboTimeEndFlg);
	}

	/** The combo-time track stops when play is left during combo time, by Exit or game over. */
	@Test
	public void comboMusicStopsWithPlay() throws Exception {
		Field field = FastRenderView.class.getDeclaredField("ComboTimeSound");
		field.setAccessible(true);
		// Read once, so both passes check this same player; comboTime starts each game in the same
		// view.
		MediaPlayer combo = (MediaPlayer) field.get(v);
		for(int exit = 1; exit >= 0; exit--){
			assertTrue(phone.comboTime());
			assertTrue(combo.isPlaying());
			phone.freeze();
			if(exit == 1){
				phone.tap(48, 200);
			}else{
				// A block in row 2 ends play, as in aCrushOrABlockInRowTwoEndsPlay.
				v.block[2][4] = 2;
				phone.play();
				assertTrue(Phone.waitFor(() -> v.GameOverFlg && !v.GameFlg, 10000));
			}
			assertFalse(combo.isPlaying());
		}
	}
}
