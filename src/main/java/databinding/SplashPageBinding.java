/*
 * Binds the splash page's views: bind casts the root to FrameLayout, finds each child through
 * required, and builds the bottom banner and splash ad parts as nested bindings whose own children
 * are searched inside their own roots. required is package-visible and shared with
 * DailyRewardBinding, so both fail the same way on a missing id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.freerun.R;

/**
 * Binding of activity_splash: SplashActivity's content, and the splash page over the game in content_main.
 */
public final class SplashPageBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Found under the id layoutStart, not btnStart.
     */
    public final LinearLayout btnStart;
    public final LinearLayout llStart;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTerms;
    /**
     * Nested binding of the bottom banner include; its llAdContainer is the slot.
     */
    public final AdContainerBottomBannerBinding adContainerBottomBanner;
    public final LinearLayout splashAdContainer;
    public final ImageView splashPlayButton;
    public final TextView splashLoadingText;
    public final SplashAdLayoutBinding splashAdLayout;

    /**
     * Private; its only callers are bind and, through it, inflate.
     */
    private SplashPageBinding(FrameLayout rootView, LinearLayout btnStart, LinearLayout llStart,
                              TextView tvPrivacyPolicy, TextView tvTerms,
                              AdContainerBottomBannerBinding adContainerBottomBanner, LinearLayout splashAdContainer,
                              ImageView splashPlayButton, TextView splashLoadingText,
                              SplashAdLayoutBinding splashAdLayout) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.llStart = llStart;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
        this.adContainerBottomBanner = adContainerBottomBanner;
        this.splashAdContainer = splashAdContainer;
        this.splashPlayButton = splashPlayButton;
        this.splashLoadingText = splashLoadingText;
        this.splashAdLayout = splashAdLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds a view already inflated from activity_splash (SplashActivity's factory). */
    public static SplashPageBinding inflate(View view) {
        return bind(view);
    }

    /**
     * Arguments are evaluated left to right, so the FrameLayout cast comes first and a wrong root
     * type throws ClassCastException before any lookup; the lookups then run in this order, and
     * the first missing id stops the rest.
     */
    public static SplashPageBinding bind(View rootView) {
        return new SplashPageBinding((FrameLayout) rootView,
                (LinearLayout) required(rootView, R.id.layoutStart),
                (LinearLayout) required(rootView, R.id.llStart),
                (TextView) required(rootView, R.id.tvPrivacyPolicy),
                (TextView) required(rootView, R.id.tvTerms),
                AdContainerBottomBannerBinding.bind(required(rootView, R.id.adContainerBottomBanner)),
                (LinearLayout) required(rootView, R.id.splashAdContainer),
                (ImageView) required(rootView, R.id.splashPlayButton),
                (TextView) required(rootView, R.id.splashLoadingText),
                SplashAdLayoutBinding.bind(required(rootView, R.id.splashAdLayout)));
    }

    // Throws like ActivityMainInflater when the layout lacks a view (DailyRewardBinding's lookups too).
    static View required(View rootView, int id) {
        // findChildViewById searches below the root through each child's findViewById, so the root
        // itself never matches, and a root that is not a ViewGroup always yields null.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the id's resource in package:type/entry form, so a crash log shows
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The bottom banner slot. */
    public static final class AdContainerBottomBannerBinding implements ViewBinding {
        private final View rootView;
        public final LinearLayout llAdContainer;

        private AdContainerBottomBannerBinding(View rootView, LinearLayout llAdContainer) {
            this.rootView = rootView;
            this.llAdContainer = llAdContainer;
        }

        public static AdContainerBottomBannerBinding bind(View rootView) {
            // llAdContainer is searched only inside the banner include's root, not the whole page.
            return new AdContainerBottomBannerBinding(rootView, (LinearLayout) required(rootView, R.id.llAdContainer));
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** The native ad slot of the splash page. */
    public static final class SplashAdLayoutBinding implements ViewBinding {
        private final View rootView;
        public final LinearLayout splashAdInfo;

        private SplashAdLayoutBinding(View rootView, LinearLayout splashAdInfo) {
            this.rootView = rootView;
            this.splashAdInfo = splashAdInfo;
        }

        public static SplashAdLayoutBinding bind(View rootView) {
            // Likewise, splashAdInfo must sit inside the splashAdLayout include.
            return new SplashAdLayoutBinding(rootView, (LinearLayout) required(rootView, R.id.splashAdInfo));
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
