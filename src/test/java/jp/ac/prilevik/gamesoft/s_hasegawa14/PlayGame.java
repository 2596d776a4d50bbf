package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game on Robolectric's phone and plays the steps given in -Dplay, in order:
 * wait:MS, tap:X,Y (a point of the 240x400 layout), fling:left, fling:right, scroll, pause,
 * restart, shot:NAME (saved to target/screens/NAME.png). After each step it prints the screen
 * that is up, Score, HP and the three ranks. Surefire does not take it as a test by its name:
 * mvn -q test -Dtest=PlayGame -Dplay="wait:5000 tap:120,274 wait:3000 shot:play"
 */
public class PlayGame extends OnPhone {
	@Test
	public void play() throws Exception {
		String steps = System.getProperty("play", "").trim();
		if(steps.isEmpty())steps = "wait:4000 shot:title";
		for(String step : steps.split("\\s+")){
			String[] word = step.split(":", 2);
			switch(word[0]){
				case "wait":
					Phone.sleep(Long.parseLong(word[1]));
					break;
				case "tap":
					String[] xy = word[1].split(",");
					phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "fling":
					phone.fling(word[1].equals("left"));
					break;
				case "scroll":
					phone.scroll();
					break;
				case "pause":
					phone.controller.pause().resume();
					break;
				case "restart":
					phone.restart();
					break;
				case "shot":
					File file = new File("target/screens/" + word[1] + ".png");
					file.getParentFile().mkdirs();
					try(FileOutputStream out = new FileOutputStream(file)){
						phone.screen().frame().compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					break;
				default:
					throw new IllegalArgumentException("unknown step " + step);
			}
			v = phone.view;
			System.out.println(step + "  screen " + phone.up() + "  Score " + v.Score + "  HP " + (int) v.HP
					+ "  ranks " + v.Rank[0] + "/" + v.Rank[1] + "/" + v.Rank[2]);
		}
		phone.controller.pause().stop();
	}
}
