/*
 * Shows a list of quick-input strings in a RecyclerView found among the inflated children and
 * reports the tapped string to a registered listener. onFinishInflate wires the adapter, setData
 * fills it, and setHandleListener supplies the receiver of taps.
 */
package com.sohu.qyx.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.chat.R
import kotlin.jvm.JvmOverloads

class QuickInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var rvQuickInput: RecyclerView? = null
    private var onHandleListener: OnQuickInputHandleListener? = null

    /**
     * The RecyclerView is looked up only here, after the children are inflated, so a setData call
     * made before this finds no adapter and does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rvQuickInput = findViewById(R.id.rv_quick_input)
        rvQuickInput?.apply {
            adapter = TextAdapter().apply {
                // The item is cast to String and forwarded; a tap is dropped when no listener is
                // set.
                setOnItemClickListener { adapter, _, position ->
                    (adapter.getItem(position) as String).run {
                        onHandleListener?.onQuickShoot(this)
                    }
                }
            }
        }

    }

    fun setData(texts: List<String>) {
        (rvQuickInput?.adapter as? TextAdapter)?.setList(texts)
    }

    /**
     * The click lambda reads this field on each tap, so the listener can be swapped or cleared
     * with null at any time.
     */
    fun setHandleListener(onHandleListener: OnQuickInputHandleListener?) {
        this.onHandleListener = onHandleListener
    }

    interface OnQuickInputHandleListener {
        fun onQuickShoot(quickInputText: String)
    }

    class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.chat_quick_input_item_text) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_quick_input_text, item)
        }

    }
}
