// Stand-in for skin-support (no registry serves it): the interface of views that re-read their resources on a skin change.
package skin.support.widget

interface SkinCompatSupportable {
    fun applySkin()
}
