/*
 * Handles a tap by passing a CameraCaptureAction for this position, index, adapter and item
 * through the support-dialog and ad flow.
 */
package app.player

import android.app.Activity
import android.view.View

class AdClickListener(
    val position: Int,
    val index: Int,
    val holder: VideoAdapter,
    val data: VideoModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppOpenAdManager.runAfterAd(holder.context as Activity, CameraCaptureAction(position, index, holder, data))
    }
}
