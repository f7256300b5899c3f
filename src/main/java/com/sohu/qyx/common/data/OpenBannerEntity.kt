/*
 * A list of BannerEntityItem values as its own type, kept through shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
class OpenBannerEntity : ArrayList<BannerEntityItem>()
