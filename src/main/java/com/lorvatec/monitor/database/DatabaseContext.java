package com.lorvatec.monitor.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

/**
 * Routes database opening through openDatabase with explicit flags.
 */
public final class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context context) {
        super(context);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {

        // NO_LOCALIZED_COLLATORS skips creating the locale collation table; the file goes at the
        // standard database path for the name.
        return SQLiteDatabase.openDatabase(
                getDatabasePath(name).getAbsolutePath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
