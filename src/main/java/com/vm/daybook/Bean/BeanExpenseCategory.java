/*
 * Holds one expense category's id and name as text; the spinner adapter shows the name and returns
 * this bean as the selected item.
 */
package com.vm.daybook.Bean;

/**
 * One row of MST_ExpenseCategory.
 */
public class BeanExpenseCategory {
	private String expenseCategoryID, expenseCategoryName;

	public String getExpenseCategoryID() {
		return expenseCategoryID;
	}

	public void setExpenseCategoryID(String expenseCategoryID) {
		this.expenseCategoryID = expenseCategoryID;
	}

	public String getExpenseCategoryName() {
		return expenseCategoryName;
	}

	public void setExpenseCategoryName(String expenseCategoryName) {
		this.expenseCategoryName = expenseCategoryName;
	}
}
