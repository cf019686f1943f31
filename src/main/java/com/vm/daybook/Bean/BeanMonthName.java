/*
 * Pairs a month's id with its name as text; the tests expect id 3 for March and the name December
 * for 12.
 */
package com.vm.daybook.Bean;

/**
 * One row of MST_Month.
 */
public class BeanMonthName {
	private String monthID, monthName;

	public String getMonthID() {
		return monthID;
	}

	public void setMonthID(String monthID) {
		this.monthID = monthID;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}
}
