/*
 * Fixes the order of a fragment's set-up. onAttach keeps the host activity, onCreate reads the
 * arguments, and onCreateView inflates the layout. onViewCreated then runs init and initView, so
 * both may use mView, mActivity and the arguments. Event registration follows the view: it is made
 * after initView and undone in onDestroyView, so a fragment whose view is recreated registers
 * again.
 */
package com.brinomex.androidbase.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.EventBusProvider
import java.io.Serializable

/**
 * Base of the app's fragments: mView is inflated from layoutId(), then init(savedInstanceState)
 * and initView() run. The arguments "mArg0".."mArg3" are read into mArg0..mArg3 as in BaseActivity.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mActivity: Activity
    lateinit var mView: View
    var mArg0: String? = null
    var mArg1: Int = -1
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    abstract fun layoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun initView()

    /**
     * true: the fragment's @EventTag methods receive the events posted while its view lives.
     */
    open fun initEvent(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept from attach onward, so it is usable before the view exists.
        mActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mArg0 = it.getString("mArg0")
            // Gives -1 when the argument is absent, matching the field's default.
            mArg1 = it.getInt("mArg1", -1)
            mArg2 = it.getParcelable("mArg2")
            mArg3 = it.getSerializable("mArg3")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(layoutId(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
        initView()
        // Registered only after the views are filled, so events never reach a half-built screen.
        if (initEvent()) EventBusProvider.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBusProvider.getDefault().unregister(this)
        super.onDestroyView()
    }
}
