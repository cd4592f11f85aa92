/*
 * Exercises AttestationActivity: picking the ID front, back and hand-held pictures, uploading them
 * and saving the attestation, with the resulting change of AppState.certStatus. The submitting
 * tests log in an account freshly registered by newUser, so the seeded users keep their statuses.
 * pick joins a tap on a slot with pickImage, whose boolean says whether a picture is chosen or the
 * choice is dropped.
 */
package com.app.housing.authority.ui.user.attestation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.ui.main.MainActivity;
import com.hyx.app.library.common.RsaUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The ID attestation: three pictures picked, uploaded one by one, then saved for review. */
public class AttestationTest extends AppTestCase {

    @Test
    public void threePicturesUploadedAndSavedPutTheUserUnderReview() throws Exception {
        // The new account starts as noRealName, which MainActivity must load before the
        // certificate row is used.
        storeLogin(newUser());
        MainActivity main = open(MainActivity.class, new Intent());
        waitUntil(() -> "noRealName".equals(AppState.certStatus));
        click(main.findViewById(R.id.certCheckLayout));
        AttestationActivity page = open(AttestationActivity.class, started(main));
        ImageView hand = page.findViewById(R.id.imgHand);
        // The placeholder is kept so that the wait below can tell, by identity, when the hand
        // picture has been put in its place.
        Drawable placeholder = hand.getDrawable();
        pick(page, R.id.frontLayout, image("front.png"), true);
        pick(page, R.id.reverseLayout, image("reverse.png"), true);
        pick(page, R.id.handLayout, image("hand.png"), true);
        waitUntil(() -> hand.getDrawable() != placeholder);

        click(page.findViewById(R.id.tvSubmit));
        waitUntil(page::isFinishing);
        assertEquals("身份信息上传成功", lastToast());
        // A successful save moves the status to realNameNow.
        waitUntil(() -> "realNameNow".equals(AppState.certStatus));
    }

    @Test
    public void aSecondSubmitDuringTheUploadsLeavesTheRunningOneAlone() throws Exception {
        storeLogin(newUser());
        AttestationActivity page = open(AttestationActivity.class, new Intent());
        pick(page, R.id.frontLayout, image("front.png"), true);
        pick(page, R.id.reverseLayout, image("reverse.png"), true);
        pick(page, R.id.handLayout, image("hand.png"), true);
        click(page.findViewById(R.id.tvSubmit));
        // The copies are picked_<millis>.png; each upload first compresses its copy to a longer name.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A picked copy's name is 7 characters of "picked_", 13 digits of millis and ".png", 24 in
        // all, so longer names are compressed copies. Two of them show that the uploads are under
        // way when the second submit is clicked.
        waitUntil(() -> cache.list((dir, name) -> name.startsWith("picked_") && name.length() > 24).length == 2);
        click(page.findViewById(R.id.tvSubmit));
        waitUntil(() -> lastToast() != null);
        // The first toast to appear must be the success message, so the second submit produced no
        // earlier message.
        assertEquals("身份信息上传成功", lastToast());
    }

    @Test
    public void incompleteRefusedUploadAndRefusedSaveToastAndKeepTheScreen() throws Exception {
        AttestationActivity page = open(AttestationActivity.class, new Intent());
        click(page.findViewById(R.id.frontLayout));
        // Cancelling the chooser dialog starts no activity.
        tap(ShadowDialog.getLatestDialog(), "取消");
        assertNull(started(page));
        pick(page, R.id.frontLayout, image("front.png"), true);
        pick(page, R.id.reverseLayout, image("reverse.png"), true);
        // Passing false leaves the hand slot empty, so the submit below is refused with the
        // incomplete-pictures toast.
        pick(page, R.id.handLayout, image("hand.png"), false);
        click(page.findViewById(R.id.tvSubmit));
        assertEquals("请上传完整的正反面及手持身份证照片", lastToast());

        pick(page, R.id.handLayout, image("hand.png"), true);
        click(page.findViewById(R.id.tvSubmit));
        // No login is stored on this page yet, and the upload ends with the expired-login toast.
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));

        storeLogin("13800000002");
        click(page.findViewById(R.id.tvSubmit));
        // The seeded user 13800000002 has the status realNameNow, so the save is refused as a
        // repeated submission.
        waitUntil(() -> "您的实名认证正在审核中，请勿重复提交".equals(lastToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void modeButtonsSwapTheHighlightedMode() {
        AttestationActivity page = open(AttestationActivity.class, new Intent());
        TextView online = page.findViewById(R.id.onlineTitle);
        TextView manpower = page.findViewById(R.id.manpowerTitle);
        int theme = page.getResources().getColor(R.color.font_theme);
        int white = page.getResources().getColor(R.color.font_white);
        // The colours must differ for the swaps below to show anything.
        assertNotEquals(theme, white);
        click(page.findViewById(R.id.manpowerLayout));
        assertEquals(theme, manpower.getCurrentTextColor());
        assertEquals(white, online.getCurrentTextColor());
        click(page.findViewById(R.id.onLineLayout));
        assertEquals(theme, online.getCurrentTextColor());
        assertEquals(white, manpower.getCurrentTextColor());
    }

    private static void pick(Activity page, int slot, File file, boolean chosen) {
        click(page.findViewById(slot));
        pickImage(page, file, chosen);
    }

    /** Registers a new account (status noRealName), so the seed users keep their statuses. */
    private static String newUser() throws IOException {
        // "139" followed by the last eight digits of System.nanoTime, for example 123456712345678
        // gives "13912345678".
        String mobile = String.format("139%08d", System.nanoTime() % 100000000L);
        // The account is created through direct server calls: a code of type "2", then a
        // registration whose password is RSA-encrypted and whose code is read back from the
        // server.
        serverCall("verification/sendMobileVerifCode", "{\"mobile\":\"" + mobile + "\",\"type\":\"2\"}");
        serverCall("user/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + RsaUtils.encrypt("Test1234")
                + "\",\"verifCode\":\"" + server.lastCode(mobile, "2") + "\",\"nickName\":\"孙七\"}");
        return mobile;
    }
}
