// Stand-in for AndroidX GridLayoutManager.SpanSizeLookup: how many columns the item at a position takes.
package d1;

public abstract class v_2 {
    public abstract int c(int position);
}
