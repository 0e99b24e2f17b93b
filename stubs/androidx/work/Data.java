// Stand-in for WorkManager's Data: the key-value input of a work.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    public final Map<String, Object> keyValueMap;

    public Data(Map<String, Object> values) {
        this.keyValueMap = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public String getString(String key) {
        Object value = keyValueMap.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Builder putFloat(String key, float value) {
            values.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        /**
         * WorkManager's build throws IllegalStateException on data over its serialized size limit;
         * this stub builds data of any size.
         */
        public Data build() {
            return new Data(values);
        }
    }
}
