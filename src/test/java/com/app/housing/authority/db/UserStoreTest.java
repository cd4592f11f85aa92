/*
 * Checks how the logged-in user is persisted, using Robolectric. The first test logs two accounts
 * in through the app. It then checks that the app's database file holds exactly one USER_INFO row
 * and that this row matches the repository's current user. The second test builds an older-shaped
 * USER_INFO table, runs the helper's upgrade, and checks that the stored row survives.
 */
package com.app.housing.authority.db;

import android.content.Intent;
import android.database.Cursor;

import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.dao.DaoMaster;
import com.app.housing.authority.entity.UserInfo;
import com.app.housing.authority.ui.main.MainActivity;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;

/** The store of the logged-in user. */
public class UserStoreTest extends AppTestCase {

    /**
     * Reads all USER_INFO rows through a new DaoMaster session on the given database, apart from
     * the app's own session.
     */
    private static List<UserInfo> rows(Database db) {
        return new DaoMaster(db).newSession().getUserInfoDao().loadAll();
    }

    @Test
    public void theStoreFileKeepsOnlyTheLastLoggedInUser() throws Exception {
        UserInfoRepository store = new UserInfoRepository(RuntimeEnvironment.getApplication());
        open(MainActivity.class, new Intent());
        for (String mobile : new String[]{"13800000001", "13800000004"}) {
            login(mobile, "Test1234");
            // Waiting after each login makes the second login start only once the first user is
            // stored; matching the mobile tells the second user apart from the first.
            waitUntil(() -> store.getUser() != null && mobile.equals(store.getUser().getMobile()));
        }
        Database db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).daoSession.getDatabase();
        Cursor file = db.rawQuery("PRAGMA database_list", null);
        // In SQLite's database_list, column 2 is the file path of the first listed database, so
        // this checks that the app writes to db_housing.db.
        assertTrue(file.moveToFirst() && file.getString(2).endsWith("/db_housing.db"));
        List<UserInfo> rows = rows(db);
        UserInfo row = rows.get(0), user = store.getUser();
        // Count, row text and fields are joined into one string on each side, so a single
        // assertion shows every mismatch; the expected side begins with 1.
        assertEquals(1 + "" + user + user.getCompanyName() + user.getId(), rows.size() + "" + row + row.getCompanyName() + row.getId());
    }

    @Test
    public void aSchemaUpgradeKeepsTheStoredUsersRows() {
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication(), "db_upgrade.db");
        Database db = helper.getEncryptedWritableDb("key");
        // The table is replaced by an older shape with an extra OLD_FIELD and no company-name
        // column, holding one row with id 7.
        db.execSQL("DROP TABLE USER_INFO");
        db.execSQL("CREATE TABLE USER_INFO (_id INTEGER PRIMARY KEY, NICK_NAME TEXT, MOBILE TEXT, OLD_FIELD TEXT)");
        db.execSQL("INSERT INTO USER_INFO VALUES (7, '张三', '13800000001', 'x')");
        // Upgrading from 1 to 2 must keep id, nick name and mobile, while the company name, absent
        // from the old table, comes back null.
        helper.onUpgrade(db, 1, 2);
        List<UserInfo> rows = rows(db);
        UserInfo user = rows.get(0);
        assertEquals("1:7张三13800000001null", rows.size() + ":" + user.getId() + user.getNickName() + user.getMobile() + user.getCompanyName());
    }
}
