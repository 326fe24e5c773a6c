/*
 * Binds the follow action dialog's views to a FollowActionDialogViewModel. Four model LiveData
 * values are observed: mode, image URL, price and title. Their changes, and a model swap, set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the affected views. Mode decides whether the unfollow button and the
 * regular follow block show, the URL loads the artist image, and title and price fill text views.
 * Six clickable views share one callback class that returns to _internalCallbackOnClick, which
 * looks up the matching function on the model and invokes it.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentFollowActionDialogBindingImpl extends FragmentFollowActionDialogBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // dialogDescription and regular_follow_description have ids but no binding expressions and
        // take slots 11 and 12. Slots 0 to 10 belong to views that are bound or clickable.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogDescription, 11);
        sViewsWithIds.put(R.id.regular_follow_description, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Button unFollowButton;
    @NonNull
    private final android.widget.ImageButton cancelButton;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.ClickableConstraintLayout premiumFollowArea;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton actOnSettlementButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton fundsSettlementButton;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout regularFollowContainer;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.ClickableConstraintLayout regularFollowArea;
    // listeners
    private final android.view.View.OnClickListener regularFollowListener;
    private final android.view.View.OnClickListener premiumFollowListener;
    private final android.view.View.OnClickListener cancelListener;
    private final android.view.View.OnClickListener fundsSettlementListener;
    private final android.view.View.OnClickListener actOnSettlementListener;
    private final android.view.View.OnClickListener unFollowListener;

    public FragmentFollowActionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13-slot array must reach index 12, the highest slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFollowActionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches local field ids 0 to 3 in onFieldChange. The superclass views come from
        // slots 2, 11, 3, 4 and 12.
        super(bindingComponent, root, 4
            , (jp.jalronix.sugar.viewSupport.images.CircleImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Tags that located these views during mapping are cleared now that the references are
        // held. dialogDescription and regularFollowDescription keep theirs.
        this.artistImage.setTag(null);
        this.dialogTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unFollowButton = (android.widget.Button) bindings[1];
        this.unFollowButton.setTag(null);
        this.cancelButton = (android.widget.ImageButton) bindings[10];
        this.cancelButton.setTag(null);
        this.premiumFollowArea = (jp.jalronix.sugar.viewSupport.ClickableConstraintLayout) bindings[5];
        this.premiumFollowArea.setTag(null);
        this.actOnSettlementButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.actOnSettlementButton.setTag(null);
        this.fundsSettlementButton = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.fundsSettlementButton.setTag(null);
        this.regularFollowContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.regularFollowContainer.setTag(null);
        this.regularFollowArea = (jp.jalronix.sugar.viewSupport.ClickableConstraintLayout) bindings[9];
        this.regularFollowArea.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        // listeners
        regularFollowListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        premiumFollowListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        cancelListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 6);
        fundsSettlementListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        actOnSettlementListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        unFollowListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The first pass is a full rebind, which is the only kind that attaches the six click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone suffices because it belongs to each mask tested in
                // executeBindings: 0x31, 0x32, 0x34, 0x38 and 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is handled. Any other id returns false and leaves the model as it
        // was.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.follow.FollowActionDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.follow.FollowActionDialogViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in all four per-value masks, so every LiveData is fetched and registered
            // again from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration: 0 mode, 1 imageUrl, 2 price, 3 title. Other
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMode((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode>) object, fieldId);
            case 1 :
                return onChangeModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode> ModelMode, int fieldId) {
        // Only fieldId 0, a LiveData value change, sets bit 0x1 and returns true so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelImageUrl, int fieldId) {
        // Same rule as onChangeModelMode, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrice, int fieldId) {
        // Same rule, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // Same rule, marking bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode modelModeGetValue = null;
        java.lang.String modelTitleGetValue = null;
        java.lang.String modelImageUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode> modelMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelImageUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        boolean modelModeNewFollow = false;
        boolean modelModeUpgrade = false;
        int modelModeNewFollowVisibleGone = 0;
        int modelModeUpgradeVisibleInvisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPrice = null;
        java.lang.String modelPriceGetValue = null;

        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;

        // Bits: 0x1 mode, 0x2 imageUrl, 0x4 price, 0x8 title, 0x10 model, 0x20 full rebind. Each
        // value's mask is its own bit plus 0x30. Worked example: only price changes, so dirty is
        // 0x4. Just the 0x34 blocks run and only priceLabel is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read Model.mode
                    modelMode = model.getMode();
                }
                // Registers slot 0 with the current model's mode LiveData, or with null when no
                // model is set.
                updateLiveDataRegistration(0, modelMode);

                if (modelMode != null) {
                    // read Model.mode.getValue()
                    modelModeGetValue = modelMode.getValue();
                }

                // read Model.mode.getValue() == jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode.NewFollow
                modelModeNewFollow = (modelModeGetValue) == (jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode.NewFollow);
                // read Model.mode.getValue() == jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode.Upgrade
                modelModeUpgrade = (modelModeGetValue) == (jp.jalronix.sugar.view.follow.FollowActionDialogViewModel.Mode.Upgrade);
                // Mode is compared by identity with the two enum constants. A null or other mode
                // matches neither, leaving the regular follow block gone and the unfollow button
                // invisible.
                if(modelModeNewFollow) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                if(modelModeUpgrade) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // the regular follow choice is offered only for a new follow
                modelModeNewFollowVisibleGone = ((modelModeNewFollow) ? (View.VISIBLE) : (View.GONE));
                // unfollowing is offered only when upgrading
                modelModeUpgradeVisibleInvisible = ((modelModeUpgrade) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The image URL is fetched only on its own change, a model swap or a full rebind.
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read Model.imageUrl
                    modelImageUrl = model.getImageUrl();
                }
                updateLiveDataRegistration(1, modelImageUrl);

                if (modelImageUrl != null) {
                    // read Model.imageUrl.getValue()
                    modelImageUrlGetValue = modelImageUrl.getValue();
                }
            }
            // Price follows the same pattern with bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read Model.price
                    modelPrice = model.getPrice();
                }
                updateLiveDataRegistration(2, modelPrice);

                if (modelPrice != null) {
                    // read Model.price.getValue()
                    modelPriceGetValue = modelPrice.getValue();
                }
            }
            // Title follows the same pattern with bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read Model.title
                    modelTitle = model.getTitle();
                }
                updateLiveDataRegistration(3, modelTitle);

                if (modelTitle != null) {
                    // read Model.title.getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null URL is still passed to loadImage. The other arguments are fixed at 0, false
            // and null.
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.artistImage, modelImageUrlGetValue, 0, false, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null title, from no model or an unset value, is passed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind because the listener objects are final
            // and never change.
            this.unFollowButton.setOnClickListener(unFollowListener);
            this.cancelButton.setOnClickListener(cancelListener);
            this.premiumFollowArea.setOnClickListener(premiumFollowListener);
            this.actOnSettlementButton.setOnClickListener(actOnSettlementListener);
            this.fundsSettlementButton.setOnClickListener(fundsSettlementListener);
            this.regularFollowArea.setOnClickListener(regularFollowListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // INVISIBLE keeps the unfollow button's space in the layout, while GONE removes the
            // regular follow container's space entirely.
            this.unFollowButton.setVisibility(modelModeUpgradeVisibleInvisible);
            this.regularFollowContainer.setVisibility(modelModeNewFollowVisibleGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null price is passed through like the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, modelPriceGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel once, fetches that case's Function0 from the model and invokes
        // it. A missing model or a null function makes the click do nothing.
        switch(sourceId) {
            // Regular follow area.
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;
                // model.onRegularFollow != null
                boolean modelOnRegularFollowJavaLangObjectNull = false;
                // model.onRegularFollow
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnRegularFollow = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnRegularFollow = model.getOnRegularFollow();

                    modelOnRegularFollowJavaLangObjectNull = (modelOnRegularFollow) != (null);
                    if (modelOnRegularFollowJavaLangObjectNull) {




                        modelOnRegularFollow.invoke();
                    }
                }
                break;
            }
            // Premium follow area.
            case 2: {
                // localize variables for thread safety
                // model.onPremiumFollow != null
                boolean modelOnPremiumFollowJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.onPremiumFollow
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnPremiumFollow = null;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnPremiumFollow = model.getOnPremiumFollow();

                    modelOnPremiumFollowJavaLangObjectNull = (modelOnPremiumFollow) != (null);
                    if (modelOnPremiumFollowJavaLangObjectNull) {




                        modelOnPremiumFollow.invoke();
                    }
                }
                break;
            }
            // Cancel button.
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.onCancel != null
                boolean modelOnCancelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;
                // model.onCancel
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnCancel = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnCancel = model.getOnCancel();

                    modelOnCancelJavaLangObjectNull = (modelOnCancel) != (null);
                    if (modelOnCancelJavaLangObjectNull) {




                        modelOnCancel.invoke();
                    }
                }
                break;
            }
            // Funds settlement button.
            case 4: {
                // localize variables for thread safety
                // model.onFundsSettlement != null
                boolean modelOnFundsSettlementJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.onFundsSettlement
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnFundsSettlement = null;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnFundsSettlement = model.getOnFundsSettlement();

                    modelOnFundsSettlementJavaLangObjectNull = (modelOnFundsSettlement) != (null);
                    if (modelOnFundsSettlementJavaLangObjectNull) {




                        modelOnFundsSettlement.invoke();
                    }
                }
                break;
            }
            // Act-on-settlement button.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;
                // model.onActOnSettlement != null
                boolean modelOnActOnSettlementJavaLangObjectNull = false;
                // model.onActOnSettlement
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnActOnSettlement = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnActOnSettlement = model.getOnActOnSettlement();

                    modelOnActOnSettlementJavaLangObjectNull = (modelOnActOnSettlement) != (null);
                    if (modelOnActOnSettlementJavaLangObjectNull) {




                        modelOnActOnSettlement.invoke();
                    }
                }
                break;
            }
            // Unfollow button, which is shown only when the mode is Upgrade.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.onUnFollow != null
                boolean modelOnUnFollowJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.follow.FollowActionDialogViewModel model = mModel;
                // model.onUnFollow
                kotlin.jvm.functions.Function0<kotlin.Unit> modelOnUnFollow = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnUnFollow = model.getOnUnFollow();

                    modelOnUnFollowJavaLangObjectNull = (modelOnUnFollow) != (null);
                    if (modelOnUnFollowJavaLangObjectNull) {




                        modelOnUnFollow.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
