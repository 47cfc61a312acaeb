/*
 * Keeps a small local SQLite store of drivers and logistics names picked before. Both add methods
 * insert with replace on conflict, so picking an entry again deletes the old row and inserts a new
 * one with a new rowid. queryDriver lists drivers newest first. queryLogistics lists one user's
 * names oldest first, so a re-picked name moves to the end.
 */
package mdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrinix.app.bean.QueryCarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存选过的司机和物流公司，选择页把它们排在前面
 */
public class DbUtils extends SQLiteOpenHelper {

    public DbUtils(Context context) {
        // Version 1. onUpgrade is empty, so raising the version would leave the existing tables as
        // they are.
        super(context, "zc_select.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so there is one row per driver. ztId is stored, but queryDriver
        // does not read it back.
        db.execSQL("create table driver (id text primary key, name text, mainDriverName text, mainDriverPhone text, mobileTel text, ztId text)");
        // The composite key lets each user keep a given name only once.
        db.execSQL("create table logistics (user text, name text, primary key (user, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<QueryCarBean.ResultBean> queryDriver() {
        List<QueryCarBean.ResultBean> list = new ArrayList<>();
        // The column order in this select fixes the cursor indexes 0 to 4 read below. The cursor
        // is closed by try-with-resources, even if reading fails.
        try (Cursor c = getReadableDatabase().rawQuery("select id, name, mainDriverName, mainDriverPhone, mobileTel from driver order by rowid desc", null)) {
            while (c.moveToNext()) {
                QueryCarBean.ResultBean bean = new QueryCarBean.ResultBean();
                bean.setId(c.getString(0));
                bean.setName(c.getString(1));
                bean.setMainDriverName(c.getString(2));
                bean.setMainDriverPhone(c.getString(3));
                bean.setMobileTel(c.getString(4));
                list.add(bean);
            }
        }
        return list;
    }

    public void addDriver(QueryCarBean.ResultBean bean, String ztId) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("name", bean.getName());
        values.put("mainDriverName", bean.getMainDriverName());
        values.put("mainDriverPhone", bean.getMainDriverPhone());
        values.put("mobileTel", bean.getMobileTel());
        values.put("ztId", ztId);
        // On a duplicate id, the old row is deleted and a new one is inserted with a higher rowid,
        // so the driver moves to the top of queryDriver.
        getWritableDatabase().insertWithOnConflict("driver", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<String> queryLogistics(String user) {
        List<String> list = new ArrayList<>();
        // String.valueOf turns a null user into the text "null", the same text addLogistics stores
        // for a null user, so a null user still finds its own names.
        try (Cursor c = getReadableDatabase().rawQuery("select name from logistics where user = ? order by rowid", new String[]{String.valueOf(user)})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    public void addLogistics(String user, String name) {
        ContentValues values = new ContentValues();
        values.put("user", String.valueOf(user));
        values.put("name", name);
        getWritableDatabase().insertWithOnConflict("logistics", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
