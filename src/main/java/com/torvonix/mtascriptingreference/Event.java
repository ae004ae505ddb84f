/*
 * Holds one event's detail record, with fields mirroring the columns of the Event table in
 * DatabaseHandler.
 */
package com.torvonix.mtascriptingreference;

public class Event {
	private String Name;
	/**
	 * Side is the integer stored with the record, for example 1 for the entries the client list
	 * screens query.
	 */
	private int Side;
	private String Description;
	private String Parameters;
	private String Source;

	/**
	 * Parameter order matches the column positions getEvent reads from, so adding a column means
	 * updating both together.
	 */
	public Event(String Name, int Side, String Description, String Parameters,
			String Source) {
		this.Name = Name;
		this.Side = Side;
		this.Description = Description;
		this.Parameters = Parameters;
		this.Source = Source;
	}

	public int getSide() {
		return Side;
	}

	public void setSide(int side) {
		this.Side = side;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getParameters() {
		return Parameters;
	}

	public void setParameters(String parameters) {
		this.Parameters = parameters;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		this.Source = source;
	}
}
