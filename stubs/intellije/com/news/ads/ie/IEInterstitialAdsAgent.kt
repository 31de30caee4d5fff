// Stand-in for the ad network's SDK (not served by any registry): loads a placeholder interstitial,
// fetching nothing, and calls back on the main thread as the SDK does. The ad is a plain dialog.
package intellije.com.news.ads.ie

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ss.common.ads.AbsInterstitialAd

class IEInterstitialAdsAgent {
    private lateinit var context: Context
    private var adId = ""

    fun init(context: Context, adId: String) {
        this.context = context
        this.adId = adId
    }

    fun loadAd(listener: AbsInterstitialAd.AbsInterstitialAdListener) {
        val ad = PlaceholderInterstitialAd(context, adId)
        Handler(Looper.getMainLooper()).post { listener.onInterstitialAdLoaded(ad) }
    }

    private class PlaceholderInterstitialAd(val context: Context, val adId: String) : AbsInterstitialAd() {
        override fun show(listener: AbsInterstitialEventListener) {
            AlertDialog.Builder(context)
                .setMessage("Ad: $adId")
                .setPositiveButton("Close", null)
                .setOnDismissListener { listener.onInterstitialAdClosed() }
                .show()
            listener.onInterstitialAdShow(this)
        }
    }
}
