package crocodile8.pixel_plains;

/** The build's constants (what Gradle's buildConfigField would generate). This is not a full release build. */
public final class BuildConfig {
    public static final Boolean IS_FULL_RELEASE = false;
}
