// Stand-in for Glide's Priority: how urgently a load runs.
package com.bumptech.glide;

import android.os.Process;

public enum Priority {
    IMMEDIATE(Process.THREAD_PRIORITY_DEFAULT);

    public final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
