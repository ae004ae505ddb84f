/*
 * Checks the function and event detail screens against rows stored beforehand. Each case starts
 * the screen with a name plus a "Side" number and reads its four text fields in a fixed order. A
 * side with a row shows that row and no toast. A side without one shows only the name and three
 * empty strings, and asks for a database reload in a toast.
 */
package com.torvonix.mtascriptingreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
	private DatabaseHandler db;

	@Before
	public void storeRows() {
		db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Same name on side 1 with placeholder texts. The side-2 check can only pass if the screen
		// picks the row by name and side together.
		db.addFunction(new Function("hasAclRight", 1, "client side", "-", "-"));
		db.addFunction(new Function("hasAclRight", 2, "Tells whether a group holds a right.",
				"bool hasAclRight(acl theAcl, string right)", "true if granted"));
		db.addEvent(new Event("onShapeEntered", 1, "Fires when an element enters a shape.",
				"element theElement", "The shape that was entered."));
	}

	/**
	 * The four ids are read in display order: name, description, syntax or parameters, then return
	 * value or source. key is the extra the screen reads the name from, "Function" or "Event".
	 */
	private static String[] shown(Class<? extends Activity> screen, String key, String name, int side) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra(key, name).putExtra("Side", side);
		// setup() runs the activity through create, start and resume, so the fields are filled
		// before they are read.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		int[] ids = { R.id.textView2, R.id.textView7, R.id.textView4, R.id.textView8 };
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
		}
		return texts;
	}

	@Test
	public void functionDetailsShowTheRowOfThatSideOrAskForAReload() {
		assertEquals(String.join("|", "hasAclRight", "Tells whether a group holds a right.",
				"bool hasAclRight(acl theAcl, string right)", "true if granted"),
				String.join("|", shown(Function_Info_Activity.class, "Function", "hasAclRight", 2)));
		// No toast at all so far in this test, since the row for side 2 exists.
		assertNull(ShadowToast.getTextOfLatestToast());

		// No row for side 3: the name still comes from the intent extra, and the other three
		// fields stay empty, joined as "hasAclRight|||".
		assertEquals("hasAclRight|||", String.join("|", shown(Function_Info_Activity.class, "Function", "hasAclRight", 3)));
		assertEquals("Please delete and reload Database!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventDetailsShowTheRowOrAskForAReload() {
		assertEquals(String.join("|", "onShapeEntered", "Fires when an element enters a shape.",
				"element theElement", "The shape that was entered."),
				String.join("|", shown(Event_Info_Activity.class, "Event", "onShapeEntered", 1)));
		assertNull(ShadowToast.getTextOfLatestToast());

		assertEquals("onShapeEntered|||", String.join("|", shown(Event_Info_Activity.class, "Event", "onShapeEntered", 2)));
		assertEquals("Please delete and reload Database!", ShadowToast.getTextOfLatestToast());
	}
}
