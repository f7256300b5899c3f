/*
 * Shows a bottom-anchored, full-window, undimmed dialog for typing a chat message, with an
 * optional emoji panel that takes the soft keyboard's place. Settings travel in the arguments
 * Bundle built by newInstance and are read lazily. initView wires the edit text, the
 * remaining-length counter, the send button and the emoji toggle. createObserver registers an
 * ImmersionBar keyboard listener that records the keyboard height and calls updatePanelHeight to
 * switch between keyboard and panel. Results leave only through InputListener: onSend on send,
 * onInputChange on each keyboard change, and dismiss with the current text when the dialog closes.
 */
package com.sohu.qyx.message.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.hideSoftKeyboard
import com.sohu.qyx.common.ext.view.showSoftKeyboard
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.socket.smily.SmileyParser
import com.sohu.qyx.common.socket.utils.MessageInputLengthFilter
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageDialogInputBinding
import com.sohu.qyx.message.ui.widget.QuickInputLayout

class InputDialogFragment : BaseDialogFragment<MessageDialogInputBinding>() {

    var listener: InputListener? = null

    var quickInputLayout: QuickInputLayout? = null
    /**
     * Holds the last nonzero keyboard height. A hide event reports 0, so the emoji panel can still
     * be sized to the keyboard it replaces.
     */
    var keyboardHeight = 0
    val inputText by lazy { arguments?.getString("text") ?: "" }
    val hintText by lazy { arguments?.getString("hint_text") ?: "" }
    /**
     * The default applies only when arguments is null. With arguments present but no "maxSize"
     * key, Bundle.getInt yields 0, and any value of 0 or less turns off both the length filter and
     * the counter.
     */
    val maxSize by lazy { arguments?.getInt("maxSize") ?: DEFAULT_MAX_SIZE }
    val singleLine by lazy { arguments?.getBoolean("singleLine", true) ?: true }
    val showEmoji by lazy { arguments?.getBoolean("showEmoji", true) ?: true }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.message_dialog_input) {
            /**
             * The text is passed to listener.dismiss before super.dismiss, so every path that
             * closes this Dialog reports the final text first: an outer tap, onPause or a keyboard
             * hide.
             */
            override fun dismiss() {
                mViewBind.inputEditText.clearFocus()
                listener?.dismiss(mViewBind.inputEditText.textString())
                super.dismiss()
            }
        }
    }

    override fun initView() {
        // The window is laid out MATCH_PARENT, so this root view spans the screen and catches taps
        // outside the input content.
        view?.setOnClickListener(::onOuterClick)

        val inputEditText = mViewBind.inputEditText
        inputEditText.requestFocus()
        inputEditText.showSoftKeyboard()
        // Stops the IME from opening its full-screen extract editor, which would cover the dialog.
        inputEditText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        if (maxSize > 0) {
            inputEditText.filters = arrayOf(MessageInputLengthFilter(this.maxSize))
        }
        inputEditText.isSingleLine = singleLine
        inputEditText.setHorizontallyScrolling(singleLine)
        inputEditText.hint = hintText
        val inputText = inputText
        // Text from the arguments is passed through SmileyParser so that it shows as a spannable
        // before the cursor moves to its end.
        inputEditText.setText(SmileyParser(inputEditText.context, inputText, 4097).getSpannableString(true))
        inputEditText.setSelection(inputEditText.text.length)
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                mViewBind.sendButton.isEnabled = s.toString().isNotEmpty()
                if (maxSize <= 0) return
                // The counter shows what is left. For example, with maxSize 30 and
                // filterCharNumberLast returning 12, it reads "18/30".
                val filteredCount = MessageInputLengthFilter.filterCharNumberLast(s, maxSize)
                mViewBind.inputLeftText.text = "${(maxSize - filteredCount)}/$maxSize"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The event is consumed only when a listener exists. Otherwise it returns false and the
        // editor falls back to its default handling of Send and Enter.
        inputEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)
            ) {
                val inputListener = listener
                if (inputListener != null) {
                    inputListener.onSend(v.text.toString())
                    return@OnEditorActionListener true
                }
            }
            return@OnEditorActionListener false
        })

        val faceIcon = mViewBind.faceIcon
        faceIcon.visibility = if (!showEmoji) View.GONE else View.VISIBLE

        // Selecting the icon hides the keyboard. The keyboard-hide callback then calls
        // updatePanelHeight, which shows the emoji panel in its place.
        faceIcon.setOnClickListener {
            faceIcon.isSelected = !faceIcon.isSelected
            val faceSelected = it.isSelected
            if (faceSelected) {
                inputEditText.hideSoftKeyboard()
            } else {
                inputEditText.showSoftKeyboard()
            }
        }
        val sendButton = mViewBind.sendButton
        sendButton.text = arguments?.getString("button_text") ?: "发送"
        // Enabled from the raw "text" argument, before any smiley parsing or length filtering.
        sendButton.isEnabled = arguments?.getString("text").isNullOrEmpty().not()
        // clickNoRepeat with 1000 drops repeat taps that fall inside that interval, so a double
        // tap does not send twice.
        sendButton.clickNoRepeat(1000) {
            listener?.onSend(mViewBind.inputEditText.textString())
        }
        //emoji
        val emojiPanel = mViewBind.emojiBinding.root
        // The panel writes into the same edit text under the same maxSize, so emoji count toward
        // the limit.
        emojiPanel.setBindEditText(mViewBind.inputEditText, maxSize)

        // 最大可输入长度提示
        if (maxSize > 0) {
            val editable = mViewBind.inputEditText.text
            val filteredCount = MessageInputLengthFilter.filterCharNumberLast(editable, maxSize)
            mViewBind.inputLeftText.text = "${(maxSize - filteredCount)}/$maxSize"
        } else {
            mViewBind.inputLeftText.visibility = View.GONE
        }
        getQuickInputConf()
    }

    fun getQuickInputConf() {
    }

    private fun onOuterClick(view: View) {
        dismissAllowingStateLoss()
    }

    interface InputListener {
        fun onSend(sendText: String)
        fun onInputChange(height: Int, isPopup: Boolean = true)
        fun dismiss(text: String)
    }

    override fun createObserver() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .setOnKeyboardListener { isPopup, height ->
                if (height != 0) {
                    keyboardHeight = height
                }
                addRoomLog("isPopup $isPopup keyboardHeight:${keyboardHeight} height=$height")
                val faceIcon = mViewBind.faceIcon
                // The keyboard closing while the emoji icon is not selected means the user left
                // input, so the dialog closes. When the icon is selected, the closing keyboard is
                // the switch to the panel.
                if (isPopup.not() && !faceIcon.isSelected) {
                    dismiss()
                }
                updatePanelHeight(isPopup, keyboardHeight)
            }.init()
    }

    fun updatePanelHeight(isPopup: Boolean, height: Int) {
        val faceIcon = mViewBind.faceIcon
        val emojiPanel = mViewBind.emojiBinding.root
        // The panel is shown only while emoji is selected and the keyboard is down.
        if (faceIcon.isSelected && !isPopup) {
            emojiPanel.visibility = View.VISIBLE
        } else {
            emojiPanel.visibility = View.GONE
        }
        if (height > 0) {
            val params = emojiPanel.layoutParams
            params.height = height
        }
        listener?.onInputChange(keyboardHeight, isPopup)
        // Resyncs the icon with the keyboard state: deselected while the keyboard is up, selected
        // once it is down.
        faceIcon.isSelected = !isPopup
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar state and keyboard listener registered in createObserver.
        ImmersionBar.destroy(this)
    }

    override fun onPause() {
        // Closing on pause keeps the input dialog from lingering over the screen when it returns.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Turns off dimming so the content behind the full-window dialog stays fully visible.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object FACTORY {
        const val TAG = "InputDialogFragment"
        const val DEFAULT_MAX_SIZE = 30

        /**
         * Each argument is stored under the key that the lazy properties and initView read back.
         */
        fun newInstance(
            text: String?,
            buttonText: String = "发送",
            maxSize: Int = InputDialogFragment.DEFAULT_MAX_SIZE,
            singLine: Boolean = true,
            hintText: String = "快来参与聊天吧~",
            showEmoji: Boolean = true
        ) = InputDialogFragment().apply {
            arguments = Bundle().also {
                it.putString("text", text)
                it.putString("hint_text", hintText)
                it.putString("button_text", buttonText)
                it.putInt("maxSize", maxSize)
                it.putBoolean("singleLine", singLine)
                it.putBoolean("showEmoji", showEmoji)
            }
        }
    }

    fun triggerEmojiClick() {
        // Runs the same toggle as a user tap on the emoji icon.
        mViewBind.faceIcon.performClick()
    }

    fun sendQuickText(quickText: String) {
        // Sends the text straight to the listener, bypassing the edit text and its length filter.
        listener?.onSend(quickText)
    }
}
