// Stand-in for ExoPlayer's BasePlayer: the player's controls with its item list.
package app.media;

import playback.ExtendedPlayerController;

public interface PlayerBase extends ExtendedPlayerController {
    void clearItems();

    void setMediaItem(MediaItem item);
}
