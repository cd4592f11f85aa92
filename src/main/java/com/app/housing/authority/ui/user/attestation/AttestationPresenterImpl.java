/*
 * Uploads the identity pictures one at a time, compressing each first, then submits the collected
 * file ids in one request. upload starts a sequence unless one is already running. Each successful
 * upload callback advances currentIndex and calls uploadNext again until every path is done, and
 * then submit sends the list. currentIndex, uploadedFileIds and uploading are shared by these
 * callbacks. uploading is cleared whenever a sequence ends, and the index and ids are reset on a
 * request failure or once submit gets an answer.
 */
package com.app.housing.authority.ui.user.attestation;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.UploadImgResult;
import com.hyx.app.library.base.BaseObserver;
import com.hyx.app.library.common.DateUtils;
import com.hyx.app.library.common.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class AttestationPresenterImpl extends AttestationContract.AttestationPresenter{
    /**
     * Client that makes the upload and submit calls.
     */
    private HousingApiClient repository;
    /**
     * Index into paths of the picture being uploaded. It also sets that picture's file type: index
     * 0 is sent as "01".
     */
    private int currentIndex = 0;
    /**
     * File ids in upload order. submit pairs position i with file type "0" + (i + 1).
     */
    private ArrayList<String> uploadedFileIds;
    /**
     * True from upload until the sequence ends, so repeated taps do not start a second sequence.
     */
    private boolean uploading;

    @Inject
    AttestationPresenterImpl(HousingApiClient client) {
        this.repository = client;
    }

    // Uploads the pictures one after another, then submits the collected file ids
    private void uploadNext(String[] paths) {
        // showLoading runs for every picture, but hideLoading runs only when the sequence ends.
        mView.showLoading();

        // The timestamp is inserted before the extension, so the compressed copy gets a new name
        // next to the original. With stamp T, /dir/pic.jpg becomes /dir/picT.jpg.
        String timestamp = DateUtils.formatNow("yyyyMMddHHmmss");
        String compressedPath = paths[currentIndex].substring(0, paths[currentIndex].lastIndexOf(".")) + timestamp + paths[currentIndex].substring(paths[currentIndex]
                .lastIndexOf("."), paths[currentIndex].length());
        // The upload uses whatever path compressImage returns.
        String imagePath = ImageUtils.compressImage(paths[currentIndex], compressedPath, 300, false);

        // The file type is "0" plus the 1-based index: front (index 0) is sent as "01", reverse as
        // "02" and hand as "03", following the activity's slot order.
        repository.uploadIdentityPic("0" + (currentIndex + 1), imagePath, new BaseObserver<UploadImgResult>() {
            @Override
            public void onNext(UploadImgResult result) {
                onUploadResult(result);
            }

            public void onUploadResult(UploadImgResult result) {
                // If the view has detached, the chain stops here and nothing further is uploaded
                // or submitted.
                if (null != mView) {
                    // Only result code "9999" counts as success. Any other code shows the server
                    // message and ends the sequence, leaving the collected ids in place; the next
                    // upload call replaces them.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        if (null != result.getResult()) {
                            uploadedFileIds.add(result.getResult().getFileId());
                            // The index moves on only after the id is stored, so ids stay aligned
                            // with paths. With three paths, the index reaches 3 after the third
                            // upload and submit runs.
                            currentIndex++;
                            if (currentIndex < paths.length) {
                                uploadNext(paths);
                            } else {
                                submit();
                            }
                        }
                    } else {
                        uploading = false;
                        mView.showToast(result.getResultMsg());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                // A failed request resets the whole sequence, so the next upload starts again at
                // the first picture.
                currentIndex = 0;
                uploadedFileIds.clear();
                uploading = false;
                if (null != mView) {
                    mView.hideLoading();
                    mView.showError(code, message);
                }
            }
        });
    }

    @Override
    void submit() {
        // Each entry maps fileType to fileId. With ids [a, b, c], the list is {01, a}, {02, b},
        // {03, c}.
        ArrayList<HashMap> props = new ArrayList<>();
        for (int i = 0; i < uploadedFileIds.size(); i++) {
            HashMap<String, String> prop = new HashMap<>();
            prop.put("fileType", "0" + (i + 1));
            prop.put("fileId", uploadedFileIds.get(i));
            props.add(prop);
        }

        repository.uploadIdentityPics(props, new BaseObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                onSubmitResult(result);
            }

            public void onSubmitResult(BaseResult result) {
                // With the view present, state is reset whatever the result code, so the user can
                // submit again after a rejection.
                if (null != mView) {
                    mView.hideLoading();
                    currentIndex = 0;
                    uploadedFileIds.clear();
                    uploading = false;
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onSubmitSuccess();
                    } else {
                        mView.showToast(result.getResultMsg());
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showError(code, message);
                    // A failed submit clears the ids too, so a retry uploads every picture again.
                    currentIndex = 0;
                    uploading = false;
                    uploadedFileIds.clear();
                }
            }
        });
    }

    @Override
    void upload(String[] paths) {
        // A tap while a sequence runs leaves its index and collected ids alone.
        if (!uploading) {
            currentIndex = 0;
            // A fresh list, so ids from an earlier sequence cannot carry into this one.
            uploadedFileIds = new ArrayList<>();
            uploading = true;
            uploadNext(paths);
        }
    }
}
