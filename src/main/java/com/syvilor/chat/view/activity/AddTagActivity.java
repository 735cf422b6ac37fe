/*
 * Lets the user view, add and delete up to five text tags, sent to the server as one
 * comma-separated "hobbies" value. On start it builds rounded chip backgrounds from the color list
 * and queries the tags through GetTagPresenter. Each query result creates or refreshes the adapter
 * of a four-column grid. Adding or deleting sends the complete new list through EditTagPresenter
 * with action "edit", and a successful edit triggers a fresh query, so the grid reloads after each
 * change. The right header button toggles a delete mode whose selection list, selectedFlags, is
 * shared with the adapter.
 */
package com.syvilor.chat.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.EditTagBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetTagBean;
import com.syvilor.chat.callback.EditTagCallback;
import com.syvilor.chat.callback.GetTagCallback;
import com.syvilor.chat.presenter.EditTagPresenter;
import com.syvilor.chat.request.GetTagPresenter;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ShapeUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.TagsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddTagActivity extends BaseActivity implements EditTagCallback.ResultListener, GetTagCallback.ResultListener {


    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;

    /**
     * These are the chip background colors. initView turns each into one rounded drawable, in this
     * order.
     */
    private String[] colors = new String[]{
            "#80cdf7",
            "#7cf2d8",
            "#ffc35f",
            "#ff8c9a",
            "#d0a7f4"
    };

    private ArrayList<GradientDrawable> tagBackgrounds;

    private GetTagPresenter tagQueryPresenter;
    private EditTagPresenter editTagPresenter;

    @BindView(R.id.et_tag_input)
    EditText etTagInput;
    @BindView(R.id.btn_add_tag)
    Button btnAddTag;
    private TagsAdapter tagAdapter;

    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.btn_delete_tags)
    Button btnDeleteTags;
    @BindView(R.id.ll_delete_tag_menu)
    LinearLayout llDeleteTagMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The right header button is the delete-mode toggle here; onClick handles it.
        ibPublicRight.setVisibility(View.VISIBLE);
        ibPublicRight.setImageResource(R.drawable.tags_delete_selector);
        tagBackgrounds = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            // Each color is parsed and passed to ShapeUtils with corner radius 50.0F, giving one
            // background per entry, five in all.
            GradientDrawable gradientDrawable = ShapeUtils.createRoundShape(50.0F, Color.parseColor(colors[i]));
            tagBackgrounds.add(gradientDrawable);
        }
        tagQueryPresenter = new GetTagPresenter(this);
        HashMap<String, String> params = new HashMap<>();
        // The first load uses empty params. Its result arrives in onSuccess(GetTagBean) or
        // onFailure.
        tagQueryPresenter.query(params);
        // This presenter is created after the first query starts. Its results arrive in
        // onSuccess(EditTagBean) and onError.
        editTagPresenter = new EditTagPresenter(this);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    private void closeWithAnimation() {
        this.finish();
        this.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onSuccess(GetTagBean response) {
        // This closes the loading dialog opened by an add or delete. The edit success handler
        // leaves the dialog up until this query returns.
        dismissLoading();
        List<String> tagsList = ListUtils.asList(response.getInfo());

        // The grid and adapter are created only on the first result; later results just swap in
        // the new tag list.
        if (tagAdapter == null) {
            rvTags.setLayoutManager(new GridLayoutManager(this, 4));
            tagAdapter = new TagsAdapter(this, tagsList, tagBackgrounds);
            rvTags.setAdapter(tagAdapter);
        } else {
            tagAdapter.setTags(tagsList);
        }

    }

    @Override
    public void onFailure(ErrorMessage error) {
        dismissLoading();
        // Error code 1 appends the extra detail after a colon: message "fail" with other "x" shows
        // "fail:x". Other codes show only the message.
        showToast(error.code() == 1 ? error.message() + ":" + error.other() : error.message());
        // Even on failure the grid is set up, with an empty list, so later add and delete clicks
        // find a non-null adapter.
        if (tagAdapter == null) {
            rvTags.setLayoutManager(new GridLayoutManager(this, 4));
            tagAdapter = new TagsAdapter(this, new ArrayList<String>(), tagBackgrounds);
            rvTags.setAdapter(tagAdapter);
        } else {
            tagAdapter.setTags(new ArrayList<String>());
        }
    }

    @OnClick({R.id.ib_public_left, R.id.btn_add_tag, R.id.btn_select_all, R.id.btn_delete_tags, R.id.ib_public_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_public_left:
                closeWithAnimation();
                break;
            case R.id.ib_public_right:
                // Leaving delete mode hides the menu and turns off selection. Entering it resets
                // every flag to false, or creates five false flags on first use, before showing
                // the menu.
                if (tagAdapter != null) {
                    if (llDeleteTagMenu.getVisibility() == View.VISIBLE) {
                        etTagInput.setFocusable(true);
                        llDeleteTagMenu.setVisibility(View.GONE);
                        tagAdapter.setSelectable(false);
                        tagAdapter.setSelected(selectedFlags);
                    } else {
                        if (selectedFlags != null) {
                            for (int i = 0; i < selectedFlags.size(); i++) {
                                selectedFlags.set(i, false);
                            }
                        } else {
                            selectedFlags = new ArrayList<>();
                            // Five entries match the five-tag limit that the add branch enforces.
                            for (int i = 0; i < 5; i++) {
                                selectedFlags.add(false);
                            }
                        }

                        tagAdapter.setSelectable(true);
                        tagAdapter.setSelected(selectedFlags);
                        llDeleteTagMenu.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_add_tag:
                // Every rejection that shows a toast breaks out early and keeps the typed text. A
                // submit, or empty input while the adapter exists, reaches the clearing at the end
                // of this case.
                String newTag = etTagInput.getText().toString();
                if (tagAdapter != null) {
                    if (tagAdapter.isSelectable()) {
                        showToast("正在删除状态，不可添加新标签！");
                        break;
                    } else {
                        // More than four tags means five are already present, which is the limit.
                        if (tagAdapter.getTags().size() > 4) {
                            showToast("最多5个标签");
                            break;
                        } else {

                            if (!TextUtils.isEmpty(newTag)) {
                                // Commas are refused because the whole list is sent joined by
                                // commas.
                                if (newTag.contains(",")) {
                                    showToast("标签中不能包含英文逗号");
                                    break;
                                } else {
                                    List<String> currentTags = tagAdapter.getTags();
                                    if (currentTags != null) {
                                        for (String tag : currentTags) {
                                            // The new tag goes first, then the existing ones, so
                                            // the full list is sent. Typing "x" with tags [a, b]
                                            // sends "x,a,b".
                                            newTag = newTag + "," + tag;
                                            Logger.log("走了这个循环添加的地方了啊~:" + newTag);
                                        }
                                    }

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("action", "edit");
                                    params.put("hobbies", newTag);
                                    editTagPresenter.submit(params);
                                    showLoading();
                                }
                            }
                        }
                    }
                } else {
                    // With no adapter, no list has loaded yet, so the new tag is sent on its own.
                    if (TextUtils.isEmpty(newTag)) {
                        showToast("标签不能为空！");
                        break;
                    } else if (newTag.contains(",")) {
                        showToast("标签中不能包含英文逗号");
                        break;
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "edit");
                        params.put("hobbies", newTag);
                        editTagPresenter.submit(params);
                        showLoading();
                    }


                }
                etTagInput.setText("");
                break;
            case R.id.btn_select_all:
                // Select all only acts after delete mode has been entered once, because
                // selectedFlags is created there.
                if (selectedFlags != null) {
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        selectedFlags.set(i, true);
                    }
                    if (tagAdapter != null) {
                        tagAdapter.setSelected(selectedFlags);
                    }
                }
                break;
            case R.id.btn_delete_tags:
                if (tagAdapter != null) {
                    // The flags are read back from the adapter and line up by index with its tags.
                    List<Boolean> deletedFlags = tagAdapter.getSelected();
                    Logger.log(" 要删除的条目：" + deletedFlags);
                    StringBuffer stringBuffer = new StringBuffer();
                    boolean isNeed = false;
                    List<String> tags = tagAdapter.getTags();
                    // Unselected tags are kept, each followed by a comma. Tags [a, b, c] with
                    // flags [false, true, false] build "a,c,", which is cut to "a,c" below.
                    for (int i = 0; i < tags.size(); i++) {
                        if (deletedFlags.get(i)) {
                            isNeed = true;
                        } else {
                            stringBuffer.append(tags.get(i) + ",");
                        }
                    }
                    String tagsString = stringBuffer.toString();
                    tagsString.trim();
                    // A request is sent only if at least one tag was selected. If every tag is
                    // selected, the hobbies value is empty.
                    if (isNeed) {
//                        去掉末尾的逗号
                        if (tagsString.length() > 0) {
                            tagsString = tagsString.substring(0, tagsString.length() - 1);
                        }

                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "edit");
                        params.put("hobbies", tagsString);
                        editTagPresenter.submit(params);
                        showLoading();
                    }else{
                        showToast("没有可删除的标签");
                    }
                    // Delete mode is left whether or not a request was sent.
                    etTagInput.setFocusable(true);
                    llDeleteTagMenu.setVisibility(View.GONE);
                    tagAdapter.setSelectable(false);
                    tagAdapter.notifyDataSetChanged();

                }

                break;
        }
    }

    /**
     * This selection list is shared with the adapter in delete mode and stays null until the first
     * toggle.
     */
    List<Boolean> selectedFlags;

    @Override
    public void onSuccess(EditTagBean bean) {
        showToast("编辑成功！");
        // The loading dialog stays visible here. The query result handler dismisses it once the
        // refreshed list arrives.
        tagQueryPresenter.query(new HashMap<String, String>());
    }

    @Override
    public void onError(ErrorMessage error) {
        // Only the dialog is closed; the grid keeps its current tags.
        dismissLoading();
        showToast("编辑失败！:" + error.message());
    }

    private void showToast(String str) {
        ToastUtils.show(this, str);
    }
}
