/*
 * Lazily opens one encrypted greenDAO database and exposes its DaoSession, from which repositories
 * get their DAOs.
 */
package com.app.housing.authority.db;

import android.content.Context;

import com.app.housing.authority.dao.DaoMaster;
import com.app.housing.authority.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class AppDatabase {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance. Only
     * the first call's Context is used; later calls get the existing database.
     */
    private static volatile AppDatabase instance;
    public DaoSession daoSession;

    private AppDatabase(Context ctx) {
        DbOpenHelper helper = new DbOpenHelper(ctx, "db_housing.db");
        Database db = helper.getEncryptedWritableDb("DATABASE_PASSWORD_PLACEHOLDER");
        daoSession = new DaoMaster(db).newDefaultSession();
    }

    public static AppDatabase getInstance(Context ctx) {

        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(ctx);
                }
            }
        }
        return instance;
    }
}
