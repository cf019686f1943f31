/*
 * Reads and writes income records in the INS_Income table and resolves category names from
 * MST_IncomeCategory, using the database that SQLiteAssetHelper opens under Constant.dbName and
 * Constant.dbVersion. The read methods each run one query, copy cursor columns into BeanIncome or
 * BeanIncomeCategory objects and close the cursor before returning, while the write methods close
 * the writable database when done. Inserts, updates and deletes are all keyed by IncomeID. The
 * month and year totals sum IncomeAmount in Java by parsing each stored value, whereas the
 * per-year and per-category reports let SQL do the summing with GROUP BY.
 */
package com.vm.daybook.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.Bean.BeanIncomeCategory;
import com.vm.daybook.Utility.Constant;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class DB_Income extends SQLiteAssetHelper {

    /**
     * The three helpers in this package pass the same name and version, so they all open one
     * database file.
     */
    public DB_Income(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public void insertData(BeanIncome br) {
        // New ID is one above the current highest ID
        int IncomeID = 1;
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "Select MAX(IncomeID) as HighID from INS_Income";

        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        // MAX over an empty table still returns one row holding NULL, and getInt reads NULL as 0,
        // so the first record gets ID 0 + 1 = 1; with a highest ID of 7 the new record gets 8.
        if (cr.moveToFirst() && cr.getCount() > 0) {
            IncomeID = cr.getInt(cr.getColumnIndex("HighID")) + 1;
        }

        cr.close();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // IncomeID is put explicitly, using the value computed above, rather than being left for
        // SQLite to assign.
        cv.put("IncomeID", IncomeID);
        cv.put("IncomeCategoryID", br.getIncomeCategoryID());
        cv.put("IncomeAmount", br.getIncomeAmount());
        cv.put("IncomeDate", br.getIncomeDate());
        cv.put("IncomePayer", br.getIncomePayer());
        cv.put("IncomeNote", br.getIncomeNote());
        // IncomeMonth and IncomeYear are stored here because the total and report methods below
        // filter and group on them.
        cv.put("IncomeMonth", br.getIncomeMonth());
        cv.put("IncomeYear", br.getIncomeYear());
        db.insert("INS_Income", null, cv);
        db.close();
    }

    public ArrayList<BeanIncome> selectAllIncomeDetail() {
        ArrayList<BeanIncome> allIncome = new ArrayList<BeanIncome>();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "select * from INS_Income";
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        // Every column is read through getString, so numeric IDs and amounts reach the bean as
        // text, and an empty table gives an empty list rather than null.
        if (cr.moveToFirst()) {
            do {
                BeanIncome bc = new BeanIncome();
                bc.setIncomeID(cr.getString(cr.getColumnIndex("IncomeID")));
                bc.setIncomeCategoryID(cr.getString(cr.getColumnIndex("IncomeCategoryID")));
                bc.setIncomeAmount(cr.getString(cr.getColumnIndex("IncomeAmount")));
                bc.setIncomeDate(cr.getString(cr.getColumnIndex("IncomeDate")));
                bc.setIncomeNote(cr.getString(cr.getColumnIndex("IncomeNote")));
                bc.setIncomePayer(cr.getString(cr.getColumnIndex("IncomePayer")));
                bc.setIncomeMonth(cr.getString(cr.getColumnIndex("IncomeMonth")));
                bc.setIncomeYear(cr.getString(cr.getColumnIndex("IncomeYear")));
                allIncome.add(bc);
            } while (cr.moveToNext());
        }
        cr.close();
        return allIncome;
    }

    public BeanIncomeCategory selectIncomeCategoryByID(int catID) {
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "Select Income_Category from MST_IncomeCategory where IncomeCategoryID=" + catID;
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        BeanIncomeCategory bc = new BeanIncomeCategory();

        // Only the category name is set; when no category matches, the returned bean is freshly
        // built and holds no name.
        if (cr.moveToFirst()) {
            bc.setIncomeCategoryName(cr.getString(cr.getColumnIndex("Income_Category")));
        }
        cr.close();
        return bc;
    }

    public String totalAmountByMonth(String month) {
        double total = 0;
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "select IncomeAmount from INS_Income where IncomeMonth=?";
        // The month is bound as a parameter and matched against IncomeMonth regardless of year, so
        // the same month value in two different years adds into one total.
        Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
        if (cr.moveToFirst()) {
            do {
                // Each amount is parsed from its text form, so a single row whose amount is null
                // or not numeric throws and no total is returned.
                total += Double.parseDouble(cr.getString(cr.getColumnIndex("IncomeAmount")));
            } while (cr.moveToNext());
        }
        // US symbols keep a dot as the decimal separator whatever the device locale, and the
        // pattern forces two decimals: 1500.5 becomes "1500.50" and no matching rows give "0.00".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String cost = df.format(total);
        cr.close();
        return cost;
    }

    public BeanIncome selectIncomeByID(int incID) {
        SQLiteDatabase dbRead = this.getReadableDatabase();
        String sqlQuery = "Select * from INS_Income where IncomeID=" + incID;
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        BeanIncome bc = new BeanIncome();

        // Only six fields are copied, because IncomeMonth and IncomeYear are not read; an unknown
        // incID returns an empty bean rather than null.
        if (cr.moveToFirst()) {
            bc.setIncomeID(cr.getString(cr.getColumnIndex("IncomeID")));
            bc.setIncomeCategoryID(cr.getString(cr.getColumnIndex("IncomeCategoryID")));
            bc.setIncomeAmount(cr.getString(cr.getColumnIndex("IncomeAmount")));
            bc.setIncomeDate(cr.getString(cr.getColumnIndex("IncomeDate")));
            bc.setIncomeNote(cr.getString(cr.getColumnIndex("IncomeNote")));
            bc.setIncomePayer(cr.getString(cr.getColumnIndex("IncomePayer")));
        }
        cr.close();
        return bc;
    }

    /**
     * incID is matched against IncomeID, which itself is never changed; all seven other columns
     * are overwritten from br, so every field must be filled.
     */
    public void UpdateDataByID(BeanIncome br, int incID) {

        String strIncomeID = "IncomeID=" + incID;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("IncomeCategoryID", br.getIncomeCategoryID());
        cv.put("IncomeAmount", br.getIncomeAmount());
        cv.put("IncomePayer", br.getIncomePayer());
        cv.put("IncomeNote", br.getIncomeNote());
        cv.put("IncomeDate", br.getIncomeDate());
        cv.put("IncomeMonth", br.getIncomeMonth());
        cv.put("IncomeYear", br.getIncomeYear());
        // If no row has this IncomeID, the update touches nothing and the method still returns
        // normally.
        db.update("INS_Income", cv, strIncomeID, null);
        db.close();
    }

    public void deleteIncomeByID(int incomeid) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();
        // Deleting an ID that is not present runs without any effect.
        String sqlQuery = "Delete from INS_Income where IncomeID=" + incomeid;
        dbWrite.execSQL(sqlQuery);
        dbWrite.close();
    }

    public String totalAmountByCurrentMonthAndYear(String month, int year) {
        double total = 0;
        SQLiteDatabase dbRead = this.getReadableDatabase();
        // The month is bound as a parameter while the int year is written into the SQL text, and a
        // row counts only when both match.
        String sqlQuery = "select IncomeAmount from INS_Income where IncomeMonth=? AND IncomeYear=" + year;
        Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
        if (cr.moveToFirst()) {
            do {
                total += Double.parseDouble(cr.getString(cr.getColumnIndex("IncomeAmount")));
            } while (cr.moveToNext());
        }
        cr.close();
        // Unlike totalAmountByMonth, the "0.##" pattern drops trailing zeros, so 1500.5 gives
        // "1500.5" and 1500.0 gives "1500".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
    }

    public String totalAmountByYear(int year) {
        double total = 0;
        SQLiteDatabase dbRead = this.getReadableDatabase();
        // Sums every month of the given year, and a year with no rows yields "0".
        String sqlQuery = "select IncomeAmount from INS_Income where IncomeYear=" + year;
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        if (cr.moveToFirst()) {
            do {
                total += Double.parseDouble(cr.getString(cr.getColumnIndex("IncomeAmount")));
            } while (cr.moveToNext());
        }
        cr.close();
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total);
    }

    public ArrayList<BeanIncome> selectAllYearsIncome() {
        ArrayList<BeanIncome> allIncome = new ArrayList<BeanIncome>();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        // SQL produces one row per distinct IncomeYear, and the sum is aliased back to
        // IncomeAmount so the same bean field carries the yearly total; only year and amount are
        // set on each bean.
        String sqlQuery = "SELECT  IncomeYear, SUM(IncomeAmount) as IncomeAmount\n" +
                "FROM    INS_Income\n" +
                "GROUP BY IncomeYear";

        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        if (cr.moveToFirst()) {
            do {
                BeanIncome bc = new BeanIncome();
                bc.setIncomeYear(cr.getString(cr.getColumnIndex("IncomeYear")));
                bc.setIncomeAmount(cr.getString(cr.getColumnIndex("IncomeAmount")));
                allIncome.add(bc);
            } while (cr.moveToNext());
        }
        cr.close();
        return allIncome;
    }

    public ArrayList<BeanIncome> selectIncomeCategoryByYear(int year) {
        ArrayList<BeanIncome> allIncomeCategory = new ArrayList<BeanIncome>();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        // The comma join keeps only income rows whose IncomeCategoryID exists in
        // MST_IncomeCategory, and grouping is by category name, so two category IDs that share one
        // name merge into a single total.
        String sqlQuery = "select  Income_Category as IncomeCategoryName,sum(IncomeAmount) as IncomeAmount from INS_Income,MST_IncomeCategory" +
                " where IncomeYear=" + year + " AND INS_Income.IncomeCategoryID=MST_IncomeCategory.IncomeCategoryID group by Income_Category";
        Cursor cr = dbRead.rawQuery(sqlQuery, null);
        if (cr.moveToFirst()) {
            do {
                BeanIncome bc = new BeanIncome();
                bc.setIncomeCategoryName(cr.getString(cr.getColumnIndex("IncomeCategoryName")));
                bc.setIncomeAmount(cr.getString(cr.getColumnIndex("IncomeAmount")));
                allIncomeCategory.add(bc);
            } while (cr.moveToNext());
        }
        cr.close();
        return allIncomeCategory;
    }

    public ArrayList<BeanIncome> selectIncomeCategoryByMonthAndYear(String month, int year) {
        ArrayList<BeanIncome> allIncomeCategory = new ArrayList<BeanIncome>();
        SQLiteDatabase dbRead = this.getReadableDatabase();
        // This uses the same join as selectIncomeCategoryByYear narrowed to one month, but with
        // the aliases CategoryName and TotalAmount, which the cursor reads below must use.
        String sqlQuery = "select Income_Category as CategoryName, sum(IncomeAmount) as TotalAmount from INS_Income, MST_IncomeCategory" +
                " where INS_Income.IncomeCategoryID=MST_IncomeCategory.IncomeCategoryID  AND IncomeYear=" + year + " AND IncomeMonth=? group by CategoryName";

        Cursor cr = dbRead.rawQuery(sqlQuery, new String[]{String.valueOf(month)});
        if (cr.moveToFirst()) {
            do {
                BeanIncome bc = new BeanIncome();
                bc.setIncomeCategoryName(cr.getString(cr.getColumnIndex("CategoryName")));
                bc.setIncomeAmount(cr.getString(cr.getColumnIndex("TotalAmount")));
                allIncomeCategory.add(bc);

            } while (cr.moveToNext());
        }
        cr.close();
        return allIncomeCategory;
    }

}
