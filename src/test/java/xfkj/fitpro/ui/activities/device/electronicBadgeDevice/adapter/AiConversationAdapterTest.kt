/*
 * Checks when the conversation adapter shows the time header above a row. Four messages are bound
 * in a real RecyclerView under Robolectric. The header shows on the first row. It hides when a
 * message comes exactly five minutes after the one before it, and shows again when the gap is one
 * millisecond longer. The test also expects an earlier day's message to show its date and a
 * message from now to show only its time.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xfkj.fitpro.R
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.AiConversationMessage

@RunWith(RobolectricTestRunner::class)
class AiConversationAdapterTest {

    @Test
    fun timeHeaderShowsOnTheFirstRowAndAfterGapsOverFiveMinutes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = AiConversationAdapter()
        list.adapter = adapter
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2020-03-04 10:00")!!.time
        val now = System.currentTimeMillis()
        adapter.setMessages(listOf(
            AiConversationMessage(1, AiConversationMessage.ROLE_USER, "a", start),
            AiConversationMessage(2, AiConversationMessage.ROLE_ASSISTANT, "b", start + 300_000),
            AiConversationMessage(3, AiConversationMessage.ROLE_USER, "c", start + 600_001),
            AiConversationMessage(4, AiConversationMessage.ROLE_ASSISTANT, "d", now),
        ))
        // Measuring and laying out a list 5000 pixels tall binds all four rows, so each holder
        // lookup below finds its row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)

        val headers = (0..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.ai_conversation_date) }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE), headers.map { it.visibility })
        assertEquals("2020-03-04", headers[0].text.toString())
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now)), headers[3].text.toString())
    }
}
