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
 * Holds one shared pipeline store, built once when the class loads.
 */
public abstract class ServiceLocator {
    public static final DataStore pipeline;

    static {
        final EmptyList empty = EmptyList.INSTANCE;
        final PreferencesFileFactory defaults = PreferencesFileFactory.instance;
        // All stores built here share this scope: background dispatcher plus one fresh job.
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        final FileStorage loader = new FileStorage<>(PreferencesFileSerializer.INSTANCE, InterProcessCoordinator_jvmKt::createSingleProcessCoordinator, defaults);
        final NoOpCorruptionHandler brushFactory = new NoOpCorruptionHandler();
        final List steps = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(empty));
        final DataStoreImpl store = new DataStoreImpl(loader, steps, brushFactory, scope);
        // the store is wrapped twice
        final PreferenceDataStore inner = new PreferenceDataStore(store);
        // Only the outer wrapper is published; the inner one is not kept in any field.
        pipeline = new PreferenceDataStore(inner);
    }
}
