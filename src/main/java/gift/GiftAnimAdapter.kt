/*
 * onInit inflates a row, keeps its binding in the view's tag, and fills in the sender, receiver,
 * gift text, images and count. onUpdate rewrites only the count through that tag; RewardLayout
 * calls it when a gift merges into a shown row.
 */
package gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.RoomAnimations
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.giftAnimData.SendGiftBean
import com.sohu.qyx.room.databinding.RoomItemGiftAnimationBinding
import com.sohu.qyx.room.ui.view.RewardLayout

/**
 * Builds and fills the small-gift rows of RewardLayout from room_item_gift_animation.
 */
class GiftAnimAdapter(private val context: Context) : RewardLayout.GiftAdapter {

    override fun onInit(parent: ViewGroup, bean: SendGiftBean): View {
        // Nothing is attached here, because RewardLayout adds the returned view itself.
        val binding = RoomItemGiftAnimationBinding.inflate(LayoutInflater.from(context), parent, false)
        // onUpdate reads the binding back from the tag, so it only accepts views made by onInit.
        binding.root.tag = binding
        binding.giftAvatarCiv.load(bean.avatar, R.mipmap.common_ic_default_head)
        binding.sendNameTv.text = bean.userName
        binding.toUserNameTv.text = bean.toUserName
        binding.tipsTv.text = "送 ${bean.giftName}"
        binding.ivGiftImg.load(bean.giftImg, 0)
        // The count is set through onUpdate, so first display and later merges use the same text.
        onUpdate(binding.root, bean)
        return binding.root
    }

    override fun onUpdate(view: View, bean: SendGiftBean) {
        (view.tag as RoomItemGiftAnimationBinding).giftAmountTv.text = "x${bean.giftCount}"
    }

    override fun inAnimation() = RoomAnimations.loadGiftInAnimation(context)

    override fun outAnimation() = RoomAnimations.loadGiftOutAnimation(context)
}
