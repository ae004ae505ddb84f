/*
 * Shows one event's description, parameters and source, looked up by the name and side passed in
 * the launching intent.
 */
package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class Event_Info_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_details);

		Bundle datas = this.getIntent().getExtras();

		String Name = datas.getString("Event");
		// Bundle.getInt yields 0 when "Side" is absent.
		int Side = datas.getInt("Side");

		TextView tvName = (TextView) findViewById(R.id.textView2);
		TextView tvDesc = (TextView) findViewById(R.id.textView7);
		TextView tvParams = (TextView) findViewById(R.id.textView4);
		TextView tvSource = (TextView) findViewById(R.id.textView8);

		tvName.setText(Name);

		DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
		// getEvent returns null when no row matches, so the first getter throws and the toast
		// replaces the details; the name set above stays visible.
		try {
			Event theEvent = db.getEvent(Name, Side);
			tvDesc.setText(theEvent.getDescription());
			tvParams.setText(theEvent.getParameters());
			tvSource.setText(theEvent.getSource());
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(),
					"Please delete and reload Database!", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
