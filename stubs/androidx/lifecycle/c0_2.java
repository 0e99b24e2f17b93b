// Stand-in for AndroidX Observer under its short name; every Observer is one.
package androidx.lifecycle;

public interface c0_2 {
}
