/*
 * Holds a room's integer creation status together with its integer room id.
 */
package com.sohu.qyx.main.data

data class MyRoomStatus(
    val createStatus: Int,
    val roomId: Int
)
