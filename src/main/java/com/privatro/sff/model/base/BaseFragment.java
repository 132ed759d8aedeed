/*
 * Base fragment that stores the attached Context, inflates the subclass layout and passes it to
 * initViews in onCreateView, then calls initData in onViewCreated, so views exist before data
 * loads. Both steps also log an event with the subclass name.
 */
package com.privatro.sff.model.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privatro.sff.utils.EventTracker;

public abstract class BaseFragment extends Fragment implements BaseView {
  public Context context;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment system adds the returned view to container
    // itself.
    View contentView = inflater.inflate(getLayoutId(), container, false);
    initViews(contentView);
    EventTracker.trackEvent("BaseFragment", "onCreateView: "+getClass().getSimpleName());
    return contentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventTracker.trackEvent("BaseFragment", "onViewCreated: "+getClass().getSimpleName());
    initData();
  }

  /**
   * 布局ID
   */
  public abstract int getLayoutId();

  /**
   * 初始化View
   */
  public abstract void initViews(View view);

  /**
   * 初始化数据
   */
  public abstract void initData();

  /**
   * Does nothing; a subclass that shows loading must override it.
   */
  @Override
  public void dismissLoading() {
  }

}
