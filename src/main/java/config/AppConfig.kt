package config

/**
 * The app's ids at the WeChat and QQ open platforms (placeholders where the keys were).
 */
object AppConfig {
    @JvmStatic
    fun getWXAppId(): String = "YOUR_WX_APP_ID"

    @JvmStatic
    fun getQQAppId(): String = "YOUR_QQ_APP_ID"
}
