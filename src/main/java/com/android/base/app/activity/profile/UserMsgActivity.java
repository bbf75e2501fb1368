/*
 * Shows and edits the logged-in user's profile: avatar, real name, nickname, company and position,
 * with the phone shown read-only. initData fills the views from the UserSession user and picks
 * profileMode. The save button checks the input according to that mode and calls
 * ApiRequests.updateProfile, and SaveProfileCallback writes the saved values back into the
 * session. Tapping the avatar runs a camera permission check, image selection and a crop, then a
 * background upload whose result reaches uploadHandler and sets avatarUrl for the next save. The
 * private string fields carry state between these steps, and profileMode must be set before save
 * is tapped.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.SystemCallUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.toolslibrary.utils.UIUtils;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.permission.PermissionHelper;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.ImageUploader;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserMsgActivity extends BaseActivity {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.realName)
    EditText realNameEt;
    @Bind(R.id.nickName)
    EditText nickNameEt;
    @Bind(R.id.bindPhoneTv)
    TextView bindPhoneTv;
    @Bind(R.id.companyName)
    EditText companyNameEt;
    @Bind(R.id.careerName)
    EditText careerNameEt;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    /**
     * These are read from the edit texts when save is tapped, and SaveProfileCallback copies them
     * into the session, so they match the values that were sent.
     */
    private String realName;
    private String nickName;
    private String companyName;
    private String careerName;
    // profile_mode 资料完善模式, 0表示编辑模式, 1表示第一次强制完善资料模式
    private String profileMode;
    /**
     * Set only by a successful upload in uploadHandler, or in edit mode from the session's current
     * URL at save time. In first-time mode, save is refused while this is empty.
     */
    private String avatarUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_msg;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
        topRightTv.setText("保存");
        topRightTv.setVisibility(View.VISIBLE);
        topTitleTv.setText("完善资料");
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above the camera permission must be granted at runtime before
                // showSelect can offer capture. When it is missing, PermissionHelper asks for it
                // and onRequestPermissionsResult resumes the flow. Earlier versions grant it at
                // install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean result = context.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (result) {
                        SystemCallUtil.showSelect(UserMsgActivity.this, ApiConfig.selectImageRequest);
                    } else {
                        PermissionHelper.requestPermission(UserMsgActivity.this.context);
                    }
                } else {
                    SystemCallUtil.showSelect(UserMsgActivity.this, ApiConfig.selectImageRequest);
                }
            }
        });
        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming drops surrounding spaces before sending, and turns a field of only
                // spaces into an empty string.
                UserMsgActivity.this.realName = realNameEt.getText().toString().trim();
                UserMsgActivity.this.nickName = nickNameEt.getText().toString().trim();
                UserMsgActivity.this.companyName = companyNameEt.getText().toString().trim();
                UserMsgActivity.this.careerName = careerNameEt.getText().toString().trim();
                // Mode "1" requires avatar, name and nickname, in that order, and reports only the
                // first one missing. Mode "0" requires name and nickname and falls back to the
                // session avatar. For example, a user with an existing avatar who only edits the
                // nickname has an empty avatarUrl, so the session URL is sent.
                if (profileMode.equals("1")) {
                    if (StringUtil.isEmpty(avatarUrl)) {
                        ToastUtil.showShort("请上传头像");
                        return;
                    }

                    if (StringUtil.isEmpty(realName)) {
                        ToastUtil.showShort("请输入姓名");
                        return;
                    }

                    if (StringUtil.isEmpty(nickName)) {
                        ToastUtil.showShort("请输入昵称");
                        return;
                    }
                } else {
                    if (StringUtil.isEmpty(realName)) {
                        ToastUtil.showShort("请输入姓名");
                        return;
                    }

                    if (StringUtil.isEmpty(nickName)) {
                        ToastUtil.showShort("请输入昵称");
                        return;
                    }
                    if (StringUtil.isEmpty(avatarUrl)){
                        avatarUrl = UserSession.getInstance().getUser().getUrl();
                    }
                }
                // The loading view stays up until SaveProfileCallback hides it in onError or
                // handleSaveResponse.
                showLoading("保存中...");
                ApiRequests.updateProfile(UserMsgActivity.this, avatarUrl, realName, nickName, profileMode, companyName, careerName, new SaveProfileCallback());
            }
        });

    }

    @Override
    protected void initData() {
        UserEntity user = UserSession.getInstance().getUser();
        // Seeds the fields from the session so the edit texts start with the current profile. A
        // save overwrites these from the edit texts anyway.
        realName = user.getUser_name();
        nickName = user.getNick_name();
        companyName = user.getC_name();
        careerName = user.getC_position();
        if (!StringUtil.isEmpty(user.getUrl())) {
            String url = user.getUrl();
            // A relative path gets imageBaseUrl put in front, so "a/b.jpg" becomes imageBaseUrl +
            // "a/b.jpg". An absolute http or https URL is used as it is. default_header is shown
            // while Glide loads.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ApiConfig.imageBaseUrl + url;
            }
            Glide.with(context).load(url).placeholder(R.mipmap.default_header).diskCacheStrategy(DiskCacheStrategy.RESULT).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_header);
        }
        realNameEt.setText(realName);
        nickNameEt.setText(nickName);
        bindPhoneTv.setText(user.getPhone());
        companyNameEt.setText(companyName);
        careerNameEt.setText(careerName);

        // First-time mode "1" applies only when avatar URL, real name and nickname are all empty.
        // If any one of them is set, the mode is "0".
        if (StringUtil.isEmpty(user.getUrl()) &&
                StringUtil.isEmpty(user.getUser_name()) &&
                StringUtil.isEmpty(user.getNick_name()))
            profileMode = "1";
        else
            profileMode = "0";
    }

    // 2001 相册, 2002 拍照, 2003 裁剪
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An album pick (2001) or a photo (2002, read from SystemCallUtil.IMAGE_URI) both go on to
        // a 200x200 crop. The crop result (2003) carries the bitmap in the "data" extra. Results
        // that are not RESULT_OK are ignored.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            SystemCallUtil.ImageCut(this, data.getData(), 200, 200);
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            SystemCallUtil.ImageCut(this, SystemCallUtil.IMAGE_URI, 200, 200);
        } else if (requestCode == 2003 && resultCode == RESULT_OK) {
            final Bitmap bitmap = data.getParcelableExtra("data");
            // The circular preview appears at once, but avatarUrl changes only when uploadHandler
            // reports success, so a save made during the upload sends the previous value.
            avatar.setImageBitmap(UIUtils.createCircleImage(bitmap, 0));
            showLoading();
            // The upload runs off the main thread. Its result comes back through uploadHandler,
            // which was created with the activity and so handles messages on that thread, where
            // the views may be touched.
            new Thread() {
                @Override
                public void run() {
                    ImageUploader.getInstance(context).upload(uploadHandler, bitmap);
                }
            }.start();
        }

    }

    /**
     * Hides the loading view in every case. A positive msg.what means msg.obj holds the server's
     * JSON reply. Within it, resultCode "0" means success and "data" is the stored image URL, kept
     * in avatarUrl for the next save. Anything else shows a failure toast.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what > 0) {
                JSONObject ret = new JSONObject();
                ret = JSONObject.parseObject((String) msg.obj);
                if(ret.getString("resultCode").equals("0")) {
                    avatarUrl = ret.getString("data");
                    ToastUtil.showShort("头像上传成功");
                } else {
                    Toast.makeText(context, "头像上传失败", Toast.LENGTH_SHORT).show();
                }

                Log.e("UserMsgActivity","header_url:" + ret.toJSONString());
            } else {
                Toast.makeText(context, "头像上传失败", Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CAMERA_REQUEST is handled. If granted, the picker opens as if the avatar had been
        // tapped. If denied, a toast is shown and permission is requested again. Empty
        // grantResults, as from a cancelled request, does nothing.
        switch (requestCode) {
            case PermissionHelper.CAMERA_REQUEST:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        SystemCallUtil.showSelect(this, ApiConfig.selectImageRequest);
                    } else {
                        ToastUtil.showShort("权限不足");
                        PermissionHelper.requestPermission(context);
                    }
                }
                break;
        }
    }

    /**
     * Handles the updateProfile reply. On resultCode "0" it updates the session user with the
     * values sent and persists them through save(context). On "-9999" the login has expired or is
     * active elsewhere, so LoginActivity opens. For other codes it shows the server's message.
     */
    private class SaveProfileCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure the session is left unchanged, so the edits exist only in the
            // views until the next save.
            hideLoading();
            ToastUtil.showShort("保存失败");
        }

        @Override
        public void onResponse(String response, int id) {
            handleSaveResponse(response, id);
        }

        public void handleSaveResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("保存成功");
                UserSession.getInstance().getUser().setUrl(avatarUrl);
                UserSession.getInstance().getUser().setUser_name(realName);
                UserSession.getInstance().getUser().setNick_name(nickName);
                UserSession.getInstance().getUser().setC_name(companyName);
                UserSession.getInstance().getUser().setC_position(careerName);
                UserSession.getInstance().save(context);
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }


}
