/*
 * Shows a list of quick-reply strings and passes the tapped string to a registered listener. The
 * list view is looked up once the layout's children are inflated, and it gets its adapter then.
 * Data set before that point, or without an rv_quick_input child, is dropped. The listener is read
 * at click time, so it can be set or replaced at any point.
 */
package com.sohu.qyx.message.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.message.R

class QuickInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var rvQuickInput: RecyclerView? = null
    private var onHandleListener: OnQuickInputHandleListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        rvQuickInput = findViewById(R.id.rv_quick_input)
        rvQuickInput?.let {
            val adapter = TextAdapter()
            // Items are Strings, so the click position maps straight to the text passed on.
            adapter.setOnItemClickListener { itemAdapter, _, pos ->
                (itemAdapter.getItem(pos) as String).apply {
                    onHandleListener?.onQuickShoot(this)
                }
            }
            it.adapter = adapter
        }
    }

    /**
     * Does nothing when the list view or its adapter is missing.
     */
    fun setData(texts: List<String>) {

        (rvQuickInput?.adapter as? TextAdapter)?.setList(texts)
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    fun setHandleListener(onHandleListener: OnQuickInputHandleListener?) {
        this.onHandleListener = onHandleListener
    }

    interface OnQuickInputHandleListener {
        fun onQuickShoot(text: String)
    }

    /**
     * Binds each string into the item layout's single text view.
     */
    class TextAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.message_quick_input_item_text) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_quick_input_text, item)
        }
    }
}
