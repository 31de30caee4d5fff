package com.prisaza.fakecalls

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import java.util.concurrent.TimeUnit

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Starts the app under Robolectric, its host here: the manifest's launcher activity, past the
// splash, then prints the words on the home screen's buttons. Not a test: it asserts nothing
// and runs only when named (see the README).
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        shadowOf(getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        println("${activity.javaClass.simpleName} shows:")
        fun show(view: View) {
            if (view is Button) println("  [${view.text}]")
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(activity.window.decorView)
    }
}
