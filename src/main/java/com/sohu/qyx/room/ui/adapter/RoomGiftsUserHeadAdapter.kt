/*
 * Shows room seats as avatar chips that can be picked as a group, such as gift recipients.
 * Selection is kept in an insertion-ordered map keyed by seatUid. selectAll, toggleSeat and
 * clearSelection change that map and then redraw every row. convert reads the map to switch the
 * selected background and choose between the selected and unselected role labels.
 */
package com.sohu.qyx.room.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.room.R

class RoomGiftsUserHeadAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<Seat, BaseViewHolder>(layoutId) {

    /**
     * A LinkedHashMap iterates seats in the order they were picked, or in list order after
     * selectAll. Seats sharing one seatUid collapse into a single entry.
     */
    private val seatMap = newLinkedMap<String,Seat>()

    /**
     * Only toggleSeat checks this flag, so selectAll and clearSelection still change the selection
     * when it is false.
     */
    var selectable = true
    fun getSelectedSeats():Map<String,Seat> {
        // The map itself is returned, so later selection changes show through it.
        return seatMap
    }

    fun <K, V> newLinkedMap(): MutableMap<K, V> {
        return LinkedHashMap()
    }

    fun selectAll() {
        // Clearing first drops seats that are no longer in data before the current list is copied
        // in.
        seatMap.clear()
        for (item in data) {
            seatMap[item.seatUid] = item
        }
        notifyDataSetChanged()
    }

    fun toggleSeat(seat:Seat) {
        if(!selectable) return
        // A seat is added on its first tap and removed on the next, judged by seatUid rather than
        // object identity.
        if(seatMap.containsKey(seat.seatUid)) {
            seatMap.remove(seat.seatUid)
        } else {
            seatMap[seat.seatUid] = seat
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        seatMap.clear()
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: Seat) {
        // Both role labels get the same text below; only their visibility tells selected from
        // unselected.
        if(seatMap.containsKey(item.seatUid)) {
            holder.getView<View>(R.id.selected_view_bg).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.role_sel_tv).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.role_unsel_tv).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.selected_view_bg).visibility = View.GONE
            holder.getView<TextView>(R.id.role_sel_tv).visibility = View.GONE
            holder.getView<TextView>(R.id.role_unsel_tv).visibility = View.VISIBLE
        }
        // 0--1--2..7--8--主持--1麦--2麦..7麦--嘉宾
        when(item.seatNo) {
            8 -> { // 嘉宾
                holder.setText(R.id.role_sel_tv,"嘉宾")
                    .setText(R.id.role_unsel_tv,"嘉宾")
            }
            0 -> { // 主持
                holder.setText(R.id.role_sel_tv,"主持")
                    .setText(R.id.role_unsel_tv,"主持")
            }
            else -> {
                holder.setText(R.id.role_sel_tv,item.seatNo.toString() + "麦")
                    .setText(R.id.role_unsel_tv,item.seatNo.toString() + "麦")
            }
        }
        holder.getView<ImageView>(R.id.mCircleImageView)
            .load(item.avatar,R.mipmap.common_ic_default_head)
    }
}
