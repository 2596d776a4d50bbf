/*
 * Shows a full-screen activity whose only content is a FastRenderView, resuming and pausing that
 * view along with the activity lifecycle. Whenever the activity pauses or stops, the view's first
 * three Rank entries are saved to the app-private Ranking.txt as slash-separated text. If that
 * write fails, it is only logged.
 */
package jp.ac.prilevik.gamesoft.s_hasegawa14;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SurfaceViewTest extends Activity {

	Context context;
	//ファイルの名前
	private final static String FILE_NAME = "Ranking.txt";
	
	FastRenderView renderView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		context = this;
		renderView = new FastRenderView(this);	
		setContentView(renderView);
	}
	
	protected void onResume() {
		super.onResume();	
		renderView.resume();
	}
	
	protected void onPause() {
		super.onPause();
		// MODE_PRIVATE replaces any earlier file contents, so only the latest three ranks remain.
		// For example, ranks 120, 80 and 40 are saved as "120/80/40/".
		try {
			//ファイルを作成
			FileOutputStream file = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(file));
				//ランキングを書き込む
				bw.write(renderView.Rank[0] + "/" + renderView.Rank[1] + "/" + renderView.Rank[2] + "/");
				bw.flush();
				bw.close();
			}catch (IOException e) {
				Log.d("FileTest2", "Write Error");
			}
		renderView.pause();
	}
	
	protected void onStop() {
		// Writes the same text as onPause, before super.onStop runs.
		try {
			//ファイルを作成
			FileOutputStream file = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(file));
				//ランキングを書き込む
				bw.write(renderView.Rank[0] + "/" + renderView.Rank[1] + "/" + renderView.Rank[2] + "/");
				bw.flush();
				bw.close();
			}catch (IOException e) {
				Log.d("FileTest2", "Write Error");
			}
		super.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
}
