// Stand-in for Room's framework open helper with its configuration: the SQLiteOpenHelper is made on first use (androidx.lifecycle.FactoryFunction kind 2).
package database;

import android.content.Context;

import androidx.lifecycle.FactoryFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import sqlitedb.DatabaseTransaction;

public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final WorkDatabase callback;
    /**
     * These flags are fixed here, whereas Room's open helper gets them from its configuration.
     */
    public final boolean useNoBackupDirectory = true;
    public final boolean allowDataLossOnRecovery = false;
    public final boolean writeAheadLoggingEnabled = false;
    private final Lazy helper = LazyKt.lazy(new FactoryFunction(this, 2));

    public OpenHelperConfig(Context context, String name, WorkDatabase callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    public DatabaseTransaction getWritableDatabase() {
        return ((DatabaseOpenHelper) helper.getValue()).getWrappedDatabase();
    }
}
