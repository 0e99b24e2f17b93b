// Stand-in for the mp4 composer under its short names: f rotation, g listener, i speed, j and k flips, b() start.
package c3

import composecallbacks.ComposeListener
import videocompose.VideoComposer

class g_2(srcPath: String, destPath: String) : VideoComposer(srcPath, destPath) {
    var f: Int
        get() = rotation
        set(value) {
            rotation = value
        }
    var g: ComposeListener?
        get() = listener
        set(value) {
            listener = value
        }
    var i: Float
        get() = timeScale
        set(value) {
            timeScale = value
        }
    var j: Boolean
        get() = flipVertical
        set(value) {
            flipVertical = value
        }
    var k: Boolean
        get() = flipHorizontal
        set(value) {
            flipHorizontal = value
        }

    fun b() = start()
}
