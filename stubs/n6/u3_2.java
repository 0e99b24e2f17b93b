// Stand-in for the native ad SDK's logger: the ad SDK's logger under this name.
package n6;

public class u3_2 extends app.ads.AdLogger {
    public static void f(String message, Throwable error) {
        log(message, error);
    }
}
