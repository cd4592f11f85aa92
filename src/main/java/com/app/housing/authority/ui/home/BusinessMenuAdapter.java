/*
 * Renders a sectioned business menu. Header entries show only their title text. Other entries show
 * a menu bean's name, subtitle and icon, plus a handle label that is enabled or disabled. The
 * first layout passed to the superclass is used for content rows and the second for header rows,
 * and the list passed in becomes the adapter's data.
 */
package com.app.housing.authority.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.housing.authority.R;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.BusinessSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class BusinessMenuAdapter extends BaseSectionQuickAdapter<BusinessSection, BaseViewHolder> {
    public BusinessMenuAdapter(List<BusinessSection> data) {
        super(R.layout.item_home_busi_view, R.layout.item_home_menu_view, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, BusinessSection item) {
        holder.setText(R.id.tvTitle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessSection item) {
        BusinessResult.MenuBean bean = item.t;
        holder.setText(R.id.tvBusiName, bean.getName());
        holder.setText(R.id.tvBusiNameSub, bean.getSubName());


        ImageView imgIcon = holder.getView(R.id.imgIcon);
        // An empty or null icon URL falls back to a bundled drawable. Otherwise Glide loads the
        // URL and shows the default image while loading and again if loading fails.
        if (TextUtils.isEmpty(bean.getIconUrl())) {
            imgIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more));
        } else {
            Glide.with(mContext).load(bean.getIconUrl()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(imgIcon);
        }


        TextView tvHandle = holder.getView(R.id.tvHandle);
        // Only the code "01" enables the handle; any other value, including null, disables it.
        // This is the same online test that the home fragment applies when an item is tapped.
        if (TextUtils.equals("01", bean.getIsOnline())) {
            tvHandle.setEnabled(true);
        } else {
            tvHandle.setEnabled(false);
        }
    }
}
