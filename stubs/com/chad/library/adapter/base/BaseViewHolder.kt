// Replacement for the 2.x quick-adapter library (its 2.x API is served by no registry).
package com.chad.library.adapter.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun setText(viewId: Int, text: CharSequence?): BaseViewHolder {
        itemView.findViewById<TextView>(viewId).text = text
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): BaseViewHolder {
        itemView.findViewById<ImageView>(viewId).setImageResource(resId)
        return this
    }
}
