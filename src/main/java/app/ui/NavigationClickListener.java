/*
 * Click handler shared by the tutorial pages and the exit screen, where kind picks both the action
 * and the activity type expected. Kinds 0 to 3 log an analytics event and move the tutorial on:
 * page 1 to page 2, page 2 to the TransAdsLoading screen and page 3 to page 4, each with a fade
 * transition and finishing the current page, while page 4 hands off to its own openNextScreen. Any
 * other kind opens the game link held in Slave's static fields after notifying AdManager, either
 * in a Custom Tab or through a plain VIEW intent, depending on the configured open type. The
 * activity passed in must match kind or the cast throws.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.application.tutorial.activity.TransAdsLoading;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.application.tutorial.activity.TutorialActivityTutorial2;
import com.application.tutorial.activity.TutorialActivityTutorial3;
import com.application.tutorial.activity.TutorialActivityTutorial4;
import com.game.freerun.R;

import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.server.v2.Slave;

import analytics.Analytics;

import app.ads.AdManager;

import app.config.PrefsHolder;

public final class NavigationClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    // 0-3: tutorial pages, anything else: exit screen game link
    public final int kind;

    public NavigationClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TutorialActivityTutorial tutorial = (TutorialActivityTutorial) this.activity;
                Analytics.logEvent(tutorial, "TUTORIAL_NEXT");
                tutorial.startActivity(new Intent(tutorial, TutorialActivityTutorial2.class));
                tutorial.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                // Finishing removes the page from the back stack, so Back does not return to it.
                tutorial.finish();
                break;
            }
            case 1: {
                TutorialActivityTutorial2 tutorial = (TutorialActivityTutorial2) this.activity;
                Analytics.logEvent(tutorial, "TUTORIAL_PAGE2_NEXT");
                // Page 2 is the only page that also writes a debug log line before leaving.
                Log.d("TutorialActivityTutorial2", "onCreate A13 : >>> next click");
                tutorial.startActivity(new Intent(tutorial, TransAdsLoading.class));
                tutorial.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                tutorial.finish();
                break;
            }
            case 2: {
                TutorialActivityTutorial3 tutorial = (TutorialActivityTutorial3) this.activity;
                Analytics.logEvent(tutorial, "TUTORIAL_PAGE3_NEXT");
                tutorial.startActivity(new Intent(tutorial, TutorialActivityTutorial4.class));
                tutorial.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                tutorial.finish();
                break;
            }
            case 3: {
                TutorialActivityTutorial4 tutorial = (TutorialActivityTutorial4) this.activity;
                Analytics.logEvent(tutorial, "TUTORIAL_PAGE2_NEXT");
                // Page 4 starts no activity here; openNextScreen decides where to go.
                tutorial.openNextScreen();
                break;
            }
            default: {
                // The cast checks the exit screen type; afterwards only its Context role is used.
                Context context = (ExitAdsType2Activity) this.activity;
                AdManager.getInstance().getClass();
                String gameLink = Slave.game_ads_responce_Link;
                // A null or empty link does nothing at all, not even the AdManager notification.
                if (gameLink != null && !gameLink.equalsIgnoreCase("")) {
                    // Default view type; it keeps the white toolbar unless ETC_4 selects another
                    // type.
                    String viewType = "2";
                    AdManager.getInstance().getClass();
                    AdManager.onOpenGameLink();
                    AdManager.getInstance().getClass();
                    String openType = Slave.getGame_ads_responce_view_type_game;
                    // With no open type set, nothing opens, although AdManager has already been
                    // notified.
                    if (openType != null && !openType.equalsIgnoreCase("")) {
                        Log.d("Utils", new StringBuilder("Hello openGameUrl hi test  url ")
                                .append(Slave.getGame_ads_responce_view_type_game).append(" ")
                                .append(Slave.getGame_ads_responce_page_id).toString());
                        // Both open types are compared case-insensitively and checked in two
                        // separate ifs; one value cannot equal both, so at most one branch opens
                        // the link.
                        if (Slave.getGame_ads_responce_view_type_game.equalsIgnoreCase("open_with_custom_tab")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            CustomTabColorSchemeParams.Builder colorScheme = new CustomTabColorSchemeParams.Builder();
                            // Any exception while reading ETC_4 is printed and viewType keeps its
                            // value. For example, "x#3" splits into ["x","3"] and gives "3", while
                            // "abc#" splits into just ["abc"] because split drops trailing empty
                            // strings, so parts[1] throws and viewType stays "2".
                            try {
                                // ETC_4 carries the view type after a '#'
                                String extra = Slave.ETC_4;
                                if (extra != null && !extra.equals("") && Slave.ETC_4.length() > 0
                                        && Slave.ETC_4.contains("#")) {
                                    String[] parts = Slave.ETC_4.split("#");
                                    String type = parts[1];
                                    if (type != null) {
                                        if (type.equals("4")) {
                                            // Lazily creates the shared PrefsHolder with
                                            // double-checked locking on its class, so concurrent
                                            // callers build at most one.
                                            if (PrefsHolder.instance == null) {
                                                synchronized (PrefsHolder.class) {
                                                    if (PrefsHolder.instance == null) {
                                                        PrefsHolder.instance = new PrefsHolder();
                                                    }
                                                }
                                            }
                                            // Type "4" defers to the stored dashboard_view_type
                                            // setting instead of a fixed value.
                                            viewType = PrefsHolder.instance.config.getString("dashboard_view_type");
                                        } else if (parts[1].equals("1") || parts[1].equals("2") || parts[1].equals("3")) {
                                            viewType = parts[1];
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only view type "1" gets the dark primary toolbar; every other type
                            // gets white. OR-ing with 0xff000000 forces full opacity, turning
                            // 0x00112233 into 0xff112233.
                            if (viewType.equals("1")) {
                                colorScheme.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark) | 0xff000000);
                            } else {
                                colorScheme.setToolbarColor(ContextCompat.getColor(context, R.color.white) | 0xff000000);
                            }
                            // A fresh intent never has the session extra yet, so it is always
                            // added here; EXTRA_SESSION, even with a null binder, is what marks
                            // the intent as a Custom Tabs request.
                            if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                                Bundle bundle = new Bundle();
                                BundleCompat.putBinder(bundle, CustomTabsIntent.EXTRA_SESSION, null);
                                intent.putExtras(bundle);
                            }
                            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                            // The toolbar color was set in both branches above, so it is not null
                            // here.
                            Integer toolbarColor = colorScheme.build().toolbarColor;
                            Bundle bundle = new Bundle();
                            if (toolbarColor != null) {
                                bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, toolbarColor);
                            }
                            intent.putExtras(bundle);
                            intent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);
                            // The custom tabs intent carries the extras built above.
                            CustomTabsIntent customTabs = new CustomTabsIntent.Builder().build();
                            // Only extras are copied, so the custom tabs intent keeps its own
                            // action.
                            customTabs.intent.putExtras(intent);
                            // The link is read from the static field again and rechecked before
                            // launching.
                            String link = Slave.game_ads_responce_Link;
                            if (link != null && !link.equalsIgnoreCase("")) {
                                customTabs.launchUrl(context, Uri.parse(Slave.game_ads_responce_Link));
                            }
                        }
                        // Despite the name, this is a plain VIEW intent that the system resolves
                        // to whichever app handles the link.
                        if (Slave.getGame_ads_responce_view_type_game.equalsIgnoreCase("open_with_chrome")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(Slave.game_ads_responce_Link)));
                        }
                    }
                }
                break;
            }
        }
    }
}
