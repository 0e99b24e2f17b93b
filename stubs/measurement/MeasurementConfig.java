// Stand-in for the measurement configuration.
package measurement;

public final class MeasurementConfig {
    public boolean engagementTrackingDisabled;

    public boolean isEngagementTrackingDisabled() {
        return engagementTrackingDisabled;
    }
}
