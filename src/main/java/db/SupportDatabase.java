/*
 * Opens app.db at version 1 through one shared helper. onCreate builds the three tables the first
 * time the file is opened, and query runs argument-free raw SQL on the writable database.
 */
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelretec.ttkx.cc.App;

/**
 * The app's SQLite database: watch history, favourites and devices.
 */
public final class SupportDatabase extends SQLiteOpenHelper {

    private static SupportDatabase instance;
    private final App app;

    private SupportDatabase(App app) {
        super(app, "app.db", null, 1);
        this.app = app;
    }

    /**
     * Synchronized so that concurrent first calls, such as from App's executor threads, build a
     * single helper.
     */
    public static synchronized SupportDatabase get() {
        // A new App (a restart) gets its own helper.
        if (instance == null || instance.app != App.get()) {
            instance = new SupportDatabase(App.get());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: VodRecord and History read the leading columns by position, and
        // History reads vodRemarks at index 3.
        db.execSQL("CREATE TABLE History (key TEXT PRIMARY KEY, vodName TEXT, siteName TEXT, vodRemarks TEXT, vodPic TEXT, createTime INTEGER)");
        db.execSQL("CREATE TABLE Keep (key TEXT PRIMARY KEY, vodName TEXT, siteName TEXT, vodPic TEXT, createTime INTEGER)");
        db.execSQL("CREATE TABLE Device (uuid TEXT PRIMARY KEY, name TEXT, ip TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller must close the returned cursor; Device and VodRecord do so with
     * try-with-resources.
     */
    public Cursor query(String sql) {
        return getWritableDatabase().rawQuery(sql, null);
    }
}
