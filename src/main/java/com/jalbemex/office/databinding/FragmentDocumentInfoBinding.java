/*
 * Binds the fragment_document_info layout, which places a PDFView, a WebView, a progress bar and a
 * DeltaToolbar under a FrameLayout root. inflate creates the views and passes the root to bind.
 * bind resolves all four children in order and builds the binding only when each is found.
 * Otherwise it throws a NullPointerException with the resource name of the first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentDocumentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DeltaToolbar toolbarDocsView;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views that bind has already checked; bind is the only caller.
   */
  private FragmentDocumentInfoBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull DeltaToolbar toolbarDocsView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbarDocsView = toolbarDocsView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root has no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is pdfView, progressBar, toolbarDocsView, webView. With the first two present
    // and the toolbar missing, id ends as R.id.toolbarDocsView.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarDocsView;
      DeltaToolbar toolbarDocsView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDocsView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentDocumentInfoBinding((FrameLayout) rootView, pdfView, progressBar,
          toolbarDocsView, webView);
    }
    // Only the break path reaches here, so id names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
