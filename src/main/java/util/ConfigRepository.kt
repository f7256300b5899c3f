package util

import com.sohu.qyx.chat.data.ChatConfigInfo
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.util.BaseNetUtil

/**
 * The app config read for the room chat input: its quickChat entries.
 */
object ConfigRepository {
    fun getConfig(listener: ResponseCallback<ChatConfigInfo>) {
        HttpRequest.get(BaseNetUtil.URL_CONFIG).enqueue(listener)
    }
}
