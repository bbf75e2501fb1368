/*
 * Tests the profile editing screen, opened from the avatar on the profile tab. One test completes
 * the profile of user "3002". It has to upload an avatar through the pick, crop and upload chain
 * before the names can be saved, and the chain's intents are answered through ShadowActivity. The
 * other test edits user "1" and meets a denied camera permission, an empty name and a "-9999"
 * answer that leads to log-in.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.UserMsgActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

public class ProfileEditTest extends AccountCase {

    /** First completion: an avatar picked, cropped and uploaded, then the profile saved. */
    @Test
    public void uploadAnAvatarAndSaveTheProfile() throws Exception {
        signedIn("3002");
        UserMsgActivity edit = fromProfile(home(), R.id.headerIv, UserMsgActivity.class);
        // Saving before any avatar has been uploaded is refused.
        tap(edit, R.id.topRightTv);
        toast("请上传头像");

        tap(edit, R.id.avatar);
        // Item 1 of the avatar dialog is the one that starts ACTION_PICK, as the next assertion
        // requires.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity screen = shadowOf(edit);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's Uri is handed back as a successful pick, after which the screen
        // starts the crop.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 200x200 bitmap in the "data" extra serves as the cropped result.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        toast("头像上传成功");
        // The newest upload is the last row of the uploads table.
        JSONObject upload = server.store.table("uploads").getJSONObject(server.store.table("uploads").size() - 1);
        assertEquals("3002", upload.getString("user_id"));
        // A positive size shows that the bitmap's bytes reached the server.
        assertTrue(upload.getIntValue("size") > 0);

        type(edit, R.id.realName, "李四");
        type(edit, R.id.nickName, "小李");
        type(edit, R.id.companyName, "供电所");
        type(edit, R.id.careerName, "检修工");
        tap(edit, R.id.topRightTv);
        toast("保存成功");
        JSONObject user = server.store.find("users", "id", "3002");
        // The saved profile's url must be the path the upload stored, linking the avatar to the
        // profile.
        assertEquals(upload.getString("path"), user.getString("url"));
        assertEquals("李四", user.getString("user_name"));
        assertEquals("小李", user.getString("nick_name"));
        assertEquals("供电所", user.getString("c_name"));
        assertEquals("检修工", user.getString("c_position"));
        // The session's user is updated as well, not only the server row.
        assertEquals("小李", UserSession.getInstance().getUser().getNick_name());
    }

    /** Edit mode: no camera permission asks for it; an empty name stops the save; "-9999" opens log-in. */
    @Test
    public void saveChecksTheNameAndTheSession() throws Exception {
        signedIn("1");
        UserMsgActivity edit = fromProfile(home(), R.id.headerIv, UserMsgActivity.class);
        // An existing user opens with the bound phone already shown.
        assertEquals("13800000001", ((android.widget.TextView) edit.findViewById(R.id.bindPhoneTv)).getText().toString());
        // With the camera permission denied, tapping the avatar asks for the permission instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(edit, R.id.avatar);
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Answers the recorded request with a denial by calling the activity's callback with that
        // request's own code and permissions.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        toast("权限不足");
        type(edit, R.id.realName, "");
        tap(edit, R.id.topRightTv);
        toast("请输入姓名");
        type(edit, R.id.realName, "电工小王");
        // Only the profile update request fails; the earlier checks are made on the screen itself.
        server.fail("user/updateUserInfo", "-9999");
        tap(edit, R.id.topRightTv);
        toast("登录超时或者在其他设备登录");
        next(edit, LoginActivity.class);
    }
}
