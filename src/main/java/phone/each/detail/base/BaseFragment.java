/*
 * Sets up each tab's view in a fixed order: onAttach stores the context and host activity,
 * onCreateView inflates the layout and binds ButterKnife's fields to it, and onViewCreated then
 * calls the three hooks, so subclasses can use the bound views. One progress dialog is created
 * lazily and reused by showLoading and hideLoading.
 */
package phone.each.detail.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates getLayoutId(), binds ButterKnife to the view, then runs the
 * initView / initViews / bindListeners hooks once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the view here.
        initView();
        initViews();
        bindListeners();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    /**
     * Shows a modal progress dialog with the text; one dialog per fragment, reused.
     */
    protected void showLoading(String text) {
        if (loadingDialog == null) {
            // requireContext throws when the fragment is not attached, so call this only while it
            // is attached.
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
