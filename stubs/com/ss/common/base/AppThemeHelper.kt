// Stand-in for the maker's library (not served by any registry).
package com.ss.common.base

import android.app.Activity
import android.view.View
import android.view.WindowManager

object AppThemeHelper {
    // Full screen, with the status and navigation bars hidden until the user swipes.
    @Suppress("DEPRECATION")
    fun immerse(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
