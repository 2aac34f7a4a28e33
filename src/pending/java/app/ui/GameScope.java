package app.ui;

public abstract class GameScope {
    public static final p8.d_2 scope = i4.t_2.e(k8.d0_2.j());
    /**
     * Starts null and is not final, so any code can replace it.
     */
    public static k8.d1_2 job;
}
