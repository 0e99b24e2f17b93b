// Stand-in for the ad SDK's ad listener: told when a load fails.
package app.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(adload.LoadError error) {
    }
}
