/*
 * Binds an ArtistSmallIconViewModel to a circular artist image and two session-indicator images.
 * Setting the model, or a change in either of its LiveData values (image URL and mode), ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the instance lock, re-reads only the parts the bits select, and writes the URL and the two
 * visibilities to the views. The bits are 0x1 for the URL value, 0x2 for the mode value, 0x4 for a
 * new model and 0x8 for full invalidation.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ArtistSmallIconBindingImpl extends ArtistSmallIconBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8, which still
     * passes both the 0xd and 0xe masks on the first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ArtistSmallIconBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 is the root layout, 1 the artist icon, 2 the normal-session indicator
        // and 3 the premium-session indicator; no id map or includes are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtistSmallIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is the model's URL LiveData and id 1
        // its mode LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (jp.jalronix.sugar.viewSupport.images.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.artistIconView.setTag(null);
        this.inSessionIndicatorNormal.setTag(null);
        this.inSessionIndicatorPremium.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 27 is the one this class routes to setModel and reports in notifyPropertyChanged; any
        // other id is ignored and false is returned.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 passes both the 0xd and 0xe masks, so a new model, even null, re-reads both
            // values and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMode((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelImageUrl, int fieldId) {
        // Only the catch-all field id marks the URL dirty; any other id returns false and triggers
        // no rebind.
        if (fieldId == jp.jalronix.sugar.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode> ModelMode, int fieldId) {
        if (fieldId == jp.jalronix.sugar.BR._all) {
            synchronized(this) {
                // Bit 0x2 passes only the 0xe mask, so a mode change updates the indicators
                // without reloading the image.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelImageUrl = null;
        jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode modelModeGetValue = null;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode> ModelMode = null;
        java.lang.String modelImageUrlGetValue = null;
        int modeViewVISIBLEModelGetModeGetValueCo = 0;
        jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel modelGetValueModel = mModel;
        int modeViewVISIBLEModelGetModeGetValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // The 0xd mask is 0x1, 0x4 and 0x8: a URL value change, a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                    ModelImageUrl = null;
                if (modelGetValueModel != null) {
                    // read model.imageUrl
                    ModelImageUrl = modelGetValueModel.getImageUrl();
                }
                // Points observer slot 0 at the current model's URL LiveData, or at null when
                // there is no model, replacing the previous source, so later value changes return
                // through onFieldChange with id 0.
                updateLiveDataRegistration(0, ModelImageUrl);

                if (ModelImageUrl != null) {
                    // read model.imageUrl.getValue()
                    modelImageUrlGetValue = ModelImageUrl.getValue();
                }
            }
            // The 0xe mask is 0x2, 0x4 and 0x8; with a null model or a null mode value both
            // comparisons stay false.
            if ((dirtyFlags & 0xeL) != 0) {


                    ModelMode = null;
                if (modelGetValueModel != null) {
                    // read model.mode
                    ModelMode = modelGetValueModel.getMode();
                }
                updateLiveDataRegistration(1, ModelMode);

                    modelModeGetValue = null;
                if (ModelMode != null) {
                    // read model.mode.getValue()
                    modelModeGetValue = ModelMode.getValue();
                }


                    boolean modelModeGetValueEqualsModeInPremiumSession = false;
                if (modelModeGetValue != null) {
                    // read (model.mode.getValue()) == (Mode.InPremiumSession)
                    modelModeGetValueEqualsModeInPremiumSession = (modelModeGetValue).equals(jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode.InPremiumSession);
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(modelModeGetValueEqualsModeInPremiumSession) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read ((model.mode.getValue()) == (Mode.InPremiumSession)) ? (View.VISIBLE) : (View.INVISIBLE)
                    modeViewVISIBLEModelGetModeGetValueCo = ((modelModeGetValueEqualsModeInPremiumSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                    boolean modelModeGetValueEqualsModeInNormalSession = false;
                if (modelModeGetValue != null) {
                    // read (model.mode.getValue()) == (Mode.InNormalSession)
                    modelModeGetValueEqualsModeInNormalSession = (modelModeGetValue).equals(jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel.Mode.InNormalSession);
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(modelModeGetValueEqualsModeInNormalSession) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                    // read ((model.mode.getValue()) == (Mode.InNormalSession)) ? (View.VISIBLE) : (View.INVISIBLE)
                    modeViewVISIBLEModelGetModeGetValue = ((modelModeGetValueEqualsModeInNormalSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // The image is loaded on every pass where this mask matches, with a null URL when the
        // model or its URL is missing.
        if ((dirtyFlags & 0xdL) != 0) {

                jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.artistIconView, modelImageUrlGetValue, 0, false, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Worked case: mode InPremiumSession gives normal INVISIBLE and premium VISIBLE,
                // InNormalSession gives the reverse, and any other or null mode hides both while
                // keeping their layout space.
                this.inSessionIndicatorNormal.setVisibility(modeViewVISIBLEModelGetModeGetValue);
                this.inSessionIndicatorPremium.setVisibility(modeViewVISIBLEModelGetModeGetValueCo);
        }
    }
}
