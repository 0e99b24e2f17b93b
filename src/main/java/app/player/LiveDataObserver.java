/*
 * Passes a live data value to one of three handlers, chosen by kind. Kinds 0 and 1 hand the value
 * unchanged to the wrapped one-argument function. Any other kind treats the value as a percentage
 * and shows it on a playlist adapter's last bound holder.
 */
package app.player;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import util.Checks;

public final class LiveDataObserver implements Observer {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0:
                Function1 handler = (Function1) this.target;
                Checks.checkParameter(handler, "$tmp0");
                handler.invoke(object);
                break;
            case 1:
                Function1 baseObserver = (Function1) this.target;
                Checks.checkParameter(baseObserver, "$tmp0");
                baseObserver.invoke(object);
                break;
            default:
                // Here the target must be a PlaylistAdapter and the value an Integer. With no
                // bound holder, or no status view, the update is dropped. For 45 the text becomes
                // "45% completed.".
                PlaylistAdapter adapter = (PlaylistAdapter) this.target;
                Integer progress = (Integer) object;
                Checks.checkParameter(adapter,"this$0");
                final TaskViewHolder holder = adapter.lastHolder;
                TextView textView;
                if (holder != null)
                    textView = holder.statusView;
                else
                    textView = null;
                if (textView != null)
                    textView.setText(progress + "% completed.");
                break;
        }
    }
}
