// Stand-in for the ad SDK's ad listener; c is a failed load.
package r5;

public abstract class b_2 {
    public void c(adload.LoadError error) {
    }
}
