// Stand-in for com.yarolegovich.discretescrollview (DiscreteScrollView), which no registry serves:
// only the members the app calls, written for it.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

/**
 * A horizontal list that always comes to rest with one item in the centre, the current item.
 * Listeners hear when a scroll starts and ends and when the current item changes; the transformer
 * shapes the items by their distance from the centre.
 */
class DiscreteScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface ScrollStateChangeListener<T : ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    /**
     * A plain LinearLayoutManager with a LinearSnapHelper lays out and snaps the items here, where
     * the library uses a layout manager of its own.
     */
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = LinearSnapHelper()
    private var itemTransformer: ScaleTransformer? = null
    private val scrollStateChangeListeners = mutableListOf<ScrollStateChangeListener<ViewHolder>>()
    private val onItemChangedListeners = mutableListOf<OnItemChangedListener<ViewHolder>>()

    var currentItem: Int = NO_POSITION
        private set

    init {
        layoutManager = linearLayoutManager
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            private var startPosition = NO_POSITION

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val centre = centredPosition()
                    holderAt(centre)?.let { holder -> scrollStateChangeListeners.forEach { it.onScrollEnd(holder, centre) } }
                    setCurrent(centre)
                    startPosition = NO_POSITION
                } else if (startPosition == NO_POSITION) {
                    startPosition = currentItem
                    holderAt(currentItem)?.let { holder ->
                        scrollStateChangeListeners.forEach { it.onScrollStart(holder, currentItem) }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                applyTransformation()
                val centre = centredPosition()
                if (startPosition != NO_POSITION && centre != NO_POSITION) {
                    val fraction = centreOffset(centre)
                    scrollStateChangeListeners.forEach {
                        it.onScroll(fraction, startPosition, centre, holderAt(startPosition), holderAt(centre))
                    }
                }
            }
        })
    }

    /**
     * Only a ScaleTransformer is taken here, while the library accepts any
     * DiscreteScrollItemTransformer.
     */
    fun setItemTransformer(transformer: ScaleTransformer) {
        itemTransformer = transformer
        applyTransformation()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addScrollStateChangeListener(listener: ScrollStateChangeListener<T>) {
        scrollStateChangeListeners += listener as ScrollStateChangeListener<ViewHolder>
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        onItemChangedListeners += listener
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        post {
            // Brings the item from the start edge to the centre, then reports it as current.
            findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
                snapHelper.calculateDistanceToFinalSnap(linearLayoutManager, view)?.let { scrollBy(it[0], it[1]) }
            }
            applyTransformation()
            setCurrent(position)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Padding of half the free width lets the first and the last item reach the centre.
        val child = getChildAt(0)
        if (child != null) {
            val side = ((width - child.width) / 2).coerceAtLeast(0)
            if (side != paddingLeft || side != paddingRight) {
                setPadding(side, paddingTop, side, paddingBottom)
                post { scrollToPosition(if (currentItem == NO_POSITION) 0 else currentItem) }
            }
        }
        applyTransformation()
    }

    private fun setCurrent(position: Int) {
        if (position == NO_POSITION || position == currentItem) return
        currentItem = position
        val holder = holderAt(position)
        onItemChangedListeners.forEach { it.onCurrentItemChanged(holder, position) }
    }

    private fun holderAt(position: Int): ViewHolder? =
        if (position == NO_POSITION) null else findViewHolderForAdapterPosition(position)

    private fun centredPosition(): Int {
        val view = snapHelper.findSnapView(linearLayoutManager) ?: return NO_POSITION
        return getChildAdapterPosition(view)
    }

    /**
     * How far the item is from the centre, in item widths (negative: left of it).
     */
    private fun centreOffset(position: Int): Float {
        val view = findViewHolderForAdapterPosition(position)?.itemView ?: return 0f
        if (view.width == 0) return 0f
        val centre = (paddingLeft + (width - paddingLeft - paddingRight) / 2f)
        return (view.left + view.width / 2f - centre) / view.width
    }

    private fun applyTransformation() {
        val transformer = itemTransformer ?: return
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val position = getChildAdapterPosition(child)
            if (position != NO_POSITION) transformer.transformItem(child, centreOffset(position))
        }
    }
}
