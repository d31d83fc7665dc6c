package unnamed;

/**
 * The app-wide module of the component; it has nothing to provide beyond the application.
 */
public class AppModule {
}
