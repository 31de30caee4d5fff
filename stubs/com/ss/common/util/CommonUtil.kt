// Stand-in for the maker's library (not served by any registry).
package com.ss.common.util

import kotlin.random.Random

object CommonUtil {
    // A random int from min up to but not including max.
    fun getRandom(max: Int, min: Int): Int = Random.nextInt(min, max)
}
