package com.app.housing.authority.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.housing.authority.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO": one row per UserInfo, its id the key (the row id, given on insert
 * when the id is null).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo, in column order. Read by DaoConfig by reflection.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public static final Property UserCertStatus = new Property(2, String.class, "userCertStatus", false, "USER_CERT_STATUS");
        public static final Property HasPassword = new Property(3, String.class, "hasPassword", false, "HAS_PASSWORD");
        public static final Property IdentityCard = new Property(4, String.class, "identityCard", false, "IDENTITY_CARD");
        public static final Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public static final Property AuthToken = new Property(6, String.class, "authToken", false, "AUTH_TOKEN");
        public static final Property CompanyName = new Property(7, String.class, "companyName", false, "COMPANY_NAME");
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NICK_NAME\" TEXT," +
                "\"USER_CERT_STATUS\" TEXT," +
                "\"HAS_PASSWORD\" TEXT," +
                "\"IDENTITY_CARD\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"AUTH_TOKEN\" TEXT," +
                "\"COMPANY_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"");
    }

    /**
     * Binds the fields in column order; a null field is left unbound, so it is stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        Object[] values = valuesOf(entity);
        if (values[0] != null) {
            stmt.bindLong(1, (Long) values[0]);
        }
        for (int i = 1; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static Object[] valuesOf(UserInfo entity) {
        return new Object[]{entity.getId(), entity.getNickName(), entity.getUserCertStatus(), entity.getHasPassword(),
                entity.getIdentityCard(), entity.getMobile(), entity.getAuthToken(), entity.getCompanyName()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setNickName(readString(cursor, offset + 1));
        entity.setUserCertStatus(readString(cursor, offset + 2));
        entity.setHasPassword(readString(cursor, offset + 3));
        entity.setIdentityCard(readString(cursor, offset + 4));
        entity.setMobile(readString(cursor, offset + 5));
        entity.setAuthToken(readString(cursor, offset + 6));
        entity.setCompanyName(readString(cursor, offset + 7));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
