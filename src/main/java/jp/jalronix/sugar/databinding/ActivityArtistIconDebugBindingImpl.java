/*
 * Concrete binding that wires one click callback to seven icon views on the artist icon debug
 * screen. The constructor maps the layout's tagged views into an eight-slot array and passes them
 * to the parent constructor. It then creates one OnClickListener per icon, with source ids 1 to 7,
 * and calls invalidateAll. That schedules executeBindings, which attaches the listeners. A later
 * click lands in _internalCallbackOnClick, which reads mOnClick at that moment, so replacing the
 * callback needs no view update. mDirtyFlags, guarded by synchronized(this), records what changed
 * between passes.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.generated.callback.OnClickListener;

public class ActivityArtistIconDebugBindingImpl extends ActivityArtistIconDebugBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Bit 0x1 marks a new onClick value and bit 0x2 a full invalidation. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityArtistIconDebugBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Slot 0 is the ScrollView root and slot 1 is smallIconNoSession. Slots 2 to 4 are
        // smallIcon1 to smallIcon3 and slots 5 to 7 are largeIcon1 to largeIcon3, which gives the
        // size of 8.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }
    private ActivityArtistIconDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable values are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon) bindings[5]
            , (jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon) bindings[6]
            , (jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon) bindings[7]
            , (jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon) bindings[2]
            , (jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon) bindings[3]
            , (jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon) bindings[4]
            , (jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon) bindings[1]
            );
        this.largeIcon1.setTag(null);
        this.largeIcon2.setTag(null);
        this.largeIcon3.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.smallIcon1.setTag(null);
        this.smallIcon2.setTag(null);
        this.smallIcon3.setTag(null);
        this.smallIconNoSession.setTag(null);
        // Clearing the lookup tags and then tagging the root with this binding lets the binding be
        // found again from the root view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 5);
        mCallback28 = new OnClickListener(this, 6);
        mCallback25 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 4);
        mCallback23 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is folded into the full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 32 is the id that setVariable routes to setOnClick and that setOnClick reports to
        // property listeners. Any other id changes nothing and returns false.
        if (32 == variableId) {
            setOnClick((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 alone triggers a rebind that touches no views, since executeBindings acts
            // only on 0x2. The new callback takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;

        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction with flags 0x2. A pass caused by setOnClick, with flags 0x1, skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.largeIcon1.setOnClickListener(mCallback27);
            this.largeIcon2.setOnClickListener(mCallback28);
            this.largeIcon3.setOnClickListener(mCallback29);
            this.smallIcon1.setOnClickListener(mCallback24);
            this.smallIcon2.setOnClickListener(mCallback25);
            this.smallIcon3.setOnClickListener(mCallback26);
            this.smallIconNoSession.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            // every icon shares the same onClick handler
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                // With a null callback a click does nothing. The callback is read once into a
                // local, so a concurrent setOnClick cannot change it between the null check and
                // invoke.
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    onClick.invoke();
                }
                break;
            }
        }
    }
}
