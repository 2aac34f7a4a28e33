package app.game;

import async.Builder;
import async.WorkDispatchers;

import collections.EmptyIterable;

import functions.Producer;

import io.Sources;

import prefs.PrefStore;

import storage.FileStore;

import stores.PipelineStep;
import stores.PipelineStore;

import support.BrushFactory;

import tasks.TaskScope;

import util.Lists;

import java.util.List;

/**
 * Holds one shared pipeline store, built once when the class loads.
 */
public abstract class ServiceLocator {
    public static final PrefStore pipeline;

    static {
        final EmptyIterable empty = EmptyIterable.INSTANCE;
        final StoreDefaults defaults = StoreDefaults.INSTANCE;
        // All stores built here share this scope: background dispatcher plus one fresh job.
        final TaskScope scope = Lists.scopeOf(WorkDispatchers.background.plus(Builder.newJob()));
        final FileStore loader = new FileStore(Sources.DEFAULT, new Producer(defaults, 5));
        final BrushFactory brushFactory = new BrushFactory();
        final List steps = Lists.singletonList(new PipelineStep(empty, null));
        final PipelineStore store = new PipelineStore(loader, steps, brushFactory, scope);
        // the store is wrapped twice
        final PrefStore inner = new PrefStore(store);
        // Only the outer wrapper is published; the inner one is not kept in any field.
        pipeline = new PrefStore(inner);
    }
}
