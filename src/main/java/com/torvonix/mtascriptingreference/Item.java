/*
 * One row of the Item table: a name filed under a category index, a side and a type, which the
 * list screens group into categories.
 */
package com.torvonix.mtascriptingreference;

public class Item {
	/**
	 * CategoryID is the index into a list screen's category-name array.
	 */
	private int CategoryID;
	private int Side;
	private String Type;
	private String Name;

	public Item(int CategoryID, int Side, String Type, String Name) {
		this.CategoryID = CategoryID;
		this.Side = Side;
		this.Type = Type;
		this.Name = Name;
	}

	@Override
	public String toString() {
		// Formats as, for example, "Category: 3 Side: 1 Type: Event Name: x".
		return "Category: " + String.valueOf(this.CategoryID) + " Side: "
				+ String.valueOf(this.Side) + " Type: " + this.Type + " Name: "
				+ this.Name;
	}

	public int getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}

	public int getSide() {
		return Side;
	}

	public void setSide(int side) {
		Side = side;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
