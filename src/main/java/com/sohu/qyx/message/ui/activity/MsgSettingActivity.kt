/*
 * Settings screen with two switches that set how far strangers may message the user. initView
 * requests the chat config and wires the switches. createObserver feeds each loaded config to
 * applyConfig. suppressCheckEvents starts true, so the switch positions set by the first
 * applyConfig call are not sent back to the view model. Only switch changes made after that first
 * config arrives call setStrangerLimitTen or setStrangerLimitAll.
 */
package com.sohu.qyx.message.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.socket.entity.ChatConfig
import com.sohu.qyx.message.databinding.MessageSettingBinding
import com.sohu.qyx.message.veiwModel.MessageListViewModel

@Route(path = "/message/ui/activity/messageSetting")
class MsgSettingActivity : BaseActivity<MessageListViewModel, MessageSettingBinding>(){


    override fun initView(savedInstanceState: Bundle?) {
        // The result arrives through chatConfig, which createObserver passes to applyConfig.
        mViewModel.loadChatConfig(0)

        mViewBind.swTen.setOnCheckedChangeListener { buttonView, isChecked ->
            if(suppressCheckEvents) return@setOnCheckedChangeListener
            // The switch state becomes an int flag: turning the switch on sends 1 and turning it
            // off sends 0.
            val swtop = if(!isChecked)
                0
            else
                1

            mViewModel.setStrangerLimitTen(swtop)
        }
        mViewBind.swAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if(suppressCheckEvents) return@setOnCheckedChangeListener
            val swtop = if(!isChecked)
                0
            else
                1

            mViewModel.setStrangerLimitAll(swtop)
        }

        mViewBind.imBack.setOnClickListener {
            finish()
        }
        mViewBind.tvRight.setOnClickListener {
            startActivity(Intent(this, MsgBlockListActivity::class.java))
        }
    }

    override fun createObserver() {
        mViewModel.chatConfig.observe(this) {
            applyConfig(it)
        }
    }

    // Switch changes are ignored until the loaded config has been applied
    var suppressCheckEvents = true
    /**
     * A null config turns both switches off, because null == 1 is false. The flag is cleared only
     * after both assignments, so those assignments reach the listeners while they still return
     * early.
     */
    private fun applyConfig(chatConfig: ChatConfig?) {
        mViewBind.swAll.isChecked = chatConfig?.strangerLimitAll == 1
        mViewBind.swTen.isChecked = chatConfig?.strangerLimitTen == 1
        suppressCheckEvents = false

    }
}
