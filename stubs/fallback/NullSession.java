// Stand-in for the session files of a missing native component: it holds none.
package fallback;

public final class NullSession {
}
