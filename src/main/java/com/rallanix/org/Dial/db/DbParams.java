/*
 * Supplies the database version constant and builds the database file name by joining two fixed
 * pieces.
 */
package com.rallanix.org.Dial.db;

public class DbParams {

    public static final int DB_VERSION = 1;

    public static String getDbName() {
        StringBuffer sb = new StringBuffer();
        sb.append("_data");
        sb.append(".db");
        return sb.toString().trim();
    }
}
