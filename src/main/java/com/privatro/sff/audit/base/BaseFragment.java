/*
 * Inflates the getLayoutId layout in onCreateView. Once the view exists, it records the host
 * activity as both activity and context, runs initViews and attaches the presenter; onDestroy
 * detaches it.
 */
package com.privatro.sff.audit.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected View rootView;
    protected T presenter;
    protected FragmentActivity activity;
    public Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the root element are not applied to
        // it.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The subclass must set presenter before this runs, at the latest inside initViews, or
     * attachView throws NullPointerException.
     */
    private void initialize() {
        activity = getActivity();
        this.context = getActivity();
        initViews();
        presenter.attachView(this);
    }
}
