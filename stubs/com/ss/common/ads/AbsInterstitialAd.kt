// Stand-in for the ad network's SDK (not served by any registry): a full-screen ad.
package com.ss.common.ads

abstract class AbsInterstitialAd {
    interface AbsInterstitialEventListener {
        fun onInterstitialAdShow(ad: AbsInterstitialAd)
        fun onInterstitialAdClosed()
        fun onInterstitialAdClicked(ad: AbsInterstitialAd)
    }

    interface AbsInterstitialAdListener {
        fun onInterstitialAdError(msg: String)
        fun onInterstitialAdLoaded(ad: AbsInterstitialAd)
    }

    abstract fun show(listener: AbsInterstitialEventListener)
}
