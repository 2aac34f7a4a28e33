/*
 * One shared coroutine scope whose supervisor job keeps a failing child from cancelling its
 * siblings.
 */
package app.ui;

public abstract class GameScope {
    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    public static kotlinx.coroutines.Job job;
}
