package events.tracx.cyclehartstichting;

/**
 * The build's constants, as the Android build would generate them; this Maven build writes them
 * here by hand.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "events.tracx.cyclehartstichting";
  public static final String BUILD_TYPE = "release";

  private BuildConfig() {}
}
