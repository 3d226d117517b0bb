// Stand-in for the AndroidX data-binding runtime (not served by the registry), for running under Robolectric.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the generated binding classes. It holds the root view, finds the layout's views
 * (mapBindings), marks the root as bound (setRootTag), and runs a binding pass on the main looper
 * after a rebind is requested. Observable fields are not tracked: every binding in the app declares
 * none (localFieldCount 0).
 */
public abstract class ViewDataBinding {

    /**
     * Key of the view tag that holds a root's binding. View.setTag(int, Object) only takes keys whose
     * top byte is 2 or more, so framework ids are refused; this one has type byte 0, which aapt never
     * gives a resource, so it cannot clash with an id of the app or a library. Keyed tags are apart
     * from the plain tag, which the generated classes clear with setTag(null).
     */
    private static final int BINDING_TAG_KEY = 0x7f00db00;

    private static final String LAYOUT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };
    private Handler mUiHandler;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * @param bindingComponent the component passed to bind/inflate; unused, as the app has no
     *     instance binding adapters
     * @param localFieldCount the number of observed fields; 0 throughout the app
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** The outermost view of the layout this binding is for. */
    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /** Marks every expression dirty and requests a binding pass. */
    public abstract void invalidateAll();

    /** Whether some expression still has to be applied to the views. */
    public abstract boolean hasPendingBindings();

    /** Sets a layout variable; returns false if the layout has no variable with that BR id. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Applies the dirty expressions to the views. Called from executePendingBindings. */
    protected abstract void executeBindings();

    /** Reacts to a change of an observed field; returns true if it dirtied an expression. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Applies pending bindings now, on the calling thread. A call made while a pass is running
     * requests another pass instead of nesting.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main looper, once however often it is asked before
     * the pass runs. Without a main looper (no Android runtime) the pass runs at once.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            mRebindRunnable.run();
            return;
        }
        Handler handler;
        synchronized (this) {
            if (mUiHandler == null) {
                mUiHandler = new Handler(mainLooper);
            }
            handler = mUiHandler;
        }
        handler.post(mRebindRunnable);
    }

    /** Records this binding on its root view, where DataBindingUtil.bind finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding recorded on a root view by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(BINDING_TAG_KEY);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Inflates a layout and returns its binding; the generated XBinding.inflate methods call this.
     * bindingComponent must be null or a DataBindingComponent.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /**
     * The binding of an inflated root view of layoutId; the generated XBinding.bind methods call
     * this. bindingComponent must be null or a DataBindingComponent.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of "
                    + "DataBindingComponent, not " + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * Walks the tree under root and returns the views of the layout by slot: the root (tag
     * "layout/&lt;name&gt;_0") in the slot its tag names, a view tagged "binding_N" in slot N, and
     * any other view whose id is a key of viewsWithIds in the slot mapped to it. The first view
     * found for a slot keeps it. A view that already carries another binding is not entered.
     * includes is not used: the app's layouts include no binding layout (every sIncludes is null).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        boolean isBound = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String tagString = (String) tag;
            if (isRoot && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
                int underscore = tagString.lastIndexOf('_');
                int index = underscore >= 0 ? parseIndex(tagString, underscore + 1) : -1;
                isBound = putIfFree(bindings, index < 0 ? 0 : index, view);
            } else if (tagString.startsWith(BINDING_TAG_PREFIX)) {
                isBound = putIfFree(bindings, parseIndex(tagString, BINDING_TAG_PREFIX.length()), view);
            }
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0) {
                    putIfFree(bindings, index, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Puts view in slot index if that slot exists; returns whether the view belongs to a slot. */
    private static boolean putIfFree(Object[] bindings, int index, View view) {
        if (index < 0 || index >= bindings.length) {
            return false;
        }
        if (bindings[index] == null) {
            bindings[index] = view;
        }
        return true;
    }

    /** The decimal number that fills s from start to its end, or -1. */
    private static int parseIndex(String s, int start) {
        int length = s.length();
        if (start >= length || length - start > 9) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < length; i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * Describes the binding layouts a layout includes. The generated classes only ever pass null;
     * the class exists for their static field type.
     */
    protected static class IncludedLayouts {
    }
}
