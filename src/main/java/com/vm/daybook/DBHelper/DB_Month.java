/*
 * Translates between month numbers and month names using the MST_Month table of the shared
 * database. Each lookup returns a BeanMonthName with one field set, which stays unset when nothing
 * matches.
 */
package com.vm.daybook.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.vm.daybook.Bean.BeanMonthName;
import com.vm.daybook.Utility.Constant;

public class DB_Month extends SQLiteAssetHelper {

    public DB_Month(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public BeanMonthName SelectMonthName(int month) {
        BeanMonthName bm = new BeanMonthName();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "Select MonthName from MST_Month where MonthID=" + month;
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        // If several rows shared a MonthID, each pass of the loop would overwrite the name, so the
        // last row read is the one returned.
        if (cr.moveToFirst()) {
            do {
                bm.setMonthName(cr.getString(cr.getColumnIndex("MonthName")));
            } while (cr.moveToNext());
        }
        cr.close();
        return bm;
    }

    public BeanMonthName SelectMonthID(String month) {
        BeanMonthName bm = new BeanMonthName();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "Select MonthID from MST_Month where MonthName=?";
        // The name is bound as a parameter, and the matching ID is read back through getString, so
        // it is stored on the bean as text.
        Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
        if (cr.moveToFirst()) {
            do {
                bm.setMonthID(cr.getString(cr.getColumnIndex("MonthID")));
            } while (cr.moveToNext());
        }
        cr.close();
        return bm;
    }
}
