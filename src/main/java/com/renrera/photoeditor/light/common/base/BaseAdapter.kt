/*
 * RecyclerView adapter that pairs every list mutation with its matching notify call and uses a
 * single view type.
 */
package com.renrera.photoeditor.light.common.base

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseAdapter<T> protected constructor(
        data: MutableList<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /**
     * The list is held by reference, so a change made to it from outside needs a manual notify;
     * assigning a new list triggers a full refresh.
     */
    var data: MutableList<T> = data
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    @LayoutRes
    protected abstract fun layout(): Int

    protected abstract fun viewHolder(view: View): BaseViewHolder<T>

    override fun onCreateViewHolder(viewGroup: ViewGroup, @LayoutRes layoutRes: Int): BaseViewHolder<T> {
        return viewHolder(inflateView(viewGroup, layoutRes))
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder<T>, position: Int) {
        viewHolder.bindData(data[position], position)
    }

    protected fun inflateView(viewGroup: ViewGroup, @LayoutRes layoutRes: Int): View {
        return LayoutInflater
                .from(viewGroup.context)
                .inflate(layoutRes, viewGroup, false)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so onCreateViewHolder receives it as layoutRes.
        return layout()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun add(item: T) {
        data.add(item)
        notifyItemInserted(itemCount - 1)
    }

    fun add(items: List<T>) {
        data.addAll(items)
        // Example: 3 items plus 2 gives size 5, so the insertion is reported at 5 - 2 = 3 with a
        // count of 2.
        notifyItemRangeInserted(itemCount - items.size, items.size)
    }

    operator fun get(index: Int): T {
        return data[index]
    }

    operator fun set(position: Int, item: T) {
        data[position] = item
        notifyItemChanged(position)
    }

    fun remove(item: T) {
        val position = data.indexOf(item)
        // indexOf finds the first equal item; an absent item gives -1, and nothing is removed.
        if (position != -1) {
            remove(position)
        }
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the later rows so that their holders store their shifted positions.
        notifyItemRangeChanged(position, itemCount)
    }
}
