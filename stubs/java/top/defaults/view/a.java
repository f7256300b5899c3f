// Stand-in for PickerView's Division (top.defaults.view, picker-view; not served), under the
// minified name the app implements: an area in a tree of areas, shown by its text.
package top.defaults.view;

import java.util.List;

public interface a extends PickerView.h {
    String getName();

    List<? extends a> getChildren();

    a getParent();
}
