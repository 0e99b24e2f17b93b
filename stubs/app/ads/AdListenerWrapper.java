// Stand-in for the ad SDK's wrapper of an ad listener; a blank ad never calls it.
package app.ads;

public class AdListenerWrapper {
    public AdListenerWrapper(AdListener listener) {
    }
}
