package workinfo;

import java.util.List;

import app.player.PlaylistAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import work.WorkStatus;

/**
 * Kind 3 watches one work of the task list: once it has ended, its worker has taken its entry out
 * of the queue, so the list is loaded again.
 */
public final class ProgressCallback implements Function1 {
    public final Object target;
    public final int kind;

    public ProgressCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        PlaylistAdapter adapter = (PlaylistAdapter) target;
        List infos = (List) value;
        if (!infos.isEmpty() && ((WorkStatus) infos.get(0)).state.isFinished()) {
            adapter.loadUris();
            adapter.changeNotifier.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
