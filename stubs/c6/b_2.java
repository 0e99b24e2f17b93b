// Stand-in for the ad SDK's native ad: a blank ad with nothing to release.
package c6;

public class b_2 {
    public void a() {
    }
}
