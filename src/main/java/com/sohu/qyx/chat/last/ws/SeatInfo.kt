/*
 * Pairs a seat type code with the list of seats it groups.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class SeatInfo(val seatType: Int, val seats: ArrayList<Seat>)
