// Replacement for the 2.x quick-adapter library (its 2.x API is served by no registry): inflates
// one row layout per item and binds it through convert.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, val data: List<T>) :
    RecyclerView.Adapter<K>() {

    protected abstract fun convert(holder: K, item: T)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K

    override fun onBindViewHolder(holder: K, position: Int) = convert(holder, data[position])

    override fun getItemCount(): Int = data.size
}
