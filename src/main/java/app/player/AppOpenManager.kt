/*
 * Keeps one rewarded interstitial ad and a banner for MainActivity. As a lifecycle callback, it
 * tracks the current MainActivity and adds its lifecycle observer to each one that is created.
 * loadAd keeps an ad that is younger than an hour; otherwise it loads a new one, either through a
 * background task or directly through the ad's service. showAdWithSupportDialog asks the user
 * first when a fresh ad exists; otherwise it runs the callback and loads again. setShowCallback
 * then attaches a full-screen callback and shows the ad over the current activity.
 */
package app.player

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.widget.LinearLayout
import app.adparcel.RequestParcels
import app.ads.AdExecutors
import app.ads.AdFlags
import app.ads.AdLogger
import app.ads.AdSwitches
import app.ads.LoadListener
import app.ads.RewardedInterstitial
import app.adsapi.AdRequest
import app.adsapi.AdViewBase
import app.adsapi.BannerSize
import app.adsapi.BannerView
import app.adsclient.ClientSettings
import util.Checks
import compat.CompatActivity
import compat.AlertDialogBuilder
import app.task.BackgroundLoad
import app.wrap.ObjectHolder
import com.pritelio.commonplayercode.AppOpenManagerDefaultLifecycleObserver
import com.pritelio.commonplayercode.MainActivity
import com.pritelio.slowmotionplayer.AppApplication
import com.pritelio.slowmotionplayer.R
import java.util.Date
import app.player.AppOpenAdLoadCallback as LoadCallback

class AppOpenAdManager(myApplication: AppApplication) : Application.ActivityLifecycleCallbacks {
    val application: AppApplication

    /**
     * The ad counts as fresh only while it is non-null and lastLoadTime is less than an hour old.
     * setShowCallback dereferences it with !!, so it must be set before that call.
     */
    @JvmField
    var appOpenAd: RewardedInterstitial? = null
    /**
     * Replaced on every loadAd that gets past the freshness check. Reading it before the first
     * such call throws UninitializedPropertyAccessException.
     */
    lateinit var loadCallback: LoadCallback
    /**
     * Only ever holds a MainActivity. While it is null, loadBanner does nothing and
     * showAdWithSupportDialog runs the callback without a dialog.
     */
    var currentActivity: Activity? = null

    /**
     * When true, showAdWithSupportDialog only runs the callback and never loads a new ad or
     * banner.
     */
    var adsDisabled: Boolean = false

    val lifecycleObserver: AppOpenManagerDefaultLifecycleObserver
    /**
     * Milliseconds on the same clock as Date().time. It is compared against a one-hour window of
     * 3,600,000 ms.
     */
    @JvmField
    var lastLoadTime: Long = 0L
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registration happens at construction, so only activities created afterwards receive the
     * observer in onActivityCreated.
     */
    init {
        application = myApplication
        application.registerActivityLifecycleCallbacks(this)
        lifecycleObserver = AppOpenManagerDefaultLifecycleObserver(this)
    }

    fun loadAd() {

        // Example: an ad loaded 30 minutes ago gives 1,800,000 < 3,600,000, so it is kept. If
        // appOpenAd is null, loading goes ahead regardless of the time.
        if (appOpenAd != null && (Date().time - lastLoadTime) < 1 * 60 * 60 * 1000L) {
            return
        }

        loadCallback = LoadCallback(this)
        val request = AdRequest(AdRequest.Builder())
        val context: Context = application
        val adUnitId = context.getString(R.string.rewarded_interstitial)
        val callback = loadCallback
        // Both checks run before any loading work. The caller must supply a non-null ad unit id
        // and must be on the main thread.
        Checks.notNull(adUnitId, "AdUnitId cannot be null.")
        Checks.mainThread("#008 Must be called on the main UI thread.")
        AdFlags.initialize(context)
        // Both the switch and the client flag must be true for the background path. In that case
        // the ad is not built here.
        if (AdSwitches.backgroundLoading.get() as Boolean) {
            val flag = AdFlags.backgroundLoad
            if (ClientSettings.instance.flags.read(flag) as Boolean) {
                // Load on the ad executor instead of the calling thread
                AdExecutors.background.execute(BackgroundLoad(context, adUnitId, request, callback, 5))
                return
            }
        }
        // Direct path. If the ad has no service, no request is sent. A RemoteException is logged
        // rather than rethrown.
        val ad = RewardedInterstitial(context, adUnitId)
        val requestData = request.requestData
        try {
            val service = ad.service
            if (service != null) {
                service.load(RequestParcels.create(ad.context, requestData), LoadListener(callback, ad))
            }
        } catch (e: RemoteException) {
            AdLogger.logException(e)
        }
    }

    /**
     * Works only while currentActivity is a MainActivity. Clearing the container first keeps
     * repeated calls from stacking banners.
     */
    fun loadBanner() {
        if (currentActivity is MainActivity) {
            currentActivity?.findViewById<LinearLayout>(R.id.banner_ad_container)?.removeAllViews()
        } else {
            return
        }

        val mAdView: AdViewBase = BannerView(currentActivity as Context)
        mAdView.setAdSize(BannerSize.STANDARD)
        mAdView.setAdUnitId(currentActivity!!.run { getString(R.string.banner_ads_id) })
        currentActivity?.findViewById<LinearLayout>(R.id.banner_ad_container)?.addView(mAdView)

        val adRequest = AdRequest(AdRequest.Builder())
        mAdView.load(adRequest)
    }

    /**
     * The dialog needs all four conditions: ads enabled, an ad present, the ad younger than an
     * hour, and supportDev set. Its buttons and show listener decide what happens to the callback
     * from there. Touches outside the dialog do not dismiss it.
     */
    fun showAdWithSupportDialog(callback: (() -> Any?)?, supportDev: Boolean) {
        if (!adsDisabled && appOpenAd != null && (Date().time - lastLoadTime) < 1 * 60 * 60 * 1000L && supportDev) {
            currentActivity?.let { activity ->
                val builder = AlertDialogBuilder(activity).setTitle("Support The Developer")
                builder.params.message = "Although making apps is fun, it's also time-consuming and challenging. Please support us by seeing ad."
                builder.positive(ConfirmClickListener(this@AppOpenAdManager, callback))
                builder.negative(DialogActionListener(callback, 3))
                val dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnShowListener(DialogShowListener(this@AppOpenAdManager, callback))
                dialog.show()
            } ?: callback?.invoke()
        } else {
            // The callback proceeds; a new ad and banner load only while ads are enabled.
            callback?.invoke()
            if (!adsDisabled) {
                loadAd()
                loadBanner()
            }
        }
    }

    companion object {
        // Runs the action behind the support dialog and its ad.
        @JvmStatic
        fun runAfterAd(activity: Activity, action: () -> Any?) {
            (activity.application as AppApplication).appOpenManager.showAdWithSupportDialog(action, true)
        }

        /**
         * The content callback is attached even when there is no current activity. Showing,
         * however, needs both an activity and a service, and the callback holder is set on the
         * service before show.
         */
        @JvmStatic
        fun setShowCallback(appOpenAdManager: AppOpenAdManager, callback: (() -> Any?)?) {
            val fullScreenContentCallback = FullScreenAdCallback(appOpenAdManager, callback)
            appOpenAdManager.appOpenAd!!.callbacks.contentCallback = fullScreenContentCallback
            if (appOpenAdManager.currentActivity != null) {
                val ad = appOpenAdManager.appOpenAd!!
                val activity = appOpenAdManager.currentActivity!!
                val holder = ad.callbacks
                val service = ad.service
                if (service != null) {
                    try {
                        service.setCallbackHolder(holder)
                        service.show(ObjectHolder(activity))
                    } catch (e: RemoteException) {
                        AdLogger.logException(e)
                    }
                }
            }
        }
    }

    /**
     * The cast assumes every MainActivity is a CompatActivity. Each creation adds the same
     * observer instance.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity is MainActivity) {
            val componentActivity: androidx.activity.ComponentActivity = activity as CompatActivity
            componentActivity.lifecycleRegistry.addObserver(lifecycleObserver)
        }
    }

    /**
     * Both the started and resumed events point currentActivity at the MainActivity.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * When a MainActivity is destroyed, the reference is cleared, so later banner or dialog work
     * skips it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            currentActivity = null
        }
    }
}
