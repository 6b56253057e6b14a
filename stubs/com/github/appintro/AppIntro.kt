// Stand-in for AppIntro (no registry serves it): an activity showing fragments as slides. Its layout
// (layoutId) holds a ViewPager2 `view_pager` and the buttons `next`, `done` and, optionally, `skip`:
// next goes to the following slide, done (shown on the last slide) and skip end the intro.
package com.github.appintro

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Unlike AppIntro, this stub shows no progress indicator, and its next and done buttons act
 * without checking whether the current slide is a SlidePolicy whose rule is met, so a slide cannot
 * hold the user back.
 */
abstract class AppIntro : AppCompatActivity() {

    protected abstract val layoutId: Int

    private val slides = mutableListOf<Fragment>()
    private lateinit var pager: ViewPager2
    private var nextButton: View? = null
    private var doneButton: View? = null
    private var skipButton: View? = null
    private var skipButtonEnabled = true
    private var currentSlide: Fragment? = null

    private val adapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = slides.size

            override fun createFragment(position: Int): Fragment = slides[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        pager = findViewById(R.id.view_pager)
        nextButton = findViewById(R.id.next)
        doneButton = findViewById(R.id.done)
        skipButton = findViewById(R.id.skip)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectSlide(slides.getOrNull(position))
            }
        })
        nextButton?.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        doneButton?.setOnClickListener { onDonePressed(currentSlide) }
        skipButton?.setOnClickListener { onSkipPressed(currentSlide) }
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        adapter.notifyItemInserted(slides.size - 1)
        if (slides.size == 1) selectSlide(fragment) else updateButtons()
    }

    private fun selectSlide(slide: Fragment?) {
        val old = currentSlide
        if (old === slide) return
        currentSlide = slide
        (old as? SlideSelectionListener)?.onSlideDeselected()
        (slide as? SlideSelectionListener)?.onSlideSelected()
        updateButtons()
        onSlideChanged(old, slide)
    }

    private fun updateButtons() {
        val last = slides.isEmpty() || currentSlide === slides.last()
        nextButton?.visibility = if (last) View.GONE else View.VISIBLE
        doneButton?.visibility = if (last) View.VISIBLE else View.GONE
        skipButton?.visibility = if (skipButtonEnabled && !last) View.VISIBLE else View.GONE
    }

    fun setSkipButtonEnabled(enabled: Boolean) {
        skipButtonEnabled = enabled
        updateButtons()
    }

    /** true: slides change only by the buttons, not by swiping */
    fun setSwipeLock(lock: Boolean) {
        pager.isUserInputEnabled = !lock
    }

    fun showStatusBar(show: Boolean) {
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    protected open fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {
    }
}
