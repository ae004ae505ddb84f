/*
 * Lists client-side functions in an expandable list, one group per category, and opens the
 * function detail screen for a tapped entry. prepareListData reads the Item rows for side 1 and
 * type "Function" once per category, keeping only their names, and onCreate wraps the result in
 * the adapter before attaching the click handler.
 */
package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Client_Functions_Activity extends Activity {
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_functions);
		expListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		prepareListData();
		// Both collections are created inside prepareListData, so this call has to stay after it.
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);
		expListView.setClickable(true);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						parent.getItemAtPosition(groupPosition);
						TextView tv = (TextView) v
								.findViewById(R.id.lblListItem);
						Intent i = new Intent(Client_Functions_Activity.this,
								Function_Info_Activity.class);
						Bundle b = new Bundle();
						// Function_Info_Activity reads these two keys back; the text shown in the
						// row becomes the Name it queries, so labels and stored names must match
						// exactly.
						b.putString("Function", (String)tv.getText() );
						b.putInt("Side", 1 );
						i.putExtras(b); // set information to intent
						startActivity(i);

						return false;
					}

				});
	}

	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		String[] CategorieNames = { "Audio functions",
				"Blip functions", "Camera functions",
				"Clothes and body functions", "Collisions shape functions",
				"Cursor functions", "Drawing functions", "Effects functions",
				"Element functions", "Engine functions", "Event functions",
				"Explosion functions", "File functions", "Fire functions",
				"GUI functions", "Input functions", "Marker functions",
				"Object functions", "Output functions", "Ped functions",
				"Pickup functions", "Player functions", "Projectile functions",
				"Radar-area functions", "Resource functions",
				"Team functions", "Utility functions", "Vehicle functions",
				"Water functions", "Weapon functions",
				"Weapon Creation functions", "World functions", "XML functions" };

		// Adding child data
		DatabaseHandler db = new DatabaseHandler(this);
		// Position in CategorieNames is the CategoryID queried, so the array must stay in the
		// order the stored rows use; with 33 names, IDs 0 to 32 are read and rows with any other
		// ID never appear.
		for (int i = 0; i < CategorieNames.length; i++) {
			listDataHeader.add(CategorieNames[i]);
			List<Item> Items = db.getItems(i, 1, "Function");
			List<String> StrItems = new ArrayList<String>();
			for (Item theItem : Items) {
				StrItems.add(theItem.getName());
			}
			// Headers are the map keys, so each category name has to be unique or a later one
			// would replace an earlier list.
			listDataChild.put(listDataHeader.get(i), StrItems);
		}
}}
