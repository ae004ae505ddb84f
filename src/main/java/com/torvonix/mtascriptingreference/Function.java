/*
 * Holds the details of one function, its name, side, description, syntax and return text, in the
 * same order as the Function table columns.
 */
package com.torvonix.mtascriptingreference;

public class Function {
	private String Name;
	private int Side;
	private String Description;
	private String Syntax;
	private String Return;

	/**
	 * Argument order is the column order getFunction passes by index, so the two must change
	 * together.
	 */
	public Function(String Name, int Side, String Description, String Syntax,
			String Return) {
		this.Name = Name;
		this.Side = Side;
		this.Description = Description;
		this.Syntax = Syntax;
		this.Return = Return;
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

	public String getSyntax() {
		return Syntax;
	}

	public void setSyntax(String syntax) {
		this.Syntax = syntax;
	}

	public String getReturn() {
		return Return;
	}

	public void setReturn(String returnValue) {
		this.Return = returnValue;
	}

}
