/*
 * Plays videos one after another inside a grid RecyclerView using the shared PlayerFactory.player.
 * Each run works out which child holds the item at playIndex and points the recycler view's
 * thumbnail, shutter and overlay at it. It then builds a progressive source from that item's URI,
 * replaces the player's items and starts playback. playIndex, lastIndex and anchorPosition live on
 * the recycler view's playbackRunnable, and the reposting reads them there.
 */
package app.player

import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import app.drm.ConfiguredDrmSessionManager
import app.drm.DrmSessionFactory
import app.drm.DrmSessionManager
import app.extractor.DefaultExtractorsFactory
import callbacks.ActionCallback
import app.player.VideoAdapter as VideoListAdapter
import app.media.MediaItemBuilder
import app.media.PlayerBase
import app.media.PlayerImpl
import app.upstream.DefaultLoadErrorHandlingPolicy
import media.PlayerFactory
import listing.ItemLayout as LayoutHelper
import app.source.ProgressiveMediaSource
import app.upstream.DataSourceFactory
import app.util.Util
import com.pritelio.commonplayercode.VideoPlayerRecyclerView
import com.pritelio.slowmotionplayer.R
import java.util.Collections

/**
 * Each run plays one item, then reposts recyclerView.playbackRunnable every 6000 ms until its playIndex reaches
 * lastIndex.
 */
class PlaybackRunnable(
    val recyclerView: VideoPlayerRecyclerView
) : Runnable {
    /**
     * A child offset. Combined with the distance from playIndex to lastIndex, it selects the child
     * view to play in.
     */
    var anchorPosition = 0
    /**
     * An index into both mediaObjects and the adapter. It must be at least 0 before a run reaches
     * the media lookup.
     */
    var playIndex = -1
    var lastIndex = -1

    override fun run() {
        // Without a player view the run returns early and does not repost, so the sequence ends.
        if (recyclerView.playerView == null) {
            return
        }
        recyclerView.hidePlayerView()

        // When listener differs from PlayerFactory.listener, the player view is only hidden.
        if (recyclerView.listener == PlayerFactory.listener) {
            val lm = recyclerView.layoutManager as GridLayoutManager
            // Gives the adapter position of the first fully visible child, or -1 if none is fully
            // visible.
            val itemPosition = lm.findOneVisibleChild(0, lm.childCount, true, false)?.let {
                LayoutHelper.positionOf(it)
            } ?: -1
            // Position 0 is treated as 1.
            val firstItemVisible = if (itemPosition == 0) 1 else itemPosition

            val adapter = recyclerView.adapter as VideoListAdapter
            // A view-type-2 item is stepped over by one position.
            val adapterItem = if (adapter.getItemViewType(firstItemVisible) == 2) firstItemVisible + 1 else firstItemVisible

            // Converts the adapter position into an offset from the first visible item. For
            // example, adapterItem 11 with first visible 10 gives 1.
            val startPosition =
                (adapterItem) - (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

            // Example: anchor 3, lastIndex 8, playIndex 6 and startPosition 1 give 3 - 2 + 1 = 2.
            // If there is no child at that index, the run returns without reposting.
            val targetPosition = anchorPosition - (lastIndex - playIndex) + startPosition
            val child = recyclerView.getChildAt(targetPosition) ?: return
            // Each child's tag must be its VideoViewHolder.
            val holder = child.tag as VideoViewHolder
            recyclerView.thumbnail = holder.itemView.findViewById(R.id.thumbnail)
            recyclerView.shutterView = holder.itemView
            recyclerView.frameOverlay = holder.itemView.findViewById(R.id.media_container)
            recyclerView.playerView!!.setPlayer(PlayerFactory.player)

            val context = recyclerView.context!!
            val dataSourceFactory = DataSourceFactory(context)

            // A null URI skips playback, but playIndex still advances below.
            val uri = recyclerView.mediaObjects[playIndex].uri

            if (uri != null) {
                val extractorsFactory = DefaultExtractorsFactory()
                val actionCallback = ActionCallback(extractorsFactory, 19)
                val obj = Any()

                val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
                val mediaItemBuilder = MediaItemBuilder()
                mediaItemBuilder.uri = uri
                val mediaItem0 = mediaItemBuilder.build()

                val drmConfiguration = mediaItem0.config.drmConfig
                val drmSessionManager: DrmSessionManager
                // DRM is used only when the media item carries a DRM configuration and the SDK is
                // 18 or higher. The !! throws if no session manager was created.
                if (drmConfiguration != null && Util.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    drmSessionManager = synchronized(obj) {
                        var sessionManager: ConfiguredDrmSessionManager? = null
                        if (!Util.isEquivalent(drmConfiguration, null)) {
                            sessionManager = DrmSessionFactory.create(drmConfiguration)
                        }
                        sessionManager!!
                    }
                } else {
                    drmSessionManager = DrmSessionManager.NONE
                }

                val progressiveMediaSource = ProgressiveMediaSource(
                    mediaItem0, dataSourceFactory, actionCallback, drmSessionManager, loadErrorHandlingPolicy, 1048576
                )

                // Clearing a non-empty timeline makes the new single source replace the previous
                // item.
                if ((PlayerFactory.player as PlayerImpl).timeline().itemCount() > 0) {
                    (PlayerFactory.player as PlayerBase).clearItems()
                }
                val player = PlayerFactory.player as PlayerImpl
                player.checkThread()
                val sources = Collections.singletonList(progressiveMediaSource)
                player.checkThread()
                // Sources are set before prepare, and playback starts as soon as the player is
                // ready.
                player.setSources(sources)
                (PlayerFactory.player as PlayerImpl).prepare()
                val playWhenReady = true
                (PlayerFactory.player as PlayerImpl).setPlayWhenReady(playWhenReady)
            }

            // Stops once playIndex reaches lastIndex. Otherwise it steps forward, skipping view
            // type 2.
            if (recyclerView.playbackRunnable.playIndex < lastIndex) {
                // Example: playIndex 3, lastIndex 5 and view type 2 at position 4 move playIndex
                // to 5.
                recyclerView.playbackRunnable.playIndex++
                val adapter2 = recyclerView.adapter as VideoListAdapter
                if (adapter2.getItemViewType(recyclerView.playbackRunnable.playIndex) == 2) {
                    recyclerView.playbackRunnable.playIndex++
                }
                // Drops every pending post on playbackHandler, so only one delayed run is queued.
                recyclerView.playbackHandler.removeCallbacksAndMessages(null)
                // The next item starts 6000 ms after this run.
                recyclerView.playbackHandler.postDelayed(recyclerView.playbackRunnable, 6000)
            }
        }
    }
}
