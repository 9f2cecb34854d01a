/*
 * Holds the engine's settings as public static fields. DataHubHandler matches each settings key by
 * name to one of these fields and uses Gson to convert the value to the field's declared type. The
 * field names are therefore the settings keys: renaming a field means its key is only logged and
 * skipped. A field with no key in the file keeps its starting value. ServerValueDialog lists these
 * same fields by reflection.
 */
package engine.app.server.v2;

import android.content.Context;

import java.util.ArrayList;

import engine.app.inapp.BillingListActivityNew;
import engine.app.server.v4.AdsProviders;

/**
 * The engine's settings, parsed from the settings file by DataHubHandler when the app starts.
 * Each public static field is filled from the key of the same name.
 */
public final class Slave {
    /**
     * The provider lists start empty rather than null, so code that loops over them works even
     * when no settings were read. A key in the file replaces the whole list.
     */
    public static ArrayList<AdsProviders> NATIVE_MEDIUM_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> NATIVE_LARGE_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> SUGGESTED_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> LAUNCH_FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> RECTANGLE_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> REWARDED_VIDEO_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> APP_OPEN_ADS_providers = new ArrayList<>();

    /**
     * This field and the ones below have no starting value, so each stays null when its key is
     * absent.
     */
    public static ArrayList<LaunchNonRepeatCount> LAUNCH_NON_REPEAT_COUNT;
    public static String LAUNCH_REPEAT_FULL_ADS;
    public static String LAUNCH_REPEAT_EXIT;
    public static String LAUNCH_REPEAT_RATE;
    public static String LAUNCH_REPEAT_REMOVEADS;

    /**
     * BillingListActivityNew offers a plan only when its flag reads "true" in any letter case.
     */
    public static String IS_PRO;
    public static String IS_WEEKLY;
    public static String IS_MONTHLY;
    public static String IS_QUARTERLY;
    public static String IS_HALFYEARLY;
    public static String IS_YEARLY;

    public static String UPDATES_updateTYPE;
    public static String UPDATES_version;
    public static String UPDATES_prompttext;

    public static String EXIT_TYPE;
    /**
     * These start as "" so they are not null when their keys are absent.
     */
    public static String ABOUTDETAIL_PRIVACYPOLICY = "";
    public static String ABOUTDETAIL_TERM_AND_COND = "";
    public static String ADMOB_BANNER_ID_RECTANGLE_STATIC;

    public static String ETC_1;
    public static String ETC_2;
    public static String ETC_4;
    public static String ETC_5;

    public static String game_ads_responce_Link;
    public static String getGame_ads_responce_view_type_game;
    public static String getGame_ads_responce_page_id;

    /** Address of the engine server (in-house campaigns, push registration). */
    public static String ENGINE_URL;

    private Slave() {
    }

    /** True only after the billing code recorded a purchase (BillingListActivityNew). */
    public static boolean hasPurchased(Context context) {
        // This reads the flag that the billing page writes. It returns false until a purchase is
        // recorded on this install, and again after app data is cleared.
        return context.getSharedPreferences(BillingListActivityNew.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(BillingListActivityNew.KEY_PURCHASED, false);
    }
}
