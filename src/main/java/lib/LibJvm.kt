/*
 * Gives Java callers a static info() that builds a new JvmInfo snapshot on each call.
 */
package lib

import kotlin.jvm.JvmStatic

class LibJvm {

    companion object {

        @JvmStatic
        fun info() = JvmInfo()

    }

}
