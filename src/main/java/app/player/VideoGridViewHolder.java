/*
 * Grid cell holder: it inflates video_grid_item without attaching it and relies on VideoViewHolder
 * to find the play, add-to-task, thumbnail, duration and title views; it adds no views of its own.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritelio.slowmotionplayer.R;

import util.Checks;

public final class VideoGridViewHolder extends VideoViewHolder {
    public VideoGridViewHolder(RecyclerView parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item, parent, false));
        Checks.checkParameter(parent, "parent");
        View itemView = this.itemView;
        Checks.checkExpression(itemView, "from(parent.context).inf…grid_item, parent, false)");
    }
}
