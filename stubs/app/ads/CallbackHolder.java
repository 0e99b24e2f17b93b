// Stand-in for the ad SDK's holder of a full-screen ad's callbacks.
package app.ads;

public class CallbackHolder {
    public FullScreenCallback contentCallback;
}
