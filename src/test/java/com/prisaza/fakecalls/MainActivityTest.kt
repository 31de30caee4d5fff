/*
 * Covers MainActivity and the App class. The debug and logging switches are set from the parity of
 * the version code. The splash gives way to a home screen whose buttons open other screens. The
 * native ad in the placement is swapped every ten seconds and stops changing once the activity is
 * destroyed. Back shows an exit dialog first.
 */
package com.prisaza.fakecalls

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.ss.berris.impl.Methods
import com.ss.common.Logger

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun appStartSetsDebugFromVersionCodeParity() {
        // App is the application class, so calling its onCreate again re-reads the version code.
        val app = RuntimeEnvironment.getApplication() as App
        // The manifest's even version code: a release build.
        assertFalse(Methods.DEBUG)
        assertFalse(Logger.shouldLog)

        // An odd version code: after onCreate runs again, both switches turn on.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 3
        app.onCreate()
        assertTrue(Methods.DEBUG)
        assertTrue(Logger.shouldLog)
    }

    @Test
    fun splashThenHomeButtonsOpenScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        // Right after setup the splash still shows, so the home button is absent.
        assertNull(activity.findViewById<View>(R.id.btn_start))

        shadowOf(getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        activity.findViewById<View>(R.id.btn_more).performClick()
        assertEquals(MoreIdolsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(IncomingCallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun nativeAdFillsPlacementAndReloadsEveryTenSecondsWhileAlive() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The ad is the first child of the placement container.
        fun ad() = activity.findViewById<ViewGroup>(R.id.ad_placement).getChildAt(0)
        shadowOf(getMainLooper()).idle()
        // Still the splash, which already holds the first ad.
        assertNull(activity.findViewById<View>(R.id.btn_start))
        val first = ad()
        assertNotNull(first)

        // After ten seconds the splash is gone, and a different view has replaced the first ad.
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val second = ad()
        assertNotNull(activity.findViewById<View>(R.id.btn_start))
        assertNotNull(second)
        assertNotSame(first, second)

        // Once the activity is destroyed, another ten seconds must leave the same ad view in
        // place, so no reload runs.
        controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertSame(second, ad())
    }

    @Test
    fun backAsksBeforeExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        // Presses back, checks that the press alone does not finish the activity, and returns the
        // exit dialog it shows.
        fun back(): AlertDialog {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            return ShadowDialog.getLatestDialog() as AlertDialog
        }

        // The negative button keeps the app open, and on a second back press the positive button
        // finishes it.
        back().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
