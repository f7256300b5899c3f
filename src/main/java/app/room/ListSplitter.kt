/*
 * Cuts a list into consecutive pages of at most splitItemNum elements, returned as subList views
 * of the source rather than copies; null, empty or non-positive input yields an empty result.
 */
package app.room

object ListSplitter {

    /**
     * 列表分页处理
     * @param source  即将分页的列表
     * @param splitItemNum    分页大小
     */
    fun <T> split(source: List<T>?, splitItemNum: Int): MutableList<List<T>> {
        val result = mutableListOf<List<T>>()
        if (source == null || source.isEmpty() || splitItemNum <= 0) {
            return result
        }
        if (source.size <= splitItemNum) {
            //元素个数小于分页数时
            result.add(source)
        } else {
            //需要的页数，不能被分页数整除时多一页
            val pageSize = if (source.size % splitItemNum == 0) {
                source.size / splitItemNum
            } else {
                source.size / splitItemNum + 1
            }

            for (i in 0 until pageSize) {
                result.add(
                    if (i < pageSize - 1) {
                        source.subList(i * splitItemNum, (i + 1) * splitItemNum)
                    } else {
                        source.subList(i * splitItemNum, source.size)
                    }
                )
            }

        }

        return result

    }
}
