/*
 * Row view for PlaylistAdapter: it inflates task_list_item without attaching it, since
 * RecyclerView adds the view itself. It keeps the title, status, stop button and thumbnail views
 * that onBindViewHolder fills.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritelio.slowmotionplayer.R;

import util.Checks;
import recycler.BaseViewHolder;

public final class TaskViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView statusView;
    public final View stopButton;
    public final ImageView thumbnailView;

    public TaskViewHolder(RecyclerView parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item, parent, false));
        View itemView = this.itemView;
        Checks.checkExpression(itemView, "from(parent.context).inf…list_item, parent, false)");

        View titleViewObj = itemView.findViewById(R.id.title);
        Checks.checkExpression(titleViewObj, "itemView.findViewById(R.id.title)");
        // The casts throw ClassCastException if the layout uses other view types for these ids.
        this.titleView = (TextView) titleViewObj;

        View statusViewObj = itemView.findViewById(R.id.status);
        Checks.checkExpression(statusViewObj, "itemView.findViewById(R.id.status)");
        this.statusView = (TextView) statusViewObj;

        View stopButtonObj = itemView.findViewById(R.id.btn_stop);
        Checks.checkExpression(stopButtonObj, "itemView.findViewById(R.id.btn_stop)");
        // Kept as a plain View because only a click listener is set on it.
        this.stopButton = stopButtonObj;

        View thumbnailViewObj = itemView.findViewById(R.id.thumbnail);
        Checks.checkExpression(thumbnailViewObj, "itemView.findViewById(R.id.thumbnail)");
        this.thumbnailView = (ImageView) thumbnailViewObj;
    }
}
