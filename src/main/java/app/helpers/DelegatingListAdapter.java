package app.helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the holder type that the list's {@link ListAdapterDelegate}s create.
 */
public final class DelegatingListAdapter {

    public static class ListItemType extends RecyclerView.ViewHolder {
        public ListItemType(View itemView) {
            super(itemView);
        }
    }
}
