/*
 * Pairs a Long hot value with the list of Audience entries.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class AudiencesList(val hot: Long, val audiences: List<Audience>)
