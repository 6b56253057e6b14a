/*
 * Base activity for view-binding screens, run as a fixed sequence in onCreate. It inflates the
 * subclass's binding, then copies four optional intent extras into fields. It places the binding
 * root above a spacer the height of the navigation bar and pads the root for the status bar. It
 * then applies the theme and finally calls onViewCreated. The binding must be assigned first,
 * because the layout and inset steps both read binding.root.
 */
package com.telnevio.smartv3.binding

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.android.mltcode.paycertificationapi.ThemeManager
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R
import java.io.Serializable
import skin.support.app.SkinCompatActivity

abstract class BaseBindingActivity<VB : ViewBinding> : SkinCompatActivity() {

    lateinit var binding: VB
    var mArg0: String ?= null
    /**
     * Stays -1 when the intent has no "mArg1" extra, because that is the default passed to
     * getIntExtra.
     */
    var mArg1: Int = -1
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB
    abstract fun onViewCreated()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before addFakeSystemBars and setStatusBar, since both touch binding.root and
        // a lateinit read earlier would throw.
        binding = inflateBinding(layoutInflater)
        initIntentBundle()
        addFakeSystemBars()
        setStatusBar(R.color.statusBarColor)
        ThemeManager.applyTheme(this)
        onViewCreated()
    }

    private fun initIntentBundle() {
        mArg0 = intent.getStringExtra("mArg0")
        mArg1 = intent.getIntExtra("mArg1", -1)
        mArg2 = intent.getParcelableExtra("mArg2")
        mArg3 = intent.getSerializableExtra("mArg3")
    }

    private fun addFakeSystemBars() {
        val rootLl = LinearLayout(this)
        rootLl.orientation = LinearLayout.VERTICAL
        rootLl.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )


        val statusBarView = View(this)
        statusBarView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            BarUtils.getStatusBarHeight()
        )

        val navigationBarView = View(this)
        navigationBarView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            BarUtils.getNavBarHeight()
        )
        rootLl.removeView(binding.root)
        // A height of 0 with weight 1 gives the content whatever height the navigation bar spacer
        // leaves, e.g. a 2000px screen with a 100px nav bar gives it 1900px.
        rootLl.addView(
            binding.root,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )
        rootLl.addView(navigationBarView)

        setContentView(rootLl)
    }

    // 扩展视图到状态栏和导航栏
    fun setStatusBar(color: Int, changeStatusBarColor: Boolean = true) {
        enableEdgeToEdge()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top padding changes, set to the status bar inset, so the content starts
            // below the status bar while the other paddings stay as they are.
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
            window.statusBarColor = ContextCompat.getColor(this, color)
            //  改变状态栏文字图标颜色
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = changeStatusBarColor
            // The insets are returned rather than consumed, so child views still receive them.
            windowInsets
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside subclasses. The ViewModel is
     * stored per activity, so repeated calls for the same T return the same instance.
     */
    inline fun <reified T : ViewModel> AppCompatActivity.simpleVM(
        factory: ViewModelProvider.Factory? = null
    ): T {
        return if (factory == null) {
            ViewModelProvider(this)[T::class.java]
        } else {
            ViewModelProvider(this, factory)[T::class.java]
        }
    }
}
