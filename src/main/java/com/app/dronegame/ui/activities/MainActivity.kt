/*
 * Hosts the Unity game screen and connects the game's callbacks to splash handling, ads, billing,
 * stored coins, launch prompts and push-topic registration. loadDashboard either hides the splash
 * at once (extra "from_inhouse" equal to "true") or runs consent, then requestAds, which shows the
 * splash ads and starts an 8 s timer. The splash ends only after both the timer
 * (androidSplashOver) and the game's UnitySplashOver have fired, in either order; then launchApp
 * shows the transition ad or calls hideSplash. Coins bought outside the game are kept in
 * GCMPreferences until CoinsValue, onResume or Resources_Loaded hands them to the game.
 * onNewIntent calls onUpdateNotAvailable, which shows launch-count and update prompts, registers
 * for FCM, subscribes topics and queues a delayed ad load.
 */
package com.app.dronegame.ui.activities

import app.ads.AdManager
import ads.AppRateUpdater
import ads.DelayedAdLoader
import app.ads.EngineHandler
import ads.GcmRegistrationCallback
import ads.ServerValueListener
import ads.TopicSubscribeListener
import ads.TopicUnsubscribeListener
import ads.TopicVersionListener
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.provider.CacheCounter
import listener.AdClosedListener
import callbacks.AdsCallbacks
import callbacks.CompletionCallback
import callbacks.UnityCallbacks
import com.app.dronegame.engine.TransLaunchFullAdsActivity
import com.game.freerun.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import config.TransConfig
import consent.ConsentRequestHandler
import data.RequestInfo
import databinding.ActivityMainBinding
import engine.app.exitapp.ExitAdsActivity
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingListActivityNew
import engine.app.inapp.DailyRewardActivity
import engine.app.rest.request.DataRequest
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import engine.app.ui.ServerValueDialog
import gcm.GcmRegistration
import util.AppLogger
import navigation.NavigationController
import prefs.AdPreferences
import update.InAppUpdateManager
import update.UpdateFailureListener
import update.UpdateStateListener
import update.UpdateSuccessListener
import ads.AdUtils
import views.AdContainer

/**
 * The game side calls in through UnityCallbacks; full-screen ad closes come back through
 * onFullAdClosed, which sends a reward result to the game while a rewarded ad is open and
 * otherwise calls adClosed.
 */
class MainActivity : UnityBaseActivity(), UnityCallbacks, AdsCallbacks, AdClosedListener {

    /**
     * Listens on the local broadcast "Exit_Mapper_For_App", which addBroadcastForExit registers
     * and onDestroy unregisters. It passes the "click_value" extra to handleMapper, the same path
     * onNewIntent uses.
     */
    @SuppressLint("WrongConstant")
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mapperValue: String? = intent.getStringExtra("click_value")

            handleMapper(mapperValue)
        }
    }
    /**
     * Makes launchApp act at most once per splash run. doEngineWork resets it to false, and
     * launchApp sets it before showing the transition ad or hiding the splash.
     */
    private var appLaunch = false

    private var gcmPreferences: GCMPreferences? = null

    /**
     * Set by runnable 8000 ms after requestAds. Whichever of this flag and unitySplashOver is set
     * second calls launchApp.
     */
    private var androidSplashOver = false

    /**
     * Set in UnitySplashOver. It also gates onResume's coin hand-off, so stored coins wait until
     * the game has finished its splash.
     */
    private var unitySplashOver = false

    private var handler: Handler? = null

    private lateinit var navController: NavigationController

    private var inAppUpdateManager: InAppUpdateManager? = null

    private var unityJasonCreated = false

    /**
     * Becomes true on the first onResume. Resources_Loaded hands stored coins to the game only
     * once this is set.
     */
    private var appResumes = false
    /**
     * True while a rewarded ad started by ShowRewarded is showing. onFullAdClosed uses it to send
     * "true" to watchRewardedAd instead of calling adClosed.
     */
    private var fromReward = false
    /**
     * Set by openStorePage before the billing screen opens. The next onResume clears it, removes
     * ads for buyers and calls adClosed so the game carries on.
     */
    private var fromInapp = false

    /**
     * A successful billing result refreshes the game's premium state through userPremiumStatus.
     * Any other result code leaves it unchanged.
     */
    var billingActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            userPremiumStatus()
        }
    }

    /**
     * Plays only while dashboardViewmodel is non-null. Each call creates its own MediaPlayer, and
     * the completion listener releases it, so quick repeated taps overlap instead of cutting each
     * other off.
     */
    fun buttonClickSound() {
        if (dashboardViewmodel != null) {
            val mediaPlayer = MediaPlayer.create(this, R.raw.blop);
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        }
    }

    /**
     * Creates gcmPreferences here. requestAds, the coin methods and onResume read it later, and
     * CoinsValue and onResume use !! on the stored coin count, which throws if this has not run.
     */
    override fun loadDashboard() {
        Log.d("MainActivity", "loadDashboard A13 : >>>main");
        setSupportActionBar(binding.content.toolbar);
        gcmPreferences = GCMPreferences(this);

        val from_inhouse = intent.getStringExtra("from_inhouse");
        Log.d("TAG", "getBannerFooter: >>> MAINACTIVITY >>" + from_inhouse);
        // The nullable equals extension gives false for a null receiver, so a missing extra goes
        // to doEngineWork. The match is case-sensitive: "True" also goes to doEngineWork.
        if (from_inhouse.equals("true", ignoreCase = false)) {
            hideSplash();
        } else {
            doEngineWork();

        }
        hideSystemUI();
        addBroadcastForExit();
    }

    /**
     * Registered once per loadDashboard and removed in onDestroy.
     */
    private fun addBroadcastForExit() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("Exit_Mapper_For_App"));

    }


    /**
     * Shows the splash and re-arms appLaunch. Ads are requested only inside the consent handler's
     * callback, so nothing ad-related starts before that callback runs.
     */
    private fun doEngineWork() {
        binding.content.contentMain.splashLayout.root.visibility = View.VISIBLE
        appLaunch = false

        ConsentRequestHandler(this) {
            Log.d("ConsentRequestHandler", "Splash goForCaching ")
            requestAds()
        }

    }


    /**
     * Preloads the navigation ad with a no-op callback, then puts the SPLASH_PAGE banner into a
     * fresh AdContainer.
     */
    private fun requestAds() {
        Log.d("TAG", "getBannerFooter: >>> MAINACTIVITY >> 11")
        AdManager.getInstance().loadNavigationAd(this, EmptyAdCallback())

        val adContainer = AdContainer(this, this)

        adContainer.addView(AdManager.getInstance().getBanner(this, "SPLASH_PAGE", this))
        // Clearing the splash container first stops banners from piling up if requestAds runs more
        // than once.
        binding.content.contentMain.splashLayout.splashAdContainer.removeAllViews()
        binding.content.contentMain.splashLayout.splashAdContainer.addView(adContainer)

        // Returning users, and the case where preferences are missing, get the native ad info in
        // place of the play button. First-time users keep the play button.
        if (gcmPreferences == null || !gcmPreferences!!.isFirsttime) {
            binding.content.contentMain.splashLayout.splashPlayButton.visibility = View.GONE
            binding.content.contentMain.splashLayout.splashAdLayout.splashAdInfo.visibility =
                View.VISIBLE
        }

        // The native ad is told whether this is a first run, and gets false when preferences are
        // null.
        AdUtils().loadNativeAd(
            this,
            binding.content.contentMain.splashLayout.splashAdLayout.splashAdInfo,
            gcmPreferences?.isFirsttime ?: false
        );

        // The runnable is stored in a field so that launchApp can remove a pending run from this
        // handler.
        handler = Handler(Looper.getMainLooper());
        handler!!.postDelayed(runnable, 8000);
    }

    /**
     * Marks the Android side of the splash as done. It launches only if the game already reported
     * UnitySplashOver; otherwise UnitySplashOver launches later when it sees androidSplashOver.
     */
    private val runnable = Runnable {
        Log.d(
            "MainActivity", "runnable A13 : >>00"
        )
        Log.d("MainActivity", "runnable A13 : >>11" + unitySplashOver)
        androidSplashOver = true;
        if (unitySplashOver) {
            launchApp()
        }
    }

    /**
     * On RESULT_OK it hides the splash only if the splash is still visible. The 1 s fallback in
     * launchApp may already have hidden it, and a second hideSplash would add another banner and
     * another layout listener.
     */
    private var transActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("MainActivity", " A13 : >>>>00" + result.resultCode);
        if (result.resultCode == RESULT_OK) {
            Log.d("MainActivity", " A13 : >>>>11");
            if (binding.content.contentMain.splashLayout.root.visibility == View.VISIBLE) {
                hideSplash()
            }
        }
    }

    /**
     * Runs only when both androidSplashOver and unitySplashOver are true. Removing the callbacks
     * drops any still-pending run of runnable before the one-time launch.
     */
    private fun launchApp() {
        try {

            if (handler != null) {
                handler!!.removeCallbacks(runnable)
            }

        } catch (e: java.lang.Exception) {
            println("exception splash 1 " + e)
        }

        if (!appLaunch) {
            appLaunch = true;
            // Purchased users skip the transition ad and leave the splash at once.
            if (Slave.hasPurchased(this)) {
                hideSplash();
            } else {
                // Non-purchased users get the transition ad activity. The splash is still hidden 1
                // s later if that activity has not returned a result by then.
                transActivityLauncher.launch(
                    Intent(this, TransLaunchFullAdsActivity::class.java).putExtra(
                        TransConfig.current().key,
                        TransConfig.current().value
                    )
                )

                // The visibility check makes this fallback and the transition result handler hide
                // the splash only once between them, whichever comes first.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (binding.content.contentMain.splashLayout.root.visibility == View.VISIBLE) {
                        hideSplash()
                    }
                }, 1000)

            }
        }
    }

    /**
     * Ends the splash. It starts the height observer and an in-app update check, swaps the splash
     * for the loading layout, adds the SPLASH_PAGE banner and, on Android 13 and above, checks
     * notification permission.
     */
    private fun hideSplash() {
        Log.d("MainActivity", " A13 : >>>>22");
        observeAdsContainerHeight()
        if (inAppUpdateManager == null) {
            inAppUpdateManager = InAppUpdateManager(this)
        }

        // The manager object is kept across calls, but each call gives it a new AppUpdateManager
        // and listener and asks for AppUpdateInfo again. The success and failure listeners handle
        // the result asynchronously.
        inAppUpdateManager?.let { manager ->
            // Initialize the update manager
            manager.appUpdateManager = AppUpdateManagerFactory.create(manager.context)

            // Check for updates
            val appUpdateInfoTask = manager.appUpdateManager.getAppUpdateInfo()

            // Initialize the listener
            manager.listener = UpdateStateListener(manager)




            // Handle success and failure
            appUpdateInfoTask
                .addOnSuccessListener(UpdateSuccessListener(manager, this))
                .addOnFailureListener(UpdateFailureListener(this))
        }



        // The loading layout takes the splash's place until the game view covers it.
        binding.content.contentMain.splashLayout.root.visibility = View.GONE
        binding.content.contentMain.loadingLayout.root.visibility = View.VISIBLE


        binding.content.contentMain.adContainer.addView(getBanner("SPLASH_PAGE"))




        // TIRAMISU is API 33, where notification posting became a runtime permission. The 1 s
        // delay runs the check after the layout change above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Handler(Looper.getMainLooper()).postDelayed({
                checkNotificationPermission()
            }, 1000)
        }
    }

    /**
     * The listener stays registered, so bannerAdHeight gets the container height in pixels as a
     * string on every global layout pass, not only the first one.
     */
    private fun observeAdsContainerHeight() {
        binding.content.contentMain.bannerContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val adsHeight = binding.content.contentMain.bannerContainer.height
                Log.d("AdHeight", "Ad height: >>" + adsHeight)
                bannerAdHeight(adsHeight.toString())
            }
        })
    }


    /**
     * Callback that ignores both events. requestAds uses it when only the navigation ad preload
     * matters.
     */
    class EmptyAdCallback : CompletionCallback {

        override fun onAdDismissed() {

        }

        override fun onAdLoaded() {

        }
    }

    /**
     * On API 30 and above the insets controller hides both bar types, and
     * setDecorFitsSystemWindows(false) lets content draw under them. Older versions use the legacy
     * flag combination instead.
     */
    private fun hideSystemUI() {
        // Hides the status and navigation bars (sticky immersive mode).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController!!.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun showToastMessage(mssg: String) {
        showToast(mssg)
    }

    override fun AddPageAnalytics(pageID: String) {
        Log.d("MainActivity", "exitFromUnity A13 : >>> 11" + pageID);
        Analytics.trackPage(this, pageID);
    }

    /**
     * The dialog cannot be dismissed by back press or outside touch. ServerValueListener handles
     * what it reports.
     */
    override fun ShowServerValue() {
        AdManager.getInstance()
        val serverValueDialog = ServerValueDialog(this, ServerValueListener(this))
        serverValueDialog.setCancelable(false);
        serverValueDialog.show();
    }

    /**
     * firstInstallCoins runs on every call. addFirstLoginCoins runs only while isFirsttime is set,
     * and the flag is then cleared, so the first-login bonus is given once per stored preference.
     */
    override fun GetFreeCoins() {
        firstInstallCoins();
        Log.d("MainActivity", "GetFreeCoins A13 : >>>> ");
        if (gcmPreferences!=null && gcmPreferences!!.isFirsttime) {
            addFirstLoginCoins()
            gcmPreferences?.setFirstTime(false)
        }
    }

    @SuppressLint("WrongConstant")
    override fun ShowRewarded(pageId: String) {
        Log.d("MainActivity", "ShowRewarded A13 : >>");
        // With no network no ad is requested, fromReward stays clear, and the game is told "false"
        // right away.
        if (!AdUtils.isNetworkAvailable(this)) {
            watchRewardedAd("false")
            Toast.makeText(
                this,
                getString(R.string.check_internet_connections),
                Toast.LENGTH_SHORT
            )
                .show();
        } else {
            // Set before the ad opens so that onFullAdClosed reports a reward. The completion
            // callback clears it and reports "true" or "false" from isClosed.
            fromReward = true
            showRewardedAdd(pageId, this, { isClosed ->
                fromReward = false
                if (isClosed) {
                    watchRewardedAd("true")
                } else {
                    watchRewardedAd("false")
                }
            })
        }

    }

    override fun IsUserPremium() {
        userPremiumStatus()
    }

    /**
     * Coins bought elsewhere take priority: with 500 stored, the store is zeroed, addCoins("500")
     * is sent and getCoinsStatus follows. With 0 stored, id goes to setUserCoins instead.
     */
    override fun CoinsValue(id: Int) {
        val userCoins = gcmPreferences?.getcoinsPurchased()
        Log.d(
            "MainActivity",
            "CoinsValue A13 : >>> jhgn$id $userCoins"
        );
        if (userCoins!! > 0) {
            gcmPreferences?.setCoinsPurchased(0)
            addCoins(userCoins.toString())
            getCoinsStatus()
        } else{
            setUserCoins(id)
            changeCoinsStatus(id)
        }
    }

    private fun changeCoinsStatus(id: Int) {
       Log.d("MainActivity", "CoinsValue A13 : >>> 11>>" + id);
    }

    /**
     * Saves id in preferences and marks fromInapp, so the onResume after the billing screen cleans
     * up and tells the game the ad is closed.
     */
    override fun openStorePage(pageID: String, id: Int) {
        fromInapp = true
        if (gcmPreferences != null) {
            gcmPreferences!!.setUserCoins(id)
        }

        openBillingPage(pageID)
    }


    /**
     * Counterpart to runnable. It marks the game splash done, pushes premium state and the premium
     * icon to the game, and launches if the 8 s timer has already fired.
     */
    override fun UnitySplashOver() {
        Log.d("MainActivity", "UnitySplashOver A13 : >>>>");

        Log.d("MainActivity", "runnable A13 : >>22")
        unitySplashOver = true;
        userPremiumStatus()
        showPremiumIcon()
        if (androidSplashOver) {
            launchApp()
        }
    }

    override fun loadandshowBannerAds() {

    }

    /**
     * true hides the banner container and false shows it. The layout listener from
     * observeAdsContainerHeight then reports the new height.
     */
    override fun HideBannerAd(isShow: Boolean) {
        if (isShow) {
            binding.content.contentMain.bannerContainer.visibility = View.GONE
        } else {
            binding.content.contentMain.bannerContainer.visibility = View.VISIBLE
        }
    }

    override fun showBannerRect(isShow: Boolean) {

    }

    /**
     * Purchased users get an immediate adClosed, so the game continues without an ad. Others go
     * through showForceFullAds with this activity as listener.
     */
    override fun callFullAd(pageID: String, isBackNavigation: Boolean) {
        Log.d("MainActivity", "ShowRewarded A13 : >> callFullAd");
        if (Slave.hasPurchased(this)) {
            adClosed()
        } else {

            showForceFullAds(pageID, this, isBackNavigation)
        }
    }

    override fun DisableOpenAds() {
        AdPreferences.showOpenAds = false;
    }

    /**
     * With fromReward set, the close counts as a watched reward and the flag is cleared. Otherwise
     * the game gets adClosed.
     */
    override fun onFullAdClosed() {
        Log.d("MainActivity", "onFullAdClosed A13 : >>>>> <<");
        if (fromReward) {
            fromReward = false
            watchRewardedAd("true")
        } else {
            adClosed()
        }

    }

    fun getGameRecord() {
        getHighScore()
    }

    /**
     * Records id through setUserCoins before opening the daily reward screen.
     */
    override fun earnFreeCoins(id: Int) {
        Log.d("MainActivity", "earnFreeCoins A13 : >>>>$id");
        setUserCoins(id)
        startActivity(Intent(this, DailyRewardActivity::class.java))

    }

    override fun moreGames() {
        AdUtils().openMoreGames(this)
    }

    /**
     * The trim removes every character at or below a space, including control characters, from
     * both ends of the privacy URL. Open ads are switched off before leaving for the viewer app.
     */
    override fun openPrivacyPolicy() {
        AdUtils()
        val url: String =
            Slave.ABOUTDETAIL_PRIVACYPOLICY.trim { it <= ' ' }
        AdPreferences.showOpenAds = false
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(Uri.parse(url))
        startActivity(i)
    }

    override fun shareGame() {
        AdUtils().shareApp(this)
    }

    /**
     * The target activity class comes from DataHubConstant.showAboutUsPage.
     */
    override fun aboutUs() {
        AdManager.getInstance()
        val dataHubInstance: DataHubConstant = DataHubConstant(this);
        startActivity(
            Intent(
                this@MainActivity,
                dataHubInstance.showAboutUsPage()
            )
        )

    }

    override fun rateGame() {
        AppRateUpdater.showRate(true, this);
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Every new intent reruns the whole onUpdateNotAvailable sequence, including prompts, topic
     * work and the delayed ad load. Then it handles the new intent's "click_value".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onUpdateNotAvailable()
        val mapperValue: String? = intent.getStringExtra("click_value")
        Log.d("TAG", "onCreate: >>> 33$mapperValue")

        handleMapper(mapperValue)
    }


    /**
     * null is ignored. Any other value waits 2000 ms on the main looper, and only
     * "KEY_NORMAL_MODE" is matched, which just writes a log.
     */
    private fun handleMapper(mapperValue: String?) {
        if (mapperValue == null) {
            return
        } else{
            Log.d("MainActivity", "handleMapper A14 : " + mapperValue);
            Handler(Looper.getMainLooper()).postDelayed({
                if (mapperValue == "KEY_NORMAL_MODE") {
                    Log.d("MainActivity", "handleMapper A13 : 000");
                }
            }, 2000)
        }
    }

    /**
     * Launched through billingActivityResultLauncher, so a RESULT_OK return refreshes premium
     * status. FromSplash is sent as the string "false", not a boolean.
     */
    private fun openBillingPage(pageID: String?) {
        Log.d("TAG", "openBillingActivity: >>>> main billing page id $pageID")
        val intent = Intent(this@MainActivity, BillingListActivityNew::class.java)
        intent.putExtra("Billing_PageId", pageID)
        intent.putExtra("FromSplash", "false")
        billingActivityResultLauncher.launch(intent)
    }


    /**
     * After a store visit, buyers lose the ad container's views and the game is told the ad is
     * closed. Stored coins go to the game only once unitySplashOver is set. For example, 200
     * stored before the game splash ends stay stored for CoinsValue or Resources_Loaded.
     */
    override fun onResume() {
        super.onResume()
        if(fromInapp) {
            fromInapp = false
            if (Slave.hasPurchased(this)) {
                binding.content.contentMain.adContainer.removeAllViews()
            }
            adClosed()
        }
        val userCoins = gcmPreferences?.getcoinsPurchased()
        Log.d(
            "MainActivity",
            "CoinsValue A13 : >>> onresume$userCoins $unitySplashOver $unityJasonCreated"
        );
        appResumes = true;
        if (userCoins!! > 0 && unitySplashOver) {
            gcmPreferences?.setCoinsPurchased(0)
            addCoins(userCoins.toString())
        }
    }

    /**
     * Marks game resources as loaded. If the activity has already resumed, it zeroes the stored
     * coins and passes their previous count to addCoins as a string, whatever that count is.
     */
    override fun Resources_Loaded() {
        Log.d("MainActivity", "CoinsValue A13 : >>> resource loaded $appResumes");
        unityJasonCreated = true;
        if (appResumes) {
            val userCoins = gcmPreferences?.getcoinsPurchased()
            gcmPreferences?.setCoinsPurchased(0)
            addCoins(userCoins.toString())
        }
    }

    /**
     * Sends the Gson serialisation of a fresh RequestInfo to GetAPIData.
     */
    override fun RequestAPIData() {
        Log.d(
            "MainActivity",
            "RequestAPIData A13 : >>>>00"
        )
        val json = getJsonForRequest()
        if (json != null) {
            GetAPIData(json);
        }
    }

    private fun getJsonForRequest(): String? {
        val request = RequestInfo(this);
        Log.d(
            "MainActivity",
            "getJsonForRequest A13 : >>" + request + "<<<<  >>>>" + Gson().toJson(request)
        )
        return Gson().toJson(request)
    }

    override fun onBannerFailToLoad() {

    }

    private fun enableSplashBtn() {
        binding.content.contentMain.splashLayout.splashPlayButton.visibility = View.VISIBLE
        binding.content.contentMain.splashLayout.splashLoadingText.visibility = View.GONE
        binding.content.contentMain.splashLayout.splashAdLayout.splashAdInfo.visibility =
            View.VISIBLE
    }


    override fun onUpdateAvailable() {

    }

    /**
     * Records this activity's class name as the dashboard and the current time as the full-ad exit
     * timing in a new GCMPreferences instance. Prompts and the dashboard ad apply only to
     * non-purchased users.
     */
    override fun onUpdateNotAvailable() {
        Log.d("TAG", "onCreate: >>> 55" + intent.getStringExtra("click_value"))
        val instance: AdManager = AdManager.getInstance();
        val gcmPreferences = GCMPreferences(this);
        gcmPreferences.setDashboardName(MainActivity::class.java.name);
        gcmPreferences.setFullAdsTimingExits(System.currentTimeMillis());
        if (!Slave.hasPurchased(this)) {


            AppLogger.log("CHECK CHECK 1 PRO " + Slave.IS_PRO)
            AppLogger.log("CHECK CHECK 2 WEEKLY " + Slave.IS_WEEKLY)
            AppLogger.log("CHECK CHECK 3 MONTHLY " + Slave.IS_MONTHLY)
            AppLogger.log("CHECK CHECK 4 QUARTERLY " + Slave.IS_QUARTERLY)
            AppLogger.log("CHECK CHECK 5 HALF_YEARLY " + Slave.IS_HALFYEARLY)
            AppLogger.log("CHECK CHECK 6 YEARLY " + Slave.IS_YEARLY)
            AppLogger.log("here inside applaunch 02")


            // A one-time launch prompt, once shown, skips the repeating prompts.
            run launchPrompts@{
                // Entries are checked in list order, and inside each entry the rate value comes
                // before exit and exit before removeads. For example, with APP_LAUNCH_COUNT 5 and
                // an entry with rate 3 and exit 5, AdManager.showRatePrompt runs and the repeating
                // block is skipped. launch_full is parsed but only logged.
                if (Slave.LAUNCH_NON_REPEAT_COUNT != null && Slave.LAUNCH_NON_REPEAT_COUNT.size > 0) {
                    for (i in 0 until Slave.LAUNCH_NON_REPEAT_COUNT.size) {
                        val rate: Int = AdUtils.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_rate)
                        val exit: Int = AdUtils.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_exit)
                        val full: Int = AdUtils.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full)
                        val removeads: Int =
                            AdUtils.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_removeads)
                        AppLogger.log(
                            "handle launch count  " + DataHubConstant.APP_LAUNCH_COUNT + " " + rate + " " + exit + " " + full + " " + removeads
                        )
                        if (DataHubConstant.APP_LAUNCH_COUNT == rate) {
                            AppLogger.log("handle launch prompt inside 1 rate")

                            if (instance.rateUpdater == null) {
                                instance.rateUpdater = AppRateUpdater();
                            }
                            AppRateUpdater.showRate(false, this)
                            return@launchPrompts
                        } else if (DataHubConstant.APP_LAUNCH_COUNT == exit) {
                            AppLogger.log("handle launch prompt ding check inside 2 cp start")
                            AdManager.showRatePrompt(this)
                            return@launchPrompts
                        } else if (DataHubConstant.APP_LAUNCH_COUNT == removeads) {
                            AppLogger.log("handle launch prompt inside 4 removeads")
                            AdManager.showRemoveAdsPrompt(this, "v2CallonAppLaunch")
                            return@launchPrompts
                        }
                    }
                }
                AppLogger.log(
                    "handle launch prompt repease " + DataHubConstant.APP_LAUNCH_COUNT + " " + Slave.LAUNCH_REPEAT_FULL_ADS + "  " + Slave.LAUNCH_REPEAT_EXIT + "  " + Slave.LAUNCH_REPEAT_RATE
                )
                // Reached only when no one-time entry matched. The first non-empty interval that
                // divides the launch count wins, in the order exit, rate, removeads. For example,
                // count 6 with exit "4" and rate "3" gives 6 % 4 = 2, then 6 % 3 = 0, so the rate
                // prompt is shown.
                if (Slave.LAUNCH_REPEAT_EXIT != null && !Slave.LAUNCH_REPEAT_EXIT.equals(
                        "",
                        ignoreCase = true
                    ) && DataHubConstant.APP_LAUNCH_COUNT % AdUtils.parseCount(Slave.LAUNCH_REPEAT_EXIT) == 0
                ) {
                    AppLogger.log("handle launch prompt inside 12 cp exit")
                    AdManager.showRatePrompt(this)
                } else if (Slave.LAUNCH_REPEAT_RATE != null && !Slave.LAUNCH_REPEAT_RATE.equals(
                        "",
                        ignoreCase = true
                    ) && DataHubConstant.APP_LAUNCH_COUNT % AdUtils.parseCount(Slave.LAUNCH_REPEAT_RATE) == 0
                ) {
                    AppLogger.log("handle launch prompt inside 11 rate")
                    if (instance.rateUpdater == null) {
                        instance.rateUpdater = AppRateUpdater();
                    }
                    AppRateUpdater.showRate(false, this)
                } else if (Slave.LAUNCH_REPEAT_REMOVEADS != null && !Slave.LAUNCH_REPEAT_REMOVEADS.equals(
                        "",
                        ignoreCase = true
                    ) && DataHubConstant.APP_LAUNCH_COUNT % AdUtils.parseCount(Slave.LAUNCH_REPEAT_REMOVEADS) == 0
                ) {
                    AppLogger.log("handle launch prompt inside 14 removeads")
                    Log.d(
                        "TAG",
                        "openBillingActivity: >>>> ahandler " + Slave.LAUNCH_REPEAT_REMOVEADS + " " + DataHubConstant.APP_LAUNCH_COUNT + " " + (DataHubConstant.APP_LAUNCH_COUNT % AdUtils.parseCount(Slave.LAUNCH_REPEAT_REMOVEADS))
                    )
                    AdManager.showRemoveAdsPrompt(this, "v2CallonAppLaunch")
                }
            }
            println("BBB AHandler.onFullAdLoaded111..." + Slave.hasPurchased(this))


            // Purchase state is checked again here, and the cache counter starts at 0 for the
            // DASH_PAGE ad load.
            if (!Slave.hasPurchased(this)) {
                val counterObject = CacheCounter();
                counterObject.count = 0
                instance.loadAd(this, "DASH_PAGE", counterObject);
            }


        }


        // Ensures a rate updater exists for every user, purchased or not.
        if(instance.rateUpdater == null) {
            instance.rateUpdater = AppRateUpdater();
        }
        //for update prompt
        try {
            // Type "1" prompts on every launch whose installed version differs from
            // UPDATES_version, with true as the third argument. Exceptions are caught and printed,
            // so a failure does not stop the code that follows.
            if (Slave.UPDATES_updateTYPE == "1") {
                if (AppRateUpdater.getCurrentVersion(this) != Slave.UPDATES_version) {
                    AppRateUpdater.showUpdatePrompt(this, Slave.UPDATES_prompttext, true)
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        AppLogger.log("checking " + Slave.UPDATES_updateTYPE)
        // Type "2" prompts with false only on every third launch. For example, launch counts 9 and
        // 12 show it, and 10 and 11 do not.
        if (Slave.UPDATES_updateTYPE == "2") {
            if (AppRateUpdater.getCurrentVersion(this) != Slave.UPDATES_version) {
                if (DataHubConstant.APP_LAUNCH_COUNT % 3 == 0) {
                    AppRateUpdater.showUpdatePrompt(this, Slave.UPDATES_prompttext, false)
                }
            }
        }




        //GCM & Topic Work Start
        val enginehandler: EngineHandler = EngineHandler(this)
        // Registration is attempted on an emulator, when the GCM-registered flag is false, or when
        // the stored GCM id is anything other than "NA" in any case. Sending also requires
        // canRegister.
        println("353 Logs >> 00")
        if (RestUtils.isVirtual(enginehandler.context) || !enginehandler.settings.getGCMRegister() || !enginehandler.settings.getGCMID()
                .equals("NA", ignoreCase = true)
        ) {
            println("353 Logs >> 01")
            val request: DataRequest = DataRequest()
            val registration =
                GcmRegistration(enginehandler.context, GcmRegistrationCallback(enginehandler), 2)
            registration.sender.gcmId = enginehandler.settings.getGCMID()
            if (registration.canRegister()) {
                registration.sender.send(registration.callback, registration.token, request)
            }
            println("EngineHandler.doGCMRequest already register")
        }



        // Topics are rebuilt when the installed version differs from the stored topic version, or
        // when the register-all flag is false. The date and month topics both use the prefix
        // "DT_".
        if (!RestUtils.getVersion(enginehandler.context)
                .equals(
                    enginehandler.settings.getTopicAppVersion().toString(),
                    ignoreCase = true
                ) || !enginehandler.settings.getRegisterAllTopics()
        ) {
            val context = enginehandler.context
            val country: String = "C_" + RestUtils.getCountryCode(context)
            enginehandler.topicVersion = "AV_" + RestUtils.getVersion(context)
            val os: String = "OS_" + RestUtils.getOSVersion(context)
            val device: String = "DV_" + RestUtils.getDeviceVersion(context)
            var date: String = "DT_" + RestUtils.getDateofLos_Angeles()
            val month: String = "DT_" + RestUtils.getMonthofLos_Angeles()
            // If the Los Angeles date fails validateJavaDate, the date topic falls back to the
            // device date for the current time.
            if (!RestUtils.validateJavaDate(RestUtils.getDateofLos_Angeles())) {
                date = "DT_" + RestUtils.getDate(System.currentTimeMillis())
                println("EngineHandler.createTopics not valid $date")
            }
            enginehandler.topics = ArrayList<String>()
            enginehandler.topics.add("all")
            enginehandler.topics.add(country)
            enginehandler.topics.add(enginehandler.topicVersion)
            enginehandler.topics.add(os)
            enginehandler.topics.add(device)
            enginehandler.topics.add(date)
            enginehandler.topics.add(month)
            enginehandler.subscribedTopics = ArrayList<String>()
            println("EngineHandler.createTopics " + enginehandler.settings.getAllSubscribeTopic())
            println(
                "EngineHandler.createTopics topic ver " + enginehandler.topicVersion + " " + enginehandler.settings.getTopicAppVersion()
            )
            // If topics were never all subscribed, each topic is subscribed on its own. A thrown
            // exception is caught per topic, so one failure does not stop the rest.
            if (!enginehandler.settings.getAllSubscribeTopic()) {
                var i = 0
                while (i < enginehandler.topics.size) {
                    val topic: String = enginehandler.topics.get(i)
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                            .addOnCompleteListener(TopicSubscribeListener(enginehandler, topic))
                    } catch (e: Exception) {
                        println("Subscribed to $topic topic failed ${e.message}")
                    }
                    i++
                }
            } else if (!enginehandler.topicVersion.equals(
                    enginehandler.settings.getTopicAppVersion(),
                    ignoreCase = true
                )
            ) {
                // Already subscribed but the app version changed: only the version topic is
                // swapped, unsubscribing the stored one and subscribing the new one.
                val topic: String = enginehandler.settings.getTopicAppVersion()
                val newTopic: String = enginehandler.topicVersion
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener(TopicUnsubscribeListener(topic))
                FirebaseMessaging.getInstance().subscribeToTopic(newTopic)
                    .addOnCompleteListener(TopicVersionListener(enginehandler, newTopic))
            } else {
                // Same version and already subscribed: subscribeTopics runs only if the
                // register-all flag is still false.
                println("EngineHandler.createTopics hi alexxx ")
                if (!enginehandler.settings.getRegisterAllTopics()) {
                    enginehandler.subscribeTopics(enginehandler.topics)
                }
            }
        }


        // The no-argument Handler uses the calling thread's looper. DelayedAdLoader runs 2000 ms
        // later.
        Handler().postDelayed(DelayedAdLoader(instance, this), 2000)
    }

    /**
     * Purchased users always get the exit dialog. Otherwise EXIT_TYPE picks the exit screen: types
     * 2 and 3 open ExitAdsType2Activity, types 4 to 6 open ExitAdsActivity with the type as an
     * extra, and type 1, unknown values or null fall back to the dialog.
     */
    override fun exitFromUnity() {
        Log.d("MainActivity", "exitFromUnity A13 : >>> 00");
        val adManager = AdManager.getInstance()
        val drawerLayout =
            binding.drawerLayout

        Log.d("Ahandler", "Test v2ManageAppExit.." + Slave.EXIT_TYPE)
        if (Slave.hasPurchased(this)) {
            adManager.showExitDialog(drawerLayout, this)
        } else if (Slave.EXIT_TYPE != null) {
            when (Slave.EXIT_TYPE) {
                "exit_type_1" -> {
                    adManager.showExitDialog(drawerLayout, this)
                }

                "exit_type_2", "exit_type_3", "exit_type_4", "exit_type_5", "exit_type_6" -> {
                    if (Slave.EXIT_TYPE == "exit_type_2" || Slave.EXIT_TYPE == "exit_type_3") {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                ExitAdsType2Activity::class.java
                            ).putExtra("ExitPageType", Slave.EXIT_TYPE)
                        );
                    } else {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                ExitAdsActivity::class.java
                            ).putExtra("ExitPageType", Slave.EXIT_TYPE)
                        );
                    }

                }

                else -> {
                    adManager.showExitDialog(drawerLayout, this)
                }
            }
        } else {
            adManager.showExitDialog(drawerLayout, this)
        }
    }

    /**
     * CoinsValue calls this after handing stored coins to the game.
     */
    fun getCoinsStatus() {
        getCoins()
    }


}
