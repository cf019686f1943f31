package com.vm.daybook.Bean;

import java.util.ArrayList;

/**
 * One month in the expense history: its name, total and entries. The list starts empty, since
 * ExpenseTab adds to it before it ever sets it.
 */
public class BeanExpandableHeaderDetail {
	private String name, totalAmount;
	private ArrayList<BeanExpandableChildDetail> monthList = new ArrayList<BeanExpandableChildDetail>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public ArrayList<BeanExpandableChildDetail> getMonthList() {
		return monthList;
	}

	public void setMonthList(ArrayList<BeanExpandableChildDetail> monthList) {
		this.monthList = monthList;
	}
}
