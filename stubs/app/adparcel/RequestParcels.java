// Stand-in for the ad SDK's request packing: with no remote service the request data goes as it is.
package app.adparcel;

import android.content.Context;

public class RequestParcels {
    public static Object create(Context context, Object requestData) {
        return requestData;
    }
}
