/*
 * Keeps one shared OrmLite helper for the app's database, holding the column list and atlas detail
 * tables. getInstance opens it on the application context, onCreate makes both tables if they are
 * absent, onUpgrade drops and recreates them, losing the stored rows, and close discards the
 * shared instance so the next getInstance opens a fresh one.
 */
package com.belranex.nydaily.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belranex.nydaily.responbean.GetAtlasDetialRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库：新闻栏目（排序、显示）和图集详情缓存
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "nydaily.db";
    /**
     * Raising this number makes onUpgrade run on existing databases, which empties both tables.
     */
    private static final int DB_VERSION = 1;

    private static DataBaseHelper instance;
    private final Context appContext;

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    public static synchronized DataBaseHelper getInstance(Context context) {
        // The application context is used so the shared helper keeps no activity alive.
        Context app = context.getApplicationContext();
        //应用对象换了（如测试中重新启动）时重新打开
        if (instance == null || instance.appContext != app) {
            instance = new DataBaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, GetNextcolumnListRsp.class);
            TableUtils.createTableIfNotExists(connectionSource, GetAtlasDetialRsp.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, GetNextcolumnListRsp.class, true);
            TableUtils.dropTable(connectionSource, GetAtlasDetialRsp.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Recreates the tables after dropping them; the true flag above lets a table that does not
        // exist be skipped instead of failing.
        onCreate(database, connectionSource);
    }

    @Override
    public void close() {
        super.close();
        // Locks on the class, the same lock as the static synchronized getInstance, so a close
        // cannot interleave with a getInstance call.
        synchronized (DataBaseHelper.class) {
            instance = null;
        }
    }
}
