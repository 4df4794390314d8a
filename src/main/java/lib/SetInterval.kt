@file:JvmName("SetIntervalKt")

package lib

inline fun setInterval(timeMs: Int, count: Int = Int.MAX_VALUE, noinline lambda: () -> Unit) {
  var counter = 0

  // placeholder so that the lambda below can refer to itself
  var repeatMe: () -> Unit = {}
  repeatMe = {
    if (counter < count) {
      setTimeout(timeMs) {
        lambda()
        counter += 1
        repeatMe()
      }
    }
  }
  repeatMe()
}
