/*
 * Covers MoreIdolsActivity. A tap on a group row opens a dialog that lists that group's apps, and
 * a tap on an app opens a view intent for its store page. startUrl returns false when nothing can
 * handle the link.
 */
package com.prisaza.fakecalls

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MoreIdolsActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly built activity.
     */
    private val activity = Robolectric.buildActivity(MoreIdolsActivity::class.java).setup().get()

    private fun tap(list: RecyclerView, position: Int) {
        shadowOf(getMainLooper()).idle()
        // The idle lets the list lay out its rows; the !! fails the test if the row at that
        // position was not laid out.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, well short of a long press, so the GestureDetector in
        // OnItemClickListener reports onSingleTapUp at the row's center.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun groupOpensItsAppsAndAnAppOpensItsStorePage() {
        val groups = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The group list must hold 24 entries, and the third row tapped here must be the named
        // group.
        assertEquals(24, groups.adapter!!.itemCount)
        tap(groups, 2)
        assertEquals("TWICE", groups.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<TextView>(R.id.group_name).text)

        // The app list is the RecyclerView inside the most recent dialog.
        val apps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Each item's pkgPostfix is compared, in list order, against the expected ten.
        val listed = (apps.adapter as BaseQuickAdapter<*, *>).data.map { (it as MoreIdolsActivity.App).pkgPostfix }
        assertEquals(
            listOf("jeongyeon", "jihyo", "mina", "dahyun", "tzuyu", "nayeon", "sana", "twice", "momo", "chaeyoung"),
            listed
        )

        tap(apps, 1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The regex accepts any of three package prefixes ending in the second app's postfix, so
        // the test holds whichever prefix the link uses.
        assertTrue(intent.dataString!!.matches(
            Regex("""https://play\.google\.com/store/apps/details\?id=com\.example\.(first|second|third)\.jihyo""")))
    }

    @Test
    fun startUrlFailsWhenNothingOpensTheLink() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, and startUrl must answer false for it.
        shadowOf(activity.application).checkActivities(true)
        assertFalse(activity.startUrl("https://play.google.com/store/apps/details?id=com.example.first.jimin"))
    }
}
