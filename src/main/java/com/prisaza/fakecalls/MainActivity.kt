/*
 * Shows a splash layout, swaps in the main menu after 2.5 seconds, and runs ads around it.
 * onCreate starts a native ad load and a forced interstitial load. Each native ad that loads fills
 * the ad slot and schedules another load, so the slot refreshes until the activity is destroyed.
 * Back offers an interstitial and asks before finishing.
 */
package com.prisaza.fakecalls

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.ss.berris.impl.Methods
import com.ss.common.ads.AbsAdsAgent

import intellije.com.news.ads.ie.IEAdsAgent

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViews()
        loadNativeAd()
        loadInterstitialAd(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back shows any loaded interstitial and the exit dialog together; only a yes calls
        // finish.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitialAd()
            AlertDialog.Builder(this@MainActivity)
                    .setTitle("Exit app")
                    .setMessage("Are you sure to exit?")
                    .setPositiveButton("yes") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton("no") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            // For back, super is not called, so the default handling does not run and the dialog
            // decides.
            false
        } else super.onKeyDown(keyCode, event)
    }

    private fun setViews() {

        //show splash screen
        setContentView(R.layout.activity_splash)
        // The menu buttons are wired only after the 2500 ms splash delay, once activity_main is
        // set.
        Handler().postDelayed({
            setContentView(R.layout.activity_main)
            findViewById<View>(R.id.btn_more).setOnClickListener { startActivity(Intent(this, MoreIdolsActivity::class.java)) }
            findViewById<View>(R.id.btn_start).setOnClickListener { startActivity(Intent(this, IncomingCallActivity::class.java)) }
        }, 2500)
    }

    private fun reloadAd() {
        // Each successful load calls this, so ads refresh every 10,000 ms; a failed load schedules
        // nothing more.
        Handler().postDelayed({ loadNativeAd() }, 10_000)
    }

    private fun loadNativeAd() {
        if (!Methods.isAdsEnabled())
            return

        // Stops the reload chain once the activity is gone.
        if (isDestroyed) return

        val agent = IEAdsAgent()
        agent.init(this, getString(R.string.ad_id_nb))
        agent.setAdListener(object : AbsAdsAgent.AdListener {
            override fun onAdLoaded(ad: AbsAdsAgent?) {
                val container = findViewById<ViewGroup>(R.id.ad_placement)
                val adView = ad?.display(this@MainActivity, container, 0) {}
                // Clears the previous ad before adding the new view.
                container.removeAllViews()
                container.addView(adView)
                reloadAd()
            }

            override fun onAdClicked(ad: AbsAdsAgent?) {
            }

            override fun onError(ad: AbsAdsAgent?, errorMsg: String?) {
            }
        })
        agent.loadAd()
    }
}
