/*
 * Holds one income record as plain strings, with one getter and one setter per field and no checks
 * or conversion, so any value, null included, is stored and returned as given. The amount, the
 * full date and the separate day, month and year parts are separate fields, and nothing here keeps
 * them consistent with each other.
 */
package com.vm.daybook.Bean;

public class BeanIncome {
	/**
	 * All ten fields are Strings, even the ID and amount, so a caller that sums or compares them
	 * must parse them itself. Each field stays unset until its setter runs.
	 */
	private String incomeID, incomeCategoryID,incomeCategoryName,  incomeAmount, incomeDate,incomePayer,
			incomeNote,incomeDay,incomeMonth,incomeYear;

	public String getIncomeCategoryName() {
		return incomeCategoryName;
	}

	public void setIncomeCategoryName(String incomeCategoryName) {
		this.incomeCategoryName = incomeCategoryName;
	}

	public String getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(String incomeYear) {
		this.incomeYear = incomeYear;
	}

	public String getIncomeDay() {
		return incomeDay;
	}

	public void setIncomeDay(String incomeDay) {
		this.incomeDay = incomeDay;
	}

	public String getIncomeMonth() {
		return incomeMonth;
	}

	public void setIncomeMonth(String incomeMonth) {
		this.incomeMonth = incomeMonth;
	}

	public String getIncomeID() {
		return incomeID;
	}

	public void setIncomeID(String incomeID) {
		this.incomeID = incomeID;
	}

	public String getIncomeCategoryID() {
		return incomeCategoryID;
	}

	public void setIncomeCategoryID(String incomeCategoryID) {
		this.incomeCategoryID = incomeCategoryID;
	}

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public String getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}

	public String getIncomePayer() {
		return incomePayer;
	}

	public void setIncomePayer(String incomePayer) {
		this.incomePayer = incomePayer;
	}

	public String getIncomeNote() {
		return incomeNote;
	}

	public void setIncomeNote(String incomeNote) {
		this.incomeNote = incomeNote;
	}
}
