/*
 * Base holder for the video rows: it looks up the play and add-to-task buttons, thumbnail,
 * duration and title views by id once, when the holder is built. No checks are made, so an id
 * missing from a subclass's layout leaves that field null.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelio.slowmotionplayer.R;

import recycler.BaseViewHolder;

public abstract class VideoViewHolder extends BaseViewHolder {

    public final View playButton;

    public final View addToTaskButton;

    public final ImageView thumbnail;

    public final TextView durationView;

    public final TextView titleView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        this.playButton = itemView.findViewById(R.id.btn_play);
        this.addToTaskButton = itemView.findViewById(R.id.btn_add_to_task);
        this.thumbnail = itemView.findViewById(R.id.thumbnail);
        this.durationView = itemView.findViewById(R.id.duration);
        this.titleView = itemView.findViewById(R.id.title);
    }
}
