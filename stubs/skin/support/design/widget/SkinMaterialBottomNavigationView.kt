// Stand-in for skin-support-design (no registry serves it): material BottomNavigationView that re-reads its
// background in applySkin().
package skin.support.design.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatSupportable

open class SkinMaterialBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr), SkinCompatSupportable {
    private val skinHelper = SkinCompatHelper(this).apply { loadFromAttributes(attrs, defStyleAttr) }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // null while the super constructor runs
        @Suppress("SENSELESS_COMPARISON")
        if (skinHelper != null) skinHelper.backgroundResId = resId
    }

    override fun applySkin() {
        skinHelper.applySkin()
    }
}
