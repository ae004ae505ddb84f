/*
 * Stores the downloaded reference data in a local SQLite database and reads it back for the list
 * and detail screens. Item rows say which names belong to which category, side and type; Function
 * and Event rows hold the detail text for one name on one side. The open helper creates the three
 * tables on first open, and a version change empties them through dropEverything. Each add method
 * opens the writable database, inserts one row and closes it, while the query methods open it and
 * close only their cursor.
 */
package com.torvonix.mtascriptingreference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade wipe all three tables on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "MTA";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table has a key or unique constraint, so inserting the same row twice stores it
		// twice. Column order here matters: the query methods read SELECT * results by position.
		String CREATE_ITEM_TABLE = "CREATE TABLE Item ( "
				+ "CategoryID INT, " + "Side INT, " + "Type TEXT, "
				+ "Name TEXT )";

		String CREATE_FUNCTION_TABLE = "CREATE TABLE Function ( "
				+ "Name Text, " + "Side INT, " + "Description TEXT, "
				+ "Syntax TEXT, " + "Return TEXT )";

		String CREATE_EVENT_TABLE = "CREATE TABLE Event ( "
				+ "Name Text, " + "Side INT, " + "Description TEXT, "
				+ "Parameters TEXT, " + "Source TEXT )";

		db.execSQL(CREATE_ITEM_TABLE);
		db.execSQL(CREATE_FUNCTION_TABLE);
		db.execSQL(CREATE_EVENT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropEverything(db);
	}

	/**
	 * Recreating the tables empty makes getAllItems return nothing, which is what makes
	 * DownloadActivity start a fresh download. It works on the database that it is given, since
	 * onUpgrade may not reopen the one that is being opened.
	 */
	public void dropEverything(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS Item");
		db.execSQL("DROP TABLE IF EXISTS Function");
		db.execSQL("DROP TABLE IF EXISTS Event");
		this.onCreate(db);
	}

	public void addItem(Item theItem) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("CategoryID", theItem.getCategoryID());
		values.put("Side", theItem.getSide());
		values.put("Type", theItem.getType());
		values.put("Name", theItem.getName());

		db.insert("Item", null, values);
		db.close();
	}

	public List<Item> getItems( int CategoryID, int Side, String Type ) {
		List<Item> Items = new LinkedList<Item>();
		// The integers are concatenated into the SQL while Type is bound; for example getItems(3,
		// 1, "Event") runs WHERE CategoryID=3 AND Side=1 AND Type=? with "Event" bound.
		String query = "SELECT  * FROM Item WHERE CategoryID="+CategoryID+" AND Side="+Side+" AND Type=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(Type) });
		Item theItem = null;
		if(cursor.moveToFirst()) {
			do {
				// Columns are read by index in CREATE order, 0 CategoryID, 1 Side, 2 Type, 3 Name;
				// the integers come back as strings and are parsed, so a NULL in either would make
				// parseInt throw.
				theItem = new Item(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),cursor.getString(2),cursor.getString(3));
				Items.add(theItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return Items;
	}
	
	/**
	 * Returns every Item row regardless of category; DownloadActivity only checks whether this
	 * list is empty.
	 */
	public List<Item> getAllItems() {
		List<Item> Items = new LinkedList<Item>();
		String query = "SELECT  * FROM Item";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		Item theItem = null;
		if(cursor.moveToFirst()) {
			do {
				theItem = new Item(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),cursor.getString(2),cursor.getString(3));
				Items.add(theItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return Items;
	}

	public void addFunction(Function theFunc) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Name", theFunc.getName());
		values.put("Side", theFunc.getSide());
		values.put("Description", theFunc.getDescription());
		values.put("Syntax", theFunc.getSyntax());
		values.put("Return", theFunc.getReturn());

		db.insert("Function", null, values);
		db.close();
	}
	
	public Function getFunction( String Name, int Side ) {
		// Only the first matching row is used if the same name and side were inserted more than
		// once; no match returns null, which the detail screen catches as a NullPointerException.
		String query = "SELECT  * FROM Function WHERE Name=? AND Side="+Side;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(Name) });
		Function theFunc = null;
		if (cursor.moveToFirst()) {
			// Index order follows the Function table, Name, Side, Description, Syntax, Return,
			// which is also the constructor's parameter order.
			theFunc = new Function(cursor.getString(0),Integer.parseInt(cursor.getString(1)),cursor.getString(2),cursor.getString(3),cursor.getString(4));
		}
		cursor.close();
		return theFunc;
	}

	public void addEvent(Event theEvent) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Name", theEvent.getName());
		values.put("Side", theEvent.getSide());
		values.put("Description", theEvent.getDescription());
		values.put("Parameters", theEvent.getParameters());
		values.put("Source", theEvent.getSource());

		db.insert("Event", null, values);
		db.close();
	}
	
	public Event getEvent( String Name, int Side ) {
		String query = "SELECT  * FROM Event WHERE Name=? AND Side="+Side;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(Name) });
		Event theEvent = null;
		if (cursor.moveToFirst()) {
			// Fields map by position onto Name, Side, Description, Parameters, Source, the Event
			// constructor's order.
			theEvent = new Event(cursor.getString(0),Integer.parseInt(cursor.getString(1)),cursor.getString(2),cursor.getString(3),cursor.getString(4));
		}
		cursor.close();
		return theEvent;
	}
}
