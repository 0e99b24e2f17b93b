// Stand-in for WorkManager's OneTimeWorkRequest: a worker class with its input and tags under a new id.
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class OneTimeWorkRequest {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends ListenableWorker> workerClass;
    public final Data input;
    public final Set<String> tags;

    private OneTimeWorkRequest(Builder builder) {
        this.workerClass = builder.workerClass;
        this.input = builder.input;
        this.tags = builder.tags;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private Data input = new Data.Builder().build();
        /**
         * WorkManager's builder adds the worker class name as a tag; here the tags hold only those
         * passed to addTag.
         */
        private final Set<String> tags = new LinkedHashSet<>();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data input) {
            this.input = input;
            return this;
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
