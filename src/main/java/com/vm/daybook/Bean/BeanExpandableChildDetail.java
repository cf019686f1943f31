package com.vm.daybook.Bean;

/**
 * One expense entry under its month in the expense history; ExpenseTab stores the category name in
 * expenseCategoryID.
 */
public class BeanExpandableChildDetail {
	private String expenseID, expenseCategoryID, expenseDate, expenseAmount;

	public String getExpenseID() {
		return expenseID;
	}

	public void setExpenseID(String expenseID) {
		this.expenseID = expenseID;
	}

	public String getExpenseCategoryID() {
		return expenseCategoryID;
	}

	public void setExpenseCategoryID(String expenseCategoryID) {
		this.expenseCategoryID = expenseCategoryID;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getExpenseAmount() {
		return expenseAmount;
	}

	public void setExpenseAmount(String expenseAmount) {
		this.expenseAmount = expenseAmount;
	}
}
