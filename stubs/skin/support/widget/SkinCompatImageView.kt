// Stand-in for skin-support (no registry serves it): AppCompatImageView that re-reads its resources in applySkin().
package skin.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SkinCompatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), SkinCompatSupportable {
    private val skinHelper = SkinCompatHelper(this).apply { loadFromAttributes(attrs, defStyleAttr) }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // null while the super constructor runs
        @Suppress("SENSELESS_COMPARISON")
        if (skinHelper != null) skinHelper.backgroundResId = resId
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        @Suppress("SENSELESS_COMPARISON")
        if (skinHelper != null) skinHelper.imageResId = resId
    }

    override fun applySkin() {
        skinHelper.applySkin()
    }
}
