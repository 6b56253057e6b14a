// Stand-in for the country calling-code selector library (not served by a registry): a dialog listing the
// regions libphonenumber knows, by name with their calling code; a tap hands the picked country to the listener.
package me.zheteng.countrycodeselector

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class Country(val name: String, val code: String, val iso: String)

fun interface OnCountrySelectListener {
    fun onCountrySelect(country: Country)
}

class CountryCodeSelectorFragment : DialogFragment() {
    private var mListener: OnCountrySelectListener? = null

    val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedCallingCodes.flatMap { code ->
            util.getRegionCodesForCountryCode(code).filter { it != "001" }
                .map { Country(Locale("", it).displayCountry, code.toString(), it) }
        }.sortedBy { it.name }
    }

    fun setOnCountrySelectListener(listener: OnCountrySelectListener) {
        mListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(countries.map { "${it.name}  +${it.code}" }.toTypedArray()) { _, which ->
                mListener?.onCountrySelect(countries[which])
            }
            .create()

    companion object {
        const val EXTRA_TYPE = "me.zheteng.countrycodeselector.extra.Type"
        const val EXTRA_THEME_COLOR = "me.zheteng.countrycodeselector.extra.ThemeColor"

        fun newInstance(intent: Intent): CountryCodeSelectorFragment =
            CountryCodeSelectorFragment().apply { arguments = intent.extras }
    }
}
