/*
 * Picasso transformation that copies a bitmap into a same-size ARGB_8888 bitmap with rounded
 * corners, painted as a rounded rectangle filled from the source.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class RoundedCornersTransformation : Transformation {
    override fun key(): String = ""
    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        // The shader maps source pixels one-to-one onto the canvas, so the rectangle shows the
        // image itself; corners outside it stay transparent.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val target = Bitmap.createBitmap(source.width-0, source.height-0, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        //圆角大小可根据需求设置
        canvas.drawRoundRect( RectF(0F,0F,(source.width-0).toFloat(),(source.height-0).toFloat()),50F,50F,paint)
        // Picasso requires the source recycled when a new bitmap is returned.
        if (source != target) {
            source.recycle()
        }
        return target
    }
}
