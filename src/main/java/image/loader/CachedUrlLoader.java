package image.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import options.Option;
import options.Options;

/**
 * Stream loader for GlideUrl models. It swaps each URL for an equal instance already held in the
 * shared cache, then fetches it over HTTP.
 */
public final class CachedUrlLoader implements ModelLoader {

  public static final Option<Integer> TIMEOUT =
      Option.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  public final ModelCache<GlideUrl, GlideUrl> modelCache;

  public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
    modelCache = cache;
  }

  @Override
  public final boolean handles(Object obj) {
    GlideUrl glideUrl = (GlideUrl) obj;
    return true;
  }

  @Override
  public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
    GlideUrl glideUrl = (GlideUrl) obj;
    ModelCache<GlideUrl, GlideUrl> cache = modelCache;
    if (cache != null) {
        // The pooled key is handed back right after the lookup. On a miss a fresh key must be
        // obtained for the put, because the returned key may be reused by another lookup.
        ModelCache.ModelKey key = ModelCache.ModelKey.obtain(glideUrl);
        Object cachedValue = cache.cache.get(key);
        // Return the lookup key to the shared pool once the lookup is done
        ArrayDeque keyQueue = ModelCache.ModelKey.KEY_QUEUE;
        synchronized (keyQueue) {
            keyQueue.offer(key);
        }
        GlideUrl cached = (GlideUrl) cachedValue;
        if (cached == null) {
            cache.cache.put(ModelCache.ModelKey.obtain(glideUrl), glideUrl);
        } else {
            // An equal URL seen earlier wins, so later loads share that instance.
            glideUrl = cached;
        }
    }
    // TIMEOUT's default of 2500 applies unless the options set one.
    int timeout = options.get(TIMEOUT);
    return new ModelLoader.LoadData<>(glideUrl, new HttpUrlFetcher(glideUrl, timeout));
  }

  public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

    public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new CachedUrlLoader(modelCache);
    }

  }

}
