/*
 * Drives BaseActivity's interstitial calls on a new IncomingCallActivity in each test. A show with
 * no loaded ad runs its callback at once, while a loaded ad holds the callback back until its
 * dialog is dismissed. A forced load shows nothing in test mode or while the activity is paused.
 */
package com.prisaza.fakecalls

import android.os.Looper.getMainLooper

import com.ss.berris.impl.Methods

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Interstitials, through IncomingCallActivity: a BaseActivity that loads none by itself.
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val controller = Robolectric.buildActivity(IncomingCallActivity::class.java).setup()
    private val activity = controller.get()

    @Test
    fun showRunsThenAtOnceWithoutAdAndAfterTheLoadedAdCloses() {
        var ran = 0
        activity.showInterstitialAd { ran++ }
        assertEquals(1, ran)

        activity.loadInterstitialAd(false)
        // The stub agent posts its loaded callback to the main looper, so the ad only counts as
        // loaded after this idle.
        shadowOf(getMainLooper()).idle()
        activity.showInterstitialAd { ran++ }
        assertEquals(1, ran)
        // Closing the ad's dialog is what lets the held callback run, bringing the count from 1 to
        // 2.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(getMainLooper()).idle()
        assertEquals(2, ran)
    }

    @Test
    fun testVersionLoadsNone() {
        // Methods.isTestVersion returns this flag.
        Methods.DEBUG = true
        activity.loadInterstitialAd(true)
        shadowOf(getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        var ran = false
        activity.showInterstitialAd { ran = true }
        assertTrue(ran)
    }

    @Test
    fun forcedShowIsSkippedWhilePaused() {
        // Paused, a forced load shows no dialog, but the same call after resume shows one.
        controller.pause()
        activity.loadInterstitialAd(true)
        shadowOf(getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        controller.resume()
        activity.loadInterstitialAd(true)
        shadowOf(getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
