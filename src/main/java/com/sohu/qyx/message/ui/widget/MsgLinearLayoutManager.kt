package com.sohu.qyx.message.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager of the conversation lists.
 */
class MsgLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
