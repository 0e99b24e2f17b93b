// Stand-in for the ad client's flag values: a flag never set is off.
package app.adsclient;

import java.util.HashMap;
import java.util.Map;

public class FlagValues {
    public final Map<Object, Object> values = new HashMap<>();

    public Object read(Object flag) {
        return values.getOrDefault(flag, false);
    }
}
