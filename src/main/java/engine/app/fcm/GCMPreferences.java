/*
 * Wraps one private SharedPreferences file so that the engine's flags, counters, times, push id
 * and topic set last across app restarts. Each getter reads one key with a fixed default, and each
 * setter writes one key through apply(). Every instance opens the same file by name, so a value
 * written through one instance is read back through any other. A time that was never written comes
 * back as a null Long. The topic set is read as a copy, extended and then written back whole.
 */
package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The engine's stored state: first run, coins, daily reward and rewarded-ad rows, push registration
 * and topics. One SharedPreferences file, kept across runs.
 */
public class GCMPreferences {
    /**
     * Every instance depends on this name; renaming it would leave old values behind, and every
     * getter would return its default again.
     */
    private static final String PREFS_NAME = "gcm_preferences";

    /**
     * These strings are the names stored on disk. Changing one leaves the value saved under the
     * old name unread, and its getter falls back to its default.
     */
    private static final String FIRST_TIME = "first_time";
    private static final String FIRST_TIME_STRING = "first_time_string";
    private static final String USER_COINS = "user_coins";
    private static final String COINS_PURCHASED = "coins_purchased";
    private static final String DAILY_REWARD_CLAIMED_TIME = "daily_reward_claimed_time";
    private static final String DAILY_REWARD_CLAIMED = "daily_reward_claimed";
    private static final String WATCH_ADD_TIME = "watch_add_time";
    private static final String WATCH_AD_REWARD_RENEWED = "watch_ad_reward_renewed";
    private static final String WATCHED_REWARDED_ADD = "watched_rewarded_add";
    private static final String DASHBOARD_NAME = "dashboard_name";
    private static final String FULL_ADS_TIMING_EXITS = "full_ads_timing_exits";
    private static final String IN_APP_PROMPT_LIMIT_COUNT = "in_app_prompt_limit_count";
    private static final String GCM_REGISTER = "gcm_register";
    private static final String GCM_ID = "gcm_id";
    private static final String TOPIC_APP_VERSION = "topic_app_version";
    private static final String REGISTER_ALL_TOPICS = "register_all_topics";
    private static final String ALL_SUBSCRIBE_TOPIC = "all_subscribe_topic";
    private static final String SUBSCRIBED_TOPICS = "subscribed_topics";

    private final SharedPreferences preferences;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True until the first run is over (the terms were accepted). */
    public boolean isFirsttime() {
        // The default is true, so with no key written (for example on a new install or after data
        // is cleared) this reports a first run.
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        // apply() returns before the disk write finishes, but later reads already see the new
        // value; every setter here works the same way.
        preferences.edit().putBoolean(FIRST_TIME, firstTime).apply();
    }

    /** The string copy of the first-run flag; null until written. */
    public String getFirsttimeString() {
        return preferences.getString(FIRST_TIME_STRING, null);
    }

    public void setFirsttimeString(String firstTime) {
        preferences.edit().putString(FIRST_TIME_STRING, firstTime).apply();
    }

    public int getUserCoins() {
        return preferences.getInt(USER_COINS, 0);
    }

    public void setUserCoins(int coins) {
        preferences.edit().putInt(USER_COINS, coins).apply();
    }

    /** Coins bought or earned that the game has not been given yet. */
    public int getcoinsPurchased() {
        return preferences.getInt(COINS_PURCHASED, 0);
    }

    public void setCoinsPurchased(int coins) {
        preferences.edit().putInt(COINS_PURCHASED, coins).apply();
    }

    /** When the daily reward was last claimed; null if never. */
    public Long getDailyRewardClaimedTime() {
        // contains() is checked first because getLong always needs a default. Without it, a reward
        // that was never claimed would read as time 0 and could not be told apart from a real
        // claim.
        return preferences.contains(DAILY_REWARD_CLAIMED_TIME)
                ? preferences.getLong(DAILY_REWARD_CLAIMED_TIME, 0L) : null;
    }

    public void setDailyRewardClaimedTime(long time) {
        preferences.edit().putLong(DAILY_REWARD_CLAIMED_TIME, time).apply();
    }

    public boolean isDailyRewardClaimed() {
        return preferences.getBoolean(DAILY_REWARD_CLAIMED, false);
    }

    public void setDailyRewardClaimed(boolean claimed) {
        preferences.edit().putBoolean(DAILY_REWARD_CLAIMED, claimed).apply();
    }

    /** When the first rewarded ad of the current window was watched; null if never. */
    public Long getWatchAddTime() {
        // This uses the same contains-then-read step as the daily reward time, so an unset time is
        // null and never 0.
        return preferences.contains(WATCH_ADD_TIME) ? preferences.getLong(WATCH_ADD_TIME, 0L) : null;
    }

    public void setWatchAddTime(long time) {
        preferences.edit().putLong(WATCH_ADD_TIME, time).apply();
    }

    public boolean isWatchAdRewardRenewed() {
        return preferences.getBoolean(WATCH_AD_REWARD_RENEWED, false);
    }

    public void setWatchAdRewardRenewed(boolean renewed) {
        preferences.edit().putBoolean(WATCH_AD_REWARD_RENEWED, renewed).apply();
    }

    public int getWatchedRewardedAdd() {
        return preferences.getInt(WATCHED_REWARDED_ADD, 0);
    }

    public void setWatchedRewardedAdd(int count) {
        preferences.edit().putInt(WATCHED_REWARDED_ADD, count).apply();
    }

    public void setDashboardName(String name) {
        preferences.edit().putString(DASHBOARD_NAME, name).apply();
    }

    public void setFullAdsTimingExits(long time) {
        preferences.edit().putLong(FULL_ADS_TIMING_EXITS, time).apply();
    }

    public int getRemainingInAppPromptLimitCount() {
        return preferences.getInt(IN_APP_PROMPT_LIMIT_COUNT, 0);
    }

    public boolean getGCMRegister() {
        return preferences.getBoolean(GCM_REGISTER, false);
    }

    public void setGCMRegister(boolean registered) {
        preferences.edit().putBoolean(GCM_REGISTER, registered).apply();
    }

    /** The registered push id; "NA" until one is registered. */
    public String getGCMID() {
        // The default is the string "NA", not null, so a caller can always compare the result
        // without a null check.
        return preferences.getString(GCM_ID, "NA");
    }

    public void setGCMID(String id) {
        preferences.edit().putString(GCM_ID, id).apply();
    }

    /** The app-version topic ("AV_<version>") subscribed to; "" until one is. */
    public String getTopicAppVersion() {
        return preferences.getString(TOPIC_APP_VERSION, "");
    }

    public void setTopicAppVersion(String topic) {
        preferences.edit().putString(TOPIC_APP_VERSION, topic).apply();
    }

    /** True once every topic of the list is subscribed. */
    public boolean getRegisterAllTopics() {
        return preferences.getBoolean(REGISTER_ALL_TOPICS, false);
    }

    public void setRegisterAllTopics(boolean registered) {
        preferences.edit().putBoolean(REGISTER_ALL_TOPICS, registered).apply();
    }

    /** True once the first subscription of the topics went through (its version topic included). */
    public boolean getAllSubscribeTopic() {
        return preferences.getBoolean(ALL_SUBSCRIBE_TOPIC, false);
    }

    public void setAllSubscribeTopic(boolean subscribed) {
        preferences.edit().putBoolean(ALL_SUBSCRIBE_TOPIC, subscribed).apply();
    }

    public Set<String> getSubscribedTopics() {
        // This returns a copy because the set that SharedPreferences hands back must not be
        // changed in place. Editing it directly could leave the stored and in-memory values out of
        // step.
        return new HashSet<>(preferences.getStringSet(SUBSCRIBED_TOPICS, new HashSet<>()));
    }

    public void addSubscribedTopic(String topic) {
        // This reads, changes and writes the whole set. Adding a topic that is already present
        // leaves the set as it was.
        Set<String> topics = getSubscribedTopics();
        topics.add(topic);
        // A new HashSet is written, not the one the preferences returned, so putStringSet sees a
        // changed value and stores it.
        preferences.edit().putStringSet(SUBSCRIBED_TOPICS, topics).apply();
    }
}
