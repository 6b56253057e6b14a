// Stand-in for AppIntro (no registry serves it): a slide that wants to know when it is shown and left.
package com.github.appintro

interface SlideSelectionListener {
    fun onSlideSelected()

    fun onSlideDeselected()
}
