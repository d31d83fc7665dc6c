package unnamed;

/**
 * Holds the app-wide component for the whole process.
 */
public class AppComponentHolder {
    private static AppComponentBuilder.AppComponent component;

    public static void setComponent(AppComponentBuilder.AppComponent appComponent) {
        component = appComponent;
    }

    /**
     * Null until setComponent has run, so read it only after that.
     */
    public static AppComponentBuilder.AppComponent getComponent() {
        return component;
    }
}
