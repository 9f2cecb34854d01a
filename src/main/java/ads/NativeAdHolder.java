package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/** One native slot's MAX loader and the ad it currently shows. */
public final class NativeAdHolder {
    public MaxNativeAdLoader loader;
    public MaxAd ad;
}
