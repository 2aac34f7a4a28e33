package app.game;

/**
 * Four separate stateless instances; without an equals override, each equals only itself.
 */
public final class SingletonMatcher implements Matcher {
    public static final SingletonMatcher firstMatcher;
    public static final SingletonMatcher secondMatcher;
    public static final SingletonMatcher thirdMatcher;
    public static final SingletonMatcher fourthMatcher;

    static {
        firstMatcher = new SingletonMatcher();
        secondMatcher = new SingletonMatcher();
        thirdMatcher = new SingletonMatcher();
        fourthMatcher = new SingletonMatcher();
    }
}
