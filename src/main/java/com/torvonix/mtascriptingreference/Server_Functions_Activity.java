/*
 * Shows server-side functions as an expandable list grouped by category and opens a details screen
 * for a tapped name. onCreate must call prepareListData before it builds the adapter, because the
 * adapter receives the header list and child map that method fills. Each category's names are read
 * from the database with the category's position, side 2 and type Function. These are the same
 * group number, side and type the download handler stores with each Item. A tap passes the name
 * and side 2 to Function_Info_Activity.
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

public class Server_Functions_Activity extends Activity {

	ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the client functions layout; only expandableListView1 is looked up from it.
		setContentView(R.layout.activity_client_functions);
		
        expListView = (ExpandableListView) findViewById(R.id.expandableListView1);
        
        // preparing list data
        prepareListData();

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        
        expListView.setClickable(true);
        
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        	@Override
        	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        		parent.getItemAtPosition(groupPosition);
        		TextView tv = (TextView) view.findViewById(R.id.lblListItem);
        		
				Intent i = new Intent(Server_Functions_Activity.this,
						Function_Info_Activity.class);
						Bundle extras = new Bundle();
						extras.putString("Function", (String) tv.getText());
						extras.putInt("Side", 2);
						i.putExtras(extras);
						startActivity(i);
        			
        		return false;
        	}
        });
	}
	
	private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Order matters here: position i of each name is the group number queried, so the first
        // name reads group 0, which the download handler fills from the response key "1".
        String[] CategorieNames = {"Account functions", "ACL functions", "Admin functions", "Audio functions", "Announcement functions", "Blip functions", "Camera functions", "Collision shape functions", "Clothes and body functions", "Cursor functions", "Element functions", "Event functions", "Explosion functions", "File functions", "HTTP functions", "Input functions", "Map functions", "Marker functions", "Module functions", "Object functions", "Ped functions", "Pickup functions", "Player functions", "Radar area functions", "Resource functions", "Serial functions", "Server functions", "Settings registry functions", "SQL functions", "Team functions", "Text functions", "Utility functions", "Vehicle functions", "Water functions", "Weapon functions", "World functions", "XML functions"};
        
        DatabaseHandler db = new DatabaseHandler(this);
        
        for (int i = 0; i < CategorieNames.length; i++)
        {
            // Adding header data
            listDataHeader.add(CategorieNames[i]);
            
            // Adding child data
            List<Item> Items = db.getItems(i, 2, "Function");
            List<String> StrItems = new ArrayList<String>();
            
            for (Item theItem : Items)
            {
            	StrItems.add(theItem.getName());
            }
            
            // Children are keyed by header text, so the category names must stay distinct, or a
            // later category would replace an earlier one's list.
            listDataChild.put(listDataHeader.get(i), StrItems);            
        }
        
        

    }
}
