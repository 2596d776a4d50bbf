package jp.ac.prilevik.gamesoft.s_hasegawa14;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class RuleTest extends OnPhone {
	static final String FLOOR = "bbbbbbbbbb";
	/** Row 8 on its way in from the left (or the right) with a gap at column gap, as MoveBlock leaves it. */
	void push(boolean left, int gap, String row, int bMove_x) {
		phone.grid(8, row, FLOOR, FLOOR, FLOOR, FLOOR, FLOOR);
		for(int j = 0; j < 10; j++){
			if(left ? j < gap : j > gap){
				v.Block_Data[8][j] = v.block[8][j];
				v.block[8][j] = 0;
			}
		}
		v.Block_Move_y = 8;
		v.Block_Move_x = (short) gap;
		v.bMove_x = (short) bMove_x;
		v.Block_x_MoveFlg = left;
		v.Block_x_MoveFlg2 = !left;
	}

	boolean settled() {
		return Phone.waitFor(() -> !v.Block_x_MoveFlg && !v.Block_x_MoveFlg2 && !v.Fall_Flg, 10000)
				&& v.renderThread.isAlive();
	}

	@Test
	public void unsupportedStackFallsARowAtATimeUntilItRests() {
		phone.newGame();
		phone.grid(4, "....r.....", "....g.....", "..........", ".....b....", ".....b....", FLOOR, FLOOR, FLOOR, FLOOR, FLOOR);
		phone.stand(160, 9);
		v.Fall_Flg = true;
		phone.play();
		assertTrue(Phone.waitFor(() -> v.Block_Data[6][4] == 2 && v.Block_Data[5][4] == 1, 5000));
		assertTrue(Phone.waitFor(() -> v.block[8][4] == 2, 5000));
		assertTrue(settled());
		assertEquals(1, v.block[7][4]);
		assertEquals(0, v.block[6][4]);
	}

	@Test
	public void pushedRowLandsOneColumnOver() {
		phone.newGame();
		push(true, 5, "rgbgb.bgbg", 0);
		phone.stand(150, 8);
		phone.play();
		assertTrue(settled());
		assertArrayEquals(new short[]{1, 2, 3, 2, 3, 3, 2, 3, 2}, Arrays.copyOfRange(v.block[8], 1, 10));
		phone.freeze();
		push(false, 4, "gbgb.bgbgr", 0);
		phone.stand(0, 8);
		phone.play();
		assertTrue(settled());
		assertArrayEquals(new short[]{2, 3, 2, 3, 3, 2, 3, 2, 1}, Arrays.copyOfRange(v.block[8], 0, 9));
	}

	/** Only a score above third place enters the ranking, sorted into place. */
	@Test
	public void rankingTakesOnlyAScoreAboveThirdPlace() {
		v.Rank = new int[]{300, 200, 100};
		phone.newGame();
		v.Score = 50;
		phone.gameOverByHp();
		assertArrayEquals(new int[]{300, 200, 100}, v.Rank);
		phone.newGame();
		v.Score = 250;
		phone.gameOverByHp();
		assertArrayEquals(new int[]{300, 250, 200}, v.Rank);
	}

	/** Shoes of another colour than the combo rows break the combo on landing. */
	@Test
	public void comboTimeStartsLowAndEndsAfterItsTimeOrABrokenCombo() {
		assertTrue(phone.comboTime());
		phone.freeze();
		v.shoes_Flg = (short) (v.block[11][1] % 3 + 1);
		phone.play();
		assertTrue(Phone.waitFor(() -> !v.ComboTimeFlg && v.ComboTimeEndFlg, 10000));
		assertTrue(v.ComboProgressTime < 20);
		phone.restart();
		v = phone.view;
		assertTrue(phone.comboTime());
		v.ComboProgressTime = 20;
		assertTrue(Phone.waitFor(() -> !v.ComboTimeFlg && v.ComboTimeEndFlg, 5000));
	}

	/** The middle foot on the shoe's colour at the wall, on a left push and on a right push. */
	@Test
	public void stompAtTheWallOnASlidingRowKeepsTheGameRunning() {
		phone.newGame();
		push(true, 5, "rrggg.gggg", 28);
		phone.stand(0, 8);
		v.xMove = -5;
		phone.play();
		assertTrue(settled());
		phone.freeze();
		push(false, 4, "gggg.ggggr", -28);
		phone.stand(191, 8);
		phone.play();
		assertTrue(settled());
	}

	/** A stomp on the first frame of a left push clears the stomped cell and leaves the rest of the row. */
	@Test
	public void stompOnTheFirstFrameOfALeftPush() {
		phone.newGame();
		push(true, 5, "ggrgg.gggg", 0);
		phone.stand(40, 8);
		phone.play();
		assertTrue(settled());
		assertArrayEquals(new short[]{2, 2, 2, 2}, Arrays.copyOfRange(v.block[8], 6, 10));
		assertTrue(Phone.waitFor(() -> v.block[8][3] == 0, 5000));
	}

	@Test
	public void carrotUnderTheRightFootOfALeftPushIsCleared() {
		phone.newGame();
		push(true, 5, "ggggc.gggg", 8);
		phone.stand(45, 8);
		v.HP = 50;
		phone.play();
		assertTrue(settled());
		assertTrue(Phone.waitFor(() -> v.block[8][5] == 0 && v.HP > 50, 5000));
	}

	/** A bomb in motion blinks in Block_Data and leaves nothing behind in block. */
	@Test
	public void bombInASlidingRowOrAFallingStackLeavesNoPhantom() {
		phone.newGame();
		push(true, 5, "ggxgg.gggg", 0);
		phone.stand(150, 8);
		phone.play();
		assertTrue(Phone.waitFor(() -> v.Block_Data[8][2] > 50, 5000));
		assertEquals(0, v.block[8][2]);
		assertTrue(settled());
		phone.freeze();
		phone.grid(5, "....x.....", "..........", "....g.....", FLOOR, FLOOR, FLOOR, FLOOR, FLOOR, FLOOR);
		phone.stand(150, 8);
		v.Fall_Flg = true;
		phone.play();
		assertTrue(Phone.waitFor(() -> v.block[6][4] >= 50, 5000));
		assertTrue(settled());
		assertEquals(0, v.block[5][4]);
	}
}
