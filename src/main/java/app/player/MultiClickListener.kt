/*
 * Handles clicks in one of three ways, chosen by kind, casting target and extra to the types each
 * branch expects. Kind 0 opens the URI typed into a dialog in PlayerActivity. Kind 1 builds an
 * operation URI from the player's current speed. Any other kind opens a video through the
 * support-dialog and ad flow. Passing mismatched types throws ClassCastException.
 */
package app.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import compat.ConfirmDialog
import compatapi.ActivityStarter
import app.media.PlayerImpl
import app.ops.OperationLauncher
import com.pritelio.commonplayercode.MainActivity
import com.pritelio.commonplayercode.PlayerActivity
import com.pritelio.slowmotionplayer.AppApplication

class MultiClickListener(
    val target: Any,
    val kind: Int,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val et = target as EditText
                val dialog = extra as ConfirmDialog
                val s = et.text.toString()
                // Text of five characters or fewer is ignored and the dialog stays open. For
                // example, "abc" does nothing.
                if (s.length > 5) {
                    // NEW_TASK is needed because the player is started from the application context.
                    val i = Intent(AppApplication.appContext!!.applicationContext, PlayerActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uri", Uri.parse(s))
                    ActivityStarter.startActivity(AppApplication.appContext!!.applicationContext, i, null)
                    dialog.close()
                }
            }
            1 -> {
                val activity = target as PlayerActivity
                val extras = extra as String
                val orientation = PlayerActivity.ORIENTATION_UNSET
                // The !! requires the activity's player to exist and to be a PlayerImpl.
                val speed = (activity.player!! as PlayerImpl).parameters().speed
                // A speed of exactly 1f shows an alert instead.
                if (speed != 1f) {
                    // extras must contain "--list--" and its second part must be an OperationType
                    // name, otherwise indexing or valueOf throws. For example, extras "p--list--T"
                    // at speed 0.5 gives the URI "p--list--T--list--0.5" with type T.
                    val result = extras.split("--list--")
                    val a: Uri = Uri.parse("$extras--list--$speed")
                    val params = OperationParams(a, OperationType.valueOf(result[1]))
                    // The operation launches only when MainActivity.activityHolder is set, but the
                    // activity finishes either way.
                    if (MainActivity.activityHolder != null) {
                        OperationLauncher.launch(activity, params)
                    }
                    activity.finish()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("No scale detected. Please try again.").setCancelable(false).setPositiveButton("ok", DialogButtonListener(5))
                    val alert = builder.create()
                    alert.show()
                }
            }
            else -> {
                // This branch covers every kind other than 0 and 1.
                val vAdapter = target as VideoAdapter
                val model = extra as VideoModel
                AppOpenAdManager.runAfterAd(vAdapter.context as Activity, OpenVideoAction(vAdapter, model))
            }
        }
    }
}
