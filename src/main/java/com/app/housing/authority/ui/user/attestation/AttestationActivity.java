/*
 * Lets the user pick three identity photos (front, reverse, hand-held) and hands them to the
 * injected presenter for upload. Tapping a photo frame records which slot to fill and opens the
 * image picker dialog. The picked image comes back through onActivityResult, is stored in that
 * slot of imagePaths and is shown in its image view. Submit requires all three paths before
 * calling the presenter, which reports back through onSubmitSuccess or showError. The online and
 * manpower panels only change styling.
 */
package com.app.housing.authority.ui.user.attestation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.navigation.BusEvents;
import com.app.image.picker.ImagePickerActivity;
import com.app.image.picker.ImagePickerDialog;
import com.app.image.picker.bean.ImageItem;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.ImageLoader;
import com.hyx.app.library.common.RxBus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 认证界面
 */
public class AttestationActivity extends BaseActivity implements AttestationContract.AttestationView {
    /**
     * Filled in initInjector. createPresenter dereferences it, so injection has to happen first.
     */
    @Inject
    AttestationPresenterImpl presenter;

    @BindView(R.id.imgFront)
    ImageView mImgFront;
    @BindView(R.id.imgHand)
    ImageView mImgHand;
    @BindView(R.id.imgReverse)
    ImageView mImgReverse;
    @BindView(R.id.reverseLayout)
    FrameLayout mReverseLayout;
    @BindView(R.id.frontLayout)
    FrameLayout mFrontLayout;
    @BindView(R.id.handLayout)
    FrameLayout mHandLayout;
    /**
     * Slot the next picked image fills: 0 front, 1 reverse, 2 hand-held. It is set by whichever
     * frame was tapped to open the picker.
     */
    private int currentImageIndex;

    @BindView(R.id.manpowerLayout)
    LinearLayout mManpowerLayout;
    @BindView(R.id.manpowerSub)
    TextView mManpowerSub;
    @BindView(R.id.manpowerTitle)
    TextView mManpowerTitle;
    @BindView(R.id.onLineLayout)
    LinearLayout mOnLineLayout;
    @BindView(R.id.onlineSub)
    TextView mOnlineSub;
    @BindView(R.id.onlineTitle)
    TextView mOnlineTitle;
    @BindView(R.id.attestationLayout)
    LinearLayout mAttestationLayout;

    /**
     * One path per slot, indexed like currentImageIndex. A slot stays null until an image is
     * picked for it, and the presenter uploads the slots in index order.
     */
    private String[] imagePaths = new String[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_attestation;
    }

    @Override
    public void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        showTitle(getString(R.string.cert_authentication));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSubmitSuccess() {
        // The change event is posted before finish, so subscribers are told even though this
        // screen then closes.
        RxBus.getInstance().post(new BusEvents.UserChangedEvent());
        showToast("身份信息上传成功");
        finish();
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Only the message is shown; the error code is not used here.
        showMessage(errorMessage);
    }

    /**
     * Only restyles the two mode panels and the background. No mode is stored, and submitImages
     * does the same thing in either mode.
     */
    private void switchAuthType(boolean isOnline) {
        if (isOnline) {
            // Online mode gives the online panel the selected background and theme title colour,
            // while the manpower panel goes back to its normal look with white text. The else
            // branch mirrors this for manpower.
            mAttestationLayout.setBackground(getResources().getDrawable(R.drawable.ic_online_attestation_bg));
            mOnLineLayout.setBackground(getResources().getDrawable(R.drawable.ic_online_select_bg));
            mOnlineTitle.setTextColor(getResources().getColor(R.color.font_theme));
            mOnlineSub.setTextColor(getResources().getColor(R.color.font_gray_8));

            mManpowerLayout.setBackground(getResources().getDrawable(R.drawable.ic_manpower_normal_bg));
            mManpowerTitle.setTextColor(getResources().getColor(R.color.font_white));
            mManpowerSub.setTextColor(getResources().getColor(R.color.font_white));
        } else {
            mAttestationLayout.setBackground(getResources().getDrawable(R.drawable.ic_manpower_attestation_bg));
            mOnLineLayout.setBackground(getResources().getDrawable(R.drawable.ic_online_normal_bg));
            mOnlineTitle.setTextColor(getResources().getColor(R.color.font_white));
            mOnlineSub.setTextColor(getResources().getColor(R.color.font_white));

            mManpowerLayout.setBackground(getResources().getDrawable(R.drawable.ic_manpower_select_bg));
            mManpowerTitle.setTextColor(getResources().getColor(R.color.font_theme));
            mManpowerSub.setTextColor(getResources().getColor(R.color.font_gray_8));
        }
    }

    private void submitImages() {
        // Any null or empty slot stops submission with a toast. For example, if front and hand are
        // picked but reverse is not, index 1 is null and nothing is uploaded.
        for (String imagePath : imagePaths) {
            if (TextUtils.isEmpty(imagePath)) {
                showToast("请上传完整的正反面及手持身份证照片");
                return;
            }
        }

        // The whole array goes to the presenter, which uploads index 0, 1 and 2 in turn.
        presenter.upload(imagePaths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked result for the picker's request code that carries data is used. A
        // cancelled pick leaves the slot unchanged.
        if (resultCode == ImagePickerActivity.RESULT_PICKED && null != data && requestCode == ImagePickerDialog.REQUEST_CODE) {
            ArrayList<ImageItem> selectedImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePickerActivity.EXTRA_RESULT_ITEMS);
            // Only the first selected image is kept, in the slot chosen by the last frame tap.
            imagePaths[currentImageIndex] = selectedImageList.get(0).path;
            // Slot to view: 0 front, 1 reverse, 2 hand. The presenter's file types follow the same
            // order: "01", "02", "03".
            switch (currentImageIndex) {
                case 0:
                    ImageLoader.loadCenterCrop(this, mImgFront, selectedImageList.get(0).path);
                    break;
                case 1:
                    ImageLoader.loadCenterCrop(this, mImgReverse, selectedImageList.get(0).path);
                    break;
                case 2:
                    ImageLoader.loadCenterCrop(this, mImgHand, selectedImageList.get(0).path);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.frontLayout, R.id.handLayout, R.id.manpowerLayout, R.id.onLineLayout, R.id.reverseLayout,
            R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frontLayout:
                currentImageIndex = 0;
                // The slot is recorded before the dialog opens, so the result lands in the right
                // place.
                new ImagePickerDialog(this).show();
                break;
            case R.id.handLayout:
                // Hand-held is slot 2 and reverse is slot 1, although the hand frame's case comes
                // first in this switch.
                currentImageIndex = 2;
                new ImagePickerDialog(this).show();
                break;
            case R.id.manpowerLayout:
                switchAuthType(false);
                break;
            case R.id.onLineLayout:
                switchAuthType(true);
                break;
            case R.id.reverseLayout:
                currentImageIndex = 1;
                new ImagePickerDialog(this).show();
                break;
            case R.id.tvSubmit:
                submitImages();
                break;
            default:
                break;
        }
    }
}
