/*
 * Runs a video item's action when called as a function with no arguments. Mode 0 opens the device
 * camera for recording through the adapter's result launcher, or shows a dialog when the device
 * has no camera. Any other mode posts an operation for the item's uri with the flag set to false,
 * unless the stage is 2. It returns Kotlin's Unit.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.Unit;
import util.Checks;

public final class CameraCaptureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final int stage;

    public final VideoAdapter adapter;

    public final VideoModel video;

    public CameraCaptureAction(int mode, int stage, VideoAdapter videoAdapter, VideoModel videoModel) {
        super(0);
        this.mode = mode;
        this.stage = stage;
        this.adapter = videoAdapter;
        this.video = videoModel;
    }

    @Override
    public Object invoke() {

        // In a nonzero mode, stage 2 falls through to return Unit and has no other effect.
        if(this.mode!=0) {
            if(this.stage!=2){
                this.adapter.postVideoOperation(false, this.video.uri);
            }
        }else{

            // The adapter's context is cast to Activity, so the adapter must have been built with
            // an Activity.
            final boolean hasSystemFeature = ((Activity) this.adapter.context).getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            Context context = this.adapter.context;
            if (hasSystemFeature) {
                Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
                // The intent is launched only when some installed activity can handle it;
                // otherwise nothing happens and no message is shown.
                if (videoIntent.resolveActivity(context.getPackageManager()) != null) {
                    this.adapter.launcher.launch(videoIntent);
                }
            } else {
                compat.AlertDialogBuilder builder = new compat.AlertDialogBuilder(context);
                compat.AlertParams alertParams = builder.params;
                alertParams.message = "No in-build or attached camera found. This functionality require at-least one camera.";
                alertParams.cancelable = true;
                builder.setButton("Go Back", new DialogButtonListener(6));
                Dialog dialog = builder.create();
                Checks.checkExpression(dialog,"builder.create()");
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
