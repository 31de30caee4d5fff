// Stand-in for the maker's library (not served by any registry): debug logging behind a switch.
package com.ss.common

import android.util.Log

object Logger {
    var shouldLog = false

    fun d(tag: String, msg: String) {
        if (shouldLog) Log.d(tag, msg)
    }
}
