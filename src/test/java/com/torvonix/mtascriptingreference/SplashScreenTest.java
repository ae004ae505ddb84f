/*
 * Checks where the splash screen leads after its delay. An empty database leads to the download,
 * and a database holding any item leads to the main screen. A database stored at an older version
 * is rebuilt empty and so also leads to the download.
 */
package com.torvonix.mtascriptingreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private static String openedAfterThreeSeconds() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Runs the main looper's delayed tasks for three simulated seconds, the time the splash
		// waits before moving on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensTheDownloadOnAnEmptyDatabaseAndTheMainScreenOnceItemsAreStored() {
		// Nothing is stored yet, so the download screen is chosen.
		assertEquals(DownloadActivity.class.getName(), openedAfterThreeSeconds());

		// A single stored item is enough to skip the download on the next splash.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addItem(new Item(0, 1, "Function", "makeBlip"));
		assertEquals(PageViewActivity.class.getName(), openedAfterThreeSeconds());
	}

	/**
	 * A stored version below the helper's makes it call onUpgrade, which rebuilds the tables empty.
	 * Version 0 means a new database, so the older one is given as -1.
	 */
	@Test
	public void rebuildsAnOlderDatabaseEmptyAndOpensTheDownload() {
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addItem(new Item(0, 1, "Function", "makeBlip"));
		// "MTA" is the database file the helper created when the item was added, opened here
		// outside the helper.
		SQLiteDatabase stored = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("MTA").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// The version is written into the file itself, so the helper sees it the next time it
		// opens the database.
		stored.setVersion(-1);
		// Closed before the splash opens the same file through the helper.
		stored.close();

		assertEquals(DownloadActivity.class.getName(), openedAfterThreeSeconds());
	}
}
