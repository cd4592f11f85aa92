/*
 * Holds a verification code response: result code and message strings plus a nested result whose
 * only value is the int verifTime.
 */
package com.app.housing.authority.entity;

public class VerifyCodeResult {

    private String resultCode;
    private String resultMsg;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    public static class ResultBean {

        /**
         * As a primitive int, verifTime reads 0 when never set, so a zero value cannot be told
         * apart from a missing one.
         */
        private int verifTime;

        public int getVerifTime() {
            return verifTime;
        }

        public void setVerifTime(int verifTime) {
            this.verifTime = verifTime;
        }
    }
}
