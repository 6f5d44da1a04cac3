/*
 * Two-way binds a name and a phone EditText to a SinceMentionRecipientBean held in an
 * ObservableField. setBean registers that field as observed slot 0, sets dirty bit 0x1 and
 * schedules a pass. onFieldChange sets the same bit when the field reports a whole-object change.
 * executeBindings copies the bean's name and phone into the EditTexts. On a full invalidation (bit
 * 0x2) it also installs text watchers whose inverse listeners write typed text back through
 * setName and setPhone. All of these share mDirtyFlags under the object's lock, and they share
 * mBean.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velretix.project.R;
import com.velretix.project.bean.SinceMentionRecipientBean;

public class ActivitySinceMentionRecipientBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button cancel;
    @Nullable
    public final View commonTitleBarContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    public final Button submit;
    /**
     * Bit 0x1 means the bean field was set or changed. Bit 0x2 means a full invalidation, which
     * also installs the watchers. The initial value of -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ObservableField<SinceMentionRecipientBean> mBean;

    static {
        sViewsWithIds.put(R.id.common_title_bar_container, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }

    public ActivitySinceMentionRecipientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, with localFieldId 0 reserved for the bean field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        cancel = (Button) bindings[4];
        commonTitleBarContainer = (View) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (EditText) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (EditText) bindings[2];
        mboundView2.setTag(null);
        submit = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 0x2 set. That is still enough because the
            // text step tests the mask 0x3 and the watcher step tests 0x2, so both run.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the "bean" variable
        if (1 == variableId) {
            // A value that is not an ObservableField fails this cast with a ClassCastException.
            setBean((ObservableField<SinceMentionRecipientBean>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable ObservableField<SinceMentionRecipientBean> Bean) {
        // Moves the observer for slot 0 from the previous field to this one, so later changes to
        // the field reach onFieldChange; passing null just drops the old registration.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property id 1, the bean, changed; requestRebind
        // then schedules the pass that applies the new values.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ObservableField<SinceMentionRecipientBean> getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id falls through to false.
        switch (localFieldId) {
            case 0: {
                return onChangeBean((ObservableField<SinceMentionRecipientBean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeBean(ObservableField<SinceMentionRecipientBean> BeanObservableField, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            // ObservableField.set notifies with field id 0, so replacing the bean inside the field
            // lands here and marks bit 0x1.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so a change that arrives during
        // this pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        com.velretix.project.bean.SinceMentionRecipientBean bean = null;
        java.lang.String beanPhone = null;
        android.databinding.ObservableField<com.velretix.project.bean.SinceMentionRecipientBean> bean1 = mBean;

        // Either bit triggers the read. With a null field or a null bean, name and phone stay null
        // and both EditTexts are given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean1 != null) {
                    // read bean.get()
                    bean = bean1.get();
                }


                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                    // read bean.phone
                    beanPhone = bean.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the content is unchanged. This
            // keeps an edit that flowed back through an inverse listener from being written into
            // the same EditText again.
            TextViewBindingAdapter.setText(this.mboundView1, beanName);
            TextViewBindingAdapter.setText(this.mboundView2, beanPhone);
        }
        // Only a full invalidation installs the watchers, so an ordinary bean change updates the
        // text without replacing them.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    /**
     * Runs on each text change in the name EditText. It reads the current text and passes it to
     * setName on the bean. Nothing is written when the field or the bean it holds is null.
     */
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.name
            //         is bean.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // observable field != null
            boolean beanJavaLangObjectNull = false;
            // bean != null
            boolean beanSetName = false;
            // bean
            com.velretix.project.bean.SinceMentionRecipientBean bean = null;
            // observable field holding the bean
            android.databinding.ObservableField<com.velretix.project.bean.SinceMentionRecipientBean> bean1 = mBean;



            beanJavaLangObjectNull = (bean1) != (null);
            if (beanJavaLangObjectNull) {



                bean = bean1.get();

                beanSetName = (bean) != (null);
                if (beanSetName) {




                    bean.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the name listener, but it reads the phone EditText and calls setPhone. A null
     * field or a null bean again leaves nothing written.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.phone
            //         is bean.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // observable field != null
            boolean beanJavaLangObjectNull = false;
            // bean
            com.velretix.project.bean.SinceMentionRecipientBean bean = null;
            // observable field holding the bean
            android.databinding.ObservableField<com.velretix.project.bean.SinceMentionRecipientBean> bean1 = mBean;
            // bean != null
            boolean beanSetPhone = false;


            beanJavaLangObjectNull = (bean1) != (null);
            if (beanJavaLangObjectNull) {



                bean = bean1.get();

                beanSetPhone = (bean) != (null);
                if (beanSetPhone) {




                    bean.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Uses the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySinceMentionRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinceMentionRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type
        // for it.
        return DataBindingUtil.<ActivitySinceMentionRecipientBinding>inflate(inflater, R.layout.activity_since_mention_recipient, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySinceMentionRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinceMentionRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_since_mention_recipient, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySinceMentionRecipientBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinceMentionRecipientBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, including a view with a
        // null tag, and puts the actual tag into the exception message.
        if (!"layout/activity_since_mention_recipient_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySinceMentionRecipientBinding(bindingComponent, view);
    }

}
