/*
 * Keeps one DataStore for the whole process, built on the first getInstance call and returned by
 * every later call. Both the check and the creation happen while holding INSTANCE's monitor, so
 * concurrent first calls build only one store.
 */
package app.checks;

import android.content.Context;

import datastore.DataStore;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
    public DataStore cache = null;

    public static DataStore getInstance(Context context) {
        SharedInstanceHolder myShared = INSTANCE;
        synchronized (myShared) {
            DataStore myInstance = myShared.cache;
            if (myInstance == null) {
                // Prefers the application context and falls back to the passed context when
                // getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                myShared.cache = new DataStore(applicationContext, 1);
            }
            return myShared.cache;
        }
    }
}
