/*
 * Shows a bottom-anchored, full-screen, undimmed chat input dialog with an edit text, an emoji
 * board toggle, a chat-type radio group and an optional quick-reply strip, and reports sends,
 * dismissals and height changes to a caller-set InputListener. newInstance packs the options into
 * arguments, which the lazy fields read back. initView wires the input, counter and send paths,
 * while createObserver registers a keyboard listener that sizes the emoji board and closes the
 * dialog. Quick replies arrive asynchronously from ConfigRepository and inflate a view stub once.
 */
package com.sohu.qyx.chat.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.chat.R
import com.sohu.qyx.chat.data.ChatConfigInfo
import com.sohu.qyx.chat.databinding.ChatDialogInputBinding
import com.sohu.qyx.chat.ui.view.QuickInputLayout
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.data.Broadcast
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.hideSoftKeyboard
import com.sohu.qyx.common.ext.view.showSoftKeyboard
import com.sohu.qyx.common.ext.view.textString
import chat.emoji.SmileyTable
import chat.emoji.SmileyText
import com.sohu.qyx.common.net.ResponseCallback
import util.ConfigRepository
import filter.MaxLengthInputFilter

class InputDialogFragment :
    BaseDialogFragment<ChatDialogInputBinding>() {

    /**
     * A null "text" argument, which newInstance allows, reads back as an empty prefill.
     */
    private val inputText by lazy { arguments?.getString("text") ?: "" }
    private val hintText by lazy { arguments?.getString("hint_text") ?: "" }
    /**
     * Bundle.getInt returns 0 for a missing key, so MAX_INPUT_SIZE applies only when arguments is null. A
     * maxSize of 0 or less means no filter and a hidden counter.
     */
    private val maxSize by lazy { arguments?.getInt("maxSize") ?: MAX_INPUT_SIZE }
    /**
     * Defaults to true both when the key is missing and when arguments is null.
     */
    private val singleLine by lazy { arguments?.getBoolean("singleLine", true) ?: true }
    private val showEmoji by lazy { arguments?.getBoolean("showEmoji", true) ?: true }
    /**
     * Holds the last nonzero keyboard height, so a hide event reporting 0 keeps the old value:
     * after an 800 show and a 0 hide it stays 800, and the emoji board opens at that height.
     */
    private var keyboardHeight = 0

    /**
     * Every call goes through ?., so with no listener set, sends, dismiss reports and height
     * changes are dropped.
     */
    var mListener: InputListener? = null

    /**
     * Stays null until the config returns a non-empty quickChat string.
     */
    private var mQuickInputLayout: QuickInputLayout? = null

    override fun createObserver() {
        ImmersionBar.with(this@InputDialogFragment).keyboardEnable(true).keyboardMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        ).setOnKeyboardListener { isPopup, height ->
            if (height != 0) {
                keyboardHeight = height
            }
            addRoomLog("isPopup $isPopup keyboardHeight:${keyboardHeight} height=$height")
            // 键盘收起且底下缩放键盘没有打开，则走销毁
            if (!isPopup && !mViewBind.ivFace.isSelected) {
                this.dismiss()
            }
            // Still runs after dismiss() was called above.
            updatePanelHeight(isPopup, keyboardHeight)
        }.init()
    }

    override fun initView() {
        // A tap on the full-screen root view that no child consumes closes the dialog.
        view?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mViewBind.apply {
            etInput.requestFocus()
            etInput.showSoftKeyboard()
            etInput.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            if (maxSize > 0) {
                etInput.filters = arrayOf<InputFilter>(MaxLengthInputFilter(maxSize))
            }
            etInput.isSingleLine = singleLine
            etInput.setHorizontallyScrolling(singleLine)
            etInput.hint = hintText
            // The prefill goes through SmileyText so emoji codes show as images, and the cursor is
            // then put at the end.
            etInput.setText(SmileyText(etInput.context, inputText, SmileyTable.TYPE_NORMAL).buildText(true))
            etInput.setSelection(etInput.text.length)
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (null != s) {
                        // The send button is enabled only while the text is non-empty.
                        btnSend.isEnabled = !TextUtils.isEmpty(s.toString())
                        if (maxSize > 0) {
                            MaxLengthInputFilter.let {
                                val length =
                                    MaxLengthInputFilter.calculateLength(s, maxSize)
                                // Shows remaining over limit, using the length
                                // MaxLengthInputFilter.calculateLength reports: with maxSize 30
                                // and a length of 12 it reads "18/30".
                                tvInputLeft.text =
                                    "${maxSize - length}/$maxSize"
                            }
                        }
                    }
                }
            })
            // Sends on the IME send action or on an Enter key-down. The event counts as handled
            // only when a listener exists, and the text is not cleared.
            etInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                ) {
                    mListener?.run {
                        send(v.text.toString(), rgChatType.checkedRadioButtonId)
                        true
                    } ?: false
                } else {
                    false
                }
            }

            // With the icon hidden, ivFace never becomes selected through a click, so closing the
            // keyboard dismisses the dialog.
            ivFace.isVisible = showEmoji
            ivFace.setOnClickListener {
                ivFace.isSelected = !ivFace.isSelected
                it.isSelected.run {
                    if (this) {
                        etInput.hideSoftKeyboard()
                    } else {
                        etInput.showSoftKeyboard()
                    }
                }
            }

            btnSend.text = arguments?.getString("button_text") ?: "发送"
            // setText ran before the watcher was added, so the initial enabled state comes from
            // the raw argument here.
            btnSend.isEnabled = !TextUtils.isEmpty(arguments?.getString("text"))
            // Sending leaves the dialog open and the text in place; closing it is left to the
            // caller.
            btnSend.clickNoRepeat(1000L) {
                mListener?.send(
                    etInput.textString(),
                    rgChatType.checkedRadioButtonId
                )
            }
            // The emoji board inserts into the same edit text under the same limit.
            emojiBinding.root.setBindEditText(etInput, maxSize)

            // Sets the counter for the prefilled text, which the watcher never saw.
            if (maxSize > 0) {
                MaxLengthInputFilter.let {
                    val length =
                        it.calculateLength(etInput.text, maxSize)
                    tvInputLeft.text = "${maxSize - length}/$maxSize"
                }
            } else {
                tvInputLeft.visibility = View.GONE
            }

            rgChatType.setOnCheckedChangeListener { _, checkedId ->
                val text = when (checkedId) {
                    // The broadcast hint shows the free count while freeNum is above 0, otherwise
                    // the coin price, or a plain label when the listener has no Broadcast.
                    R.id.rb_broadcast -> {
                        mListener?.getBroadcast()?.let {
                            if (it.freeNum > 0) {
                                "还剩免费广播${it.freeNum}条"
                            } else {
                                "全站广播（${it.coin}音符一条）"
                            }
                        } ?: kotlin.run {
                            "全站广播"
                        }
                    }
                    else -> "快来参与聊天吧~"
                }
                etInput.hint = text
                // Quick replies show only for rb_public; before the stub is inflated this does
                // nothing.
                mQuickInputLayout?.isVisible = checkedId == R.id.rb_public
            }
        }
        getQuickInputConf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar set up in createObserver.
        ImmersionBar.destroy(this)
    }

    override fun onPause() {
        // Leaving the foreground always closes the dialog; state loss is allowed in case state was
        // already saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setDimAmount(0f)
        // Full-screen layout with no dim lets the root view catch taps outside the input area.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dismissals that go through this dialog clear focus and report the current text to the
        // listener before closing.
        return object : Dialog(requireContext(), R.style.chat_dialog_input) {
            override fun dismiss() {
                mViewBind.etInput.clearFocus()
                mListener?.dismiss(mViewBind.etInput.textString())
                super.dismiss()
            }
        }
    }

    /**
     * Shows the emoji board only while ivFace is selected and the keyboard is hidden. A positive
     * height sizes it and is reported, and on hide the kept keyboardHeight is reported again.
     * Example: a show at 800 hides the board and reports 800; a hide after an emoji tap shows the
     * 800-high board and reports 800 twice.
     */
    private fun updatePanelHeight(isPopup: Boolean, height: Int) {
        val emojiBoard = mViewBind.emojiBinding.root
        emojiBoard.isVisible = mViewBind.ivFace.isSelected && !isPopup
        if (height > 0) {
            emojiBoard.layoutParams.height = height
            mListener?.inputChange(height)
        }
        if (!isPopup) {
            mListener?.inputChange(keyboardHeight)
        }
        // Selection follows the keyboard: with the keyboard up the icon is unselected, so the next
        // tap selects it and hides the keyboard.
        mViewBind.ivFace.isSelected = !isPopup
    }

    private fun getQuickInputConf() {
        ConfigRepository.getConfig(object : ResponseCallback<ChatConfigInfo>() {
            override fun onSuccess(result: ChatConfigInfo) {
                super.onSuccess(result)
                result.quickChat?.let {
                    if (!TextUtils.isEmpty(it)) {
                        // Entries are split on ";" with empty segments kept: "a;;b" gives "a", "",
                        // "b".
                        val content = it.split(";").toMutableList()
                        val stub = mViewBind.quickInputStub
                        // A ViewStub can inflate only once, so later config results reuse the
                        // layout.
                        if (mQuickInputLayout == null) {
                            mQuickInputLayout = stub.inflate() as QuickInputLayout
                        }
                        mQuickInputLayout?.let { layout ->
                            layout.setData(content)
                            layout.setHandleListener(object : QuickInputLayout.OnQuickInputHandleListener {
                                override fun onQuickShoot(text: String) {
                                    sendQuickText(text)
                                }
                            })
                        }
                    }
                }
            }

            // On errors no quick replies are shown.
            override fun onError(code: Int, errMsg: String) {
            }
        })
    }

    /**
     * 发送快捷回复
     */
    fun sendQuickText(text: String) {
        // A quick reply goes out with the currently checked chat type.
        mListener?.send(text, mViewBind.rgChatType.checkedRadioButtonId)
    }

    companion object {
        const val TAG = "InputDialogFragment"
        const val MAX_INPUT_SIZE = 30

        /**
         * 显示输入框
         *
         * @param text 输入框显示文字
         */
        fun newInstance(
            text: String?,
            buttonText: String = "发送",
            maxSize: Int = MAX_INPUT_SIZE,
            singleLine: Boolean = true,
            hintText: String = "快来参与聊天吧~",
            showEmoji: Boolean = true
        ): InputDialogFragment {
            // These keys must match the ones the lazy fields read.
            val bundle = Bundle().apply {
                putString("text", text)
                putString("hint_text", hintText)
                putString("button_text", buttonText)
                putInt("maxSize", maxSize)
                putBoolean("singleLine", singleLine)
                putBoolean("showEmoji", showEmoji)
            }
            return InputDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * 定义处理接口
     */
    interface InputListener {

        /**
         * 发送输入内容
         *
         * @param requestId 选中的聊天类型按钮 id
         */
        fun send(input: String, requestId: Int)

        /**
         * 输入界面消失
         *
         * @param input
         */
        fun dismiss(input: String)

        /**
         * 输入框高度变化
         */
        fun inputChange(height: Int)

        /**
         * 广播
         */
        fun getBroadcast(): Broadcast?
    }
}
