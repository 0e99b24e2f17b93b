// Stand-in for the ad SDK's ad request, built from its builder.
package app.adsapi;

public class AdRequest {
    public final Object requestData;

    public AdRequest(Builder builder) {
        this.requestData = builder;
    }

    // A plain request sets nothing on its builder.
    public static class Builder {
    }
}
