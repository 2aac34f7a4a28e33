/*
 * Four stateless Matcher instances, created once at class load. Because equals isn't overridden,
 * each one matches only itself by identity.
 */
package app.game;

public final class SingletonMatcher implements Matcher {
    public static final SingletonMatcher trialDialog;
    public static final SingletonMatcher itemDialog;
    public static final SingletonMatcher infoPanel;
    public static final SingletonMatcher questDialog;

    static {
        trialDialog = new SingletonMatcher();
        itemDialog = new SingletonMatcher();
        infoPanel = new SingletonMatcher();
        questDialog = new SingletonMatcher();
    }
}
