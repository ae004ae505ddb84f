/*
 * Clicks each main-screen button in turn and checks which list screen it starts.
 */
package com.torvonix.mtascriptingreference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageViewActivityTest {
	@Test
	public void eachButtonOpensItsList() {
		Activity main = Robolectric.buildActivity(PageViewActivity.class).setup().get();
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3 };
		Class<?>[] lists = { Client_Functions_Activity.class, Client_Events_Activity.class,
				Server_Functions_Activity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Each started intent is removed as it is read, so every click is checked against its
			// own intent only.
			assertEquals(lists[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
