/*
 * Builds one of several objects lazily from a single target, choosing the recipe by kind: a
 * SavedStateHandlesVM fetched through a ViewModelStoreOwner, a value read from a ValueSource, a
 * configured SQLite open helper, the result of running a nested function, or a LiveDataObserver
 * around a PlaylistAdapter. The object takes no arguments when invoked, so the creator must pair
 * each target with the kind that matches its type.
 */
package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import base.ValueSource
import database.DatabaseOpenHelper
import database.DatabaseRef
import database.OpenHelperConfig
import app.player.LiveDataObserver
import app.player.PlaylistAdapter
import support.ModelProvider
import viewmodel.InitializerEntry
import viewmodel.InitializerFactory
import java.io.File

class FactoryFunction(
    val target: Any?,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    /**
     * Each value of kind expects target to be a different type, so a mismatched pair fails with
     * ClassCastException. Any kind outside 0 to 3 falls through to the adapter case.
     */
    override fun invoke(): Any? {
        // Kinds 0 to 3 each return inside their branch, so only other kinds reach the code after
        // this when.
        when (kind) {
            0 -> {
                val owner = target as ViewModelStoreOwner
                val list = ArrayList<InitializerEntry>()
                val modelClass = SavedStateHandlesVM::class.java
                // The factory gets a single initializer entry, for the one class this branch asks
                // the provider for.
                list.add(InitializerEntry(modelClass))
                val factory = InitializerFactory(*list.toTypedArray())
                return ModelProvider(owner, factory).get(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesVM
            }
            1 -> return (target as ValueSource).provide()
            2 -> {
                val config = target as OpenHelperConfig
                // Only a named database is moved into noBackupFilesDir, and only from API 23,
                // where that directory exists; in every other case config.name is passed through
                // unchanged.
                val helper: SQLiteOpenHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && config.name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, config.name)
                    DatabaseOpenHelper(config.context, file.absolutePath, DatabaseRef(), config.callback, config.allowDataLossOnRecovery)
                } else {
                    DatabaseOpenHelper(config.context, config.name, DatabaseRef(), config.callback, config.allowDataLossOnRecovery)
                }
                // Write-ahead logging is applied after either helper is built, so both paths get
                // the same setting.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            3 -> {
                (target as () -> Any?).invoke()
                // Whatever the nested function returns is dropped, and callers always get Unit.
                return Unit
            }
        }
        // For example, kind 4 or -1 lands here.
        val adapter = target as PlaylistAdapter
        return LiveDataObserver(adapter, 2)
    }
}
