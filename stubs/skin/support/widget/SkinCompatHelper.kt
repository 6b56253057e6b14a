// Stand-in for skin-support (no registry serves it): keeps the resource ids a view was given
// (background, image, text colour) so that applySkin() can resolve them again.
package skin.support.widget

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

class SkinCompatHelper(private val view: View) {
    var backgroundResId = 0
    var imageResId = 0
    var textColorResId = 0

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0)
        try {
            backgroundResId = a.getResourceId(1, 0)
            if (view is ImageView) imageResId = a.getResourceId(2, 0)
            if (view is TextView) textColorResId = a.getResourceId(0, 0)
        } finally {
            a.recycle()
        }
    }

    fun applySkin() {
        val context = view.context
        if (backgroundResId != 0) {
            // a background drawable brings its own padding: keep the view's
            val l = view.paddingLeft; val t = view.paddingTop; val r = view.paddingRight; val b = view.paddingBottom
            view.background = ContextCompat.getDrawable(context, backgroundResId)
            view.setPadding(l, t, r, b)
        }
        if (imageResId != 0 && view is ImageView) view.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
        if (textColorResId != 0 && view is TextView) {
            ContextCompat.getColorStateList(context, textColorResId)?.let { view.setTextColor(it) }
        }
    }

    private companion object {
        // in ascending attribute id order, as obtainStyledAttributes needs
        val ATTRS = intArrayOf(android.R.attr.textColor, android.R.attr.background, android.R.attr.src)
    }
}
