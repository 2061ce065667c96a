/*
 * Base Activity for the ViewModel screens. onCreate inflates the subclass's binding, gets its
 * model, and then links the model's loading, toast and finish LiveData to a progress dialog,
 * toasts and finish, in that order. Only after that does it call initView.
 */
package com.zaltabex.libbasecoreui.viewmodel;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * VM is the model from createViewModel, and VB the binding whose root becomes the content view.
 */
public abstract class BaseViewModelActivity2<VM extends BaseViewModel2, VB extends ViewBinding> extends BaseActivity {
    protected VM model;
    protected VB binding;
    private ProgressDialog loadingDialog;

    protected abstract VM createViewModel();

    protected abstract VB createViewBinding();

    protected abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        // The binding is set as content before the model exists, so initView later finds both
        // ready.
        setContentView(binding.getRoot());
        // The provider key is BaseViewModel2.class, so the factory runs only when this Activity
        // has no stored model yet; after a rotation the stored model returns and createViewModel
        // is not called.
        model = (VM) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) createViewModel();
            }
        }).get(BaseViewModel2.class);
        // The dialog is built on the first emission and reused afterwards, whether the value shows
        // or dismisses it.
        model.getLoading().observe(this, show -> {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("加载中...");
            }
            if (show) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });
        model.getToast().observe(this, this::showToast);
        // Any emitted value, even false, closes the screen.
        model.getFinish().observe(this, finish -> finish());
        // Runs last, so subclasses see the binding, the model and all observers already in place.
        initView();
    }
}
