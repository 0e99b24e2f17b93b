/*
 * Holder for a header row: it inflates video_list_header_item and keeps its date view.
 * VideoViewHolder still looks up the shared play, add-to-task, thumbnail, duration and title ids,
 * leaving null any that the header layout lacks.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritelio.slowmotionplayer.R;

import util.Checks;

public final class VideoHeaderViewHolder extends VideoViewHolder {
    public final TextView dateView;

    public VideoHeaderViewHolder(RecyclerView parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_header_item, parent, false));
        Checks.checkParameter(parent, "parent");
        View itemView = this.itemView;
        Checks.checkExpression(itemView, "from(parent.context)\n   …ader_item, parent, false)");
        View findViewById = itemView.findViewById(R.id.date);
        Checks.checkExpression(findViewById, "itemView.findViewById(R.id.date)");
        this.dateView = (TextView) findViewById;
    }
}
