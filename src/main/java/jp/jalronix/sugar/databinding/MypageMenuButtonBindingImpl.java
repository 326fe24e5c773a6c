/*
 * Binds a MyPageMenuData to a menu button made of a container, an icon and a label. setModel flags
 * the model and requests a rebind. executeBindings then sets the icon and label from the model's
 * resource ids and, on the initial bind, hands the container and click callback to
 * SafeClickBinding.safeClick. A click runs the model's onClicked function when both the model and
 * that function are non-null.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MypageMenuButtonBindingImpl extends MypageMenuButtonBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No extra ids: the three slots all come from bound views.
        sViewsWithIds = null;
    }
    /**
     * Created once with source id 1 and handed over with menuContainer, which sits in slot 0.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public MypageMenuButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 menuContainer, 1 menuIcon, 2 menuLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MypageMenuButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        this.menuContainer.setTag(null);
        this.menuIcon.setTag(null);
        this.menuLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the initial-bind bit; icon and label are still
                // re-read because their branch tests 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted; other ids return false and the model is unchanged.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.mypage.MyPageMenuData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.mypage.MyPageMenuData Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 re-reads icon and label without wiring the click again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both ids start at 0, so a null model binds no icon and no label.
        int modelIcon = 0;
        jp.jalronix.sugar.view.mypage.MyPageMenuData model = mModel;
        int modelLabel = 0;

        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.menuContainer, mCallback6, null);
        }

        // Example: setModel with a model holding a label string id and an icon drawable id gives
        // dirtyFlags 0x1; the click branch needs 0x2 and is skipped, while both resources are
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.label
                    modelLabel = model.getLabel();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.menuIcon.setImageResource(modelIcon);
            // 0 is not a valid resource id, so a null model or zero label clears the text instead
            // of asking Resources for id 0.
            if (modelLabel != 0) {
                this.menuLabel.setText(modelLabel);
            } else {
                this.menuLabel.setText((CharSequence) null);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.mypage.MyPageMenuData model = mModel;
        // model.onClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnClicked = null;
        // model.onClicked != null
        boolean modelOnClickedJavaLangObjectNull = false;
        // model!=null
        boolean modelJavaLangObjectNull = false;

        // A null model or null onClicked makes the click do nothing; sourceId is not read because
        // this binding has one callback.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            modelOnClicked = model.getOnClicked();

            modelOnClickedJavaLangObjectNull = (modelOnClicked) != (null);
            if (modelOnClickedJavaLangObjectNull) {

                modelOnClicked.invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): initial bind
        flag mapping end*/
}
