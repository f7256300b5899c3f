/*
 * Holds six Int fields in one immutable data class with generated equals and copy.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class User(
    val beanSum: Int,
    val charm: Int,
    val coin: Int,
    val fortune: Int,
    val pea: Int,
    val bean: Int
)
