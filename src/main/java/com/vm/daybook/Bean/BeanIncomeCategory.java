/*
 * Holds one income category's id and name as text; the spinner adapter shows the name and returns
 * this bean as the selected item.
 */
package com.vm.daybook.Bean;

/**
 * One row of MST_IncomeCategory.
 */
public class BeanIncomeCategory {
	private String incomeCategoryID, incomeCategoryName;

	public String getIncomeCategoryID() {
		return incomeCategoryID;
	}

	public void setIncomeCategoryID(String incomeCategoryID) {
		this.incomeCategoryID = incomeCategoryID;
	}

	public String getIncomeCategoryName() {
		return incomeCategoryName;
	}

	public void setIncomeCategoryName(String incomeCategoryName) {
		this.incomeCategoryName = incomeCategoryName;
	}
}
