package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

	// Splash screen timer
	private static int SPLASH_TIME_OUT = 3000;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// After 3000 ms this opens either the download screen or the main pages. finish() keeps
		// the splash out of the back stack. Leaving the splash earlier cancels it (onDestroy).
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// This method will be executed once the timer is over
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				
				
				Intent i;
				// Any stored item counts as a finished first run.
				if (db.getAllItems().isEmpty())
				{
					i = new Intent(SplashScreen.this, DownloadActivity.class);
				}
				else
				{
					i = new Intent(SplashScreen.this, PageViewActivity.class);
				}
				startActivity(i);
				
				
				
				
				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
