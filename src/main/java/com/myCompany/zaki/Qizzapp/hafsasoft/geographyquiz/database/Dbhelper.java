/*
 * Reads quiz data from a local SQLite file and adds rows to it, through an SQLiteOpenHelper
 * subclass. Every public query or insert opens the shared mDatabase handle, runs one statement,
 * closes the handle and returns plain model objects or a success flag. The tables must already
 * exist in the file, because the helper creates none. Rows added by insertfav come back through
 * favquizes.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Answers;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Options;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Quiz;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.favi;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.highScore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Dbhelper extends SQLiteOpenHelper {

    public static final String DBNAM="quuizes.db";

    /**
     * These column names are shared by both insert methods, so an Employee row stores its name
     * under the _quiz column.
     */
    private static String COL_1 = "id";
    private static String COL_2 = "_quiz";
    private static String COL_3 = "password";


    private Context mContext;
    /**
     * One handle shared by all methods: openDatabase opens it and each public method closes it
     * before returning.
     */
    private SQLiteDatabase mDatabase;


    public Dbhelper(Context context ) {
        super(context, DBNAM, null, 1);
        this.mContext = context;
    }


    /**
     * Creates no tables, so the schema must already be present in the file that openDatabase
     * opens.
     */
    public void onCreate(SQLiteDatabase db)
    {
    }


    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Opens the file directly with SQLiteDatabase.openDatabase rather than getWritableDatabase, so
     * this helper's onCreate and onUpgrade are not run for this handle. A handle that is still
     * open is reused.
     */
    public void openDatabase() {
        //open  database in reading/writing mode
        File outFile = mContext.getDatabasePath(DBNAM);
        String outPathName = outFile.getPath() + DBNAM;
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(outPathName, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * The reference is kept after closing. The next openDatabase sees that it is no longer open
     * and reopens it.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }




     /**
      * The id must match a row. Otherwise moveToFirst finds no row and getString throws. The first
      * two columns go into Answers in table order.
      */
     public Answers getans(String id)
     {  openDatabase();
         Cursor cursor= mDatabase.rawQuery("SELECT * FROM  answers where id=?", new String[]{id});
         cursor.moveToFirst();
         Answers answers=new Answers(cursor.getString(0),cursor.getString(1));
         cursor.close();
         closeDatabase();
         return answers;
     }


    public Options getoption(String id)
    {
        openDatabase();
        Cursor cursor= mDatabase.rawQuery("SELECT * FROM  options where id=?", new String[]{id});
        cursor.moveToFirst();
        Options o=new Options(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
        cursor.close();
        closeDatabase();
        return o;
    }


    /**
     * Reads every row of answers and takes three columns per row. On an empty table isAfterLast is
     * already true, so the list comes back empty.
     */
    public List<highScore> getheighestScore()
    {
        List<highScore> highscoreList = new ArrayList<highScore>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM answers ", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            highScore hc = new highScore(cursor.getString(0),cursor.getString(1), cursor.getString(2));
            highscoreList.add(hc);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return highscoreList;

    }



     /**
      * Same loop as the other list readers: each quiz row gives its first two columns.
      */
     public List<Quiz> getquizes()
     {
         List<Quiz> quizList = new ArrayList<Quiz>();
         openDatabase();
         Cursor cursor = mDatabase.rawQuery("SELECT * FROM quiz ", null);
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {
             Quiz quiz = new Quiz(cursor.getString(0),cursor.getString(1));
             quizList.add(quiz);
             cursor.moveToNext();
         }

         cursor.close();
         closeDatabase();
         return quizList;
     }


    /**
     * Lists the rows of the fav table, which insertfav adds to.
     */
    public List<favi> favquizes()
    {
        List<favi> favList = new ArrayList<favi>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM fav ", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            favi fav = new favi(cursor.getString(0),cursor.getString(1));
            favList.add(fav);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return favList;

    }



    public boolean insertData_Employee(String id,String name)
    {
        openDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(COL_1,id);
        contentValues.put(COL_2,name);



        // insert returns -1 on error, which becomes false. Any other row id gives true.
        long result =mDatabase.insert("Employee", null, contentValues);
        closeDatabase();
        if (result == -1)
            return false;
        else {

            return true;

        }

    }




/**
 * Same steps as insertData_Employee, but the row goes into fav with the quiz text under _quiz.
 */
public  boolean insertfav(String id,String _quiz )
{

    openDatabase();

    ContentValues contentValues = new ContentValues();

    contentValues.put(COL_1,id);
    contentValues.put(COL_2,_quiz);



    long result =mDatabase.insert("fav", null, contentValues);
    closeDatabase();
    if (result == -1)
        return false;
    else {

        return true;

    }

}

}
