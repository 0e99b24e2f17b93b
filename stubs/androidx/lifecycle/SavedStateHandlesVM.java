// Stand-in for AndroidX's saved-state handles view model: the model a saved-state owner keeps per store.
package androidx.lifecycle;

public final class SavedStateHandlesVM extends ViewModel {
}
