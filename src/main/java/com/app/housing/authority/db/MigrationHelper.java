package com.app.housing.authority.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps the rows of the given tables across a schema upgrade that drops and recreates the tables:
 * each table is copied to a temporary one, the tables are recreated through the callback, then
 * the columns the new tables still have are copied back and the temporary tables dropped.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Drops and creates the schema's tables, as DaoMaster does.
     */
    public interface MigrationCallback {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            }
        }
        callback.dropAllTables(db, true);
        callback.createAllTables(db, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> kept = new ArrayList<>(columnsOf(db, table));
            kept.retainAll(columnsOf(db, temp));
            if (!kept.isEmpty()) {
                StringBuilder columns = new StringBuilder();
                for (String column : kept) {
                    if (columns.length() > 0) {
                        columns.append(',');
                    }
                    columns.append(quote(column));
                }
                db.execSQL("INSERT INTO " + quote(table) + " (" + columns + ") SELECT " + columns + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
