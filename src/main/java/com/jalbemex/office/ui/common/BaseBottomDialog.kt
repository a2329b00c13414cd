package com.jalbemex.office.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet as high as its content, which a drag down, a tap outside or back closes.
 */
abstract class BaseBottomDialog<VB : ViewBinding> : BottomSheetDialogFragment() {

    protected lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding only exists from here on, and reading it before onCreateView throws.
        binding = initBinding(inflater = inflater, container = container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view = view, savedInstanceState = savedInstanceState)
    }

    protected abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)
}
