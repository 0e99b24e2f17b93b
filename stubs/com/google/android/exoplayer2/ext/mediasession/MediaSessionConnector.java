// Stand-in for ExoPlayer's MediaSessionConnector: no media controls are published here.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import playback.PlayerHandle;

public final class MediaSessionConnector {
    public MediaSessionConnector(MediaSessionCompat mediaSession) {
    }

    public void setPlayer(PlayerHandle player) {
    }
}
