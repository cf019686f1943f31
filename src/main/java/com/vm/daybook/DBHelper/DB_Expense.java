/*
 * Reads and writes expense rows in the INS_Expense table and joins them with MST_ExpenseCategory
 * for category names, turning each row into a BeanExpense or BeanExpenseCategory. Every method
 * gets the database from the helper, runs one statement and, where it reads, closes its cursor.
 * The insert, update and delete methods also close the database, and the helper reopens it on the
 * next get call. Amounts are strings: the total methods parse and add them in Java and format the
 * result, while the grouped queries let SQL SUM them. Months are bound as string parameters, while
 * years and IDs are joined into the SQL as ints.
 */
package com.vm.daybook.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanExpenseCategory;
import com.vm.daybook.Utility.Constant;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class DB_Expense extends SQLiteAssetHelper {


	/**
	 * Uses the same database name and version as the category helper, through Constant.dbName and
	 * Constant.dbVersion, and SQLiteAssetHelper supplies the database from the app's assets.
	 */
	public DB_Expense(Context context) {
		super(context, Constant.dbName, null, Constant.dbVersion);
	}
	
	//-------------------------------- Insert Data expense Table-------------------------------------------------
	public void insertData(BeanExpense br) {
		// Starting value for the new ID, which the MAX query below replaces when it returns a row.
		int ExpenseID=1;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "Select MAX(ExpenseID) as HighID from INS_Expense";
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		// The new ID is one past the highest stored one, so a highest ExpenseID of 7 gives 8. The
		// ID is chosen here, not by the table.
		if (cr.moveToFirst() && cr.getCount() > 0) {
			ExpenseID = cr.getInt(cr.getColumnIndex("HighID"))+1;
		}

		// The read cursor is closed before the writable handle is taken and the row is inserted.
		cr.close();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ExpenseID", ExpenseID);
		cv.put("ExpenseCategoryID", br.getExpenseCategoryID());
		cv.put("ExpenseAmount", br.getExpenseAmount());
		cv.put("ExpensePayee", br.getExpensePayee());
		cv.put("ExpenseNote", br.getExpenseNote());
		cv.put("ExpenseDate", br.getExpenseDate());
		cv.put("ExpenseMonth",br.getExpenseMonth());
		cv.put("ExpenseYear",br.getExpenseYear());
		// Only the ID computed above is written, never one from the bean, and the insert's return
		// value is not checked.
		db.insert("INS_Expense", null, cv);
		db.close();
	}

	//---------------------------Update Data expense By id ----------------------------------------------------
	public void UpdateDataByID(BeanExpense br, int expID)
	{
		// The ID is joined into the WHERE clause as text, and because it is an int it is always a
		// plain number.
		String strExpenseID="ExpenseID="+expID;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ExpenseCategoryID", br.getExpenseCategoryID());
		cv.put("ExpenseAmount", br.getExpenseAmount());
		cv.put("ExpensePayee", br.getExpensePayee());
		cv.put("ExpenseNote", br.getExpenseNote());
		cv.put("ExpenseDate", br.getExpenseDate());
		cv.put("ExpenseMonth",br.getExpenseMonth());
		cv.put("ExpenseYear",br.getExpenseYear());
		// Only the seven listed columns change and ExpenseID stays the same. If no row has that
		// ID, nothing is updated.
		db.update("INS_Expense", cv,strExpenseID,null);
		db.close();
	}

	//----------------------------- Select All Expense ---------------------------------------------------------
	public ArrayList<BeanExpense> selectAllExpenseDetail() {
		ArrayList<BeanExpense> allExpense = new ArrayList<BeanExpense>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "select * from INS_Expense";
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		// An empty table skips the loop and returns an empty list.
		if(cr.moveToFirst()){
			do{
				// Each row gets a new bean, so list entries share no state.
				BeanExpense bc=new BeanExpense();
				bc.setExpenseID(cr.getString(cr.getColumnIndex("ExpenseID")));
				bc.setExpenseCategoryID(cr.getString(cr.getColumnIndex("ExpenseCategoryID")));
				bc.setExpenseAmount(cr.getString(cr.getColumnIndex("ExpenseAmount")));
				bc.setExpenseDate(cr.getString(cr.getColumnIndex("ExpenseDate")));
				bc.setExpenseNote(cr.getString(cr.getColumnIndex("ExpenseNote")));
				bc.setExpensePayee(cr.getString(cr.getColumnIndex("ExpensePayee")));
				bc.setExpenseMonth(cr.getString(cr.getColumnIndex("ExpenseMonth")));
				bc.setExpenseYear(cr.getString(cr.getColumnIndex("ExpenseYear")));
				allExpense.add(bc);
			}
			while (cr.moveToNext());
		}
		cr.close();
		return allExpense;
	}

	/**
	 * Reads every row with no month filter and fills only the ID, category ID, amount and date.
	 * Note, payee, month and year are not set.
	 */
	public ArrayList<BeanExpense> selectAllExpenseDetailByMonth() {
			ArrayList<BeanExpense> allExpense = new ArrayList<BeanExpense>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "select * from INS_Expense";
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		if(cr.moveToFirst()){
			do{
				BeanExpense bc=new BeanExpense();
				bc.setExpenseID(cr.getString(cr.getColumnIndex("ExpenseID")));
				bc.setExpenseCategoryID(cr.getString(cr.getColumnIndex("ExpenseCategoryID")));
				bc.setExpenseAmount(cr.getString(cr.getColumnIndex("ExpenseAmount")));
				bc.setExpenseDate(cr.getString(cr.getColumnIndex("ExpenseDate")));
				allExpense.add(bc);
			}
			while (cr.moveToNext());
		}
		cr.close();
		return allExpense;
	}
	//----------------------- Select Expense By ID -----------------------------------------------------
	public BeanExpense selectExpenseByID(int expID){
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "Select * from INS_Expense where ExpenseID="+expID;
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		// A bean is returned even when no row has the ID, with none of its fields set. Month and
		// year are not read here.
		BeanExpense bc=new BeanExpense();
		if(cr.moveToFirst()){
			bc.setExpenseID(cr.getString(cr.getColumnIndex("ExpenseID")));
			bc.setExpenseCategoryID(cr.getString(cr.getColumnIndex("ExpenseCategoryID")));
			bc.setExpenseAmount(cr.getString(cr.getColumnIndex("ExpenseAmount")));
			bc.setExpenseDate(cr.getString(cr.getColumnIndex("ExpenseDate")));
			bc.setExpenseNote(cr.getString(cr.getColumnIndex("ExpenseNote")));
			bc.setExpensePayee(cr.getString(cr.getColumnIndex("ExpensePayee")));
		}
		cr.close();
		return bc;
	}

	//---------------------------- Select Expense Category By ID--------------------------------------------
	public BeanExpenseCategory selectExpenseCategoryByID(int catID){
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "Select Expense_Category from MST_ExpenseCategory where ExpenseCategoryID="+catID;
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		// Only the category name is filled. The ID is not set, and an unknown ID gives a bean
		// whose name is not set either.
		BeanExpenseCategory bc=new BeanExpenseCategory();
		if(cr.moveToFirst()){
		bc.setExpenseCategoryName(cr.getString(cr.getColumnIndex("Expense_Category")));
		}
		cr.close();
		return bc;
	}

	//------------------------------ Count Total Amount By Months -----------------------------------------------------
	public String totalAmountByMonth(String month){
		double total=0;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// The month is bound as a parameter and matched across every year, so the same month from
		// different years is summed together.
		String sqlQuery = "select ExpenseAmount from INS_Expense where ExpenseMonth=?";
		Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
		if(cr.moveToFirst()){
			do{
				// Each amount is parsed with Double.parseDouble, so a row whose amount is not a
				// number throws NumberFormatException and no total is returned.
				total=total+Double.parseDouble(cr.getString(cr.getColumnIndex("ExpenseAmount")));
			}
			while(cr.moveToNext());
		}
		cr.close();
		// Always two decimals, with a dot from Locale.US whatever the device locale: 12.5 becomes
		// "12.50", and no matching rows give "0.00".
		return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
	}
	//----------------- Delete Expense By ID -------------------------------------------------------------------
	public void deleteExpenseByID(int expid){
		SQLiteDatabase dbWrite=this.getWritableDatabase();
		// Removes the row with that ID. An unknown ID deletes nothing.
		String sqlQuery="Delete from INS_Expense where ExpenseID="+expid;
		dbWrite.execSQL(sqlQuery);
		dbWrite.close();
	}

	//-------------------Count Total Amount By Current Month ------------------------------------------------
	public String totalAmountByCurrentMonth(String month){
		double total=0;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		String sqlQuery = "select ExpenseAmount from INS_Expense where ExpenseMonth=?";
		Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
		if(cr.moveToFirst()){
			do{
				total=total+Double.parseDouble(cr.getString(cr.getColumnIndex("ExpenseAmount")));
			}
			while(cr.moveToNext());
		}
		cr.close();
		// The sum is the same as in totalAmountByMonth, but the pattern "0.##" drops trailing
		// zeros: 12.5 gives "12.5", 12.0 gives "12", and no rows give "0".
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
	}

	public String totalAmountByCurrentMonthAndYear(String month, int year){
		double total=0;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// The month is bound as a parameter while the year is appended as an int, so only rows
		// from that month of that year are summed.
		String sqlQuery = "select ExpenseAmount from INS_Expense where ExpenseMonth=? AND ExpenseYear="+year;
		Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
		if(cr.moveToFirst()){
			do{
				total=total+Double.parseDouble(cr.getString(cr.getColumnIndex("ExpenseAmount")));
			}
			while(cr.moveToNext());
		}
		cr.close();
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
	}


	//-------------------Count Total Amount By Year------------------------------------------------

	public String totalAmountByYear(int year){
		double total=0;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// Sums every row of one year across all months, with the same parsing and "0.##"
		// formatting as above.
		String sqlQuery = "select ExpenseAmount from INS_Expense where ExpenseYear="+year;
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		if(cr.moveToFirst()){
			do{
				total=total+Double.parseDouble(cr.getString(cr.getColumnIndex("ExpenseAmount")));
			}
			while(cr.moveToNext());
		}
		cr.close();
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
	}

	//------------------------------ Select Total Expense Per Year -----------------------------------------------
	public ArrayList<BeanExpense> selectAllYearsExpense() {
		ArrayList<BeanExpense> allExpense = new ArrayList<BeanExpense>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// SQL does the sum here, giving one row per distinct ExpenseYear. The total is aliased to
		// ExpenseAmount so it is read back into the same bean field. For example, amounts 10 and
		// 2.5 in one year give one bean whose amount is their sum, 12.5.
		String sqlQuery = "SELECT  ExpenseYear, SUM(ExpenseAmount) as ExpenseAmount\n" +
				"FROM    INS_Expense\n" +
				"GROUP BY ExpenseYear";
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		if (cr.moveToFirst()) {
			do {
				BeanExpense bc = new BeanExpense();
				bc.setExpenseYear(cr.getString(cr.getColumnIndex("ExpenseYear")));
				bc.setExpenseAmount(cr.getString(cr.getColumnIndex("ExpenseAmount")));
				allExpense.add(bc);
			}
			while (cr.moveToNext());
		}
		cr.close();
		return allExpense;
	}

	//------------------------------ Select Expense Category by Year -----------------------------------------------
	public ArrayList<BeanExpense> selectExpenseCategoryByYear(int year) {
		ArrayList<BeanExpense> allExpenseCategory = new ArrayList<BeanExpense>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// The comma join keeps only expenses whose category ID exists in MST_ExpenseCategory.
		// Grouping by category name merges categories that share a name.
		String sqlQuery = "select Expense_Category as ExpenseCategoryName,sum(ExpenseAmount) as ExpenseAmount from INS_Expense," +
				"MST_ExpenseCategory where ExpenseYear="+year+" AND INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID group by Expense_Category";
		Cursor cr = dbRead.rawQuery(sqlQuery, null);
		if(cr.moveToFirst()){
			do{
				BeanExpense bc=new BeanExpense();
				bc.setExpenseCategoryName(cr.getString(cr.getColumnIndex("ExpenseCategoryName")));
				bc.setExpenseAmount(cr.getString(cr.getColumnIndex("ExpenseAmount")));
				allExpenseCategory.add(bc);
			}
			while (cr.moveToNext());
		}
		cr.close();
		return allExpenseCategory;
	}

	public ArrayList<BeanExpense> selectExpenseCategoryByMonthAndYear(String month,int year){

		ArrayList<BeanExpense> allExpenseCategory = new ArrayList<BeanExpense>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// The same join as above, narrowed to one month and year. The aliases CategoryName and
		// TotalAmount differ from the previous query, and the getColumnIndex names below must
		// match them.
		String sqlQuery = "select Expense_Category as CategoryName, sum(ExpenseAmount) as TotalAmount from INS_Expense, " +
				"MST_ExpenseCategory where INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID And ExpenseYear="+year+" And" +
				" ExpenseMonth=? group by CategoryName";
		Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
		if(cr.moveToFirst()){
			do{
				BeanExpense bc=new BeanExpense();
				bc.setExpenseCategoryName(cr.getString(cr.getColumnIndex("CategoryName")));
				bc.setExpenseAmount(cr.getString(cr.getColumnIndex("TotalAmount")));
				allExpenseCategory.add(bc);
			}
			while (cr.moveToNext());
		}
		cr.close();
		return allExpenseCategory;
	}
}
