// Stand-in for AndroidX RecyclerView.ViewHolder: one row's view and the position it is bound to.
package recycler;

import android.view.View;

public abstract class BaseViewHolder {
    public final View itemView;
    public int position = -1;
    public int viewType;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
