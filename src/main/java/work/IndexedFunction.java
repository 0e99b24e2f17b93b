package work;

import com.pritelio.commonplayercode.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * One single-argument function class for several owners; kind picks the body. Kind 2 takes
 * MainActivity's list of "videoOperation" work, kind 4 maps a line range of the share text to the
 * line.
 */
public final class IndexedFunction implements Function1 {
    public final Object target;
    public final int kind;

    public IndexedFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 2: {
                MainActivity activity = (MainActivity) target;
                // The running work names the current video in the banner; with none running the
                // last one stays.
                for (Object item : (List) value) {
                    WorkStatus status = (WorkStatus) item;
                    if (status.state == WorkStatus.State.RUNNING) {
                        activity.workInfo = status;
                    }
                }
                activity.updateTaskStatus();
                return Unit.INSTANCE;
            }
            default: {
                IntRange range = (IntRange) value;
                return ((String) target).substring(range.getFirst(), range.getLast() + 1);
            }
        }
    }
}
