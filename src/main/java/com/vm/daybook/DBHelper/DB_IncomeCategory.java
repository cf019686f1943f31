/*
 * Lists and looks up income categories in the MST_IncomeCategory table, opening the same database
 * as the other helpers through SQLiteAssetHelper. One method returns every category as a
 * BeanIncomeCategory holding ID and name, and the other maps a single ID to its name string.
 */
package com.vm.daybook.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.vm.daybook.Bean.BeanIncomeCategory;
import com.vm.daybook.Utility.Constant;

import java.util.ArrayList;

public class DB_IncomeCategory extends SQLiteAssetHelper {

    public DB_IncomeCategory(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public ArrayList<BeanIncomeCategory> selectAllIncomeCategory() {

        ArrayList<BeanIncomeCategory> arrayIncomeCategory = new ArrayList<BeanIncomeCategory>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "Select * from  MST_IncomeCategory";
        Cursor cursorIncome = db.rawQuery(query, null);
        // This only logs the column index, where getColumnIndex gives -1 if the column is absent.
        Log.d("Position", String.valueOf(cursorIncome.getColumnIndex("IncomeCategoryID")));
        if (cursorIncome.moveToFirst()) {
            do {
                BeanIncomeCategory bc = new BeanIncomeCategory();
                // The ID is read as an int and turned back into decimal text, so a stored 3
                // becomes "3".
                bc.setIncomeCategoryID(String.valueOf(cursorIncome.getInt(cursorIncome.getColumnIndex("IncomeCategoryID"))));
                bc.setIncomeCategoryName(cursorIncome.getString(cursorIncome.getColumnIndex("Income_Category")));
                arrayIncomeCategory.add(bc);
            } while (cursorIncome.moveToNext());
        }
        cursorIncome.close();
        return arrayIncomeCategory;
    }

    public String selectIncomeCategoryByID(int incomecategoryid) {
        // The name stays at this initial value when no category has the given ID, so callers
        // receive a string rather than null.
        String strCategoryName = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "Select * from  MST_IncomeCategory where IncomeCategoryID=" + incomecategoryid;
        Cursor cursorCategory = db.rawQuery(query, null);

        if (cursorCategory.moveToFirst()) {
            strCategoryName = cursorCategory.getString(cursorCategory.getColumnIndex("Income_Category"));
        }
        cursorCategory.close();
        return strCategoryName;
    }
}
