package com.vm.daybook.Bean;

/**
 * One income entry under its month in the income history; IncomeTab stores the category name in
 * incomeCategoryID.
 */
public class BeanIncomeExpandableChildDetail {
	private String incomeID, incomeCategoryID, incomeDate, incomeAmount;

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

	public String getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}
}
