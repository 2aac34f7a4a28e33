package app.checks;

public abstract class DebugFlags {
    /** Next unique local uid for a new inventory item; seeded from the wall clock so uids of earlier sessions are not reused (the saved counter is lost). */
    public static long nextItemId = System.currentTimeMillis();
    /** Persisted with the save (key "iu"). */
    public static long savedTimestamp;
}
