// Stand-in for the ad SDK's completion event: the listener to tell.
package adevents;

import adservices.CompletionListener;

public class CompletionNotice {
    public final CompletionListener listener;

    public CompletionNotice(CompletionListener listener) {
        this.listener = listener;
    }
}
