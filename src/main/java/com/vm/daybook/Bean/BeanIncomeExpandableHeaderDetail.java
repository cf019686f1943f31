package com.vm.daybook.Bean;

import java.util.ArrayList;

/**
 * One month in the income history: its name, total and entries. The list starts empty, since
 * IncomeTab adds to it before it ever sets it.
 */
public class BeanIncomeExpandableHeaderDetail {
	private String name, totalAmount;
	private ArrayList<BeanIncomeExpandableChildDetail> monthList = new ArrayList<BeanIncomeExpandableChildDetail>();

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

	public ArrayList<BeanIncomeExpandableChildDetail> getMonthList() {
		return monthList;
	}

	public void setMonthList(ArrayList<BeanIncomeExpandableChildDetail> monthList) {
		this.monthList = monthList;
	}
}
