// Replacement for the 2.x quick-adapter library (its 2.x API is served by no registry): turns a tap
// on a row of the RecyclerView it is added to into onSimpleItemClick with that row's position.
package com.chad.library.adapter.base.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class OnItemClickListener : RecyclerView.SimpleOnItemTouchListener() {
    private var gestureDetector: GestureDetector? = null

    abstract fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val detector = gestureDetector ?: GestureDetector(rv.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                val position = rv.getChildAdapterPosition(child)
                val adapter = rv.adapter as? BaseQuickAdapter<*, *> ?: return false
                if (position == RecyclerView.NO_POSITION) return false
                onSimpleItemClick(adapter, child, position)
                return true
            }
        }).also { gestureDetector = it }
        detector.onTouchEvent(e)
        return false
    }
}
