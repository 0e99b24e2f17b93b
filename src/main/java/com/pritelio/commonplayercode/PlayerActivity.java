package com.pritelio.commonplayercode;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pritelio.slowmotionplayer.R;

import compat.CompatActivity;

import app.player.AndroidApi31Compat;
import app.player.AndroidApiCompat;
import app.player.NativeAdRetryListener;
import app.player.MultiClickListener;
import app.player.PlayerClickListener;
import app.player.PlayerEventListener;
import app.player.PlayerLayoutListener;
import app.player.ReloadRunnable;
import app.player.SpeedSeekBarListener;

import app.ads.AdListenerWrapper;
import app.ads.AdLoader;
import app.ads.AdLoaderBuilder;
import app.ads.AdLogger;
import app.ads.NativeAd;
import app.ads.NativeAdListenerWrapper;
import app.ads.NativeAdOptions;
import app.adsapi.AdRequest;

import app.media.MediaItemBuilder;
import app.media.PlayerBase;
import app.media.PlayerImpl;

import media.PlayerFactory;

import playback.PlaybackSpeed;
import playback.PlayerHandle;

import callbacks.ActionCallback;

import java.util.Objects;

public final class PlayerActivity extends CompatActivity {

    public static final int STABLE = 0;

    // Handler for scheduling delayed tasks
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ReloadRunnable pendingRunnable = new ReloadRunnable(this, 21);

    // Store the time of the last back press to handle double-tap
    public long lastBackPressTime = 0;

    // Media source for playback
    public Uri mediaUri;

    /**
     * Passed to setRequestedOrientation in onNewIntent.
     */
    public static final int ORIENTATION_UNSET = -1;

    // Media session for managing playback
    public MediaSessionCompat mediaSession;

    public int videoOrientation;

    // View elements
    public StyledPlayerView playerView;

    public AppCompatImageView btnFullScreen;

    // Media player
    public final PlayerHandle player = PlayerFactory.create();

    // Ad elements
    public NativeAd nativeAd;

    // Lifecycle methods
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById in this method.
        setContentView(R.layout.activity_player);

        // Initialize playerView
        View playerViewView = findViewById(R.id.playerView);

        playerView = (StyledPlayerView) playerViewView;

        // Get shared preferences for the app
        SharedPreferences sharedPreferences = getSharedPreferences("smp", MODE_PRIVATE);

        // Set the resize mode for the video
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Create a media session for handling playback
        mediaSession = new MediaSessionCompat(this, getPackageName());

        // Activate the media session
        mediaSession.setActive(true);

        // Create a media session connector
        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);

        // Connect the player to the media session
        mediaSessionConnector.setPlayer(player);

        // Set the player for the player view
        playerView.setPlayer(player);

        // Pause and reset the player
        ((PlayerBase) player).pause();
        ((PlayerBase) player).seekTo(5, 0L);

        // Set the playback speed for the player
        ((PlayerImpl) player).setPlaybackSpeed(new PlaybackSpeed(1f));
        // Set alongside the player's own speed so both start at 1.
        PlayerFactory.setVolume(1f);

        // Set a listener for player events
        PlayerFactory.registerListener(new PlayerEventListener(this, 0));

        // Handle new intent in a separate method
        Intent intent = getIntent();
        // The first intent takes the same path as later ones. playerView and the player must
        // already be set up, because onNewIntent uses both.
        onNewIntent(intent);

        // Set up UI elements
        View crossImageView = playerView.findViewById(R.id.cross_im);
        crossImageView.setOnClickListener(new PlayerClickListener(this, 0));
        TextView speedTextView = playerView.findViewById(R.id.speedx);
        float initialPlaybackSpeed = 1.0f;
        speedTextView.setText(String.valueOf(initialPlaybackSpeed));

        // Set up seek bar
        SeekBar seekBar = playerView.findViewById(R.id.seekBar);
        // Progress is the speed times 100, so 1.0 gives 100.
        seekBar.setProgress((int) (initialPlaybackSpeed * 100));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only run on API 26 and above.
            AndroidApiCompat.configureSeekBar(seekBar);
        }
        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(speedTextView, sharedPreferences, this));

        btnFullScreen = playerView.findViewById(R.id.btn_fullscreen);
        btnFullScreen.setOnClickListener(new PlayerClickListener(this, 1));

        loadNativeAd();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Set up layout based on intent data
        String extraDetail = intent.getStringExtra("extraDetail");
        // Both buttons are set on every intent. An intent without "extraDetail" hides buttons left
        // visible by an earlier one.
        if (extraDetail != null) {
            View goBack = findViewById(R.id.go_back);
            goBack.setVisibility(View.VISIBLE);
            goBack.setOnClickListener(new PlayerClickListener(this, 2));

            View start = findViewById(R.id.start);
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new MultiClickListener(this, 1, extraDetail));
        } else {
            findViewById(R.id.go_back).setVisibility(View.GONE);
            findViewById(R.id.start).setVisibility(View.GONE);
        }
        // -1 matches ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. It clears any orientation an
        // earlier intent requested, so the system picks one again.
        setRequestedOrientation(ORIENTATION_UNSET);

        // Set the intent for the activity
        setIntent(intent);

        // Get the media URI from the intent
        Uri mediaId = getIntent().getParcelableExtra("uri");
        // getIntent() now returns the intent set just above. A launch without a "uri" extra throws
        // NullPointerException here, and since onCreate routes through this method, that includes
        // the first launch.
        Objects.requireNonNull(mediaId);
        mediaUri = mediaId;

        // Listen for layout changes of the player view
        ViewTreeObserver viewTreeObserver = playerView.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws IllegalStateException.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new PlayerLayoutListener(this, 4));
        }
        // Request focus for the player view
        playerView.requestFocus();

        // Prepare the media for playback
        MediaItemBuilder mediaItem = new MediaItemBuilder();
        mediaItem.uri = mediaUri;

        Objects.requireNonNull(player);

        // Set the media item for the player
        if (((PlayerImpl) player).timeline().itemCount() > 0) {
            ((PlayerBase) player).clearItems();
        }
        ((PlayerBase) player).setMediaItem(mediaItem.build());

        // Prepare the player for playback
        ((PlayerImpl) player).prepare();

        // Start playback
        ((PlayerImpl) player).setPlayWhenReady(true);

    }

    // Lifecycle methods
    @Override
    public final void onPause() {
        super.onPause();

        // Keep playing in picture-in-picture mode, otherwise pause playback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && isInPictureInPictureMode())
            return;

        if (((PlayerBase) player).isPlaying()) {
            ((PlayerBase) player).pause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((PlayerBase) player).pause();
        // The activity ends whenever it stops, so playback does not carry on after the screen is
        // left. onDestroy then releases the player and the session.
        finish();
    }

    public final void loadNativeAd() {
        // An ad left over from an earlier load goes through the same call as in onDestroy before a
        // new one is requested.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        String adUnitId = getString(R.string.native_ads_id);

        AdLoaderBuilder nativeAdLoaderBuilder = new AdLoaderBuilder(this, adUnitId);

        // Callback invoked with the loaded native ad.
        ActionCallback callback = new ActionCallback(this, 27);


        // Each registration is guarded on its own. A RemoteException is logged and the loader is
        // still built and loaded without that piece.
        try {
            // Add a callback that receives the ad.
            nativeAdLoaderBuilder.settings.setNativeAdListener(new NativeAdListenerWrapper(callback, 1));
        } catch (RemoteException e) {
            AdLogger.log("Failed to add google native ad listener", e);
        }

        // Ad listener
        NativeAdRetryListener adListener = new NativeAdRetryListener(this);
        try {
            // Set the ad listener.
            nativeAdLoaderBuilder.settings.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.log("Failed to set AdListener.", e);
        }
        try {
            // Sets the options for native ads.
            nativeAdLoaderBuilder.settings.setNativeAdOptions(new NativeAdOptions(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            AdLogger.log("Failed to specify native ad options", e);
        }
        // Call build to create the ad loader instance.
        AdLoader adLoader = nativeAdLoaderBuilder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Load the ad.
        adLoader.loadAd(new app.adsapi.AdRequest(requestBuilder));
    }

    public final void updateLayoutForOrientation(int orientation) {
        // Return early if the video orientation is not known yet
        if (videoOrientation == 0) {
            return;
        }

        if (videoOrientation == 1) {
            // Adjust layout based on orientation change
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    ViewGroup.LayoutParams params = playerView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;


                    // Set the new layout params to the player view
                    playerView.setLayoutParams(params);

                    // The button icon follows the current size: exit-fullscreen while filling the
                    // parent, fullscreen otherwise.
                    btnFullScreen.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);


                    break;
                // Portrait and undefined orientations both fall here and get the fixed dimension
                // size.
                default:
                    ViewGroup.LayoutParams paramsLandscape = playerView.getLayoutParams();
                    // Set the new width and height to the layout params
                    paramsLandscape.width = (int) getResources().getDimension(R.dimen._318sdp);
                    paramsLandscape.height = (int) getResources().getDimension(R.dimen._212sdp);
                    // Set the new layout params to the player view
                    playerView.setLayoutParams(paramsLandscape);

                    btnFullScreen.setImageResource(R.drawable.ic_baseline_fullscreen_24);
                    break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Enter picture-in-picture mode if the device supports it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                switchToPictureInPicture();
            }
        }
        // Check if the user has pressed back again
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // If they have, call the super method to close the activity
            super.onBackPressed();
            // Finish the activity to close
            finish();
        } else {
            // Else show a toast message to press back again
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        // Store the time of the last back press
        lastBackPressTime = System.currentTimeMillis();
    }


    // Handle configuration changes
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the size on each rotation. It does nothing until videoOrientation is set.
        updateLayoutForOrientation(newConfig.orientation);
    }

    public final void switchToPictureInPicture() {
        // Check if the device supports picture-in-picture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                Objects.requireNonNull(player);

                ((PlayerImpl) player).currentPosition();

                // Hide the player controls
                playerView.setUseController(false);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndroidApiCompat.preparePictureInPicture();

                    // Device is using Android API level 26 or above
                    PictureInPictureParams.Builder params = AndroidApiCompat.createPictureInPictureBuilder();
                    // Additional options on Android API level 31 or above
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Only reached on API 31 and above.
                        AndroidApi31Compat.configurePictureInPicture(params);
                    }
                    enterPictureInPictureMode(params.build());
                } else {
                    // Device is using Android API level 24 or 25
                    enterPictureInPictureMode();
                }
            }
        }
    }

    @Override
    public final void onUserLeaveHint() {
        // Fires when the user leaves with Home, so pressing Home also enters picture-in-picture
        // when it is supported.
        super.onUserLeaveHint();

        // Switch to picture-in-picture mode
        switchToPictureInPicture();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
                                                    @NonNull Configuration newConfig) {
        // Hide the player controls when in picture-in-picture mode
        playerView.setUseController(!isInPictureInPictureMode);

        // The two-argument super overload exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Destroy the native ad
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // Remove all callbacks for the handler
        handler.removeCallbacksAndMessages(null);

        // Release the player
        ((PlayerImpl) player).release();

        // Release the media session
        mediaSession.setActive(false);
        // The session is deactivated before it is released, mirroring setActive(true) in onCreate.
        mediaSession.release();
    }

}
