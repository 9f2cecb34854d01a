/*
 * Glide loader for MediaStore image URIs that streams the stored thumbnail instead of decoding the
 * full image when the request is small. It accepts MediaStore URIs whose path has no "video"
 * segment. It builds load data only when both dimensions are fixed and at most 512 by 384. The
 * Factory keeps a context and creates a new loader on each build.
 */
package image.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class ImageUriLoader implements ModelLoader<Uri, InputStream> {

  public final Context appContext;

  public ImageUriLoader(Context context) {
    // Holding the application context keeps a loader built from an Activity from holding on to
    // that Activity.
    appContext = context.getApplicationContext();
  }

  @Override
  public final boolean handles(Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
  }

  @Override
  public final ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // Integer.MIN_VALUE is Glide's marker for original size, which rules out a thumbnail. For
    // example, 300x200 qualifies, while 600x200 fails because its width exceeds 512.
    final boolean isThumbSize =
        width != Integer.MIN_VALUE
            && height != Integer.MIN_VALUE
            && width <= 512 && height <= 384;
    if (isThumbSize) {
      return new ModelLoader.LoadData<>(
          new ObjectKey(uri),
          ThumbFetcher.buildImageFetcher(appContext, uri));
    }
    // Returning null tells Glide this loader cannot serve the request, so Glide tries other
    // registered loaders.
    return null;
  }

  public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

    public final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ImageUriLoader(context);
    }

    @Override
    public final void teardown() {
      // Nothing to release.
    }

  }

}
