/*
 * Startup screen that either skips straight on when items are already stored or has
 * DownloadHandler fetch the data, showing progress until it hands over to PageViewActivity.
 */
package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class DownloadActivity extends Activity {
	// Keeps the download chain, and with it the running response handler, reachable.
	private DownloadHandler DLH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		DatabaseHandler DBH = new DatabaseHandler(this.getApplicationContext());
		DLH = new DownloadHandler(DBH, this);
		// Any stored Item row counts as a finished download, so update(1, 1) reports 100% and
		// moves on at once.
		if (DBH.getAllItems().isEmpty() == false) {
			Log.i("Database", "Avaible");
			update(1, 1);
		} else {
			Log.i("Database", "Empty");
			DLH.downloadItem(1);
		}
	}

	public void update(int Current, int Size) {
		TextView tV = (TextView) findViewById(R.id.textView2);
		// Float division gives the share and the cast truncates it; update(5, 11) shows 45%.
		int percent = (int)(((float)Current/(float)Size)*100);
		tV.setText(String.valueOf(percent)+"%");
		if (Current >= Size) {
			Intent i = new Intent(DownloadActivity.this, PageViewActivity.class);
			startActivity(i);
			// finish removes this screen, so going back does not land on it again.
			finish();
		}
	}
}
