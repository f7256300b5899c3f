/*
 * A wrapper holding a list of Focus records under focusList; @Keep stops the shrinker altering it.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class FocusPartyingData(
    val focusList: List<Focus>
)
