// Stand-in for Kotlin's Continuation (kotlin.coroutines.Continuation) that a suspend step resumes when done.
package completion;

import kotlin.coroutines.Continuation;

public interface Completion extends Continuation<Object> {
}
