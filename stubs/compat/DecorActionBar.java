// Stand-in for AndroidX WindowDecorActionBar: the action bar the window decor supplies.
package compat;

import util.Checks;

public final class DecorActionBar extends Checks {
}
