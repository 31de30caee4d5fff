/*
 * Plays a bundled video full screen while the base class shows the front-camera preview in
 * R.id.preview. When the video is prepared, it is scaled to fill the screen. Hang-up shows an
 * interstitial before finishing, and back is ignored.
 */
package com.prisaza.fakecalls

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.VideoView

import com.ss.common.Logger
import com.ss.common.base.AppThemeHelper

class VideoCallActivity : BasePreviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AppThemeHelper.immerse(this)

        setContentView(R.layout.activity_video_call)

        val video = findViewById<VideoView>(R.id.video)

        video.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.video}"))
        video.setOnPreparedListener {
            video.start()
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels

            // Divides the screen aspect by the video aspect. A 1080x2160 screen and a 720x1280
            // video give 2.0/1.78 ≈ 1.125, so the height is stretched. Below 1, the width is
            // stretched by 1/ratio instead.
            val ratio = (screenHeight.toFloat() / screenWidth.toFloat()) / (it.videoHeight.toFloat() / it.videoWidth.toFloat())
            Logger.d("VideoView", "${it.videoWidth}, ${it.videoHeight}: ${video.width}, ${video.height}; $screenWidth, $screenHeight-> $ratio")
            if (ratio >= 1) {
                video.scaleY = ratio
            } else {//fit Width
                video.scaleX = 1 / ratio
            }
        }

        findViewById<View>(R.id.btn_hangup).setOnClickListener {
            showInterstitialAd {
                finish()
            }
        }

        loadInterstitialAd(false)
    }

    override fun getPreviewViewId(): Int {
        return R.id.preview
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back returns false without calling super, so only the hang-up button leaves.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.onKeyDown(keyCode, event)
    }
}
