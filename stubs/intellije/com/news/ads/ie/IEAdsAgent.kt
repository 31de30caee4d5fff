// Stand-in for the ad network's SDK (not served by any registry): loads a placeholder native ad,
// fetching nothing, and calls back on the main thread as the SDK does.
package intellije.com.news.ads.ie

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.common.ads.AbsAdsAgent

class IEAdsAgent : AbsAdsAgent() {
    private var adId = ""
    private var listener: AdListener? = null

    fun init(context: Context, adId: String) {
        this.adId = adId
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(this) }
    }

    override fun display(context: Context, container: ViewGroup?, style: Int, onClose: () -> Unit): View =
        TextView(context).apply {
            text = "Ad: $adId"
            setBackgroundColor(Color.rgb(255, 224, 130))
            setTextColor(Color.BLACK)
            setPadding(24, 24, 24, 24)
            setOnClickListener { listener?.onAdClicked(this@IEAdsAgent) }
        }
}
