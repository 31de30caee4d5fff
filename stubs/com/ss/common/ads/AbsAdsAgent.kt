// Stand-in for the ad network's SDK (not served by any registry): a native ad agent.
package com.ss.common.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class AbsAdsAgent {
    interface AdListener {
        fun onAdLoaded(ad: AbsAdsAgent?)
        fun onAdClicked(ad: AbsAdsAgent?)
        fun onError(ad: AbsAdsAgent?, errorMsg: String?)
    }

    // Returns the loaded ad's view, for the caller to put into its container.
    abstract fun display(context: Context, container: ViewGroup?, style: Int, onClose: () -> Unit): View
}
