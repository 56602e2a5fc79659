/*
 * A base class for lookups that keep one compiled SQLite statement in a volatile field, so a
 * statement written by one thread is seen by others.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

public abstract class StatementCache {
    public volatile SQLiteStatement cachedStatement;

    public abstract CacheEntry lookup(int key, String version);
}
