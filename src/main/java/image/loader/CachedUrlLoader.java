/*
 * Glide model loader that turns a GlideUrl into an InputStream over HTTP. It first interns the URL
 * in a ModelCache, so equal URLs reuse the first instance stored. The Factory owns one cache and
 * hands it to every loader it builds, so all loaders from one factory share it. The fetch timeout
 * comes from the TIMEOUT option, which defaults to 2500 milliseconds.
 */
package image.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public final class CachedUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  /**
   * The key matches Glide's own HttpGlideUrlLoader timeout option, and Glide options compare by
   * key, so a timeout set for that option is read here as well.
   */
  public static final Option<Integer> TIMEOUT =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  public final ModelCache<GlideUrl, GlideUrl> modelCache;

  public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
    modelCache = cache;
  }

  @Override
  public final boolean handles(GlideUrl glideUrl) {
    // Accepts every GlideUrl.
    return true;
  }

  @Override
  public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int width, int height, Options options) {
    if (modelCache != null) {
        // Width and height are fixed at 0, so the cache entry depends only on the URL and not on
        // the requested size.
        GlideUrl cached = modelCache.get(glideUrl, 0, 0);
        if (cached == null) {
            modelCache.put(glideUrl, 0, 0, glideUrl);
        } else {
            glideUrl = cached;
        }
    }
    int timeout = options.get(TIMEOUT);
    return new ModelLoader.LoadData<>(glideUrl, new HttpUrlFetcher(glideUrl, timeout));
  }

  public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

    public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new CachedUrlLoader(modelCache);
    }

    @Override
    public final void teardown() {
      // Nothing to release.
    }

  }

}
