/*
 * Builds fixed option lists for a PickerView, each SimpleItem pairing its display text with an
 * integer id.
 */
package com.sohu.qyx.user.data

import top.defaults.view.PickerView

class SimpleItem(private val mText: String, val id: Int) : PickerView.h {

    override fun getText(): String = mText

    companion object {
        /**
         * The ids run 0, 10, 20, 21, 11, so map selections by id, not by list position.
         */
        fun stateItems(): List<SimpleItem> {
            val items = ArrayList<SimpleItem>()
            items.add(SimpleItem("暂不透露", 0))
            items.add(SimpleItem("单身", 10))
            items.add(SimpleItem("恋爱中", 20))
            items.add(SimpleItem("已婚", 21))
            items.add(SimpleItem("离异", 11))
            return items
        }

        fun heightItems(): List<SimpleItem> {
            val items = ArrayList<SimpleItem>()
            items.add(SimpleItem("暂不透露", 0))
            // The inclusive range adds 121 entries whose id equals the number, so 175 shows as
            // 175CM.
            for (i in 100..220) {
                items.add(SimpleItem("${i}CM", i))
            }
            return items
        }
    }
}
