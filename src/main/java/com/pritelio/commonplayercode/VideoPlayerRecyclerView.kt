/*
 * Shows a grid of video items and plays one of them at a time, using the single player from
 * PlayerFactory and one StyledPlayerView. Scroll, child-attach and player listeners, together with
 * runnables posted to a main-thread handler, decide which visible item gets the player view. Each
 * post in this class is preceded by removeCallbacksAndMessages(null), so only the most recently
 * scheduled task stays pending. handlePlayerState rebuilds the player view and restarts playback
 * when the player reports state 1.
 */
package com.pritelio.commonplayercode

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import recycler.BaseListAdapter as ItemAdapter
import listing.ItemLayout
import listing.ScrollWatcher
import media.PlayerFactory
import playback.ExtendedPlayerController
import playback.PlaybackSpeed
import playback.PlayerController
import playback.PlayerHandle
import playback.PlayerListener
import app.player.PlaybackRunnable
import app.player.PlayerEventListener
import app.player.RecyclerViewRef
import app.player.VideoAdapter as VideoListAdapter
import app.player.VideoModel
import app.player.VideoPlayerTask

class VideoPlayerRecyclerView : RecyclerView {



    /**
     * Shown again by hidePlayerView, which dereferences it with !!, so it must be set whenever
     * playerAttached is true.
     */
    @JvmField var thumbnail: ImageView? = null
    var shutterView: View? = null
    @JvmField var frameOverlay: FrameLayout? = null
    @JvmField var playerView: StyledPlayerView? = null
    /**
     * True while playerView sits inside an item; hidePlayerView clears it only after actually
     * removing the view from its parent.
     */
    @JvmField var playerAttached = false


    public val player: PlayerHandle = PlayerFactory.create()

    /**
     * The cast throws if the adapter is null or is not a VideoListAdapter.
     */
    val mediaObjects: ArrayList<VideoModel>
        get() = (adapter as VideoListAdapter).videos

    /**
     * Built on the main looper, so every posted runnable runs on the UI thread and may touch
     * views.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    private val visibilityUpdater = PlaybackRunnable(this)
    private val scrollListener = PlayerEventListener(this, 1)

    val playbackHandler: Handler
        get() = handler

    val listener: PlayerListener
        get() = scrollListener

    val playbackRunnable: PlaybackRunnable
        get() = visibilityUpdater

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Keeps up to 100 off-screen item views cached, so rebinding happens less often while the
        // view scrolls.
        setItemViewCacheSize(100)
        initPlayerView()
        (player as ExtendedPlayerController).setPlaybackSpeed(PlaybackSpeed(1f))
        // Playback starts muted.
        PlayerFactory.setVolume(0f)
        PlayerFactory.registerListener(scrollListener)
        addOnScrollListener(ScrollWatcher(this, 1))
        // RecyclerView leaves this list null until a listener is added, so it is created here
        // before the add.
        if (mOnChildAttachStateListeners == null) {
            mOnChildAttachStateListeners = ArrayList()
        }
        mOnChildAttachStateListeners.add(RecyclerViewRef(this))
    }

    fun initPlayerView() {
        playerView = StyledPlayerView(context)
        // Zoom fills the item frame and crops the video, and the built-in controls are turned off.
        playerView!!.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView!!.useController = false
    }



    fun updateVisibleRange(){
        (player as PlayerController).seekTo(5, 0L)
        handler.removeCallbacksAndMessages(null)
        // Throws if no adapter is set, and does nothing unless there are at least two items.
        if(adapter!!.itemCount > 1) {


            val llm = layoutManager as GridLayoutManager
            // Scans the children from first to last for a fully visible one; the second call below
            // scans from last to first.
            val firstView = llm.findOneVisibleChild(0, llm.childCount, true, false)
            var firstVisiblePosition =
                if (firstView == null) -1 else ItemLayout.positionOf(firstView)
            // Position 0 is never chosen, and a view of type 2 is skipped by one position: a first
            // visible 0 becomes 1, and becomes 2 if item 1 has type 2.
            if (firstVisiblePosition == 0) firstVisiblePosition = 1
            if ((adapter as VideoListAdapter).getItemViewType(firstVisiblePosition) == 2) firstVisiblePosition = firstVisiblePosition + 1
            val lastView = (layoutManager as GridLayoutManager).findOneVisibleChild((layoutManager as GridLayoutManager).childCount - 1, -1,true,false)
            val lastVisiblePosition =
                if (lastView == null) -1 else ItemLayout.positionOf(lastView)
            // Nothing is posted when no fully visible child was found; the last index can still be
            // -1.
            if (firstVisiblePosition >= 0) {
                visibilityUpdater.playIndex = firstVisiblePosition
                visibilityUpdater.lastIndex = lastVisiblePosition
                // For example, first 2 and last 7 give an anchor of 5, and a missing last view
                // gives -1 - 2 = -3.
                visibilityUpdater.anchorPosition = lastVisiblePosition - firstVisiblePosition
                handler.removeCallbacksAndMessages(null)
                handler.post(visibilityUpdater)
            }
        }
    }

    fun handlePlayerState(){
        // State 1 triggers a full rebuild; any other state schedules VideoPlayerTask kind 0 to
        // check again after 3000 ms.
        val playerState = (player as ExtendedPlayerController).playbackState()

        // State 1: rebuild the player view and restart playback
        if (playerState == 1) {
            handler.removeCallbacksAndMessages(null)
            hidePlayerView()
            // This local shadows the player property, which is why the property is reached through
            // this below.
            val player = player as PlayerController
            player.stop()
            player.seekTo(5, 0L)

            // A fresh StyledPlayerView replaces the old one, and frameOverlay is cleared so no
            // stale overlay is reused.
            initPlayerView()
            frameOverlay = null
            (this.player as ExtendedPlayerController).setPlaybackSpeed(PlaybackSpeed(1f))
            PlayerFactory.setVolume(0f)
            PlayerFactory.registerListener(scrollListener)
            val timeLine = (this@VideoPlayerRecyclerView.player as ExtendedPlayerController).timeline()
            val itemCount = timeLine.windowCount()
            // prepare is called only when the timeline has at least one window.
            if (itemCount > 0) {
                player.prepare()
            }
            updateVisibleRange()
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(VideoPlayerTask(this, 0), 3000)
        }
    }

    fun hidePlayerView() {
        handler.removeCallbacksAndMessages(null)
        // Acts only while the view is attached; the index check skips removal if the recorded
        // parent no longer holds the view.
        if (playerAttached) {
            if (playerView!!.parent != null) {
                val parent = playerView!!.parent as ViewGroup
                val childIndex = parent.indexOfChild(playerView!!)
                if (childIndex >= 0) {
                    parent.removeViewAt(childIndex)
                    playerAttached = false
                }
            }
            // The view is hidden and the thumbnail shown even when removal did not happen.
            playerView!!.visibility = INVISIBLE
            thumbnail!!.visibility = VISIBLE
        }
    }



    /**
     * Each new adapter replaces any pending task with VideoPlayerTask kind 1, run after 3000 ms.
     */
    override fun setAdapter(adapter: ItemAdapter?) {
        super.setAdapter(adapter)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(VideoPlayerTask(this,1), 3000)
    }
    companion object {
        const val defaultIndex = 0

        // Leaves the shared player alone while another screen's listener is the current one.
        @JvmStatic
        fun runAdapterUpdate(owner: VideoPlayerRecyclerView) {
            // listener returns scrollListener, the same object handed to
            // PlayerFactory.registerListener in the constructor and in handlePlayerState.
            if (owner.listener == PlayerFactory.listener) owner.updateVisibleRange()
        }
    }
}
