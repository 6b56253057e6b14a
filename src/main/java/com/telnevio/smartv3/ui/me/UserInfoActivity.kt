/*
 * mAppUser is read from the stored JSON in init and then kept as the screen's working copy. Every
 * picker writes through save, which changes the copy, stores the whole object, redraws it with
 * showUser and, for a signed-in user, posts the full profile. setupHeight and setupWeight treat
 * the stored values as centimetres and kilograms and convert them when unit is not 0. Those two
 * methods are open and tvHeight is public, so a subclass can draw height and weight its own way.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.DatePickerPopup
import com.android.mltcode.paycertificationapi.EditPopup
import com.android.mltcode.paycertificationapi.HeightPickerPopup
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UnitConverter
import com.android.mltcode.paycertificationapi.WeightPickerPopup
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ActivityUserInfoBinding
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.main.AppUserUpdateCallback
import java.util.Calendar

/**
 * The user's profile: nickname, gender, birthday, height and weight, each changed in its picker.
 * A change is stored at once (the user preferences, AppUser as JSON) and, for a signed-in user,
 * sent to the server (/appuser/update), whose reply is stored in its place.
 */
open class UserInfoActivity : BaseActivity() {

    lateinit var mAppUser: AppUser

    private val binding by lazy { ActivityUserInfoBinding.bind(findViewById(R.id.root_view)) }

    val tvHeight: TextView get() = binding.tvHeight

    override fun layoutId() = R.layout.activity_user_info

    override fun init(savedInstanceState: Bundle?) {
        // When fromJson gives null, an empty AppUser is edited instead, and isLogin then decides
        // whether save posts anything.
        mAppUser = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
    }

    override fun initView() {
        findViewById<TextView?>(R.id.abh_title_center)?.setText(R.string.personal_information)
        binding.tvNickname.setOnClickListener { editNickname() }
        binding.tvGender.setOnClickListener { pickGender() }
        binding.tvBirthday.setOnClickListener { pickBirthday() }
        binding.tvHeight.setOnClickListener { pickHeight() }
        binding.tvWeight.setOnClickListener { pickWeight() }
        showUser()
    }

    fun showUser() {
        binding.tvNickname.text = mAppUser.nickname
        // Gender 0 shows as male, and any other value shows as female.
        binding.tvGender.setText(if (mAppUser.gender == 0) R.string.male else R.string.female)
        binding.tvBirthday.text = mAppUser.birthday
        binding.tvEmail.text = mAppUser.email
        binding.tvPhone.text = mAppUser.phone
        // The e-mail and phone rows are read-only here and are hidden when their value is empty.
        binding.llEmailItem.visibility = if (mAppUser.email.isEmpty()) View.GONE else View.VISIBLE
        binding.llPhoneItem.visibility = if (mAppUser.phone.isEmpty()) View.GONE else View.VISIBLE
        setupHeight()
        setupWeight()
    }

    /** The height in the user's unit: centimetres, or feet and inches. */
    open fun setupHeight() {
        // unit 0 shows centimetres; any other value shows feet and inches.
        if (mAppUser.unit == 0) {
            tvHeight.text = getString(R.string.f_cm, mAppUser.height)
        } else {
            // Index 0 of the result fills the feet placeholder and index 1 fills the inches.
            val feetAndInches = UnitConverter.centimetersToFeetInches(mAppUser.height)
            tvHeight.text = getString(R.string.d_feet_d_inch, feetAndInches[0], feetAndInches[1])
        }
    }

    open fun setupWeight() {
        // unit 0 shows kilograms; any other value converts the stored weight to pounds.
        binding.tvWeight.text = if (mAppUser.unit == 0) {
            getString(R.string.f_kg, mAppUser.weight)
        } else {
            getString(R.string.f_lbs, UnitConverter.kilogramsToPounds(mAppUser.weight))
        }
    }

    private fun editNickname() {
        EditPopup(this).apply {
            titleRes = R.string.nickname
            oEdit.setText(mAppUser.nickname)
            // Only a nickname that is non-blank after trimming is saved and announced. The
            // validator returns false for blank text, so "  " saves nothing.
            validator = { text ->
                val name = text.trim()
                if (name.isNotEmpty()) {
                    save { nickname = name }
                    // the Me tab's header shows it
                    LiveEventKeys.postEvent(LiveEventKeys.NICKNAME_CHANGE, name)
                }
                name.isNotEmpty()
            }
        }.showAtBottom(binding.root)
    }

    private fun pickGender() {
        ChoicePopup(this, listOf(getString(R.string.male), getString(R.string.female))).apply {
            setTitleRes(R.string.gender)
            selectItem(mAppUser.gender)
            setOnSelectListener { index ->
                if (index >= 0) save { gender = index }
                true
            }
        }.showAtBottom(binding.root)
    }

    private fun pickBirthday() {
        val birthday = Calendar.getInstance()
        // A birthday that is empty or cannot be parsed leaves the calendar at the current date.
        runCatching { java.text.SimpleDateFormat(BIRTHDAY_FORMAT, java.util.Locale.US).parse(mAppUser.birthday) }
            .getOrNull()?.let { birthday.time = it }
        DatePickerPopup(this).apply {
            titleRes = R.string.birthday
            // The popup takes a 1-based month, hence the +1 on Calendar's 0-based month.
            setDate(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.DAY_OF_MONTH))
            // The date is written with Locale.US so the digits stay ASCII, in the same pattern
            // that is parsed above: 1990, 3, 7 is stored as 1990-03-07.
            confirmCallback = { year, month, day ->
                save { this.birthday = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day) }
                true
            }
        }.showAtBottom(binding.root)
    }

    private fun pickHeight() {
        HeightPickerPopup(this).apply {
            titleValue = R.string.height
            setUnit(mAppUser.unit)
            height = mAppUser.height
            confirmListener = { value ->
                save { height = value }
                true
            }
        }.showAtBottom(binding.root)
    }

    private fun pickWeight() {
        WeightPickerPopup(this).apply {
            titleRes = R.string.weight
            setUnit(mAppUser.unit)
            weight = mAppUser.weight
            onConfirm = { value ->
                save { weight = value }
                true
            }
        }.showAtBottom(binding.root)
    }

    /** Applies [change] to the profile, stores it and sends it to the server. */
    private fun save(change: AppUser.() -> Unit) {
        // The steps run in this order: change in memory, store, redraw, then post. The local store
        // happens even when no one is signed in or the post fails.
        mAppUser.change()
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(mAppUser))
        showUser()
        if (mAppUser.isLogin()) {
            val params = mapOf(
                "identity" to mAppUser.identity,
                "nickname" to mAppUser.nickname,
                "gender" to mAppUser.gender,
                "birthday" to mAppUser.birthday,
                "unit" to mAppUser.unit,
                "height" to mAppUser.height,
                "weight" to mAppUser.weight,
            )
            // Every update sends all the profile fields, not only the one that changed.
            NetWorkUtils.post("/appuser/update", params, AppUserUpdateCallback())
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    companion object {
        const val BIRTHDAY_FORMAT = "yyyy-MM-dd"
    }
}
