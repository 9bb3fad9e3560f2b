/*
 * Kotlin helpers for views: throttled clicks, dimension lookups, compound drawables on TextViews,
 * drawables built in code, colour alpha, and single-direction scrolling for RecyclerView. It also
 * converts items, download records and JSON content into cards, all through SZItem.toSZCard, which
 * wraps the item in an SZContentCard. Several functions carry JvmName so that Java, which sees
 * them all as static methods of UiExtensionsKt, gets distinct signatures for functions that would
 * otherwise clash.
 */
@file:JvmName("UiExtensionsKt")

package com.talnero

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.Layout
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.SimpleColorFilter
import com.talnero.content.base.ContentItem
import com.talnero.content.base.JsonContent
import com.talnero.core.lang.AppContext
import com.talnero.core.lang.ContentType
import com.talnero.core.lang.ObjectStore
import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.Tag
import com.talnero.minivideo.adapter.barrage.presenter.StaticLayoutCompat
import funu.MathUtils
import video.watchit.R

/**
 * Replaces any click listener already on the view.
 */
fun View.setThrottledClickListener(block: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(block))
}

/** A dimension resource in pixels, from the application's resources. */
fun getDimenPixelSize(resId: Int): Int = AppContext.getContext().resources.getDimensionPixelSize(resId)

/**
 * Renamed for Java because this extension and the top-level getDimenPixelSize would both compile
 * to getDimenPixelSize(int).
 */
@JvmName("dimenPixelSizeOf")
fun Int.getDimenPixelSize(): Int = getDimenPixelSize(this)

fun TextView.leftDrawable(drawable: Drawable?, padding: Int) {
    // Keeps the larger of the current and requested padding, so it never shrinks here.
    compoundDrawablePadding = maxOf(compoundDrawablePadding, padding)
    // In RTL the drawable goes in the relative start slot, which RTL lays out on the right. Either
    // way the other compound drawables are cleared.
    if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, drawable, null, null, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}

@JvmName("setRightDrawable")
fun TextView.rightDrawable(drawable: Drawable?, padding: Int) {
    // Overwrites the padding, unlike leftDrawable and topDrawable, which keep the larger value.
    compoundDrawablePadding = padding
    if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, drawable, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}

fun TextView.topDrawable(drawable: Drawable?, padding: Int) {
    compoundDrawablePadding = maxOf(compoundDrawablePadding, padding)
    // No RTL branch, since top is the same in both directions. Other compound drawables are
    // cleared.
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

/**
 * Estimates the height needed for maxLines lines in this view's paint, spacing and padding by
 * laying out the title's first letter repeated.
 */
fun TextView.maxLinesTitleHeight(title: String?): Int {
    // A null or blank title is measured with "A" instead.
    val firstLetter = if (title.isNullOrBlank()) {
        "A"
    } else {
        "" + title.first()
    }
    val builder = StringBuilder()
    // One letter per allowed line, e.g. maxLines 2 and title "Hi" give "HH".
    for (i in 0 until maxLines) {
        builder.append(firstLetter)
    }
    val content = "\n    " + builder.asIterable().joinToString(separator = "\n") + "\n    "
    // The layout is one letter wide, so each letter falls on its own line. The layout is capped at
    // maxLines lines.
    var width = MathUtils.roundToInt(paint.measureText("$firstLetter") + 0.5f)
    val staticLayout = StaticLayoutCompat.create(
        content, 0, content.length, paint, width,
        Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
        lineSpacingExtra, includeFontPadding, ellipsize, width, maxLines
    )
    // Adds top and bottom padding and the R.dimen.il dimension to the laid-out height.
    return staticLayout.getHeight() + paddingBottom + paddingTop + context.resources.getDimensionPixelSize(
        R.dimen.il
    )
}

/**
 * The colour is applied through a colour filter, not the paint colour.
 */
fun createRectDrawable(width: Int, height: Int, color: Int): Drawable {
    return ShapeDrawable(RectShape()).apply {
        intrinsicWidth = width
        intrinsicHeight = height
        colorFilter = SimpleColorFilter(color)
    }
}

fun SZItem.toSZCard(): SZCard {
    // Card id is the item id prefixed with c_, e.g. item 42 gives c_42. this@toSZCard is needed
    // because, inside apply, this is the new card.
    return SZContentCard(this, "c_${getId()}", getCardStyle()).apply {
        setCardExtras(this@toSZCard.getCardExtras())
    }
}

/**
 * Null for cards that aren't SZContentCard or have no content item.
 */
fun SZCard.getFirstItemId(): String? = if (this is SZContentCard) {
    getContentItem()?.getId()
} else {
    null
}

/**
 * Only video records convert. A null item, or an exception while building the item or card, gives
 * null after the stack trace is printed.
 */
fun DownloadRecord.toSZCard(): SZCard? {
    return if (getContentType() == ContentType.VIDEO) {
        getItem()?.let {
            try {
                SZItem(it.toJSON()).toSZCard()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    } else {
        null
    }
}

/** A content item (a history entry) as the card of the item that its JSON describes. */
fun ContentItem.toSZCard(): SZCard = SZItem(toJSON()).toSZCard()

/**
 * Null when toJSON returns null or conversion throws. ContentItem.toSZCard, unlike this one, lets
 * exceptions through.
 */
fun JsonContent.toSZCard(): SZCard? {
    return try {
        toJSON()?.let { json ->
            SZItem(json).toSZCard()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * radii defaults to eight copies of cornerSize, one x and y pair per corner. Passing radii makes
 * cornerSize unused.
 */
fun createGradientDrawable(
    color: Int = Color.TRANSPARENT,
    strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Int = 0,
    cornerSize: Int = 0,
    radii: FloatArray = FloatArray(8) { cornerSize.toFloat() },
    shape: Int = GradientDrawable.RECTANGLE
 ): Drawable {
    return GradientDrawable().apply {
        this.shape = shape
        // With a single colour set below, the fill is solid.
        this.gradientType = GradientDrawable.LINEAR_GRADIENT
        this.setColor(color)
        this.cornerRadii = radii
        this.setStroke(strokeWidth, strokeColor)
    }
}

/** A rectangle of one colour whose corners all have the given radius in pixels. */
fun createGradientDrawable(color: Int = Color.TRANSPARENT, radius: Int): Drawable =
    createGradientDrawable(color, cornerSize = radius)

/**
 * Like createGradientDrawable with one radius, but the shape stays at GradientDrawable's default.
 */
fun createRoundRectDrawable(
    color: Int = Color.TRANSPARENT,
    strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Int = 0,
    cornerSize: Int = 0
): Drawable {
    return GradientDrawable().apply {
        this.gradientType = GradientDrawable.LINEAR_GRADIENT
        this.setColor(color)
        this.setStroke(strokeWidth, strokeColor)
        this.cornerRadius = cornerSize.toFloat()
    }
}

fun createOrientedGradientDrawable(
    shape: Int = GradientDrawable.RECTANGLE,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    centerX: Float = 0.5f,
    centerY: Float = 0.5f,
    startColor: Int,
    centerColor: Int,
    endColor: Int
): Drawable {
    // Colours run start, center, end along orientation. centerX and centerY are fractions of the
    // bounds, 0.5 being the middle.
    return GradientDrawable(orientation, intArrayOf(startColor, centerColor, endColor)).apply {
        this.shape = shape
        this.gradientType = gradientType
        this.orientation = orientation
        this.setGradientCenter(centerX, centerY)
    }
}

/**
 * Always an oval filled with color.
 */
fun createSizedDrawable(color: Int, width: Int, height: Int): Drawable {
    return GradientDrawable().apply {
        this.gradientType = GradientDrawable.LINEAR_GRADIENT
        this.shape = GradientDrawable.OVAL
        this.setColor(color)
        // Only when either side is positive is an intrinsic size set; otherwise the oval fills
        // whatever bounds it gets.
        if (width > 0 || height > 0) {
            this.setSize(width, height)
        }
    }
}

/**
 * Uses ObjectStore's context, while getDimenPixelSize uses AppContext's. The getter is renamed for
 * Java because it would also compile to getDimenPixelSize(int).
 */
inline val Int.dimenPixelSize @JvmName("dimenPixelSizeOfResource") get() = ObjectStore.getContext().resources.getDimensionPixelSize(this)

/** colorWithAlpha on this colour, for Kotlin callers. */
@JvmName("colorWithAlphaOf")
fun Int.withAlpha(alpha: Float): Int = colorWithAlpha(this, alpha)

/**
 * Java calls this withAlpha, which is why Int.withAlpha takes another JVM name. It scales the
 * existing alpha and keeps RGB, e.g. alpha 128 with 0.5 gives 64.
 */
@JvmName("withAlpha")
fun colorWithAlpha(color: Int, alpha: Float): Int {
    return Color.argb(
        MathUtils.roundToInt(alpha * Color.alpha(color)),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

/**
 * Only null and "" become null. Whitespace-only text is returned unchanged.
 */
fun nullIfEmpty(text: String?): String? {
    return if (text.isNullOrEmpty()) null else text
}

/**
 * True only when subType is exactly "supertag".
 */
@Suppress("SpellCheckingInspection")
val Tag.isSupperTag get() = subType == "supertag"

/** The call form of [isSupperTag] that the hashtag landing page uses. */
fun isSuperTag(tag: Tag): Boolean = tag.isSupperTag

/**
 * One instance fills both roles because its scroll check reads the displacement recorded by its
 * touch callbacks. Each call adds another listener pair.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    SingleDirectionScrollListener().let {
        addOnItemTouchListener(it)
        addOnScrollListener(it)
    }
}

/** Puts the drawable (null: none) at the text's start, drawn size by size pixels. */
fun TextView.setLeftDrawable(drawable: Drawable?, size: Int) {
    // setCompoundDrawables uses the drawable's bounds as they are, so they are set first. Other
    // compound drawables are cleared, and RTL is not considered.
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(drawable, null, null, null)
}
