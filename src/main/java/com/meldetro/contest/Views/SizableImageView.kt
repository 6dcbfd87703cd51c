/*
 * Hosts one ImageView in a FrameLayout, sized and padded in whole percentages of the screen width,
 * and can show the picture cut to a circle. Constructors read attributes, then initViews replaces
 * any children with a fresh ImageView, applies padding, size and tint, and calls refresh.
 * updateImage shows a bitmap from setDefaultProfilePicture scaled to the last measured size, or
 * else the resourceId image; setImageBitmap crops through cropToCircle when both rounded and
 * cropped are set.
 */
package com.meldetro.contest.Views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.meldetro.contest.AttrIds
import com.meldetro.contest.R

class SizableImageView : FrameLayout {

    var imageView: ImageView? = null
        private set

    private var defaultBitmap: Bitmap? = null

    private var currentBitmap: Bitmap? = null

    private var rounded: Boolean = true
    private var cropped: Boolean = defaultCropped

    private var useResource: Boolean = false
    private var resourceId: Int = 0
    private var imageHeight: Int = 0
    private var imageWidth: Int = 0

    /**
     * Last size seen by sizeChanged with both sides at least minSize; 0 until such a size is seen.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    internal var paddingLeft: Int = 0
    internal var paddingRight: Int = 0
    internal var paddingTop: Int = 0
    internal var paddingBottom: Int = 0
    internal var tint: Int = 0

    internal lateinit var mContext: Context

    val heightInPixels: Int
        get() = percentToPixels(imageHeight)

    val widthInPixels: Int
        get() = percentToPixels(imageWidth)

    /**
     * This body runs after the chained bodies, so attributes load twice and initViews runs three
     * times; removeAllViews drops the earlier ImageViews.
     */
    constructor(context: Context) : this(context, null) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, AttrIds.SizableImageViewStyle) {
        loadAttributes(attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
        initViews(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Only stores the bitmap; it shows at the next refresh, which setCropped triggers.
     */
    fun setDefaultProfilePicture(inputBitmap: Bitmap) {
        defaultBitmap = inputBitmap
    }

    fun setCropped(value: Boolean) {
        cropped = value
        refresh()
    }

    private fun refresh() {
        updateImage()
    }

    private fun updateImage() {

        if (defaultBitmap == null) {
            // -1 is what loadAttributes stores without an image_resource, and then nothing is
            // shown.
            if (resourceId != -1) {
                // With useResource the ImageView loads the resource itself and skips the circular
                // crop; otherwise it is decoded so setImageBitmap can crop it.
                if (useResource)
                    imageView!!.setImageResource(resourceId)
                else
                    setImageBitmap(BitmapFactory.decodeResource(resources, resourceId))
            }

        } else {
            // Records the current size in lastWidth and lastHeight so the scaled copy matches the
            // view.
            sizeChanged()
            setImageBitmap(Bitmap.createScaledBitmap(defaultBitmap!!, lastWidth, lastHeight, false))
        }
    }

    private fun sizeChanged(): Boolean {

        val height = height
        val width = width

        // A side below minSize, as before layout, leaves the stored size untouched and reports no
        // change.
        if (width >= minSize && height >= minSize) {

            // For example, going from 200x200 to 200x300 returns true and stores 200x300.
            val changed = width != lastWidth || height != lastHeight

            lastWidth = width
            lastHeight = height

            return changed
        }

        return false
    }

    private fun setImageBitmap(bitmap: Bitmap?) {
        if (imageView != null) {
            if (bitmap != null) {
                // currentBitmap keeps the uncropped bitmap even when a cropped copy is shown.
                currentBitmap = bitmap
                if (rounded && cropped) {
                    val croppedBitmap = cropToCircle(bitmap)
                    imageView!!.setImageBitmap(croppedBitmap)
                } else
                    imageView!!.setImageBitmap(bitmap)

            }
        }
    }

    private fun percentToPixels(percent: Int): Int {

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        // No zero fallback: the default 25 percent on a 1080-pixel-wide screen gives 270 pixels,
        // and 0 gives 0.
        return metrics.widthPixels * percent / 100
    }

    // Percent of the screen width in pixels, or the given default when the percent is 0
    private fun percentToPixelsOrDefault(percent: Int, default: Int): Int {

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        return if (percent != 0) {
            metrics.widthPixels * percent / 100
        } else {
            default
        }
    }

    private fun initViews(context: Context) {

        this.mContext = context
        removeAllViews()

        setPadding(percentToPixelsOrDefault(paddingLeft, getPaddingLeft()),
                percentToPixelsOrDefault(paddingTop, getPaddingTop()),
                percentToPixelsOrDefault(paddingRight, getPaddingRight()),
                percentToPixelsOrDefault(paddingBottom, getPaddingBottom()))

        imageView = ImageView(context)

        // CENTER_INSIDE centers the bitmap in this fixed-size box and scales it down only when it
        // is larger.
        val layoutParams = FrameLayout.LayoutParams(percentToPixels(imageWidth), percentToPixels(imageHeight))
        imageView!!.setLayoutParams(layoutParams)
        imageView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // -1 is the loadAttributes default and skips the filter; any other color is drawn over the
        // image's opaque pixels with SRC_ATOP.
        if (tint != -1) {
            imageView?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        }

        addView(imageView)

        refresh()

    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SizableImageView)
        imageHeight = typedArray.getInt(R.styleable.SizableImageView_image_height, 25)
        imageWidth = typedArray.getInt(R.styleable.SizableImageView_image_width, 25)
        resourceId = typedArray.getResourceId(R.styleable.SizableImageView_image_resource, -1)
        rounded = typedArray.getBoolean(R.styleable.SizableImageView_image_rounded, true)
        useResource = typedArray.getBoolean(R.styleable.SizableImageView_image_as_resource, false)
        paddingLeft = typedArray.getInt(R.styleable.SizableImageView_image_paddingLeft, 0)
        paddingRight = typedArray.getInt(R.styleable.SizableImageView_image_paddingRight, 0)
        paddingTop = typedArray.getInt(R.styleable.SizableImageView_image_paddingTop, 0)
        paddingBottom = typedArray.getInt(R.styleable.SizableImageView_image_paddingBottom, 0)
        tint = typedArray.getColor(R.styleable.SizableImageView_image_tint, -1)// white default
        typedArray.recycle()
    }

    /**
     * minSize and defaultCropped are shared by every instance.
     */
    companion object BitmapCropper {

        private var minSize = 1
        private var defaultCropped = true

        /**
         * Draws an oval filling the bitmap's bounds on a transparent canvas, then the bitmap with
         * SRC_IN, which keeps its pixels only where the oval was drawn; a square input becomes a
         * circle, a 200x100 one an ellipse.
         */
        fun cropToCircle(bitmap: Bitmap): Bitmap {
            val output = Bitmap.createBitmap(bitmap.width,
                    bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)

            paint.isAntiAlias = true
            // Clears to fully transparent so everything outside the oval stays transparent in the
            // result.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawOval(rectF, paint)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            return output
        }
    }
}
