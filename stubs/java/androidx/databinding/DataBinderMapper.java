// Stand-in for the AndroidX data-binding runtime (not served by the registry), for running under Robolectric.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout to the binding class made for it. DataBindingUtil loads the generated
 * androidx.databinding.DataBinderMapperImpl (a MergedDataBinderMapper) and asks it; that one
 * delegates to the app's own generated mapper.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout whose single root is {@code view}, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose top-level views are {@code view}, or null if unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/foo_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR field id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of libraries this one depends on; MergedDataBinderMapper adds them too. None by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
