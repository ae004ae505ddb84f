/*
 * Checks the three list screens against the same stored data. Names go into categories 0 and 2 of
 * the screen's own side and type, and decoys go onto the other side and the other type. Each check
 * reads the adapter directly for the group count, one header and all child texts. It then taps one
 * child and inspects the intent sent to the details screen.
 */
package com.torvonix.mtascriptingreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/**
	 * Stores names in categories 0 and 2 of the screen's side and type (and one each under the
	 * other side and type), then checks that no cursor is left open, the groups and their children,
	 * and taps the last child.
	 */
	private static void showsStoredNamesAndOpensDetails(Class<? extends Activity> screen, int side,
			String type, int categories, String thirdCategory, Class<? extends Activity> details) {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addItem(new Item(0, side, type, "alpha"));
		db.addItem(new Item(2, side, type, "beta"));
		db.addItem(new Item(2, side, type, "gamma"));
		// 3 - side swaps 1 and 2, so this decoy is on the opposite side.
		db.addItem(new Item(2, 3 - side, type, "otherSide"));
		db.addItem(new Item(2, side, type.equals("Event") ? "Function" : "Event", "otherType"));

		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// Close-guard errors report resources left unclosed. Any whose message mentions a Cursor
		// means a query result was never closed. String.valueOf keeps a null message from
		// throwing.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(String.valueOf(open.getMessage()), String.valueOf(open.getMessage()).contains("Cursor"));
		}
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandableListView1);
		android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The group count is the fixed category count of the screen: 33, 14 or 37 here. It does
		// not depend on how many categories hold stored names.
		assertEquals(categories, adapter.getGroupCount());
		// A null convertView makes the adapter inflate a fresh row.
		View header = adapter.getGroupView(2, false, null, list);
		assertEquals(thirdCategory, ((TextView) header.findViewById(R.id.lblListHeader)).getText().toString());
		List<String> children = new ArrayList<String>();
		// Only groups 0 to 2 are read. Group 1 holds nothing, so the expected list skips it.
		for (int group = 0; group < 3; group++) {
			for (int child = 0; child < adapter.getChildrenCount(group); child++) {
				View row = adapter.getChildView(group, child, false, null, list);
				children.add(group + ":" + ((TextView) row.findViewById(R.id.lblListItem)).getText());
			}
		}
		// otherSide and otherType are missing, which shows the screen filters by both side and
		// type.
		assertEquals("[0:alpha, 2:beta, 2:gamma]", children.toString());

		// getFlatListPosition finds a child only while its group is expanded, so expanding group 2
		// comes first.
		list.expandGroup(2);
		View gamma = adapter.getChildView(2, 1, true, null, list);
		// The id passed is 1, the child's position, which matches what getChildId returns.
		list.performItemClick(gamma, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(details.getName(), opened.getComponent().getClassName());
		assertEquals("gamma", opened.getStringExtra(details == Event_Info_Activity.class ? "Event" : "Function"));
		// The default of 0 is not a valid side, so a missing "Side" extra fails this check.
		assertEquals(side, opened.getIntExtra("Side", 0));
	}

	@Test
	public void clientFunctions() {
		showsStoredNamesAndOpensDetails(Client_Functions_Activity.class, 1, "Function", 33,
				"Camera functions", Function_Info_Activity.class);
	}

	@Test
	public void clientEvents() {
		showsStoredNamesAndOpensDetails(Client_Events_Activity.class, 1, "Event", 14,
				"GUI events", Event_Info_Activity.class);
	}

	@Test
	public void serverFunctions() {
		showsStoredNamesAndOpensDetails(Server_Functions_Activity.class, 2, "Function", 37,
				"Admin functions", Function_Info_Activity.class);
	}
}
