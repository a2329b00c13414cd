/*
 * Contract for one delegate of a list adapter. It decides whether it handles a view type, creates
 * and binds holders, reacts to recycle, attach and detach, and maps items.
 */
package app.helpers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ListAdapterDelegate {

    boolean isForViewType(final int viewType, final List items);

    /**
     * Создает новый холдер для элемента списка.
     */
    DelegatingListAdapter.ListItemType createViewHolder(final ViewGroup parent);

    /**
     * Связывает холдер с элементом списка.
     */
    void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, final List payloads);

    void onViewRecycled(final RecyclerView.ViewHolder holder);

    void onViewAttached(final RecyclerView.ViewHolder holder);

    void onViewDetached(final RecyclerView.ViewHolder holder);

    /**
     * Both item mappings take and return plain Object, so callers must cast the results
     * themselves.
     */
    Object transformItem(final Object item);

    Object toDisplayItem(final Object item);
}
