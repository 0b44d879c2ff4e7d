/*
 * Creates and upgrades the local SQLite database: a user-config table, a school-name table and a
 * draft table. The caller supplies the name and version to the constructor. SQLiteOpenHelper then
 * calls onCreate on first open and onUpgrade when the stored version differs. The upgrade has one
 * step, adding the classTotal column to userconfig, and checkColumnExist guards it so it runs only
 * when the column is absent.
 */
package com.zenvaro.submithomework.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper
{
    /** 学校表 */
    public static final String TABLE_SCHOOL = "school";
    /** 用户配置表 */
    public final static String TABLE_USER_CONFIG = "userconfig";

    /** 草稿表 */
    public final static String TABLE_DRAFT = "draft";

    private static final String TAG = "DataBaseHelper";
    /**
     * Only passes its arguments on; the database file is not opened until getReadableDatabase or
     * getWritableDatabase is called.
     */
    public DataBaseHelper(Context context, String name, CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The user-config table already includes classTotal, so a fresh install needs no upgrade
        // step. userId is UNIQUE, so a second row with the same userId breaks the constraint.
        // Declared VARCHAR lengths are not enforced by SQLite.
        String sql = "CREATE TABLE IF NOT EXISTS [" + TABLE_USER_CONFIG + "] (" + "[_id] "
                + "INTEGER PRIMARY KEY AUTOINCREMENT," + "[userId] VARCHAR(20)" + "UNIQUE ,"
                + "[mobile] VARCHAR(30)," + "[password] VARCHAR(20)," + "[isCurrent] "
                + "INTEGER," + "[userName] VARCHAR(20)," + "[subject] VARCHAR(5),"
                + "[edu] INTEGER,"
                + "[isMobileVerified] INTEGER," + "[portrait] VARCHAR(30)," + "[logintime] VARCHAR(30),"
                + "[createdTime] VARCHAR(30),[province] VARCHAR(20),[city] VARCHAR(20),[district] VACHAR(20),[school] VARCHAR(20)," + "[email] VARCHAR(20)," + 
                "[token] VARCHAR(30),[assignTime] VARCHAR(30),[checkTime] VARCHAR(30),[classTotal] INTEGER );";
        db.execSQL(sql);
        
        // 创建学校表
        sql = "CREATE TABLE IF NOT EXISTS [" + TABLE_SCHOOL + "] (" + "[_id] "
                        + "INTEGER PRIMARY KEY AUTOINCREMENT," + "[schoolName] VARCHAR(20)" + "UNIQUE"+");";
        // A UNIQUE schoolName keeps each school name to one row.
        db.execSQL(sql);
        // 创建草稿表
        sql = "CREATE TABLE IF NOT EXISTS [" + TABLE_DRAFT + "] (" + "[_id] "
                        + "INTEGER PRIMARY KEY AUTOINCREMENT," + "[mobile] VARCHAR(30),"
                        		+ "[classNum] VARCHAR(500),"
                        		+ "[className] VARCHAR(500),"
                        		+ "[workbook] VARCHAR(500),"
                        		+ "[objective] VARCHAR(500),"
                        		+ "[subjective] VARCHAR(500),"
                        		+ "[otherWork] VARCHAR(500)"+");";
        // The draft table has no unique column apart from _id, so several drafts may share one
        // mobile.
        db.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (oldVersion != newVersion) {
            // The check makes the step repeatable. A database made by onCreate already has
            // classTotal, and ALTER TABLE ADD COLUMN on an existing column would throw.
            if (!checkColumnExist(db, TABLE_USER_CONFIG, "classTotal")) {
                // Rows that already exist get NULL in the new column. For example, a userconfig
                // row from the older schema reads classTotal as NULL after the upgrade.
                db.execSQL("ALTER TABLE " + TABLE_USER_CONFIG + " ADD COLUMN classTotal INTEGER;");
            }
        }
    }
    @Override
    public void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
    }
    /**
     * 检查一个表中是否存在某个字段
     * 
     * @param db 数据库对象
     * @param tableName 表名
     * @param columnName 字段名
     * @return 存在返回 true 不存在返回false
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName)
    {
        boolean result = false;
        Cursor cursor = null;
        
        try
        {
            
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // the lookup needs no data scan. The table name is joined in unquoted.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // getColumnIndex gives -1 for a name the cursor lacks, which makes the result false.
            result = (cursor != null && cursor.getColumnIndex(columnName) != -1);
            
        }
        catch (Exception e)
        {
            // A failing query, such as one on a missing table, ends here and returns the default
            // false.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            return result;
        }
        finally
        {
            // The finally block closes the cursor on the normal path too, so no cursor is left
            // open whichever way the method exits.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return result;
    }
}
