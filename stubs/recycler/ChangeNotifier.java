// Stand-in for AndroidX RecyclerView's adapter observable: tells the lists showing an adapter where its rows changed.
package recycler;

import java.util.ArrayList;
import java.util.function.IntConsumer;

public final class ChangeNotifier {
    private final ArrayList<IntConsumer> observers = new ArrayList<>();

    public void register(IntConsumer observer) {
        observers.add(observer);
    }

    public void unregister(IntConsumer observer) {
        observers.remove(observer);
    }

    public void notifyChanged() {
        changedFrom(0);
    }

    public void notifyInserted(int position) {
        changedFrom(position);
    }

    public void notifyItemRemoved(int position) {
        changedFrom(position);
    }

    // Rows 0 to itemCount - 1 changed; lists rebind from the first changed row on.
    public void notifyItemRangeChanged(int itemCount) {
        changedFrom(0);
    }

    private void changedFrom(int position) {
        for (IntConsumer observer : new ArrayList<>(observers)) {
            observer.accept(position);
        }
    }
}
