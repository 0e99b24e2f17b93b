// Stand-in for the ad SDK's ad request, built from its builder.
package app.adsapi;

public class AdRequest {
    public final Object requestData;

    public AdRequest(android.support.v4.media.f_2 builder) {
        this.requestData = builder;
    }
}
