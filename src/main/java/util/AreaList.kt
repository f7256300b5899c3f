package util

import android.content.Context
import com.sohu.qyx.user.data.DivisionModel
import org.json.JSONArray

/**
 * The province/city tree shipped in assets/area.json ({"id", "name", "children"} nodes), each
 * node linked to its parent.
 */
fun Context.getAreaList(): List<DivisionModel> =
    divisions(JSONArray(assets.open("area.json").bufferedReader().use { it.readText() }), null)

private fun divisions(array: JSONArray, parent: DivisionModel?): List<DivisionModel> =
    (0 until array.length()).map { i ->
        val item = array.getJSONObject(i)
        DivisionModel().apply {
            id = item.getInt("id")
            name = item.getString("name")
            this.parent = parent
            parentId = parent?.id ?: 0
            lvl = (parent?.lvl ?: 0) + 1
            children = divisions(item.optJSONArray("children") ?: JSONArray(), this)
        }
    }
