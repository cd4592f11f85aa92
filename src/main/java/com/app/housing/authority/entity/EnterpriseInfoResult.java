package com.app.housing.authority.entity;

/**
 * Response wrapper of the enterprise info requests. result is null while no enterprise is bound.
 */
public class EnterpriseInfoResult extends BaseResult {

    private EnterpriseInfo result;

    public EnterpriseInfo getResult() {
        return result;
    }
}
