package app.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s using an {@link
 * android.content.res.Resources} to create the new {@link android.graphics.drawable.BitmapDrawable}
 * objects.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  /**
   * Used for every drawable this instance creates.
   */
  public final Resources resources;

  /**
   * Constructs an instance using {@code context.getResources()} to create new {@link
   * BitmapDrawable}s.
   *
   * @param context The context used to obtain a {@link Resources} object via {@code
   *                context.getResources()}.
   */
  public BitmapDrawableTranscoder(@NonNull Context context) {
    // Goes through the Resources constructor, so the same null check applies to
    // context.getResources().
    this(context.getResources());
  }

  /**
   * Constructs an instance using the given {@link android.content.res.Resources} object to create
   * the new {@link android.graphics.drawable.BitmapDrawable}s.
   *
   * @param resources A {@link android.content.res.Resources} object.
   * @param bitmapPool Deprecated. No longer used.
   */
  @Deprecated
  public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
    // bitmapPool is ignored; only resources is kept.
    this(resources);
  }

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // Rejects a null Resources here, at construction, so the failure shows at setup rather than in
    // transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
      @NonNull Options options) {
    // Building the drawable is left to LazyBitmapDrawableResource.obtain; options are not consulted.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
