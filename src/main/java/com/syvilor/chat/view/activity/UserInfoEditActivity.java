/*
 * Lets the user change avatar, nickname and sex, starting from the UserCenterUserBeanInfo in the
 * user_info extra. Each edit builds a parameter map with an action key and passes it to update.
 * update shows loading and sends an UpdateUserInfoRequest; only on success does it set RESULT_OK
 * and run the edit's Runnable, which refreshes the view and, for nickname and sex, the cached
 * MySelfInfo. The avatar goes through the system picker: onActivityResult decodes the chosen
 * image, saves it with StorageUtils and uploads the saved file. Errors end in a toast and leave
 * the shown values unchanged.
 */
package com.syvilor.chat.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.EditUserInfoResultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.callback.EditUserInfoCallback;
import com.syvilor.chat.request.UpdateUserInfoRequest;
import com.syvilor.chat.utils.StorageUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import java.io.File;
import java.util.HashMap;

/**
 * 编辑个人资料：头像、昵称、性别。改过后返回RESULT_OK，个人中心会重新加载
 */
public class UserInfoEditActivity extends BaseActivity {
    /**
     * Request code that ties the picker result in onActivityResult to the avatar click.
     */
    private static final int REQUEST_PICK_AVATAR = 1;

    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.iv_user_info_avatar)
    ImageView ivUserInfoAvatar;
    @BindView(R.id.ll_edit_info_avatar)
    LinearLayout llEditInfoAvatar;
    @BindView(R.id.tv_user_edit_nickname)
    TextView tvUserEditNickname;
    @BindView(R.id.ll_edit_info_nickname)
    LinearLayout llEditInfoNickname;
    @BindView(R.id.tv_user_edit_sex)
    TextView tvUserEditSex;
    @BindView(R.id.ll_edit_info_sex)
    LinearLayout llEditInfoSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        ButterKnife.bind(this);
        tvPublicTitle.setText("编辑资料");
        // The right title button has no role on this screen; INVISIBLE hides it but keeps its
        // space in the layout.
        ibPublicRight.setVisibility(View.INVISIBLE);
        // The extra is required; its sex is the string "1" for female, and any other value, null
        // included, shows as male.
        UserCenterUserBeanInfo userInfo = getIntent().getParcelableExtra("user_info");
        Glide.with(this).load(userInfo.getAvatar()).placeholder(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(this)).into(ivUserInfoAvatar);
        tvUserEditNickname.setText(userInfo.getNickname());
        tvUserEditSex.setText("1".equals(userInfo.getSex()) ? "女" : "男");
    }

    @OnClick({R.id.ib_public_left, R.id.ll_edit_info_avatar, R.id.ll_edit_info_nickname, R.id.ll_edit_info_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_public_left:
                finishWithAnimation();
                break;
            case R.id.ll_edit_info_avatar:
                // Any app that answers ACTION_GET_CONTENT for images can supply the avatar; an
                // exception here is only logged and nothing else happens.
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_AVATAR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_edit_info_nickname:
                editNickname();
                break;
            case R.id.ll_edit_info_sex:
                new AlertDialog.Builder(this).setTitle("修改性别").setItems(new String[]{"女", "男"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                //女为1，男为2
                                HashMap<String, String> map = new HashMap<>();
                                map.put("action", "sex");
                                // which is the tapped index, so 女 at 0 sends "1" and 男 at 1 sends
                                // "2"; the same which + 1 is stored in MySelfInfo.
                                map.put("sex_value", String.valueOf(which + 1));
                                // No file is passed, so update sends a plain request; the label
                                // and the cache only change once the server confirms.
                                update(map, null, new Runnable() {
                                    @Override
                                    public void run() {
                                        tvUserEditSex.setText(which == 0 ? "女" : "男");
                                        MySelfInfo.getInstance().setSex(which + 1);
                                        // Writes the changed MySelfInfo to the cache so the new
                                        // value outlives this screen.
                                        MySelfInfo.getInstance().writeToCache(MyApplication.instance);
                                    }
                                });
                            }
                        }).show();
                break;
        }
    }

    private void editNickname() {
        // The dialog edits a new EditText prefilled with the current nickname; the label is only
        // replaced after a successful update.
        final EditText editText = new EditText(this);
        editText.setText(tvUserEditNickname.getText());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are cut, so a name of only spaces counts as empty and
                        // is refused without a request, though the dialog still closes.
                        final String nickname = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(nickname)) {
                            ToastUtils.show(UserInfoEditActivity.this, "昵称不能为空！");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "nickname");
                        map.put("nickname_value", nickname);
                        update(map, null, new Runnable() {
                            @Override
                            public void run() {
                                tvUserEditNickname.setText(nickname);
                                MySelfInfo.getInstance().setNickName(nickname);
                                MySelfInfo.getInstance().writeToCache(MyApplication.instance);
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick or a result without data are ignored.
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null) {
            return;
        }
        final String path;
        try {
            // The picked URI is decoded into a bitmap and written to local storage; the returned
            // path is both what is uploaded and what is shown afterwards.
            path = StorageUtils.saveBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "读取图片失败！");
            return;
        }
        // An empty path means saving gave no file, so nothing is sent.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(this, "保存图片失败！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The avatar request carries only the action; the image goes as the file part that update
        // builds.
        map.put("action", "avatar");
        update(map, path, new Runnable() {
            @Override
            public void run() {
                // Shows the locally saved file, not a server URL, once the upload succeeds.
                Glide.with(UserInfoEditActivity.this).load(new File(path))
                        .transform(new GlideCircleTransform(UserInfoEditActivity.this)).into(ivUserInfoAvatar);
            }
        });
    }

    /**
     * 提交修改，file不为空时上传头像文件；成功后执行onSaved
     */
    private void update(HashMap<String, String> params, String file, final Runnable onSaved) {
        // Both the success and the error path dismiss this loading indicator.
        showLoading();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(new EditUserInfoCallback.ResultListener() {
            @Override
            public void onSuccess(EditUserInfoResultBean bean) {
                dismissLoading();
                // RESULT_OK is set on the first success and stays set through later edits, so the
                // caller sees a change even if a later edit fails.
                setResult(RESULT_OK);
                onSaved.run();
                ToastUtils.show(UserInfoEditActivity.this, "修改成功！");
            }

            @Override
            public void onError(ErrorMessage message) {
                dismissLoading();
                ToastUtils.show(UserInfoEditActivity.this, "修改失败：" + message.message());
            }
        });
        // Without a file the params go out as a plain request; with one, the path is put under the
        // key file and sent with the params through onExtraParams.
        if (file == null) {
            request.request(params);
        } else {
            HashMap<String, String> files = new HashMap<>();
            files.put("file", file);
            request.onExtraParams(params, files);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * Finishes with a fade instead of the default transition; the back arrow and the back key both
     * use it.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
