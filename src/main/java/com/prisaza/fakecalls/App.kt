/*
 * Sets up the app on top of the ads application base, deriving debug mode and logging from the
 * build.
 */
package com.prisaza.fakecalls

import android.app.Activity

import com.ss.berris.impl.Methods
import com.ss.common.Logger

import intellije.com.news.ads.AdsApplication

class App : AdsApplication() {

    override fun onCreate() {
        super.onCreate()
        // Odd version codes such as 7 turn debug on, and even ones turn it off.
        Methods.DEBUG = Methods.getVersionCode() % 2 == 1
        Logger.shouldLog = Methods.isTestVersion()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }
}
