/*
 * Groups anchor, charm and fortune Cur/Next pairs; all six fields are required and non-null.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class Config(
    val anchorCur: AnchorCur,
    val anchorNext: AnchorNext,
    val charmCur: CharmCur,
    val charmNext: CharmNext,
    val fortuneCur: FortuneCur,
    val fortuneNext: FortuneNext
)
