/*
 * Finds the home fragment's banner, refresh layout and list in a root view by id, and assigns them
 * to its fields; unbind clears them again. Each lookup uses findRequiredViewAsType, which fails
 * when the id is missing or the view has the wrong type, and the field name is included in the
 * failure message.
 */
package com.app.housing.authority.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.housing.authority.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment fragment;

  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mConvenientBanner'", ConvenientBanner.class);
    fragment.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment fragment = this.fragment;
    // The fragment reference is cleared before the fields are nulled, so a second unbind call
    // throws instead of running again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mConvenientBanner = null;
    fragment.mSwipeRefresh = null;
    fragment.mRecyclerView = null;
  }
}
