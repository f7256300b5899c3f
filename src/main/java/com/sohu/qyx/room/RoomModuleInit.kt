/*
 * Sets up the room module through the init hooks. The ahead hook does nothing. The low hook
 * initializes the SVGA loader with the app and then launches gift preloading. Both hooks return
 * false.
 */
package com.sohu.qyx.room

import com.sohu.qyx.common.IModuleInit
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.room.utils.GiftControlUtils
import com.sohu.qyx.common.util.SvgaLoader

class RoomModuleInit : IModuleInit {
    override fun onInitAhead(app: BaseApp): Boolean {
        return false
    }

    override fun onInitLow(app: BaseApp): Boolean {
        SvgaLoader.instance.init(app)
        GiftControlUtils.launchPreLoad()
        return false
    }
}
