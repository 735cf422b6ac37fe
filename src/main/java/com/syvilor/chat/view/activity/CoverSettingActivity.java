/*
 * Shows and changes the user's face-cover setting: whether it is on, and its price. loadCoverState
 * requests the current state for the user's own id, and onSuccess(CoverStateBean) then sets the
 * switch image, the price text and whether the price row can be edited. The switch and the price
 * dialog both send SetCoverRequest with an action. onSuccess(DefaultBean) tells the replies apart
 * by a msg equal to that action. Local state changes only after a reply confirms it, with a
 * loading indicator shown in between.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.os.Bundle;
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
import com.syvilor.chat.bean.CoverStateBean;
import com.syvilor.chat.bean.CoverStateBeanInfo;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.callback.CoverStateCallback;
import com.syvilor.chat.callback.DefaultPlainCallback;
import com.syvilor.chat.request.CoverFaceRequest;
import com.syvilor.chat.request.SetCoverRequest;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.UserCenterItemView;

import java.util.HashMap;

public class CoverSettingActivity extends BaseActivity implements
		CoverStateCallback.ResultListener, DefaultPlainCallback.ResultListener {

	@BindView(R.id.my_cover_setting_value)
	UserCenterItemView myCoverSettingValue;
	@BindView(R.id.my_cover_switch)
	UserCenterItemView myCoverSwitch;
	@BindView(R.id.activity_cover_setting)
	LinearLayout activityCoverSetting;
	/**
	 * Price text as last loaded or confirmed, shown with the 映币 suffix.
	 */
	private String openFaceGold;
	@BindView(R.id.ib_public_left)
	ImageButton ibPublicLeft;
	@BindView(R.id.tv_public_title)
	TextView tvPublicTitle;
	@BindView(R.id.ib_public_right)
	ImageButton ibPublicRight;
	@BindView(R.id.ib_public_right_addtime)
	TextView ibPublicRightAddtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover_setting);
		ButterKnife.bind(this);
		loadCoverState();
	}

	public void loadCoverState() {
		tvPublicTitle.setText("设置遮面");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("otherId", MySelfInfo.getInstance().getId());
		// The activity itself receives the state reply through its CoverStateCallback listener
		// methods.
		CoverFaceRequest request = new CoverFaceRequest(this);
		request.onParams(params);
		myCoverSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.info("遮面", "~~开关~~~");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("action", "set_is_cover");
				// Sends the opposite of the current state: on sends "0" and off sends "1".
				// isCoverOn flips only in onSuccess(DefaultBean) once the reply's msg is
				// set_is_cover. Before the state reply arrives isCoverOn is false, so a tap at
				// that point sends "1".
				params.put("is_cover", isCoverOn ? "0" : "1");
				new SetCoverRequest(CoverSettingActivity.this).onParams(params);
				// Dismissed by onSuccess(DefaultBean) or by onFailure.
				showLoading();
			}

		});
	}

	private boolean isCoverOn;

	@OnClick({R.id.ib_public_left, R.id.edit_cover})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_public_left:
				exitPage();
				break;
		}
	}

	private void exitPage() {
		finish();
		overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}

	@Override
	public void onSuccess(CoverStateBean coverStateBean) {
		CoverStateBeanInfo info = coverStateBean.getInfo();
		String is_cover_face = info.getIs_cover_face();
		openFaceGold = info.getOpen_face_gold();
		myCoverSettingValue.setDescText(openFaceGold + "映币");
		// Only "1" turns the cover on. Any other value, null included, counts as off, greys the
		// price row and removes its click listener.
		if ("1".equals(is_cover_face)) {
			myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
			isCoverOn = true;
			myCoverSettingValue.setOnClickListener(editGoldListener);
		} else {
			myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
			isCoverOn = false;
			myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultGrayColor));
			myCoverSettingValue.setOnClickListener(null);
		}

	}

	/**
	 * Attached to the price row only while the cover is on.
	 */
	View.OnClickListener editGoldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showGoldDialog();
		}
	};

	@Override
	public void onError(ErrorMessage errorMessage) {
		dismissLoading();
		ToastUtils.show(this, "获取遮面数据失败:" + errorMessage.message());
	}

	/**
	 * Value typed in the dialog, held until the server confirms set_gold.
	 */
	private String pendingGold;

	@Override
	public void onSuccess(DefaultBean defaultBean) {
		dismissLoading();
		if (defaultBean.getMsg().equals("set_gold")) {
			openFaceGold = pendingGold;
			myCoverSettingValue.setDescText(openFaceGold + "映币");
		} else if (defaultBean.getMsg().equals("set_is_cover")) {
			// The flip matches the request sent by the switch listener, which always asked for the
			// opposite state.
			isCoverOn = !isCoverOn;
			if (isCoverOn) {
				myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
				myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultBlackColor));
				myCoverSettingValue.setOnClickListener(editGoldListener);
			} else {
				myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
				myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultGrayColor));
				myCoverSettingValue.setOnClickListener(null);
			}
		}
	}

	/**
	 * An empty value shows a toast. A number from 100 to 9900 inclusive is sent: 99 and 9901 are
	 * refused, while 100 and 9900 pass. The dialog closes only when a value is sent, so refused
	 * input can be corrected in place.
	 */
	private void showGoldDialog() {
		View view = View.inflate(this, R.layout.dialog_setting_cover_moeny_value, null);
		final EditText editMoney = (EditText) view.findViewById(R.id.edit_money_value);
		Button saveButton = (Button) view.findViewById(R.id.bt_save_money_value);
		final Dialog dialog = DialogUtils.createCentreDialog(this, view);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String moneyValue = editMoney.getText().toString();
				if (TextUtils.isEmpty(moneyValue)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.show(CoverSettingActivity.this, "金额不能为空！");
						}
					});
				} else {
					try {
						// Non-numeric or overflowing input throws NumberFormatException. It is
						// caught below with the out-of-range toast and the dialog stays open.
						int money = Integer.parseInt(moneyValue);
						if (money >= 100 && money <= 9900) {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("action", "set_gold");
							params.put("gold", moneyValue);
							// Stored before the request so that onSuccess can commit it as the new
							// price.
							pendingGold = moneyValue;
							new SetCoverRequest(CoverSettingActivity.this).onParams(params);
							dialog.dismiss();
							showLoading();
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtils.show(CoverSettingActivity.this, "金额不在可设置范围！请重新输入");
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show(CoverSettingActivity.this, "金额不在可设置范围！请重新输入");
					}
				}

			}
		});
		dialog.show();
	}

	@Override
	public void onFailure(ErrorMessage errorMessage) {
		dismissLoading();
		ToastUtils.show(CoverSettingActivity.this, "修改失败：" + errorMessage.message());
	}
}
