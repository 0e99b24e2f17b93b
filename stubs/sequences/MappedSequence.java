// Stand-in for Kotlin's mapped sequence (Sequence.map): each element goes through the transform as it is read.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MappedSequence implements Sequence<Object> {
    public final Sequence<?> source;
    public final Function1 transform;

    public MappedSequence(Sequence<?> source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() {
        return SequencesKt.map(source, transform).iterator();
    }
}
