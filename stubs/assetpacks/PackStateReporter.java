// Stand-in for the reporter of installed asset-pack states: it keeps the last states and answers with a finished task.
package assetpacks;

import java.util.HashMap;

import androidx.emoji2.text.s_2;

public final class PackStateReporter {
    public HashMap states;

    public s_2 publish(HashMap states) {
        this.states = states;
        return new s_2(states);
    }
}
