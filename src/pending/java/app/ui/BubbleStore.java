package app.ui;

import java.util.ArrayList;

public abstract class BubbleStore {
    public static long lastId;
    public static final ArrayList pending;
    public static final ArrayList queue;
    // Same list as queue.
    public static final ArrayList log;
    public static final ArrayList history;
    public static final p8.d_2 stateFlow;
    public static final m8.d_2 signals;

    static {
        pending = new ArrayList();
        // queue and log are one list, so adding to or clearing either one affects both.
        ArrayList queueList = new ArrayList();
        queue = queueList;
        log = queueList;
        history = new ArrayList();
        stateFlow = i4.t_2.e(k8.d0_2.j());
        signals = k8.d0_2.a(0, 0, 6);
    }
}
