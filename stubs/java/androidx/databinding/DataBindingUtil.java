// Stand-in for the AndroidX data-binding runtime (not served by the registry), for running under Robolectric.
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

/**
 * Entry points that inflate a data-binding layout (or take an inflated one) and return its binding.
 * The binding class for a layout is found through the generated mapper
 * androidx.databinding.DataBinderMapperImpl, loaded by reflection on first use.
 */
public class DataBindingUtil {

    private static final String MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";

    private static volatile DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /**
     * The component used when none is given. This stand-in offers no way to set one (the app sets
     * none), so it is always null.
     */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Inflates {@code layoutId} and binds it. With a parent and attachToParent true, the views the
     * layout added to the parent are bound; otherwise the inflated root is.
     */
    @NonNull
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /** Sets the activity's content to {@code layoutId} and binds the views placed in its content frame. */
    @NonNull
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), contentView, 0, layoutId);
    }

    // ---- used by ViewDataBinding (inflateInternal, bind) ----

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return cast(existing);
        }
        ViewDataBinding binding = getMapper().getDataBinder(bindingComponent, root, layoutId);
        if (binding == null) {
            throw new IllegalStateException(MAPPER_CLASS + " has no binding for layout "
                    + layoutName(root, layoutId) + " (root tag " + root.getTag() + ")");
        }
        return cast(binding);
    }

    private static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots,
            int layoutId) {
        ViewDataBinding binding = getMapper().getDataBinder(bindingComponent, roots, layoutId);
        if (binding == null) {
            throw new IllegalStateException(MAPPER_CLASS + " has no binding for merge layout "
                    + layoutName(roots.length > 0 ? roots[0] : null, layoutId));
        }
        return cast(binding);
    }

    /** Binds the children that inflation added to {@code parent}, from index startChildren on. */
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    private static DataBinderMapper getMapper() {
        DataBinderMapper mapper = sMapper;
        if (mapper == null) {
            synchronized (DataBindingUtil.class) {
                mapper = sMapper;
                if (mapper == null) {
                    mapper = loadMapper();
                    sMapper = mapper;
                }
            }
        }
        return mapper;
    }

    private static DataBinderMapper loadMapper() {
        Class<?> mapperClass;
        try {
            mapperClass = Class.forName(MAPPER_CLASS);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Data binding needs the generated class " + MAPPER_CLASS
                    + " (a MergedDataBinderMapper that adds the app's mapper), which is not on the class path", e);
        }
        if (!DataBinderMapper.class.isAssignableFrom(mapperClass)) {
            throw new IllegalStateException(MAPPER_CLASS + " does not extend " + DataBinderMapper.class.getName());
        }
        try {
            Constructor<?> constructor = mapperClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + MAPPER_CLASS + " through its no-argument constructor", e);
        }
    }

    private static String layoutName(View view, int layoutId) {
        if (view != null) {
            try {
                return view.getResources().getResourceName(layoutId);
            } catch (Resources.NotFoundException ignored) {
                // fall through to the number
            }
        }
        return "0x" + Integer.toHexString(layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T cast(ViewDataBinding binding) {
        return (T) binding;
    }
}
