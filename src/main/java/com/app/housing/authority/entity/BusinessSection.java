/*
 * Adapts MenuBean for a sectioned list: one constructor builds a titled header row, the other an
 * item row.
 */
package com.app.housing.authority.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BusinessSection extends SectionEntity<BusinessResult.MenuBean> {

    public BusinessSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BusinessSection(BusinessResult.MenuBean menuBean) {
        super(menuBean);
    }

}
