// Stand-in for the ad network's SDK (not served by any registry): the application base class.
package intellije.com.news.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class AdsApplication : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        // The running application, for the maker's library (Methods) to read the package from.
        lateinit var instance: AdsApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
