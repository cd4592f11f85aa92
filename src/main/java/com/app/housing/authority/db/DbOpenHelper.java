/*
 * Opens the greenDAO database. On a schema version change, it hands the upgrade to MigrationHelper
 * in place of the inherited upgrade handling.
 */
package com.app.housing.authority.db;

import android.content.Context;

import com.app.housing.authority.dao.DaoMaster;
import com.app.housing.authority.dao.UserInfoDao;

import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.greendao.database.Database;

/**
 * greendao 框架sql执行的帮助类,用于初始化
 */
public class DbOpenHelper extends DaoMaster.DevOpenHelper {
    private SortedMap<Integer, Object> entries = new TreeMap<>();
    private Context context;

    public DbOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The callbacks let MigrationHelper create and drop every greenDAO table through
        // DaoMaster. Only UserInfoDao is passed as a table to migrate, so an entity added later is
        // not in this migration unless its DAO class is added here.
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void createAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoDao.class);
    }
}
