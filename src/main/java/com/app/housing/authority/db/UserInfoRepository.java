/*
 * Treats the user table as a single record. saveUser replaces all rows, and a static cache shared
 * by every instance avoids repeated database reads.
 */
package com.app.housing.authority.db;

import android.content.Context;

import com.app.housing.authority.dao.UserInfoDao;
import com.app.housing.authority.entity.UserInfo;

import java.util.List;

public class UserInfoRepository {
    private UserInfoDao userDao;
    private static UserInfo cachedUser;
    public UserInfoRepository(Context ctx) {
        userDao = AppDatabase.getInstance(ctx).daoSession.getUserInfoDao();
    }

    public UserInfo getUser() {
        // The database is read only while the cache is empty. An empty table leaves it null, so
        // getUser returns null and the next call reads again.
        if (cachedUser == null) {
            List<UserInfo> list = loadAll();
            if (list != null && list.size() > 0) {
                cachedUser = list.get(0);
            }
        }

        return cachedUser;
    }

    public void saveUser(UserInfo user) {
        cachedUser = user;
        // Deleting all rows first leaves only this user, so getUser's first-row read finds it.
        userDao.deleteAll();
        userDao.insert(user);
    }

    public List<UserInfo> loadAll() {
        return userDao.loadAll();
    }

    public void clearUser() {
        userDao.deleteAll();
        cachedUser = null;
    }
}
