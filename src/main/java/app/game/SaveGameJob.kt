/*
 * Runs one DataStore edit with ConfigSaver and logs how many keys the saved preferences hold.
 */
package app.game

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import util.AppLogger
import kotlin.coroutines.Continuation

/**
 * The save job that GameState.saveGame runs blocking (kind 2, the only kind called): ConfigSaver
 * writes the whole game state into the DataStore in one edit.
 */
class SaveGameJob(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val store = ServiceLocator.dataStore as DataStore<Preferences>
        // If ConfigSaver throws, edit keeps the old data and the exception reaches the caller.
        val saved = store.edit(ConfigSaver(2, null) as suspend (MutablePreferences) -> Unit)
        // The count covers every key after the edit, not only the keys written now.
        AppLogger.log("saved: " + saved.asMap().size + " keys")
    }
}
