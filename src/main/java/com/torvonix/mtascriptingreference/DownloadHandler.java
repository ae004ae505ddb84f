/*
 * Runs the initial download as numbered steps 1 to 11: steps 1 to 10 each start one GET whose
 * response handler is given the record type, the side and the step number, and step 11 only
 * reports completion. Every step also reports progress to the owning DownloadActivity, whose
 * update switches screens once the count reaches Requests. Moving on to the next step needs
 * another downloadItem call; a step number outside 1 to 11 does nothing.
 */
package com.torvonix.mtascriptingreference;

import com.loopj.android.http.AsyncHttpClient;

public class DownloadHandler {
	private DatabaseHandler Database;
	private int LastRequest;
	private int Requests;
	private AsyncHttpClient HTTPClient = new AsyncHttpClient();
	// loopj holds a response handler only weakly, so the running step's handler is kept here
	// until its callback has run.
	private MyAsyncHttpResponseHandler Handler;
	DownloadActivity Activity;

	public DownloadHandler(DatabaseHandler DB, DownloadActivity act) {
		this.Database = DB;
		// LastRequest stays -1 until the first step starts.
		this.LastRequest = -1;
		// Requests, 11, is the progress denominator and equals the final step number, so step 11
		// reports 100%.
		this.Requests = 11;
		this.Activity = act;
	}

	public void downloadItem(int Step) {
		if (Step == 1) {
			// Each step differs only in the type string, the side (1, 2 or 3) and the resource
			// requested; setID tells the handler which step it serves.
			Handler = new MyAsyncHttpResponseHandler(Database, this, "Function", 1);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/clientfunctions.json", Handler);
			// Reporting Step - 1 counts only earlier steps as done: step 1 shows 0%, step 10 shows
			// 9 of 11, which is 81%.
			LastRequest = Step - 1;
			// Progress counts steps started: a step requested again after a failure counts once.
			Activity.update(LastRequest, Requests);
		}
		if (Step == 2) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "Event", 1);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/clientevents.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 3) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "Function", 2);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/serverfunctions.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 4) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "Event", 2);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/serverevents.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 5) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "Function", 3);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/usefullfunctions.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 6) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "FunctionDetails", 1);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/clientfunctions_info.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 7) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "FunctionDetails", 2);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/serverfunctions_info.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 8) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "FunctionDetails", 3);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/usefullfunctions_info.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 9) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "EventDetails", 1);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/clientevents_info.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		if (Step == 10) {
			Handler = new MyAsyncHttpResponseHandler(Database, this, "EventDetails", 2);
			Handler.setID(Step);
			HTTPClient.get("http://docs-mirror.example/mtaapp/serverevents_info.json", Handler);
			LastRequest = Step - 1;
			Activity.update(LastRequest, Requests);
		}
		// This last step issues no request; reporting Requests of Requests is what makes the
		// activity move on.
		if (Step == 11) {
			Activity.update(Requests, Requests);
		}

	}
}
