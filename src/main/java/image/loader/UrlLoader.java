/*
 * Lets Glide load java.net.URL models by wrapping each one in a GlideUrl and delegating to the
 * GlideUrl-to-InputStream loader the registry supplies. The Factory asks the
 * MultiModelLoaderFactory for that delegate at build time, so the loader used depends on what is
 * registered then.
 */
package image.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

public final class UrlLoader implements ModelLoader<URL, InputStream> {

  public final ModelLoader<GlideUrl, InputStream> urlLoader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final boolean handles(URL url) {
    return true;
  }

  @Override
  public final ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
    // Width, height and options pass through unchanged, and the delegate decides whether and how
    // to fetch.
    return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  public static final class Factory implements ModelLoaderFactory<URL, InputStream> {

    @Override
    public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public final void teardown() {
      // Nothing to release.
    }

  }

}
