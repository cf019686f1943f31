/*
 * Plain holder for one expense, with a getter and setter for each field and no checks or
 * conversion, so any parsing of amounts or dates is left to whoever reads it.
 */
package com.vm.daybook.Bean;

/**
 * Holds one expense row; every field is a String, as in BeanIncome.
 */
public class BeanExpense {
	/**
	 * expenseDate keeps the full date text while expenseDay, expenseMonth and expenseYear keep its
	 * parts apart, and nothing here keeps them consistent; the tests store the month as a name
	 * such as May and the year as digits. expenseCategoryName is separate from the id, so setting
	 * one leaves the other unchanged.
	 */
	private String expenseID, expenseCategoryID, expenseCategoryName, expenseAmount, expenseDate, expensePayee, expenseNote, expenseDay, expenseMonth, expenseYear;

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

	public String getExpenseCategoryName() {
		return expenseCategoryName;
	}

	public void setExpenseCategoryName(String expenseCategoryName) {
		this.expenseCategoryName = expenseCategoryName;
	}

	public String getExpenseAmount() {
		return expenseAmount;
	}

	public void setExpenseAmount(String expenseAmount) {
		this.expenseAmount = expenseAmount;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getExpensePayee() {
		return expensePayee;
	}

	public void setExpensePayee(String expensePayee) {
		this.expensePayee = expensePayee;
	}

	public String getExpenseNote() {
		return expenseNote;
	}

	public void setExpenseNote(String expenseNote) {
		this.expenseNote = expenseNote;
	}

	public String getExpenseDay() {
		return expenseDay;
	}

	public void setExpenseDay(String expenseDay) {
		this.expenseDay = expenseDay;
	}

	public String getExpenseMonth() {
		return expenseMonth;
	}

	public void setExpenseMonth(String expenseMonth) {
		this.expenseMonth = expenseMonth;
	}

	public String getExpenseYear() {
		return expenseYear;
	}

	public void setExpenseYear(String expenseYear) {
		this.expenseYear = expenseYear;
	}
}
