// Stand-in for AndroidX Lifecycle.Event; each event carries the state it leads to.
package androidx.lifecycle;

public enum k_2 {
    ON_CREATE(2),
    ON_START(3),
    ON_RESUME(4),
    ON_PAUSE(3),
    ON_STOP(2),
    ON_DESTROY(0);

    // 0 destroyed, 1 initialized, 2 created, 3 started, 4 resumed.
    public final int state;

    k_2(int state) {
        this.state = state;
    }
}
