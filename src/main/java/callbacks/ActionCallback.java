package callbacks;

import app.player.VideoAdapter;

/**
 * One callback class for several owners; each kind's body is the interface method its owner calls.
 * Kind 28 receives the result of the video-capture launcher of VideoAdapter.
 */
public final class ActionCallback implements app.ads.NativeAdListener, kotlin.jvm.functions.Function1,
        app.source.ProgressiveMediaSource.Extractor, androidx.activity.result.ActivityResultCallback {
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.target = target;
    }

    // Kind 28: a video the camera app recorded is handled like one picked from the list; a canceled capture is dropped.
    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult capture = (androidx.activity.result.ActivityResult) result;
        if (capture.getResultCode() == android.app.Activity.RESULT_OK && capture.getData() != null) {
            ((VideoAdapter) target).postVideoOperation(false, capture.getData().getData());
        }
    }

    // Kind 27: PlayerActivity keeps the loaded native ad, to release it on the next load or on destroy.
    @Override
    public void onNativeAdLoaded(app.ads.NativeAd ad) {
        ((com.pritelio.commonplayercode.PlayerActivity) target).nativeAd = ad;
    }

    // Kind 23: the registry hands in the native session provider, and the session manager forwards to it from then on.
    @Override
    public Object invoke(Object provider) {
        ((deferred.session.DeferredSessionManager) target).delegate.set(
                (deferred.session.SessionProvider) ((common.Supplier) provider).get());
        return null;
    }

    // Kind 19: a preview's media source reads its video's header with the extractors it was given.
    @Override
    public app.media.Format read(java.io.InputStream in) throws java.io.IOException {
        return ((app.extractor.DefaultExtractorsFactory) target).read(in);
    }

    // The view that the connection belongs to gets the committed content; true when it takes all of it.
    public boolean handleCommitContent(content.ContentHolder content, int flags, android.os.Bundle extras) {
        if (content == null) {
            return false;
        }
        input.commit.InputContentInfoApi info = (input.commit.InputContentInfoApi) content.value;
        // The content can be read only once the permission is granted.
        if ((flags & android.view.inputmethod.InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                android.util.Log.w("ActionCallback", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
        }
        android.content.ClipData clip = new android.content.ClipData(info.getDescription(),
                new android.content.ClipData.Item(info.getContentUri()));
        android.view.ContentInfo payload = new android.view.ContentInfo.Builder(clip, android.view.ContentInfo.SOURCE_INPUT_METHOD)
                .setLinkUri(info.getLinkUri()).setExtras(extras).build();
        return ((android.view.View) target).performReceiveContent(payload) == null;
    }
}
