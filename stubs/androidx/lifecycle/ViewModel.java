// Stand-in for AndroidX ViewModel: the base of the app's shared models.
package androidx.lifecycle;

public abstract class ViewModel {
}
