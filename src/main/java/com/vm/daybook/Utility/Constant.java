/*
 * Shared static settings that name the database file and give its schema version.
 */
package com.vm.daybook.Utility;

public class Constant {
    public static String dbName = "ExpenseManager_1.db";
    public static int dbVersion = 1;

}
