// Stand-in for the maker's library (not served by any registry): the build and ads switches.
package com.ss.berris.impl

import intellije.com.news.ads.AdsApplication

object Methods {
    var DEBUG = false

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int {
        val context = AdsApplication.instance
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun isTestVersion(): Boolean = DEBUG

    // Ads go away only with a purchase, and no purchase exists here: the app is unpaid.
    fun isAdsEnabled(): Boolean = true
}
