package unnamed;

/**
 * Events of the full-screen ad that InterstitialAdManager shows.
 */
public interface InterstitialListener {
    /**
     * Called from the ad's own listener, for whichever listener is set at the time.
     */
    void onLoaded();

    void onFailed();

    void onClicked();

    void onDisplayed();

    void onDismissed();
}
