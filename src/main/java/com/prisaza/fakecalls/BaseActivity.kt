/*
 * Keeps one interstitial ad per activity, loads it only when ads are enabled outside test builds,
 * and shows it on request. loadInterstitialAd fills interstitialAd, which showInterstitialAd then
 * uses. Each ad that is shown starts a fresh load. The pause flag, kept by onResume and onPause,
 * stops a forced show from appearing while the activity is in the background.
 */
package com.prisaza.fakecalls

import androidx.appcompat.app.AppCompatActivity

import com.ss.berris.impl.Methods
import com.ss.common.ads.AbsInterstitialAd

import intellije.com.news.ads.ie.IEInterstitialAdsAgent

open class BaseActivity : AppCompatActivity() {
    private var interstitialAd: AbsInterstitialAd? = null
    private var isAdResponded: Boolean = false
    private var isPaused = false

    /**
     * Runs then at once when no ad has loaded; otherwise then runs only after the ad closes.
     */
    fun showInterstitialAd(then: () -> Unit = {}) {
        if (interstitialAd != null) {
            interstitialAd!!.show(object : AbsInterstitialAd.AbsInterstitialEventListener {
                override fun onInterstitialAdShow(ad: AbsInterstitialAd) {
                    // Loads the next ad without forceShow, so it waits for the next explicit show.
                    loadInterstitialAd(false)
                }

                override fun onInterstitialAdClosed() {
                    then()
                }

                override fun onInterstitialAdClicked(ad: AbsInterstitialAd) {

                }
            })
        } else {
            then()
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    fun loadInterstitialAd(forceShow: Boolean = false) {
        if (Methods.isAdsEnabled() && !Methods.isTestVersion()) {
            val agent = IEInterstitialAdsAgent()
            agent.init(this, getString(R.string.ad_id_go))
            agent.loadAd(object : AbsInterstitialAd.AbsInterstitialAdListener {
                override fun onInterstitialAdError(msg: String) {
                    isAdResponded = true
                }

                override fun onInterstitialAdLoaded(ad: AbsInterstitialAd) {
                    isAdResponded = true
                    interstitialAd = ad
                    // With forceShow, the ad appears as soon as it loads, unless the activity is
                    // paused.
                    if (forceShow && !isPaused)
                        showInterstitialAd()
                }
            })
        } else isAdResponded = true
    }
}
