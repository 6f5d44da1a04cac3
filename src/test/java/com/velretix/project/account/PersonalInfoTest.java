/*
 * Tests the personal-info screen: editing nickname, gender, birthday and avatar, then saving to
 * the test server. Edits stay on the screen until the title bar's right button saves them. rename
 * takes the nickname through EditActivity. The avatar test fakes a mounted SD card with a camera
 * folder, writes a 40 by 40 PNG into the file the app prepared there, and passes it through the
 * preview screen. The save uploads it over OkHttp, which upload polls for because
 * Phone.waitReplies does not see that call.
 */
package com.velretix.project.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.activity.EditActivity;
import com.velretix.project.ui.activity.PersonalInfoActivity;
import com.velretix.project.ui.activity.PicturePreviewActivity;
import com.velretix.project.ui.view.SettingItemPicAndText;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.UploadUtil;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends Screens {

    /** J59b: nickname (an emptied one is not sent), gender and birthday saved to the server. */
    @Test
    public void editInfo() {
        loginDemo();
        ShopState.User demo = demo();
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        SettingItemPicAndText nick = (SettingItemPicAndText) row(info, R.id.personal_info_container, 1);
        assertEquals("演示用户", nick.getViceTitle());
        // A blank name is not sent, so the save leaves the server nickname unchanged.
        rename(info, nick, " ");
        click(info.findViewById(R.id.common_right_tv));
        assertEquals("保存成功", toast());
        assertEquals("演示用户", demo.nickname);

        rename(info, nick, "小明");
        click(row(info, R.id.personal_info_container, 2));
        // Row 2 opens a gender popup. Its female option sets the sex saved below.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.gender_female_container));
        click(row(info, R.id.personal_info_container, 3));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May. It is saved as "1995-5-20" with no
        // zero padding.
        date.updateDate(1995, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(info.findViewById(R.id.common_right_tv));
        assertEquals("保存成功", toast());
        assertEquals("小明", demo.nickname);
        assertEquals("女", demo.sex);
        assertEquals("1995-5-20", demo.birthday);
    }

    private void rename(PersonalInfoActivity info, View nick, String name) {
        click(nick);
        EditActivity edit = follow(EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_et)).setText(name);
        // The edit screen's right button hands the typed name back to the info screen's row.
        click(edit.findViewById(R.id.common_right_tv));
    }

    /** J59b: a camera shot, confirmed in the preview, is uploaded on save and becomes the account's picture; a refused upload says so. */
    @Test
    public void avatarUpload() throws Exception {
        loginDemo();
        File sdcard = Environment.getExternalStorageDirectory(), camera = new File(sdcard, "DCIM/Camera");
        // The camera folder must exist and the card must report mounted with registered block
        // stats, or the app cannot prepare a file for the shot.
        camera.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(sdcard, 1000, 1000, 1000);
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        click(row(info, R.id.personal_info_container, 0));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.camera));
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app created the shot's target file before starting the camera, so the folder's first
        // file is it.
        File photo = camera.listFiles()[0];
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // RESULT_OK with no data, as a camera returns after writing to the given file.
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult preview = shadowOf(info).getNextStartedActivityForResult();
        // The preview is launched for real so that its confirm result intent can be handed back to
        // the info screen.
        PicturePreviewActivity confirm = launch(PicturePreviewActivity.class, preview.intent);
        click(confirm.findViewById(R.id.right_confirm_text));
        shadowOf(info).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        // PIC_HOST is fixed when UploadUtil loads: this must be the first test to load it
        assertEquals(server.baseUrl() + "user/headface_update", UploadUtil.PIC_HOST);
        // Kept to prove that a refused upload leaves the saved picture URL alone.
        String before = sp("headimgurl");
        View save = info.findViewById(R.id.common_right_tv);
        // With an unknown token the server refuses the upload, and the screen shows 请求失败.
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, "expired");
        assertEquals("请求失败", upload(save));
        assertEquals(before, sp("headimgurl"));
        // Logging in again restores a valid token for the second save.
        loginDemo();
        assertEquals("上传成功", upload(save));
        ShopState.User demo = demo();
        assertEquals(demo.headimgurl, sp("headimgurl"));
        // The server keeps uploads under the last path segment of the picture URL, and their bytes
        // must match the photo's.
        String name = demo.headimgurl.substring(demo.headimgurl.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.state().uploads.get(name));
    }

    /** Saves and waits for the upload's toast: an OkHttp call, which Phone.waitReplies does not see. */
    private static String upload(View save) throws InterruptedException {
        // Clears earlier toasts, so the loop waits for this save's toast and not an older one.
        ShadowToast.reset();
        click(save);
        // Polls up to 500 times at 20 ms, about 10 seconds, calling Phone.idle each round so the
        // OkHttp callback's toast can appear. It returns null if none does.
        for (int i = 0; i < 500 && toast() == null; i++) {
            Thread.sleep(20);
            Phone.idle();
        }
        return toast();
    }
}
