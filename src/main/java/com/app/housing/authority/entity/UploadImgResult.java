package com.app.housing.authority.entity;

/**
 * Response wrapper of an identity picture upload. result carries the id the server gave the file.
 */
public class UploadImgResult extends BaseResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }


    public static class ResultBean {

        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}
