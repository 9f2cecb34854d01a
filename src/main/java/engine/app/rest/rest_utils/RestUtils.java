package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Device and app values the engine sends to its server and builds push topics from. */
public final class RestUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String MONTH_FORMAT = "yyyy-MM";
    private static final String LOS_ANGELES = "America/Los_Angeles";

    private RestUtils() {
    }

    /** True on an emulator. */
    public static boolean isVirtual(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }

    /** The app's version name ("" if unknown). */
    public static String getVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SIM's country (upper case), else the device locale's. */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** The device model, spaces as '_' (a topic name has none). */
    public static String getDeviceVersion(Context context) {
        return Build.MODEL.replace(' ', '_');
    }

    /** Today in Los Angeles, yyyy-MM-dd. */
    public static String getDateofLos_Angeles() {
        return losAngeles(DATE_FORMAT).format(new Date());
    }

    /** This month in Los Angeles, yyyy-MM. */
    public static String getMonthofLos_Angeles() {
        return losAngeles(MONTH_FORMAT).format(new Date());
    }

    /** True when date is a real yyyy-MM-dd date. */
    public static boolean validateJavaDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The device-clock date of time (ms), yyyy-MM-dd. */
    public static String getDate(long time) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(time));
    }

    private static SimpleDateFormat losAngeles(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(LOS_ANGELES));
        return format;
    }
}
