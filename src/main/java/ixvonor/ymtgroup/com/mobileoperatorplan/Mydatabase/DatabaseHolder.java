/*
 * Wraps one SQLite database holding three tables of the same shape, Mpt, Ooredoo and Telenor, each
 * with an autoincrement _id, a Title and a Descri column. The insert, query and delete methods all
 * use the handle that databaseOpen sets, so a caller must call databaseOpen first and
 * databaseClose afterwards. Each open builds a new helper. The query methods turn every row into a
 * DataModle that carries only the title and the description.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.DataModle;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHolder {
    private Context context;
    private MyDataBase myDataBase;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * These are column indexes, which each query method sets from its own cursor before it reads
     * any rows.
     */
    private int id,title, descri;

    public DatabaseHolder(Context context) {
        this.context = context;
    }
    /**
     * The first getWritableDatabase call creates the file and runs onCreate. getReadableDatabase
     * then returns the same open database, unless the database can only be opened read-only.
     */
    public void databaseOpen(){
        myDataBase = new MyDataBase(context);
        sqLiteDatabase = myDataBase.getWritableDatabase();
        sqLiteDatabase = myDataBase.getReadableDatabase();

    }
    /**
     * Returns the new row's _id, or -1 if SQLite rejects the insert. The _id value comes from
     * AUTOINCREMENT.
     */
    public long databaseInsert(String title,String descri){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDataBase.TITLE_NAME,title);
        contentValues.put(MyDataBase.DESCRI_NAME,descri);
        return sqLiteDatabase.insert(MyDataBase.MPT_NAME,null,contentValues);
    }

    /**
     * On an empty table, moveToFirst leaves the cursor after the last row, so the loop is skipped
     * and an empty list is returned. With three rows the list holds three items, in the order
     * SQLite returns them, since the query has no ORDER BY.
     */
    public List<DataModle> dataquary(){
        List<DataModle> arrayList = new ArrayList<>();
        String queryStatement = "SELECT * FROM "+MyDataBase.MPT_NAME;
        Cursor cursor =sqLiteDatabase.rawQuery(queryStatement,null);
        cursor.moveToFirst();
        id = cursor.getColumnIndex(MyDataBase.CARD_ID);
        title = cursor.getColumnIndex(MyDataBase.TITLE_NAME);
        descri = cursor.getColumnIndex(MyDataBase.DESCRI_NAME);
        while (!cursor.isAfterLast()){
            DataModle data = new DataModle();
            data.setTitle(cursor.getString(title));
            data.setDescri(cursor.getString(descri));
            arrayList.add(data);
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }
    /**
     * A null where-clause removes every row of Mpt and returns how many were deleted.
     * AUTOINCREMENT ids are not reused after this.
     */
    public int delete(){
        return sqLiteDatabase.delete(MyDataBase.MPT_NAME,null,null);
    }
    /**
     * Works like databaseInsert, but writes to the Ooredoo table.
     */
    public long databaseInsertOo(String title,String descri){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDataBase.TITLE_NAME,title);
        contentValues.put(MyDataBase.DESCRI_NAME,descri);
        return sqLiteDatabase.insert(MyDataBase.OOREDOO_NAME,null,contentValues);
    }

    /**
     * Works like dataquary, but reads the Ooredoo table.
     */
    public List<DataModle> dataquaryOo(){
        List<DataModle> arrayList = new ArrayList<>();
        String queryStatement = "SELECT * FROM "+MyDataBase.OOREDOO_NAME;
        Cursor cursor =sqLiteDatabase.rawQuery(queryStatement,null);
        cursor.moveToFirst();
        id = cursor.getColumnIndex(MyDataBase.CARD_ID);
        title = cursor.getColumnIndex(MyDataBase.TITLE_NAME);
        descri = cursor.getColumnIndex(MyDataBase.DESCRI_NAME);
        while (!cursor.isAfterLast()){
            DataModle data = new DataModle();
            data.setTitle(cursor.getString(title));
            data.setDescri(cursor.getString(descri));
            arrayList.add(data);
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }
    /**
     * Clears every row of the Ooredoo table and returns the count.
     */
    public int deleteOo(){
        return sqLiteDatabase.delete(MyDataBase.OOREDOO_NAME,null,null);
    }
    /**
     * Works like databaseInsert, but writes to the Telenor table.
     */
    public long databaseInsertTe(String title,String descri){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDataBase.TITLE_NAME,title);
        contentValues.put(MyDataBase.DESCRI_NAME,descri);
        return sqLiteDatabase.insert(MyDataBase.TELENOR_NAME,null,contentValues);
    }

    /**
     * Works like dataquary, but reads the Telenor table.
     */
    public List<DataModle> dataquaryTe(){
        List<DataModle> arrayList = new ArrayList<>();
        String queryStatement = "SELECT * FROM "+MyDataBase.TELENOR_NAME;
        Cursor cursor =sqLiteDatabase.rawQuery(queryStatement,null);
        cursor.moveToFirst();
        id = cursor.getColumnIndex(MyDataBase.CARD_ID);
        title = cursor.getColumnIndex(MyDataBase.TITLE_NAME);
        descri = cursor.getColumnIndex(MyDataBase.DESCRI_NAME);
        while (!cursor.isAfterLast()){
            DataModle data = new DataModle();
            data.setTitle(cursor.getString(title));
            data.setDescri(cursor.getString(descri));
            arrayList.add(data);
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }
    /**
     * Clears every row of the Telenor table and returns the count.
     */
    public int deleteTe(){
        return sqLiteDatabase.delete(MyDataBase.TELENOR_NAME,null,null);
    }


    /**
     * After this call the handle cannot be used, and any further insert, query or delete needs
     * databaseOpen again.
     */
    public void databaseClose(){
        sqLiteDatabase.close();
    }

    /**
     * Holds the schema. As an inner class it can read its private constants from DatabaseHolder's
     * methods.
     */
    public class MyDataBase extends SQLiteOpenHelper{
        private static final String DATABASE_NAME = "myooperator";
        /**
         * Raising this number makes the helper call onUpgrade on devices that have the older file.
         */
        private static final int DATABASE_VERSION = 1;
        private static final String MPT_NAME = "Mpt";
        private static final String OOREDOO_NAME = "Ooredoo";
        private static final String TELENOR_NAME = "Telenor";
        private static final String CARD_ID = "_id";
        private static final String TITLE_NAME = "Title";
        private static final String DESCRI_NAME = "Descri";

        public MyDataBase(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each CREATE TABLE has its own try block, so one failure does not stop the other
            // tables from being created. Errors are dropped silently.
            try {
                db.execSQL("CREATE TABLE "+ MPT_NAME + "("+ CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+TITLE_NAME+" VARCHAR(255),"+DESCRI_NAME+" VARCHAR(255))");
            }catch (SQLException e){
            }
            try {
                db.execSQL("CREATE TABLE "+ OOREDOO_NAME + "("+ CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+TITLE_NAME+" VARCHAR(255),"+DESCRI_NAME+" VARCHAR(255))");
            }catch (SQLException e){
            }
            try {
                db.execSQL("CREATE TABLE "+ TELENOR_NAME + "("+ CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+TITLE_NAME+" VARCHAR(255),"+DESCRI_NAME+" VARCHAR(255))");
            }catch (SQLException e){
            }
        }

        /**
         * Runs only when DATABASE_VERSION is raised above the installed version. The tables are
         * dropped and created anew, empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS "+ MPT_NAME);
            db.execSQL("DROP TABLE IF EXISTS " +OOREDOO_NAME);
            db.execSQL("DROP TABLE IF EXISTS " +TELENOR_NAME);
            onCreate(db);
        }
    }
}
