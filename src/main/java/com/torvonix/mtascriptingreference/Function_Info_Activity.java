/*
 * Detail screen for a single function: it takes the name and side from the intent extras, shows
 * the name, and fills description, syntax and return text from the local database.
 */
package com.torvonix.mtascriptingreference;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class Function_Info_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_details);

		Bundle datas = this.getIntent().getExtras();

		String Name = datas.getString("Function");
		int Side = datas.getInt("Side");

		TextView tvName = (TextView) findViewById(R.id.textView2);
		TextView tvDesc = (TextView) findViewById(R.id.textView7);
		TextView tvSyntax = (TextView) findViewById(R.id.textView4);
		TextView tvReturn = (TextView) findViewById(R.id.textView8);

		tvName.setText(Name);

		DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
		// A missing row makes getFunction return null and the first getter throw; catching that
		// shows a toast asking for the database to be rebuilt instead of crashing.
		try {
			Function theFunc = db.getFunction(Name, Side);
			tvDesc.setText(theFunc.getDescription());
			tvSyntax.setText(theFunc.getSyntax());
			tvReturn.setText(theFunc.getReturn());
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(),
					"Please delete and reload Database!", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
