/*
 * Streams a hosted agreement document into the view and lets the user accept it only after
 * scrolling to its end. The download runs on the IO dispatcher, and the view work then switches to
 * the main thread. Accepting calls the view model. When the observed user reports termsOfUse as
 * true, the fragment navigates to the main screen. If the download throws an IOException, an error
 * is reported through ApiExceptionHandler and the progress bar is hidden.
 */
package com.jalbemex.office.ui.fragments.main.agreement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.databinding.FragmentUserAgreementBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.visibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.BufferedInputStream
import java.io.IOException
import java.net.URL

class UserAgreementFragment :
    BaseFragment<FragmentUserAgreementBinding, UserAgreementViewModel>(R.layout.fragment_user_agreement) {

    override val binding by viewBinding(FragmentUserAgreementBinding::bind)

    override val viewModel by viewModel<UserAgreementViewModel>()

    /**
     * Latches on the first full scroll, so the button is enabled and given its listener only once
     * per fragment instance.
     */
    private var isEnd = false

    override fun FragmentUserAgreementBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        // Opening the connection blocks, so it stays off the main thread; only the view calls
        // below switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                URL(AGREEMENT_URL).openConnection().apply {
                    val stream = BufferedInputStream(this.getInputStream())
                    withContext(Dispatchers.Main) {
                        agreementWebView.fromStream(stream)
                            .onPageScroll { _, positionOffset ->
                                // Accepting becomes possible only once the document is scrolled to the end
                                if (positionOffset == 1F && !isEnd) {
                                    isEnd = true
                                    acceptButton.enabled(true)
                                    acceptButton.setOnClickListener {
                                        // Gives no direct result; the outcome comes back through
                                        // the user LiveData observed in observeViewModel.
                                        viewModel.acceptUserAgreement()
                                    }
                                }
                            }
                            .onLoad {
                                // The progress bar stays visible until the document has finished
                                // loading.
                                progressBar.visibleOrGone(false)
                            }
                            .load()
                    }
                }
            } catch (e: IOException) {
                // Reported as the server not answering
                ApiExceptionHandler.handle(ErrorState.OtherError(null))
                // Views may be touched only on the main thread, so even the error path switches
                // back here.
                withContext(Dispatchers.Main) {
                    progressBar.visibleOrGone(false)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission ends the loading state started by acceptUserAgreement. A user whose
        // termsOfUse is false leaves the screen in place, with the button still usable.
        viewModel.user.nonNullObserve(viewLifecycleOwner) {
            stopLoading()
            if (it.termsOfUse) {
                val action = UserAgreementFragmentDirections.actionUserAgreementFragmentToMainFragment()
                findNavController().navigate(action)
            }
        }
    }

    companion object {
        const val AGREEMENT_URL = "https://portal.example/static/docs/private-policy.pdf"
    }

}
