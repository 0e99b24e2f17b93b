/*
 * Each call creates a new PlaybackObserver for the given main activity and returns it as a live
 * data observer. Kind 0 gives an observer of kind 0, which handles VideoDetail requests. Any other
 * kind gives kind 1, which shows progress percentages.
 */
package app.player;

import androidx.lifecycle.Observer;

import com.pritelio.commonplayercode.MainActivity;

public final class ObserverFactoryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainActivity activity;

    public ObserverFactoryAction(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Observer result;
        MainActivity mainActivity=  activity;
        int i= kind;
        final Observer observer;
        PlaybackObserver playbackObserver;
        // Both outer branches map kind the same way, so kind 3, for example, also produces a kind
        // 1 observer. No observer is reused between calls.
        switch (i){
            case 0:
                switch (kind){
                    case 0:
                         playbackObserver = new PlaybackObserver(mainActivity, 0);
                        break;
                    default:
                        playbackObserver = new PlaybackObserver(mainActivity, 1);
                        break;
                }
                observer = playbackObserver;
                break;
            default:
                switch (kind){
                    case 0:
                        playbackObserver = new PlaybackObserver(mainActivity, 0);
                        break;
                    default:
                        playbackObserver = new PlaybackObserver(mainActivity, 1);
                        break;
                }
                observer = playbackObserver;
                break;
        }
        result = observer;
        return result;
    }
}
