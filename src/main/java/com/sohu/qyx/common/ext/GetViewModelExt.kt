package com.sohu.qyx.common.ext

import java.lang.reflect.ParameterizedType

/**
 * The first type argument of obj's direct superclass, e.g. RoomViewModel's class for a
 * BaseFragment<RoomViewModel, …> subclass.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
