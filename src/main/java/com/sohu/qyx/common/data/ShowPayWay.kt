/*
 * Immutable name and tips strings; @Keep protects the class from removal and renaming during code
 * shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class ShowPayWay(val name: String, val tips: String)
