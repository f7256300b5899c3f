/*
 * Lays out the room's nine mic seats in a grid and draws each one from its status, seatNo and the
 * room type. The adapter starts with nine empty seats, and updateSeats later swaps in the server
 * list together with roomType. convert picks icons, labels, ripple colours, frame, mute mark and a
 * love score looked up in userScores by seatSeq. playSpeakAnimation and setSeatSpeaking drive the
 * SpeakActionView of rows that are on screen.
 */
package com.sohu.qyx.room.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.ui.view.SpeakActionView
import com.sohu.qyx.common.util.DensityUtils

class SeatAdapter : BaseQuickAdapter<Seat, BaseViewHolder>(R.layout.room_item_seat) {

    /**
     * At 1, seats 0 and 8 show plain numbers; null or any other value switches them to the host
     * and guest labels and shows love scores.
     */
    private var roomType: Int? = 1

    /**
     * The setter redraws only when a new map is assigned; changing entries inside the current map
     * does not refresh rows.
     */
    var userScores: MutableMap<String,Int> = mutableMapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // 初始就是空位
        setList(arrayListOf(
            Seat(seatNo = 0),Seat(seatNo = 1),Seat(seatNo = 2),
            Seat(seatNo = 3),Seat(seatNo = 4),Seat(seatNo = 5),
            Seat(seatNo = 6),Seat(seatNo = 7),Seat(seatNo = 8)))
        addChildClickViewIds(R.id.view_speak_action)

        // Seat 0 takes the whole row and other seats take a quarter of the span count, so with
        // spanCount 4 the seats form rows of 1, 4 and 4.
        setGridSpanSizeLookup{manager, _, position ->
            // 主持位占满一整行，其余麦位每行四个
            val item = data[position]
            val size = manager.spanCount
            if(item.seatNo != 0) { // 其他
                size / 4
            } else {
                size
            }
        }
    }

    /**
     * Only the first seat held by userId is emptied and redrawn. Fields such as seatNo, muteStatus
     * and avatarBorder keep their values.
     */
    fun removeUserFromSeat(userId: String) {
        data.forEachIndexed { index, item ->
            if(item.seatUid == userId) {
                item.status = 0 // 空位
                item.seatUid = ""
                item.nickname = ""
                item.avatar = ""
                item.seatSeq = ""
                notifyItemChanged(index)
                return
            }
        }
    }

    fun playSpeakAnimation(userId: String) {
        data.forEachIndexed { index, item ->
            // 静音状态，不播放动画
            if(item.seatUid != userId || item.muteStatus != 0) {
                return@forEachIndexed
            }
            // getViewByPosition returns null for rows that are not on screen, so those rows get no
            // animation.
            val animView = getViewByPosition(index,R.id.view_speak_action)
            if(animView != null && animView is SpeakActionView) {
                animView.startAnimation()
            }
            // The loop stops after the first unmuted seat of this user.
            return
        }
    }

    override fun convert(holder: BaseViewHolder, item: Seat) {

        // True only for an empty seat 8 outside roomType 1. Such a seat gets the guest icon, the
        // guest label and opaque cyan ripple colours.
        val showHost = item.status == 0 && item.seatNo == 8 && (roomType == null || roomType != 1)
        holder.setVisible(R.id.tv_seat_guest,showHost)
        // 麦位涟漪动画
        val animView = holder.getView<SpeakActionView>(R.id.view_speak_action)
        // Occupied seats leave isAnim unchanged, since the speaking calls control it.
        if(item.status == 0 || item.status == 1) { // 空位和锁定位
            animView.isAnim = false
        }
        // 头像框自定义的话，这里设置涟漪为透明色
        animView.mBoderShadeColor = if(item.avatarBorder != -1) {
            intArrayOf(0x0,0x0)
        } else {
            if(showHost) intArrayOf(0xFF34F4E1.toInt(),0xFF2AC6EB.toInt()) else intArrayOf(0x2434F4E1,0x2434F4E1)
        }
        // 用来显示空位图标或者是麦位锁定图标
        val ivStatus = holder.getView<ImageView>(R.id.iv_seat_status)
        ivStatus.visibility = if(item.status == 0 || item.status == 1) View.VISIBLE else View.GONE

        // roomType 不为 1 时主位显示“主持”、8号位显示“嘉宾”，其余显示数字
        val tvSeatNumber = holder.getView<TextView>(R.id.tv_seat_number)
        // With roomType 2, seat 0 reads "主持", seat 8 "嘉宾" and seat 5 "5"; with roomType 1 all
        // three show their numbers.
        tvSeatNumber.text = if(item.seatNo == 0 && (roomType == null || roomType != 1)) {
            "主持"
        } else if(item.seatNo == 8) {
            if(roomType == null || roomType != 1) "嘉宾" else item.seatNo.toString()
        } else {
            item.seatNo.toString()
        }
        // 麦序文字背景
        val tvSelector = DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dpToPx(5F).toFloat())
            .setSolidColor(0xFF999999.toInt())
        // 头像
        val ivAvatar = holder.getView<ImageView>(R.id.iv_seat_avatar)
        ivAvatar.load(item.avatar,-1)
        // 用户昵称
        holder.setText(R.id.tv_seat_user_nickname,item.nickname)
        // 用户爱心度
        val tvScore = holder.getView<TextView>(R.id.tv_seat_user_love_score)
        // INVISIBLE keeps the score's layout space on empty and locked seats, and only the
        // occupied branch may reveal it.
        tvScore.visibility = View.INVISIBLE
        // 头像边框
        val frameImgView = holder.getView<SVGAImageView>(R.id.iv_seat_frame)
        frameImgView.visibility = if(item.status == 0 || item.status == 1) View.GONE else View.VISIBLE
        // 麦上用户根据性别加背景色
        var showMute = false
        when(item.status) {
            0 -> {
                // 空位
                ivStatus.setImageResource(if(showHost) R.mipmap.room_ic_guest else R.mipmap.room_ic_seat_empty)
            }
            1 -> {
                // 锁定
                ivStatus.setImageResource(R.mipmap.room_ic_seat_lock)
            }
            else -> {
                // Anything other than status 0 or 1 is treated as an occupied seat.
                showMute = item.muteStatus == 1 // 有人并且被静音了
                // 播放麦上头像框
                PropPreloadUtil.addHeadImgProp(item.avatarBorder,frameImgView)
                // 麦序标签颜色，性别区分
                tvSelector.setSolidColor(if(item.sex == 1) 0xFF5090E4.toInt() else 0xFFE56583.toInt())
                if(roomType == null || roomType != 1) {
                    // 爱心度
                    tvScore.visibility = View.VISIBLE
                }

                // 爱心度
                val score = userScores[item.seatSeq]
                // Scores above 10000 are divided by 10000.0 before formatting, so 25000 passes 2.5
                // to StringUtils.getNoMoreThanTwoDigits and gets 万 appended. Exactly 10000 stays
                // "10000", and a missing entry shows "0".
                tvScore.text = if(score != null) {
                    if(score > 10000) {
                        val v10k = score / 10000.0
                        StringUtils.getNoMoreThanTwoDigits(v10k) + "万"
                    } else {
                        score.toString()
                    }
                } else {
                    "0"
                }
            }
        }
        // 静音标签
        holder.setVisible(R.id.iv_seat_mute,showMute)
        // The background is built last so the gender colour set for occupied seats replaces the
        // grey default.
        tvSeatNumber.background = tvSelector.build()
    }

    fun updateSeats(roomType: Int?, seats: MutableList<Seat>) {
        // roomType is set before setList so the rebind it triggers already uses the new type.
        this.roomType = roomType
        setList(seats)
    }

    /**
     * idx is the adapter position. Passing false only clears isAnim, and rows that are off screen
     * are skipped.
     */
    fun setSeatSpeaking(idx: Int, speaking: Boolean) {
        val animView = getViewByPosition(idx, R.id.view_speak_action)
        if(animView is SpeakActionView) {
            if(speaking) animView.startAnimation() else animView.isAnim = false
        }
    }

}
