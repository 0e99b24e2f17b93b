// Stand-in for the measurement service's components; each is set once created, and ensure* refuses one not yet created.
package measurement;

public final class MeasurementService {
    public MeasurementLog logger;
    public MeasurementPreferences preferences;
    public MeasurementConfig config;
    public EventLogger eventLogger;

    public static void ensureLog(MeasurementLog log) {
        ensureCreated(log);
    }

    public static void ensurePreferences(MeasurementPreferences preferences) {
        ensureCreated(preferences);
    }

    public static void ensureEventLogger(EventLogger eventLogger) {
        ensureCreated(eventLogger);
    }

    private static void ensureCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
