/*
 * Assembles a preferences DataStore by hand from androidx.datastore parts. The file storage uses
 * the preferences file serializer and a single-process coordinator, and PreferencesFileFactory
 * supplies the file. The store gets an empty migration list and a no-op corruption handler. It
 * runs in an IO-dispatched scope under a SupervisorJob.
 */
package app.game;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.EmptyList;

import androidx.datastore.core.InterProcessCoordinator_jvmKt;

import androidx.datastore.preferences.core.PreferencesFileSerializer;

import androidx.datastore.preferences.core.PreferenceDataStore;

import androidx.datastore.core.FileStorage;
import androidx.datastore.core.DataStore;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.DataStoreImpl;

import androidx.datastore.core.handlers.NoOpCorruptionHandler;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Holds one shared DataStore, built once when the class loads.
 */
public abstract class ServiceLocator {
    public static final DataStore dataStore;

    static {
        final EmptyList noMigrations = EmptyList.INSTANCE;
        final PreferencesFileFactory produceFile = PreferencesFileFactory.instance;
        // Under a SupervisorJob, one failed child coroutine does not cancel the scope or its
        // siblings; nothing here ever cancels the scope, so it lives as long as the class.
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        // The single-process coordinator does no cross-process locking, so only one process may
        // use this file.
        final FileStorage storage = new FileStorage<>(PreferencesFileSerializer.INSTANCE, InterProcessCoordinator_jvmKt::createSingleProcessCoordinator, produceFile);
        // NoOpCorruptionHandler rethrows a corruption error instead of replacing the data, so
        // reads of a damaged file fail.
        final NoOpCorruptionHandler corruptionHandler = new NoOpCorruptionHandler();
        // The empty migration list is wrapped as an init task that DataStoreImpl runs before the
        // first read.
        final List initTasks = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(noMigrations));
        final DataStoreImpl store = new DataStoreImpl(storage, initTasks, corruptionHandler, scope);
        // the store is wrapped twice
        final PreferenceDataStore inner = new PreferenceDataStore(store);
        dataStore = new PreferenceDataStore(inner);
    }
}
