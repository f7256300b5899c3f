/*
 * A list of BlockDataEntityItem entries; @Keep stops the code shrinker removing or renaming it.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
class BlockDataEntity : ArrayList<BlockDataEntityItem>()
