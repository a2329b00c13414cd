/*
 * Shows a help document whose address comes from the navigation arguments. Images are rendered in
 * a WebView, and every other address goes to a PDF view fed by a stream from the view model. The
 * resolved url is handed to the view model when it is created, so every download works off the
 * same address. A toolbar button opens a dialog that offers to save the file to downloads or to
 * download it to a temp file and share it. Storage permissions are requested first on Android 10
 * and lower. On destroy, WebView storage and cookies are wiped.
 */
package com.jalbemex.office.ui.fragments.support.document.info

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebStorage
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentDocumentInfoBinding
import com.jalbemex.office.ui.views.icon_snackbar.IconSnackbar
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.PermissionManager
import com.jalbemex.office.utils.extensions.getDrawableIcon
import com.jalbemex.office.utils.extensions.openRes
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import service.utils.logScreen
import java.io.File
import java.util.Locale

class DocumentInfoFragment : Fragment(R.layout.fragment_document_info) {
    private val args: DocumentInfoFragmentArgs by navArgs()
    private val binding: FragmentDocumentInfoBinding by viewBinding(FragmentDocumentInfoBinding::bind)
    /**
     * The view model is created lazily on first access in onViewCreated, so url reads args only
     * once the fragment has its arguments. The url is passed as its Koin constructor parameter.
     */
    private val viewModel: DocumentInfoViewModel by viewModel { parametersOf(url) }
    private val permissionManager = PermissionManager(this)

    // Paths without a scheme are resolved against the site host
    val url: String get() = if (args.url?.contains("https").orFalse()) {
        args.url.orEmpty()
    } else {
        "https://www.docs-portal.example" + args.url
    }

    /**
     * Q is API 29, so storage permissions are requested only on Android 10 and older. Newer
     * versions go straight to the dialog.
     */
    private val isNeedCheckStoragePermission: Boolean get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreen(R.string.analytics_screen_help_document_opened)
        binding.toolbarDocsView.setTitleText(args.title)

        // The extension test matches anywhere in the url and ignores case, so ".../scan.JPG" goes
        // to the WebView. Any other url, including other image types, is treated as a PDF.
        if (url.contains(".png", ignoreCase = true) || url.contains(".jpg", ignoreCase = true)) {
            binding.pdfView.visibleOrGone(false)
            binding.webView.visibleOrGone(true)
            binding.webView.apply {
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                openRes(this@DocumentInfoFragment.url, binding.progressBar)
            }
        } else {
            binding.pdfView.visibleOrGone(true)
            binding.webView.visibleOrGone(false)
            // The progress bar stays visible until the PDF view reports that the stream has
            // loaded.
            viewModel.downloadPdf { stream ->
                binding.pdfView.fromStream(stream).onLoad {
                    binding.progressBar.visibleOrGone(false)
                }.load()
            }
        }

        binding.toolbarDocsView.menuButton.setOnClickListener {
            if (isNeedCheckStoragePermission) {
                permissionManager
                    .action(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The dialog opens only when the permission result is true; a denial does
                        // nothing.
                        if (it) showFileAlert()
                    }.start()
            } else {
                showFileAlert()
            }

        }
    }

    private fun showFileAlert() {
        val menuList = resources.getStringArray(R.array.document_info_menu)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.customDialog)
        builder.setItems(menuList) { _, which ->
            if (menuList[which] == menuList[0]) {
                viewModel.downloadFileToDownloads()
                showDownloadSuccess()
            } else if (menuList[which] == menuList[1]) {
                downloadFile {
                    if (it != null) startFileShareIntent(it)
                }
            }
        }
        builder.show()
    }

    private fun downloadFile(onDownload: (File?) -> Unit) {
        // The suffix prefers the subtype of the content type the view model recorded, so
        // "application/pdf" gives "pdf". Otherwise it falls back to a suffix taken from the url.
        val suffix = viewModel.fileContentType?.subtype ?: FileUtils.getFileSuffix(url)
        val tmpFile = FileUtils.createTempFile(requireContext(), suffix)
        viewModel.downloadFileToTemp(tmpFile, onDownload)
    }

    private fun startFileShareIntent(file: File) {
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        val mime = MimeTypeMap.getSingleton()
        // If MimeTypeMap does not know the extension, type is null and the intent carries no MIME
        // type.
        val type = mime.getMimeTypeFromExtension(ext.lowercase(Locale.getDefault()))
        intent.type = type
        // Lets the app picked in the chooser read the content URI without holding any file
        // permission of its own.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, ""))
    }

    private fun showDownloadSuccess() {
        IconSnackbar.IconSnackbarBuilder(requireContext(), getString(R.string.video_download_start))
            .setIcon(getDrawableIcon(R.drawable.ic_check_alarm))
            .setNeedTintIcon(false)
            .build()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // WebStorage and CookieManager are process-wide, so this clears data for every WebView in
        // the app, not just this screen's.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
