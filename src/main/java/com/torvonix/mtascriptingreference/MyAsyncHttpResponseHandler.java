/*
 * Parses the JSON body of one download step into database records, then starts the next step
 * through the download handler. Each instance is fixed to one Type and Side when it is built, and
 * its step number is set with setID before the HTTP library calls onSuccess or onFailure. The list
 * types (Function, Event) turn numbered arrays of names into Item rows. The detail types
 * (FunctionDetails, EventDetails) turn each keyed object into one Function or Event record. A
 * JSONException is only printed, so downloadItem is not called and the chain halts, keeping
 * whatever rows were already added.
 */
package com.torvonix.mtascriptingreference;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores one download response according to Type and Side, then hands ID back to DLH: ID + 1 after
 * a parsed response, the same ID after a failure.
 */
public class MyAsyncHttpResponseHandler extends AsyncHttpResponseHandler{

	/**
	 * Receives the next step number; calling its downloadItem is the only way this handler moves
	 * the sequence on.
	 */
	private DownloadHandler DLH;
	private DatabaseHandler DBHandler;
	private String Type;
	/**
	 * ID is the step number of the request this handler answers; it stays 0 unless setID runs
	 * before the response arrives, because both callbacks read it.
	 */
	private int Side,
				ID = 0;
	
	public MyAsyncHttpResponseHandler(
			DatabaseHandler DBHandler,
			DownloadHandler DLH,
			String Type,
			int Side) {
		super();
		this.DBHandler = DBHandler;
		this.DLH = DLH;
		this.Type = Type;
		this.Side = Side;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	/**
	 * Only the Type and Side pairs below are stored; any other pair stores nothing and does not
	 * call DLH, so the download chain stops there.
	 */
	@Override
	public void onSuccess(String response) {
		
		// Expects keys "1" to "n", where n is the object's key count, each holding an array of
		// names; a name under key k is stored with group k - 1, so {"1":["a","b"],"2":["c"]} puts
		// a and b in group 0 and c in group 1. A gap such as {"1":[...],"3":[...]} throws when key
		// "2" is read, which ends the step after the rows already added.
		if(this.Type == "Function" && this.Side == 1)
		{
			try {
				JSONObject links = new JSONObject(response);
				for (int i = 1; i <= links.length(); i++)
				{
					JSONArray FuncNames = links.getJSONArray(String.valueOf(i));
					
					for (int u = 0; u < FuncNames.length(); u++)
						this.DBHandler.addItem(new Item((i - 1), this.Side ,this.Type, FuncNames.getString(u)));
				}		
				
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Same parsing as the Function branch above; only the stored Type and Side differ, and the
		// same rule on consecutive keys applies.
		if(this.Type == "Event" && this.Side == 1)
		{
			try {
				JSONObject links = new JSONObject(response);
				for (int i = 1; i <= links.length(); i++)
				{
					JSONArray FuncNames = links.getJSONArray(String.valueOf(i));
					
					for (int u = 0; u < FuncNames.length(); u++)
						this.DBHandler.addItem(new Item((i - 1), this.Side ,this.Type, FuncNames.getString(u)));
				}
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		// Same list parsing for Side 2; the Side value is copied into every Item, so it decides
		// which screen later finds these names.
		if(this.Type == "Function" && this.Side == 2)
		{
			try {
				JSONObject links = new JSONObject(response);
				for (int i = 1; i <= links.length(); i++)
				{
					JSONArray FuncNames = links.getJSONArray(String.valueOf(i));
					
					for (int u = 0; u < FuncNames.length(); u++)
						this.DBHandler.addItem(new Item((i - 1), this.Side ,this.Type, FuncNames.getString(u)));	
				}
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		if(this.Type == "Event" && this.Side == 2)
		{
			try {
				JSONObject links = new JSONObject(response);
				for (int i = 1; i <= links.length(); i++)
				{
					JSONArray FuncNames = links.getJSONArray(String.valueOf(i));
					
					for (int u = 0; u < FuncNames.length(); u++)
						this.DBHandler.addItem(new Item((i - 1), this.Side ,this.Type, FuncNames.getString(u)));	
				}
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(this.Type == "Function" && this.Side == 3)
		{
			try {
				JSONObject links = new JSONObject(response);
				for (int i = 1; i <= links.length(); i++)
				{
					JSONArray FuncNames = links.getJSONArray(String.valueOf(i));
					
					for (int u = 0; u < FuncNames.length(); u++)
						this.DBHandler.addItem(new Item((i - 1), this.Side ,this.Type, FuncNames.getString(u)));	
				}
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Each top-level key is the function name, and its value must hold string fields
		// Description, Syntax and Returns, so {"x":{"Description":"d","Syntax":"s","Returns":"r"}}
		// becomes Function("x", Side, "d", "s", "r"). Keys arrive in JSONObject iteration order,
		// and an entry missing a field throws, so later entries are not stored.
		if(this.Type == "FunctionDetails" && this.Side == 1)
		{
			try {
				JSONObject links = new JSONObject(response);
				
				Iterator<String> iterator = links.keys();
				
	            while ( iterator.hasNext()) 
	            {
	                String index = iterator.next();
	                
	                JSONObject content = links.getJSONObject(index);
	                
	                Function theFunc = new Function(
	                			index, 
	                			this.Side, 
	                			content.getString("Description"), 
	                			content.getString("Syntax"),
	                			content.getString("Returns"));
	                
	                


	                this.DBHandler.addFunction(theFunc);
	            }
			
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		// Same as the Side 1 details branch, with Side 2 stored in each Function.
		if(this.Type == "FunctionDetails" && this.Side == 2)
		{
			try {
				JSONObject links = new JSONObject(response);
				
				Iterator<String> iterator = links.keys();
				
	            while ( iterator.hasNext()) 
	            {
	                String index = iterator.next();
	                
	                JSONObject content = links.getJSONObject(index);
	                
	                Function theFunc = new Function(
	                			index, 
	                			this.Side, 
	                			content.getString("Description"), 
	                			content.getString("Syntax"),
	                			content.getString("Returns"));
	                
	                this.DBHandler.addFunction(theFunc);
	            }
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
		// Same details parsing again, storing Side 3.
		if(this.Type == "FunctionDetails" && this.Side == 3)
		{
			try {
				JSONObject links = new JSONObject(response);
				
				Iterator<String> iterator = links.keys();
				
	            while ( iterator.hasNext()) 
	            {
	                String index = iterator.next();
	                
	                JSONObject content = links.getJSONObject(index);
	                
	                Function theFunc = new Function(
	                			index, 
	                			this.Side, 
	                			content.getString("Description"), 
	                			content.getString("Syntax"),
	                			content.getString("Returns"));
	                
	                this.DBHandler.addFunction(theFunc);
	            }
				
				
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
		// Works like the function details branches, but each value needs Description, Parameters
		// and Source, and each key is logged before its Event is built, so the log shows the last
		// entry reached before any parse error.
		if(this.Type == "EventDetails" && this.Side == 1)
		{
			try {
				JSONObject links = new JSONObject(response);
				
				Iterator<String> iterator = links.keys();
				
	            while ( iterator.hasNext()) 
	            {
	                String index = iterator.next();
	                
	                JSONObject content = links.getJSONObject(index);
	                
	                Log.d("DL", index);
	                
	                Event theEvent = new Event(
	                			index, 
	                			this.Side, 
	                			content.getString("Description"), 
	                			content.getString("Parameters"),
	                			content.getString("Source"));
	                

	                this.DBHandler.addEvent(theEvent);
	            }
			
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		// Same as the Side 1 event details branch, storing Side 2; the return only leaves early,
		// because no later branch matches this pair.
		if(this.Type == "EventDetails" && this.Side == 2)
		{
			try {
				JSONObject links = new JSONObject(response);
				
				Iterator<String> iterator = links.keys();
				
	            while ( iterator.hasNext()) 
	            {
	                String index = iterator.next();
	                
	                
	                JSONObject content = links.getJSONObject(index);
	                
	                
	                Log.d("DL", index);
	                
	                Event theEvent = new Event(
	                			index, 
	                			this.Side, 
	                			content.getString("Description"), 
	                			content.getString("Parameters"),
	                			content.getString("Source"));
	                

	                this.DBHandler.addEvent(theEvent);
	            }
			
				if (links.length() >= 0)
				{
					// Finished
					this.DLH.downloadItem(ID + 1);
					Log.d("Download", "Finished");
				}
				return;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
	}
	
	/**
	 * The same ID goes back to DLH, so the failed step is requested again rather than skipped;
	 * nothing here limits how often that repeats.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		
		// The ID is logged, then the same step is requested again, and only then does the
		// library's own failure handling run.
		Log.d("Failure:", String.valueOf(ID));
		this.DLH.downloadItem(ID);
		
		super.onFailure(statusCode, headers, responseBody, error);
	}

}
