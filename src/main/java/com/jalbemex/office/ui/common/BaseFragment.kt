/*
 * Base for screens that pair a view binding with a BaseViewModel and a host activity implementing
 * ActivityControl. Launchers are registered in onAttach through the registerActivityResult hook.
 * Then onViewCreated runs initView on the binding and subscribes to the view model's showProgress
 * and error streams. Progress values switch the activity's loader on or off, and each ErrorState
 * is routed by type to an alert, to the unauthorized flow or to an overridable hook.
 */
package com.jalbemex.office.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.ui.activity.ActivityControl
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.hideKeyboard

abstract class BaseFragment<VB, VM : BaseViewModel>(layout: Int) : Fragment(layout) {

    protected abstract val binding: VB
    protected abstract val viewModel: VM

    /**
     * The activity is cast on first use, which must happen while the fragment is attached; a host
     * that does not implement ActivityControl throws ClassCastException at that point.
     */
    val activityControl by lazy { requireActivity() as ActivityControl }

    protected abstract fun VB.initView(view: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreate, so launchers built with activityResultLauncher in the hook
        // are registered early enough for registerForActivityResult.
        registerActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before any observer is added, so observer code can rely on what initView
        // set up.
        binding.initView(view, savedInstanceState)
        observeViewModel()
    }

    open fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they end with the view and are not stacked
        // when the view is recreated.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) startLoading() else stopLoading()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            handleErrorState(it)
        }
    }

    open fun closeLoader() {

    }


    open fun registerActivityResult() {

    }

    fun closeKeyboard() = requireActivity().currentFocus.hideKeyboard()

    protected open fun stopLoading() = activityControl.showLoading(false)

    protected open fun startLoading() = activityControl.showLoading(true)

    open fun doOnError(message: String) {
        stopLoading()
    }

    open fun doOnUnauthorized() {
        stopLoading()
        activityControl.unauthorized()
    }

    protected fun visibleBottomNavigation(isVisible: Boolean) =
        activityControl.visibleBottomNavigation(isVisible)

    /**
     * This calls registerForActivityResult, so it has to be called during registration, for
     * example from registerActivityResult. Only RESULT_OK reaches doWork, and the Intent it gets
     * may be null.
     */
    protected fun activityResultLauncher(doWork: (Intent?) -> Unit): ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                doWork(result.data)
            }
        }

    companion object {
        private const val BAD_REQUEST = 400
    }

    /**
     * closeLoader runs for every state, null included. UnsuccessfulCallError and UnauthorizedError
     * stop the loader only through doOnError and doOnUnauthorized, so overrides of those hooks
     * that skip super leave the loader running.
     */
    protected open fun handleErrorState(errorState: ErrorState?) {
        closeLoader()
        when (errorState) {
            null -> {
                Log.e("CALL_401", "null")
            }

            is ErrorState.UnsuccessfulCallError -> {
                // In demo mode, a 400 response shows the demo dialog and then still calls
                // doOnError.
                if (App.IS_DEMO && errorState.code == BAD_REQUEST) showDemoDialog()
                doOnError(errorState.message)
            }
            is ErrorState.UnauthorizedError -> {
                Log.e("CALL_401", "Fragment action" + errorState.message)
                doOnUnauthorized()
            }

            is ErrorState.TimeOutCallError -> {
                stopLoading()
                requireContext().alert(
                    getString(R.string.error),
                    getString(R.string.server_is_not_response)
                )
            }

            is ErrorState.RequestError -> {
                stopLoading()
                // An empty message stops the loader but shows no alert.
                if (errorState.message.isNotEmpty()) {
                    requireContext().alert(
                        getString(R.string.error),
                        errorState.message
                    )
                }
            }

            is ErrorState.OtherError -> {
                stopLoading()
                requireContext().alert(
                    getString(R.string.error),
                    errorState.message ?: getString(R.string.server_is_not_response)
                )
            }

            else -> {
                stopLoading()
            }
        }
    }

    protected fun updateCounterUnreadMessages() =
        activityControl.updateCounterUnreadMessages()

    private fun showDemoDialog() = activityControl.showDemoDialog()
}
