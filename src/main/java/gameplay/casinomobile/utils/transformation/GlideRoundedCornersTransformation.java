/*
 * Draws the source image into a bitmap of the same size, through a clamped BitmapShader, as a
 * rounded rectangle inset by the margin. Radius and margin are turned from dp into pixels once, in
 * the constructor. toString carries those pixel values and backs the disk-cache key, equals and
 * hashCode, so transformations with equal pixel values count as the same to Glide.
 */
package gameplay.casinomobile.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners of an image, radius and margin in dp.
 */
public class GlideRoundedCornersTransformation extends BitmapTransformation {
    private final float radius;
    private final float margin;

    public GlideRoundedCornersTransformation(Context context, int radius, int margin) {
        float density = context.getResources().getDisplayMetrics().density;
        // With a density of 2, a radius of 8 dp becomes 16 px.
        this.radius = radius * density;
        this.margin = margin * density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The size comes from the source, not from outWidth and outHeight; alpha is needed because
        // the corners and margin are left unpainted.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 100 by 100 image with a margin of 4 px fills the rectangle from 4 to 96 on each axis.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Different radius or margin values give different keys, so their results are cached
        // apart.
        messageDigest.update(toString().getBytes());
    }

    @Override
    public String toString() {
        return "GlideRoundedCornersTransformation(" + radius + ", " + margin + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransformation && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
