package net.sqlcipher;

/**
 * Stand-in for SQLCipher's Cursor: the rows of a query, an Android cursor.
 */
public interface Cursor extends android.database.Cursor {
}
