// Stand-in for the crash reporter's settings handed to a session when it opens.
package settings;

public final class SessionSettings {
}
