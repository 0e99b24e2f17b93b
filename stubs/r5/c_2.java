// Stand-in for the ad SDK's native ad loader builder.
package r5;

import android.content.Context;

public class c_2 {
    public final LoaderSettings b = new LoaderSettings();

    public c_2(Context context, String adUnitId) {
    }

    public d_2 a() {
        return new d_2(b);
    }
}
