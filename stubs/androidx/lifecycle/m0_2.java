// Stand-in for AndroidX's saved-state handles view model: the model a saved-state owner keeps per store.
package androidx.lifecycle;

public final class m0_2 extends b0_2 {
}
