// Stand-in for the ad SDK's native ad loader builder.
package app.ads;

import android.content.Context;

public class AdLoaderBuilder {
    public final LoaderSettings settings = new LoaderSettings();

    public AdLoaderBuilder(Context context, String adUnitId) {
    }

    public AdLoader build() {
        return new AdLoader(settings);
    }
}
