/*
 * Collects an application and an optional AppModule and wraps them in an AppComponent. builder()
 * is the only way in, module() may be chained or skipped, and each build() makes a new component
 * from the current values.
 */
package unnamed;

import android.app.Application;

/**
 * Builds the app-wide component from the application and its module.
 */
public class AppComponentBuilder {
    private final Application application;
    /**
     * Stays null when module() is never called, and the built component then holds null.
     */
    private AppModule module;

    public static class AppComponent {
        public final Application application;
        public final AppModule module;

        AppComponent(Application application, AppModule module) {
            this.application = application;
            this.module = module;
        }
    }

    private AppComponentBuilder(Application application) {
        this.application = application;
    }

    public static AppComponentBuilder builder(Application application) {
        return new AppComponentBuilder(application);
    }

    public AppComponentBuilder module(AppModule module) {
        this.module = module;
        return this;
    }

    public AppComponent build() {
        return new AppComponent(application, module);
    }
}
