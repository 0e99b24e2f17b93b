// Stand-in for AndroidX RecyclerView.State: handed to item decorations while rows are laid out.
package recycler;

public final class LayoutState {
}
