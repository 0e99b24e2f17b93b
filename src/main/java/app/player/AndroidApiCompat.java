/*
 * Collects static one-line wrappers around Android platform calls for bitmap decode options,
 * canvas clipping, notification channels, audio focus requests, picture-in-picture parameters and
 * seek bar limits, so callers reach these APIs through one abstract class. The wrappers keep no
 * state. The only shared value is the channel id constant, which ties the notification builder to
 * the channel created here.
 */
package app.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.widget.SeekBar;

public abstract class AndroidApiCompat {

    /** Intentionally empty. */
    public static void prepare(){};
    public static void setPreferredColorSpace(BitmapFactory.Options inputOptions, ColorSpace newColorSpace) {
        inputOptions.inPreferredColorSpace = newColorSpace;
    }
    public static void clearPreferredColorSpace(BitmapFactory.Options inputOptions) {
        inputOptions.inPreferredColorSpace = null;
    }
    /** Intentionally empty. */
    public static void preparePictureInPicture(){};
    public static void clearOutColorSpace(BitmapFactory.Options inputOptions) {
        inputOptions.outColorSpace = null;
    }

    /** Intentionally empty. */
    public static void emptyStub(){};
    public static void clearOutConfig(BitmapFactory.Options inputOptions) {
        inputOptions.outConfig = null;
    }

    /**
     * The builder posts to the same channel id that createAssetPackNotificationChannel uses, so
     * that channel must be registered with a NotificationManager before a notification built here
     * is shown.
     */
    public static Notification.Builder createAssetPackNotificationBuilder(Context context) {
        return new Notification.Builder(context, ANDROID_API_COMPAT_NOTIFICATION_CHANNEL);
    }

    public static void clipCanvasOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    /**
     * Only constructs the channel; it takes effect once passed to
     * NotificationManager.createNotificationChannel. Low importance means its notifications make
     * no sound.
     */
    public static NotificationChannel createAssetPackNotificationChannel(String channelName) {
        NotificationChannel channel = new NotificationChannel(ANDROID_API_COMPAT_NOTIFICATION_CHANNEL, channelName,
                NotificationManager.IMPORTANCE_LOW);
        return channel;
    }

    /**
     * Pass the same AudioFocusRequest object that was used to gain focus, because the platform
     * matches on that request.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int audioFocus) {
        return new AudioFocusRequest.Builder(audioFocus);
    }

    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static PictureInPictureParams.Builder createPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }
    
    /**
     * Sets a lower bound of 10, the same floor that SpeedSeekBarListener enforces by resetting any
     * progress below 10.
     */
    public static void configureSeekBar(SeekBar seekBar) {
        seekBar.setMin(10);
    }

    private static final String ANDROID_API_COMPAT_NOTIFICATION_CHANNEL = "playcore-assetpacks-service-notification-channel";

}
