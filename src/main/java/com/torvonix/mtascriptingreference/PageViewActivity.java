/*
 * Main menu: each of three buttons starts one of the three list screens on a new intent, and this
 * screen stays underneath.
 */
package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen: one button per list screen.
 */
public class PageViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_view);
		opens(R.id.button1, Client_Functions_Activity.class);
		opens(R.id.button2, Client_Events_Activity.class);
		opens(R.id.button3, Server_Functions_Activity.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it. Each call replaces any earlier
	 * click listener on that button.
	 */
	private void opens(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PageViewActivity.this, screen));
			}
		});
	}
}
