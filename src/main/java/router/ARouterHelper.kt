package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shorthand for the router: routes by path and services by their interface.
 */
object ARouterHelper {
    fun getInstance(): ARouterHelper = this

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun <T> navigation(service: Class<out T>): T = ARouter.getInstance().navigation(service)

    fun <T> getService(service: Class<out T>): T = navigation(service)
}
