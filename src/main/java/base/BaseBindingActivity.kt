package base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ads.provider.CacheCounter
import app.ads.AdManager
import app.ui.AdClosedHandler
import banner.BannerListener
import callback.FullAdCallbackAdapter
import engine.app.fcm.GCMPreferences
import listener.AdClosedListener

/**
 * Base of the bound screens: onCreate builds the binding with the inflater function given to the
 * constructor, sets its root as the content view and then calls onViewLoaded. Also holds the ad and
 * coin helpers the screens call on themselves.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    lateinit var binding: VB

    /** The screen's view model, created in onCreate. */
    var dashboardViewmodel: DashboardViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardViewmodel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        onViewLoaded()
    }

    /** Called once the binding's root is the content view. */
    abstract fun onViewLoaded()

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** The banner for a page; a screen that is a BannerListener hears how the load went. */
    fun getBanner(page: String): View {
        return AdManager.getInstance().getBannerAd(this, page, this as? BannerListener)
    }

    /** Shows a rewarded ad; onClosed gets true when it was watched, false when no ad was shown. */
    fun showRewardedAdd(pageId: String, activity: Activity, onClosed: (Boolean) -> Unit) {
        AdManager.getInstance().showRewardedVideo(
            activity, pageId, FullAdCallbackAdapter(onClosed), AdClosedHandler(onClosed, 1)
        )
    }

    /** Shows the page's full ad; the listener hears when the flow is over. */
    fun showForceFullAds(pageId: String, listener: AdClosedListener, isBackNavigation: Boolean) {
        AdManager.getInstance().showFullAds(this, pageId, CacheCounter(), listener)
    }

    fun setUserCoins(coins: Int) {
        GCMPreferences(this).setUserCoins(coins)
    }

    class DashboardViewModel : ViewModel()
}
