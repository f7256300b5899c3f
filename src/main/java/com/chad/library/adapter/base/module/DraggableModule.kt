/*
 * Supplies a default that creates a BaseDraggableModule bound to the given adapter.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface DraggableModule {

    fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>) =
        BaseDraggableModule(baseQuickAdapter)
}
