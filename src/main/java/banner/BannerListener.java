package banner;

/** A page banner was loaded and shown, or every provider failed. */
public interface BannerListener {
    void loadandshowBannerAds();

    void onBannerFailToLoad();
}
