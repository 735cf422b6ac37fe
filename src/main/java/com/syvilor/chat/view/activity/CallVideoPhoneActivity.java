/*
 * Lets the user pick a priced gift and then either place a paid video-call invitation with it or,
 * when opened in select mode, hand the choice back over EventBus. loadGiftData fetches the gold
 * balance first and requests the gift list only after that, so GiftAdapter's price checks always
 * run against a loaded balance. Tapping a gift rewires the call button to call, renew or recharge.
 * A successful call request stores the order id and starts countdownRunnable on handler. The wait
 * ends through onExpenseInviteResult or the countdown's timeout request, and canLeave blocks back
 * navigation until one of them arrives.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.CallPhoneReqCallback;
import com.syvilor.chat.callback.GiftCallback;
import com.syvilor.chat.callback.InviterRequestCallbacks;
import com.syvilor.chat.callback.PayUserNumberCallbacks;
import com.syvilor.chat.request.CallPhoneRequest;
import com.syvilor.chat.request.GiftListPresenter;
import com.syvilor.chat.request.InviterPresenterImpl;
import com.syvilor.chat.request.UserGoldPresenter;
import com.syvilor.chat.bean.CallPhoneReqBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GiftBean;
import com.syvilor.chat.bean.GiftBeanInfo;
import com.syvilor.chat.bean.InviterReqBean;
import com.syvilor.chat.bean.PayUserNumberBean;
import com.syvilor.chat.bean.eventbean.ExpenseInviteResultEvent;
import com.syvilor.chat.bean.eventbean.SelectGiftEvent;
import com.syvilor.chat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class CallVideoPhoneActivity extends BaseActivity {
	@BindView(R.id.hujiaoguniang_pic)
	ImageView hujiaoguniangPic;
	@BindView(R.id.gift_recview)
	RecyclerView giftRecview;
	@BindView(R.id.callvideophone_call)
	TextView callvideophoneCall;
	@BindView(R.id.callvideophone_gold)
	TextView callvideophoneGold;
	@BindView(R.id.callvideophone_time)
	TextView callvideophoneTime;
	@BindView(R.id.gift_layout)
	RelativeLayout giftLayout;
	@BindView(R.id.time_layout)
	RelativeLayout timeLayout;
	@BindView(R.id.later_layout)
	RelativeLayout laterLayout;
	/**
	 * Balance parsed from the gold response, compared with a gift's price each time that gift is
	 * tapped.
	 */
	int userGold;
	/**
	 * Select marker of the last tapped gift; it is unselected before the next tapped gift's marker
	 * is set.
	 */
	TextView selectedGiftView;
	int selectedGiftIndex;
	/**
	 * Seconds shown while waiting. Each run displays the value, then decrements it and reposts
	 * after 1000 ms. Starting from 60, the display runs 60, 59 … 0, and the timeout request fires
	 * on the run that shows 0, about 60 seconds after the start.
	 */
	int countdownSeconds = 60;
	int callCounter = 0;
	/**
	 * Read from the "inviter_id" extra, and getStringExtra gives null when that extra is absent.
	 * It is sent as inviter_id in the call request and as the opposite id in select mode.
	 */
	String inviterId = "";
	/**
	 * Order id from the call response, sent as orderid when the countdown times out.
	 */
	String orderId = "";
	/**
	 * From the "isSelect" extra. When true, the call button posts a SelectGiftEvent instead of
	 * requesting a call.
	 */
	private boolean isSelectMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callvideophone);
		ButterKnife.bind(this);
		// Lets onExpenseInviteResult receive the answer to the invitation; onDestroy unregisters.
		EventBus.getDefault().register(this);
		loadGiftData();
		inviterId = getIntent().getStringExtra("inviter_id");
		isSelectMode = getIntent().getBooleanExtra("isSelect", false);
		// In select mode the renew label is shown from the start, before any gift is tapped.
		if (isSelectMode && callvideophoneCall != null) {
			callvideophoneCall.setText("续费");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only these two fields are refreshed. The button label keeps its text until the next gift
		// tap reads isSelectMode again.
		inviterId = intent.getStringExtra("inviter_id");
		isSelectMode = intent.getBooleanExtra("isSelect", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A countdown still running stops with the screen; it reports no timeout afterwards.
		handler.removeCallbacks(countdownRunnable);
	}

	@Subscribe
	public void onExpenseInviteResult(final ExpenseInviteResultEvent event) {
		if (event.isAccpet()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(CallVideoPhoneActivity.this, VideoCallActivity.class);
					intent.putExtra("isCall", true);
					intent.putExtra("username", event.getOtherId());
					intent.putExtra("orderId", event.getOrderId());
					intent.putExtra("isExpenseInvite", true);
					startActivity(intent);
					handler.removeCallbacks(countdownRunnable);
					exitPage();
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					timeLayout.setVisibility(View.GONE);
					laterLayout.setVisibility(View.VISIBLE);
					canLeave = true;
					handler.removeCallbacks(countdownRunnable);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// While a call is waiting and canLeave is false, the back key is ignored.
		if (canLeave) {
			exitPage();
		}
	}

	private void exitPage() {
		finish();
		overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
	}

	/**
	 * The gift request is issued only inside the gold success callback. A failed gold request
	 * therefore shows its toast and leaves the gift list empty.
	 */
	public void loadGiftData() {
		Glide.with(this).load(R.drawable.matching_loading).asGif().placeholder(R.mipmap.hujiao_pic).crossFade().into(hujiaoguniangPic);
		callvideophoneCall.setSelected(false);

		new UserGoldPresenter(new PayUserNumberCallbacks.ResultListener() {

			@Override
			public void onSuccess(PayUserNumberBean payUserNumberBean) {
				// A non-numeric gold value throws NumberFormatException here, and the gift list is
				// then never requested.
				userGold = Integer.parseInt(payUserNumberBean.getInfo().getGold());
				callvideophoneGold.setText("" + payUserNumberBean.getInfo().getGold());

				LinearLayoutManager layoutmanager = new LinearLayoutManager(CallVideoPhoneActivity.this);
				layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
				giftRecview.setLayoutManager(layoutmanager);

				new GiftListPresenter(new GiftCallback.ResultListener() {
					@Override
					public void onSuccess(GiftBean giftBean) {
						giftRecview.setAdapter(new GiftAdapter(giftBean.getInfo()));
					}

					@Override
					public void onError(ErrorMessage errorMessage) {
						ToastUtils.show(CallVideoPhoneActivity.this, errorMessage.message());
					}
				}).onParams(new HashMap<String, String>());
			}

			@Override
			public void onPayUserNumberError(ErrorMessage errorMessage) {
				ToastUtils.show(CallVideoPhoneActivity.this, errorMessage.message());
			}
		}).request(new HashMap<String, String>());
	}

	/**
	 * Later always leaves, while the back button obeys canLeave just as the back key does.
	 */
	@OnClick({R.id.callvideophone_later, R.id.callvideophone_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.callvideophone_later:
				exitPage();
				break;
			case R.id.callvideophone_back:
				if (canLeave) {
					exitPage();
				}
				break;
		}
	}

	class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

		GiftBeanInfo[] gifts;

		public GiftAdapter(GiftBeanInfo[] gifts) {
			this.gifts = gifts;
		}

		@Override
		public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new GiftViewHolder(View.inflate(CallVideoPhoneActivity.this, R.layout.callphonegift_item, null));
		}

		@Override
		public void onBindViewHolder(final GiftViewHolder holder, final int position) {
			holder.timeText.setText(gifts[position].getVideotime() + "分钟");
			holder.moneyText.setText(gifts[position].getMoney());
			Glide.with(CallVideoPhoneActivity.this).load(gifts[position].getImg()).crossFade().into(holder.giftImage);

			holder.giftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedGiftIndex = position;
					callvideophoneCall.setTextColor(getResources().getColor(R.color.white));
					callvideophoneCall.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selector));

					// A price equal to the balance still counts as affordable. With 80 gold, a
					// gift priced 80 offers a call, while one priced 100 shows the recharge hint
					// and a button that opens PayPreviewActivity.
					if (Integer.parseInt(gifts[position].getMoney()) <= userGold) {
						if (isSelectMode) {
							callvideophoneCall.setText("续费");
						} else {
							callvideophoneCall.setText("呼叫");
						}
						findViewById(R.id.callvideophone_rechargehint).setVisibility(View.INVISIBLE);
						// The listener is replaced on every tap, so it always acts on the most
						// recently tapped position.
						callvideophoneCall.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Select mode posts the gift's id, minutes, price and name with
								// the inviter, then closes without any call request.
								if (isSelectMode) {
									SelectGiftEvent event = new SelectGiftEvent();
									//礼物id，时长，金额，礼物名 inviter_id
									event.setGift_id(gifts[position].getId());
									event.setOpposite_id(inviterId);
									event.setTime(gifts[position].getVideotime());
									event.setGift_money(gifts[position].getMoney());
									event.setGift_name(gifts[position].getName());
									EventBus.getDefault().post(event);
									exitPage();
								} else {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("inviter_id", inviterId);
									params.put("gift_id", gifts[position].getId());

									new CallPhoneRequest(new CallPhoneReqCallback.ResultListener() {
										@Override
										public void onSuccess(CallPhoneReqBean callPhoneReqBean) {
											// Hides the gifts, shows the countdown, blocks leaving
											// and stores the order before the first countdown run,
											// which post starts without delay.
											giftLayout.setVisibility(View.GONE);
											timeLayout.setVisibility(View.VISIBLE);
											canLeave = false;
											orderId = callPhoneReqBean.getOrderid();
											handler.post(countdownRunnable);
										}

										@Override
										public void onError(ErrorMessage errorMessage) {
											ToastUtils.show(CallVideoPhoneActivity.this, errorMessage.message());
										}
									}).onParams(params);
								}
							}
						});
					} else {
						findViewById(R.id.callvideophone_rechargehint).setVisibility(View.VISIBLE);
						callvideophoneCall.setText("充值");
						callvideophoneCall.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								openActivity(PayPreviewActivity.class);
							}
						});
					}
					if (selectedGiftView != null) {
						selectedGiftView.setSelected(false);
					}
					holder.selectView.setSelected(true);
					selectedGiftView = holder.selectView;
				}
			});
		}

		@Override
		public int getItemCount() {
			return gifts.length;
		}

		class GiftViewHolder extends RecyclerView.ViewHolder {

			TextView selectView;
			ImageView giftImage;
			TextView timeText;
			TextView moneyText;

			public GiftViewHolder(View itemView) {
				super(itemView);
				selectView = (TextView) itemView.findViewById(R.id.gift_select);
				giftImage = (ImageView) itemView.findViewById(R.id.gift_img);
				timeText = (TextView) itemView.findViewById(R.id.gift_time);
				moneyText = (TextView) itemView.findViewById(R.id.gift_money);
			}
		}
	}

	/**
	 * Created with the activity on the UI thread, so countdown runs touch views there.
	 * handleMessage adds nothing, and the handler only schedules countdownRunnable.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			callvideophoneTime.setText("" + countdownSeconds);
			if (countdownSeconds <= 0) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("orderid", orderId);
				// The timeout request sends the stored order id with handle_status 3.
				params.put("handle_status", "3");
				// Success and error both restore the later layout and allow leaving; only the
				// error also shows a toast.
				new InviterPresenterImpl(new InviterRequestCallbacks.ResultListener() {
					@Override
					public void onSuccess(InviterReqBean inviterReqBean) {
						timeLayout.setVisibility(View.GONE);
						laterLayout.setVisibility(View.VISIBLE);
						canLeave = true;
					}

					@Override
					public void onError(ErrorMessage errorMessage) {
						timeLayout.setVisibility(View.GONE);
						laterLayout.setVisibility(View.VISIBLE);
						canLeave = true;
						ToastUtils.show(CallVideoPhoneActivity.this, errorMessage.message());
					}
				}).request(params);
				// This run has not reposted itself, so the countdown chain ends here.
				handler.removeCallbacks(this);
			} else {
				countdownSeconds--;
				handler.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * Stays true except between a successful call request and the invitation answer or the timeout
	 * response.
	 */
	boolean canLeave = true;
}
