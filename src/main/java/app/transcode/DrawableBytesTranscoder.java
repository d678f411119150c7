/*
 * Converts a Glide drawable resource to bytes by dispatching on its runtime type: a
 * BitmapDrawable's bitmap is wrapped as a bitmap resource and sent to bitmapTranscoder, and a
 * GifDrawable goes to gifTranscoder. The byte resource returned by the delegate is passed back
 * unchanged.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** An {@link ResourceTranscoder} that factors out common handling of Drawables. */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Given to BitmapResource.obtain for bitmaps unwrapped from a BitmapDrawable.
   */
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static Resource<GifDrawable> asGifResource(
      @NonNull Resource<Drawable> toConvert) {
    // Unchecked cast with no runtime check; it only holds because transcode calls it after the
    // instanceof GifDrawable test.
    return (Resource<GifDrawable>) (Resource<?>) toConvert;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
      @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped with bitmapPool so the delegate can recycle it like any other bitmap
      // resource; options pass through untouched.
      Resource<Bitmap> bitmapResourceLike =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapTranscoder.transcode(bitmapResourceLike, options);
    } else if (drawable instanceof GifDrawable) {
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    } else {
      // Only Bitmap and GifDrawable subtypes are handled; other Drawables yield null.
      return null;
    }
  }
}
