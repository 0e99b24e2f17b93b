// Stand-in for the ad SDK's wrapper of an ad listener.
package w5;

public class b2_2 {
    public final r5.b_2 listener;

    public b2_2(r5.b_2 listener) {
        this.listener = listener;
    }
}
