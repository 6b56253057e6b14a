// Stand-in for skin-support (no registry serves it): the AppCompat activity base of skinned screens.
package skin.support.app

import androidx.appcompat.app.AppCompatActivity

open class SkinCompatActivity : AppCompatActivity()
