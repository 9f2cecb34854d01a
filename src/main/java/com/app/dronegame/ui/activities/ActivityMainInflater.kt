/*
 * Builds the main screen's view binding by hand. It inflates activity_main with no parent, then
 * walks down from the root to the app bar, then to its content area, then to that area's children,
 * looking up each view by ID. If any view is absent it throws a NullPointerException naming the
 * resource. The views it finds are cast to concrete layout types and wrapped in nested binding
 * objects, which are assembled bottom-up into the ActivityMainBinding it returns.
 */
package com.app.dronegame.ui.activities

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings
import bindings.UnityViewBinding
import com.game.freerun.R
import databinding.ActivityMainBinding
import databinding.AppBarMainBinding
import databinding.ContentMainBinding
import databinding.SplashPageBinding

/**
 * A singleton function object, so it can be passed straight to BaseBindingActivity wherever a
 * (LayoutInflater) -> ActivityMainBinding factory is expected.
 */
object ActivityMainInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // Inflated with a null parent and attachToRoot false, so the returned view is the layout's
        // own top element, which is later cast to DrawerLayout.
        val rootView = inflater.inflate(R.layout.activity_main, null, false)
        // Each lookup is scoped to a subtree: content_main and toolbar are searched under the app
        // bar, most other views under content_main, and unity_view_container under unity_view, so
        // a matching ID elsewhere in the tree is not found.
        val appBarView = ViewBindings.findChildViewById(rootView, R.id.app_bar_main)
        if (appBarView == null) {
            // Resolving the resource name makes the error read as a qualified name such as
            // package:id/app_bar_main rather than a raw integer ID.
            val missingId = rootView.resources.getResourceName(R.id.app_bar_main)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val contentView = ViewBindings.findChildViewById(appBarView, R.id.content_main)
        if (contentView == null) {
            val missingId = appBarView.resources.getResourceName(R.id.content_main)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // These children of content_main must be present even where the result is not stored in a
        // binding, because a missing one aborts inflation.
        val adsContainer = ViewBindings.findChildViewById(contentView, R.id.ads_container)
        if (adsContainer == null) {
            val missingId = contentView.resources.getResourceName(R.id.ads_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val bannerAd = ViewBindings.findChildViewById(contentView, R.id.bannerAd)
        if (bannerAd == null) {
            val missingId = contentView.resources.getResourceName(R.id.bannerAd)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val bannerRectAd = ViewBindings.findChildViewById(contentView, R.id.bannerRectAd)
        if (bannerRectAd == null) {
            val missingId = contentView.resources.getResourceName(R.id.bannerRectAd)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val container = ViewBindings.findChildViewById(contentView, R.id.container)
        if (container == null) {
            val missingId = contentView.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val splashPageView = ViewBindings.findChildViewById(contentView, R.id.splash_page)
        if (splashPageView == null) {
            val missingId = contentView.resources.getResourceName(R.id.splash_page)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The splash page subtree is handed to its own binding's bind, which performs its own
        // lookups inside that view.
        val splashPage = SplashPageBinding.bind(splashPageView)
        val unityView = ViewBindings.findChildViewById(contentView, R.id.unity_view)
        if (unityView == null) {
            val missingId = contentView.resources.getResourceName(R.id.unity_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val unityViewContainer = ViewBindings.findChildViewById(unityView, R.id.unity_view_container)
        if (unityViewContainer == null) {
            val missingId = unityView.resources.getResourceName(R.id.unity_view_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val loadingLayoutView = ViewBindings.findChildViewById(contentView, R.id.loading_layout)
        if (loadingLayoutView == null) {
            val missingId = contentView.resources.getResourceName(R.id.loading_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The loading layout is bound the same way, through a nested binding class, before the
        // content binding that holds it is built.
        val loadingLayout = ContentMainBinding.LoadingLayoutBinding.bind(loadingLayoutView)

        // Each cast throws ClassCastException if the layout's element type changes; for example,
        // unity_view must remain a ConstraintLayout and unity_view_container a FrameLayout.
        val unityViewBinding = UnityViewBinding(1, unityViewContainer as FrameLayout, unityView as ConstraintLayout)
        // Child bindings must already exist here, since the content binding takes them as
        // constructor arguments.
        val contentMain = ContentMainBinding(contentView as ConstraintLayout, adsContainer as LinearLayout, bannerAd as LinearLayoutCompat, splashPage, unityViewBinding, loadingLayout)
        val toolbar = ViewBindings.findChildViewById(appBarView, R.id.toolbar)
        if (toolbar == null) {
            val missingId = appBarView.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        // The app bar binding wraps the finished content binding, and the root binding wraps it in
        // turn, giving the binding.content.contentMain path used by the activity.
        val appBarMain = AppBarMainBinding(appBarView as CoordinatorLayout, contentMain, toolbar as Toolbar)

        return ActivityMainBinding(rootView as DrawerLayout, appBarMain)
    }
}
