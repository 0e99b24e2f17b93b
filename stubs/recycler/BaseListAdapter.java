// Stand-in for AndroidX RecyclerView.Adapter: creates and binds the views of a list's rows.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter {
    public final ChangeNotifier changeNotifier = new ChangeNotifier();

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
