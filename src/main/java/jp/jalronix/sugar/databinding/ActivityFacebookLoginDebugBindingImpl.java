package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a FacebookLoginDebugViewModel. Three LiveData fields of the model are observed in local
 * slots 0, 1 and 2: isLoggedIn, name and imageUrl. The login button hides once logged in, and the
 * picture and name show what the Graph request returned.
 */
public class ActivityFacebookLoginDebugBindingImpl extends ActivityFacebookLoginDebugBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view has an expression, so all are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityFacebookLoginDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the picture, the name and the login button, in document order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFacebookLoginDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            );
        this.facebookLogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside each of the three group masks, so the next pass rereads every
                // value.
                mDirtyFlags = 0x10L;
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
        // 27: id of the "model" variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.debug.FacebookLoginDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.debug.FacebookLoginDebugViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 3 is part of all three group masks, so a new model re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsLoggedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLoggedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.debug.FacebookLoginDebugViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLoggedIn = null;
        java.lang.Boolean modelIsLoggedInGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsLoggedInGetValue = false;
        int modelIsLoggedInViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelName = null;
        java.lang.String modelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelImageUrl = null;
        java.lang.String modelImageUrlGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is isLoggedIn (0x1), model (0x8) and full invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.isLoggedIn()
                    modelIsLoggedIn = model.isLoggedIn();
                }
                updateLiveDataRegistration(0, modelIsLoggedIn);


                if (modelIsLoggedIn != null) {
                    // read model.isLoggedIn().getValue()
                    modelIsLoggedInGetValue = modelIsLoggedIn.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.isLoggedIn().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelIsLoggedInGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsLoggedInGetValue);


                // A missing model or value counts as logged out, which keeps the button visible.
                modelIsLoggedInViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsLoggedInGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a is name (0x2), model (0x8) and full invalidation (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.getName()
                    modelName = model.getName();
                }
                updateLiveDataRegistration(1, modelName);


                if (modelName != null) {
                    // read model.getName().getValue()
                    modelNameGetValue = modelName.getValue();
                }
            }
            // 0x1c is imageUrl (0x4), model (0x8) and full invalidation (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.getImageUrl()
                    modelImageUrl = model.getImageUrl();
                }
                updateLiveDataRegistration(2, modelImageUrl);


                if (modelImageUrl != null) {
                    // read model.getImageUrl().getValue()
                    modelImageUrlGetValue = modelImageUrl.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            this.facebookLogin.setVisibility(modelIsLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.mboundView1, modelImageUrlGetValue, 0, true, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLoggedIn()
        flag 1 (0x2L): model.getName()
        flag 2 (0x4L): model.getImageUrl()
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
