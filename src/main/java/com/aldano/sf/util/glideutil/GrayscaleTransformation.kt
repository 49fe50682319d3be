/*
 * Desaturates a bitmap as a Glide transformation by redrawing it through a saturation color
 * matrix. The saturation level is part of equality, the hash and the disk cache key, so images
 * transformed at different levels are cached separately.
 */
package com.aldano.sf.util.glideutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation(private val saturationValue: Float) : BitmapTransformation() {
    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output keeps the source size, since outWidth and outHeight are not used, and a
        // source with no config falls back to ARGB_8888.
        val bitmap = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A level of 0 gives grayscale and 1 leaves colors unchanged.
        val saturation = ColorMatrix().apply { setSaturation(saturationValue) }
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(saturation) }
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun equals(other: Any?) =
        other is GrayscaleTransformation && other.saturationValue == saturationValue
    override fun hashCode() = ID.hashCode() + saturationValue.hashCode() * 31
    /**
     * The key matches equals: the ID followed by the saturation as text, so a level of 0.5 appends
     * "0.5".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update((ID + saturationValue).toByteArray(Key.CHARSET))

    override fun toString() = "GrayscaleTransformation()"

    companion object {
        private const val VERSION = 2
        private val ID = "jp.wasabeef.glide.transformations.GrayscaleTransformation.$VERSION"
    }
}
