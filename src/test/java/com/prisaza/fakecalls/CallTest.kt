/*
 * Follows a call from the home screen's start button through the ringing screen into the video
 * call, then checks the video call's full-screen video, its scaling, its exit path and the
 * front-camera preview. Camera tests add a shadow front camera, then poll PreviewView until it
 * gains a child, idling the main looper and sleeping between polls. After each test the shared
 * CameraX provider is shut down, so the next test starts without a bound camera.
 */
package com.prisaza.fakecalls

import android.Manifest
import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.VideoView

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView

import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder

// The incoming call, the video call and its front-camera self preview.
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDownCamera() {
        val done = ProcessCameraProvider.shutdown()
        // Keeps idling and sleeping until the shutdown future reports done, so the provider is
        // gone before the next test builds its activity.
        while (!done.isDone) idleAWhile()
    }

    private fun idleAWhile() {
        shadowOf(getMainLooper()).idle()
        // The sleep gives work on other threads time to run between idles.
        Thread.sleep(20)
    }

    private fun videoCall() = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()

    private fun back(activity: Activity) {
        // A key down followed by a key up makes one full back press.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun startRingsAndAnswerOpensTheVideoCallWhileDeclineLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 2.5 seconds takes MainActivity past its splash, so the start button exists.
        shadowOf(getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        main.findViewById<View>(R.id.btn_start).performClick()
        // The intent from the start button is reused to launch both ringing screens below, one to
        // answer and one to decline.
        val ring = shadowOf(main).nextStartedActivity

        val answered = Robolectric.buildActivity(IncomingCallActivity::class.java, ring).setup().get()
        answered.findViewById<View>(R.id.btn_answer).performClick()
        assertEquals(VideoCallActivity::class.java.name, shadowOf(answered).nextStartedActivity.component?.className)
        assertTrue(answered.isFinishing)

        val declined = Robolectric.buildActivity(IncomingCallActivity::class.java, ring).setup().get()
        declined.findViewById<View>(R.id.btn_decline).performClick()
        assertNull(shadowOf(declined).nextStartedActivity)
        assertTrue(declined.isFinishing)
    }

    @Test
    fun videoFillsTheScreenAndOnlyHangUpLeaves() {
        val activity = videoCall()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        val video = activity.findViewById<VideoView>(R.id.video)
        // The VideoView must play the raw resource named video from this package.
        assertEquals("android.resource://com.prisaza.fakecalls/${R.raw.video}", shadowOf(video).videoURIString)

        val screen = activity.resources.displayMetrics
        // Screen height over width, which the expected scale values below are built from.
        val screenRatio = screen.heightPixels.toFloat() / screen.widthPixels
        fun prepare(width: Int, height: Int) = shadowOf(video).onPreparedListener.onPrepared(object : MediaPlayer() {
            override fun getVideoWidth() = width
            override fun getVideoHeight() = height
        })
        prepare(400, 100) // wider than the screen
        // A 400 by 100 video is four times wider than tall, so scaleY should equal the screen
        // ratio times 4; with a ratio of 2 that is 8.
        assertEquals(screenRatio * 4, video.scaleY, 0.001f)
        prepare(100, 400) // taller than the screen
        // A 100 by 400 video gives the inverse case, so scaleX should equal 4 over the screen
        // ratio; with a ratio of 2 that is 2.
        assertEquals(4 / screenRatio, video.scaleX, 0.001f)

        back(activity)
        // Back alone must not leave the call.
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.btn_hangup).performClick()
        // Hang-up first shows a dialog, and the activity finishes only after that dialog is
        // dismissed.
        assertFalse(activity.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    private fun addFrontCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        val map = StreamConfigurationMapBuilder.newBuilder()
        // Three formats times three sizes gives nine output configurations for the map.
        for (format in intArrayOf(0x21, 0x22, 0x23))
            for (size in arrayOf(Size(640, 480), Size(320, 240), Size(176, 144)))
                map.addOutputSize(format, size)
        shadow.set<StreamConfigurationMap>(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        // Registers the camera under the id "1" with the system CameraManager, where CameraX looks
        // for cameras.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
    }

    // The preview use case, once bound to the camera, asks PreviewView for a surface, and
    // PreviewView adds the view that shows it.
    private fun previewIsBound(activity: Activity): Boolean {
        val preview = activity.findViewById<PreviewView>(R.id.preview)
        // Up to 100 polls of about 20 ms each, so it waits roughly two seconds before answering
        // false.
        repeat(100) { if (preview.childCount > 0) return true; idleAWhile() }
        return false
    }

    @Test
    fun previewStartsWhenCameraWasGrantedEarlier() {
        addFrontCamera()
        // The permission is granted before the activity is built, so the preview should bind
        // without any permission result arriving.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(previewIsBound(videoCall()))
    }

    @Test
    fun previewStartsOnlyOnAGrantAnsweredToTheRequest() {
        addFrontCamera()
        val activity = videoCall()
        val request = shadowOf(activity).lastRequestedPermission
        // The activity must ask for CAMERA alone, under request code 1.
        assertEquals(1, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // A denial, and then the empty arrays of an interrupted request, must both leave the
        // preview unbound.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.onRequestPermissionsResult(1, arrayOf(), intArrayOf())
        assertFalse(previewIsBound(activity))

        // The permission is granted in the shadow app and also reported in the result, so the
        // grant holds whether the activity reads the result or the permission state.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(previewIsBound(activity))
    }
}
