package ads.provider;

/** Index of the provider being tried along one load chain. */
public final class CacheCounter {
    public int count;
}
