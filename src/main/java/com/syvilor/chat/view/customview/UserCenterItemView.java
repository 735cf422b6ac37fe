/*
 * Builds one row of a list from XML attributes: an optional left icon, a title, a small indicator
 * image, a description text and an optional right icon. The constructor reads every attribute into
 * fields with defaults and recycles the TypedArray. initView then inflates the row layout into
 * this view and lets ButterKnife fill the view fields before applying the values. Each setter
 * updates both its field and its view, so setters rely on initView having run, which each
 * constructor ensures. Clicks are forwarded to the inner root layout once it is bound.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilor.chat.R;
import com.syvilor.chat.utils.Logger;

/**
 * 个人中心列表View
 * 可以自定义左侧图标 中间文字  右侧文字  右侧文字的图标
 */
public class UserCenterItemView extends LinearLayout {

    @BindView(R.id.iv_user_center_item_head_img)
    ImageView ivUserCenterItemHeadImg;
    @BindView(R.id.tv_user_center_item_text)
    TextView tvUserCenterItemText;
    @BindView(R.id.iv_user_center_item_has_msg)
    ImageView ivUserCenterItemHasMsg;
    @BindView(R.id.tv_user_center_item_desc)
    TextView tvUserCenterItemDesc;
    @BindView(R.id.user_center_item_root)
    LinearLayout userCenterItemRoot;
    @BindView(R.id.iv_user_center_item_hint_img)
    ImageView ivUserCenterItemHintImg;

    public UserCenterItemView(Context context) {
        this(context, null, -1);
    }

    public UserCenterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserCenterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults: the left icon and right arrow use mipmaps, both colours are black, the
        // indicator is hidden, both icons are shown and hint_number is 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemView, defStyleAttr, 0);
        default_head_img = ta.getResourceId(R.styleable.UserCenterItemView_default_head_img, R.mipmap.mumayi);
        desc_img = ta.getResourceId(R.styleable.UserCenterItemView_desc_img, R.mipmap.user_center_more_arrow);
        text = ta.getString(R.styleable.UserCenterItemView_text);
        text_color = ta.getColor(R.styleable.UserCenterItemView_text_color, android.graphics.Color.BLACK);
        has_hint = ta.getBoolean(R.styleable.UserCenterItemView_has_hint, false);
        has_head_img = ta.getBoolean(R.styleable.UserCenterItemView_has_head_img,true);
        has_desc_img = ta.getBoolean(R.styleable.UserCenterItemView_has_desc_img,true);
        hint_number = ta.getInt(R.styleable.UserCenterItemView_hint_number, 1);
        descText = ta.getString(R.styleable.UserCenterItemView_desc_text);
        // Read as a dimension in pixels, which is why initView applies it with COMPLEX_UNIT_PX;
        // the fallback is a dimension resource converted to whole pixels.
        descTextSize = ta.getDimension(R.styleable.UserCenterItemView_desc_text_size, getResources().getDimensionPixelOffset(R.dimen.view_user_center_item_desc_text_default_size));
        descTextColor = ta.getColor(R.styleable.UserCenterItemView_desc_text_color,android.graphics.Color.BLACK);

        Logger.log(" default_head_img:" + default_head_img + " text:" + text + " text_color:" + text_color + " has_hint:" + has_hint + " hint_number:" + hint_number +"  descText:"+descText+"  descTextSize:"+descTextSize+"  descTextColor:"+descTextColor);

        // Recycled once every value has been copied into fields; the array must not be read after
        // this.
        ta.recycle();

        initView();
    }

    private int default_head_img;
    private int desc_img;
    private String text;
    private int text_color;
    private boolean has_hint;
    private boolean has_head_img;
    private boolean has_desc_img;
    private int hint_number;
    private String descText;
    private float descTextSize;
    private int descTextColor;

    private void initView() {

        // Inflates with this view as root and attaches, so the layout's views become children
        // here; ButterKnife then looks them up by id through the generated binding, which fails if
        // any id is missing.
        View.inflate(getContext(), R.layout.view_user_center_item, this);
        ButterKnife.bind(this);

        tvUserCenterItemText.setText(text);
        tvUserCenterItemDesc.setText(descText);
        tvUserCenterItemText.setTextColor(text_color);
        tvUserCenterItemDesc.setTextColor(descTextColor);
        // The pixel unit matches how descTextSize was read, so the attribute size is used
        // unchanged.
        tvUserCenterItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        ivUserCenterItemHeadImg.setImageResource(default_head_img);
        ivUserCenterItemHintImg.setImageResource(desc_img);
        // The indicator uses INVISIBLE and keeps its space when hidden, while the two icons use
        // GONE and give theirs up.
        ivUserCenterItemHasMsg.setVisibility(has_hint ? VISIBLE : INVISIBLE);
        ivUserCenterItemHeadImg.setVisibility(has_head_img ? VISIBLE : GONE);
        ivUserCenterItemHintImg.setVisibility(has_desc_img ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go to the inner root layout. Only an android:onClick listener, which the base
        // constructor sets before the root is bound, is attached to the outer view itself.
        if (userCenterItemRoot == null) {
            super.setOnClickListener(l);
            return;
        }
        userCenterItemRoot.setOnClickListener(l);
    }

    public void setDefault_head_img(int default_head_img) {
        this.default_head_img = default_head_img;
        ivUserCenterItemHeadImg.setImageResource(default_head_img);
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
        tvUserCenterItemText.setTextColor(text_color);
    }

    public void setDescTextSize(float desc_textSize){
        // Unlike initView, this uses the one-argument setTextSize, which takes sp. The stored
        // value is read back in pixels, so with a scaled density of 2, setDescTextSize(14) stores
        // 28 and getDescTextSize returns 28.
        tvUserCenterItemDesc.setTextSize(desc_textSize);
        this.descTextSize = tvUserCenterItemDesc.getTextSize();
    }

    public void setDescTextColor(int desc_text_color){
        this.descTextColor = desc_text_color;
        tvUserCenterItemDesc.setTextColor(desc_text_color);
    }

    public void setDescText(String desc_text){
        this.descText = desc_text;
        tvUserCenterItemDesc.setText(desc_text);
    }

    public void setText(String text) {
        this.text = text;
        tvUserCenterItemText.setText(text);
    }

    public void setHas_hint(boolean has_hint) {
        this.has_hint = has_hint;
        ivUserCenterItemHasMsg.setVisibility(has_hint ? VISIBLE : INVISIBLE);
    }

    public int getDefault_head_img() {
        return default_head_img;
    }

    public int getText_color() {
        return text_color;
    }

    public int getDescTextColor(){
        return descTextColor;
    }

    public int getHint_number() {
        return hint_number;
    }

    public String getDescText(){
        return descText;
    }

    public String getText() {
        return text;
    }

    public boolean isHas_hint() {
        return has_hint;
    }

    public int getDesc_img() {
        return desc_img;
    }

    public void setDesc_img(int desc_img) {
        this.desc_img = desc_img;
        ivUserCenterItemHintImg.setImageResource(desc_img);
    }

    public float getDescTextSize() {
        return descTextSize;
    }

    public boolean isHas_head_img() {
        return has_head_img;
    }

    public void setHas_head_img(boolean has_head_img) {
        this.has_head_img = has_head_img;
        ivUserCenterItemHeadImg.setVisibility(has_head_img ? VISIBLE : GONE);
    }

    public boolean isHas_desc_img() {
        return has_desc_img;
    }

    public void setHas_desc_img(boolean has_desc_img) {
        this.has_desc_img = has_desc_img;
        ivUserCenterItemHintImg.setVisibility(has_desc_img ? VISIBLE : GONE);
    }
}
