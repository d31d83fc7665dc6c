package unnamed;

/**
 * The app-wide rewarded video that the purchase panel offers.
 */
public class AdHelperManager extends BaseAdHelper {
    private static AdHelperManager instance;

    /**
     * Synchronized so that two threads asking first still share one instance.
     */
    public static synchronized AdHelperManager getInstance() {
        if (instance == null) {
            instance = new AdHelperManager();
        }
        return instance;
    }
}
