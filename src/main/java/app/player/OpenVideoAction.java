/*
 * Posts the bound video's uri through the adapter with the flag set to true, which selects
 * PLAY_VIDEO, then returns Kotlin's Unit. The adapter posts nothing for a null uri.
 */
package app.player;

import android.net.Uri;

import kotlin.Unit;

public final class OpenVideoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final VideoAdapter adapter;

    public OpenVideoAction(VideoAdapter videoAdapter,VideoModel videoModel) {
        super(0);
        this.adapter = videoAdapter;
        this.video = videoModel;
    }

    public final VideoModel video;

    @Override
    public Object invoke() {
        final Uri uri = this.video.uri;
        this.adapter.postVideoOperation(true,uri);
        return Unit.INSTANCE;
    }


}
