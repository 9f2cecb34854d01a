/*
 * Glide loader for MediaStore video URIs that returns the stored video thumbnail as a stream for
 * small requests. It accepts only MediaStore URIs with a "video" path segment, which is the exact
 * opposite of ImageUriLoader's check. It builds load data only when both dimensions are fixed and
 * at most 512 by 384. The Factory stores a context and creates a new loader on each build.
 */
package image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class VideoUriLoader implements ModelLoader<Uri, InputStream> {

  public final Context appContext;

  public VideoUriLoader(Context context) {
    // Holding the application context keeps a loader built from an Activity from holding on to
    // that Activity.
    appContext = context.getApplicationContext();
  }

  @Override
  public final boolean handles(Uri uri) {
    // contains() needs a whole segment equal to "video", so a segment such as "videos" does not
    // match.
    return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
  }

  @Override
  public final ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // For example, a 256x256 request qualifies, while a 512x400 request fails because its height
    // exceeds 384.
    final boolean isThumbSize =
        width != Integer.MIN_VALUE
            && height != Integer.MIN_VALUE
            && width <= 512 && height <= 384;
    if (isThumbSize) {
      // The stored thumbnail is used only when TARGET_FRAME is -1 (also its default when the option
      // is missing). Any other frame value returns null, even at thumbnail size.
      Long frame = options.get(VideoDecoder.TARGET_FRAME);
      // The null check guards the unboxing, and a null frame is treated like any value other than
      // -1.
      if (frame != null && frame.longValue() == -1L) {
        return new ModelLoader.LoadData<>(
            new ObjectKey(uri),
            ThumbFetcher.buildVideoFetcher(appContext, uri));
      }
    }
    // Null tells Glide this loader cannot serve the request.
    return null;
  }

  public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

    public final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new VideoUriLoader(context);
    }

    @Override
    public final void teardown() {
      // Nothing to release.
    }

  }

}
