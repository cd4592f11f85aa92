/*
 * Binds business menu beans to the shared item layout with a name and an icon, and limits the
 * visible rows to eight. The adapter starts with null data, which is supplied later through the
 * base adapter.
 */
package com.app.housing.authority.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.housing.authority.R;
import com.app.housing.authority.entity.BusinessResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeSearchAdapter extends BaseQuickAdapter<BusinessResult.MenuBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, BusinessResult.MenuBean bean) {
        holder.setText(R.id.tvBusiName, bean.getName());


        ImageView imgIcon = holder.getView(R.id.imgIcon);
        // An empty or null icon URL falls back to the bundled drawable; otherwise Glide loads it,
        // with no placeholder or error image set.
        if (TextUtils.isEmpty(bean.getIconUrl())) {
            imgIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more));
        } else {
            Glide.with(mContext).load(bean.getIconUrl()).into(imgIcon);
        }
    }

    // 最多显示8项
    @Override
    public int getItemCount() {
        // The count comes only from mData. Null or empty data gives 0, sizes 1 to 8 give the size,
        // and anything larger gives 8. For example, 9 beans show 8 rows.
        int count = 8;
        if (this.mData == null || this.mData.size() == 0) {
            count = 0;
        } else if (this.mData.size() <= 8) {
            count = this.mData.size();
        }
        return count;
    }

    protected HomeSearchAdapter() {
        super(R.layout.item_home_busi_view, null);
    }
}
