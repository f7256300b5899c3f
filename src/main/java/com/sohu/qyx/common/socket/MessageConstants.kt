package com.sohu.qyx.common.socket

class MessageConstants {

    companion object{
        /**
         * Compile-time constant inlined into callers, so changing it requires recompiling them.
         */
        const val ws = "ws://chat.example/private/connector"
    }
}
