/*
 * Looks up expense category names in the MST_ExpenseCategory table, in the database named by
 * Constant.dbName, either all categories as beans or a single name by ID. Each method closes its
 * cursor but leaves the database open.
 */
package com.vm.daybook.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.vm.daybook.Bean.BeanExpenseCategory;
import com.vm.daybook.Utility.Constant;

import java.util.ArrayList;

public class DB_ExpenseCategory extends SQLiteAssetHelper {

	public DB_ExpenseCategory(Context context) {
		super(context, Constant.dbName, null, Constant.dbVersion);
	}
	
	//--------------------------------------Select Data From MST_expenseCategory Table -------------------------------------------
	public ArrayList<BeanExpenseCategory> selectAllExpenseCategory(){
		ArrayList<BeanExpenseCategory> arrayExpenseCategory=new ArrayList<BeanExpenseCategory>();
		SQLiteDatabase db=this.getReadableDatabase();
		String query="Select * from  MST_ExpenseCategory";
		Cursor cursorExpenseCategory=db.rawQuery(query, null);
		// Logs the index of the ExpenseCategoryID column, which getColumnIndex reports as -1 if
		// the result has no such column.
		Log.d("Position", String.valueOf(cursorExpenseCategory.getColumnIndex("ExpenseCategoryID")));
		if(cursorExpenseCategory.moveToFirst()){
			do{
				BeanExpenseCategory bc=new BeanExpenseCategory();
				// The ID is read as an int and turned back into a String for the bean.
				bc.setExpenseCategoryID(String.valueOf(cursorExpenseCategory.getInt(cursorExpenseCategory.getColumnIndex("ExpenseCategoryID"))));
				bc.setExpenseCategoryName(cursorExpenseCategory.getString(cursorExpenseCategory.getColumnIndex("Expense_Category")));
				arrayExpenseCategory.add(bc);
			}
			while(cursorExpenseCategory.moveToNext());
		}
		
		cursorExpenseCategory.close();
		return arrayExpenseCategory;
	}
	
	//------------------------------------ Select Expense Category By Id ------------------------------------------------
	public String selectExpenseCategoryByID(int expensecategoryid){
		// If no row has the ID, this initial value is returned unchanged.
		String strCategoryName="";
		SQLiteDatabase db=this.getReadableDatabase();
		String query="Select * from  MST_ExpenseCategory where ExpenseCategoryID="+expensecategoryid;
		Cursor cursorCategory=db.rawQuery(query, null);
		if(cursorCategory.moveToFirst()){
			strCategoryName=cursorCategory.getString(cursorCategory.getColumnIndex("Expense_Category"));
		}
		cursorCategory.close();
		return strCategoryName;
	}
}
