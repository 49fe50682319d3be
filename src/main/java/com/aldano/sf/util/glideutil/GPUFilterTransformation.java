/*
 * Glide bitmap transformation that runs a GPUImage filter over each loaded bitmap. transform hands
 * the source to a fresh GPUImage with the stored filter, takes the filtered copy and wraps it in a
 * BitmapResource tied to the bitmap pool given at construction.
 */
package com.aldano.sf.util.glideutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUFilterTransformation implements Transformation<Bitmap> {
  private GPUImageFilter mFilter;
  private Context       mContext;
  private BitmapPool    mBitmapPool;

  public GPUFilterTransformation(Context context, GPUImageFilter filter) {
    this(context, Glide.get(context).getBitmapPool(), filter);
  }

  public GPUFilterTransformation(Context context, BitmapPool pool, GPUImageFilter filter) {
    // Keeps the application context, so the transformation does not hold on to a shorter-lived
    // context passed by the caller.
    mContext = context.getApplicationContext();
    mBitmapPool = pool;
    mFilter = filter;
  }

  public String getId() {
    return getClass().getSimpleName();
  }

  @Override
  public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap bitmap = resource.get();
    GPUImage gpuImage = new GPUImage(mContext);
    gpuImage.setImage(bitmap);
    gpuImage.setFilter(mFilter);
    // A new bitmap; outWidth and outHeight are not used, so the result keeps the size GPUImage
    // produces.
    Bitmap output = gpuImage.getBitmapWithFilterApplied();
    return BitmapResource.obtain(output, mBitmapPool);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
  }

  public <T> T getFilter() {
    return (T) mFilter;
  }
}
