// Stand-in for the ad services' logger: the ad SDK's logger under this name.
package adservices;

public class AdLog extends app.ads.AdLogger {
}
