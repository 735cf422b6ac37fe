/*
 * Walks the reservation features, as a user and as a host, against the test server, using helpers
 * from ReserveTest to make users and slots, log in, start screens, read the next started intent
 * and read RecyclerView rows and texts. Each test acts through views, dialogs, popups or pushed
 * server messages, calls settle so that answers land, then checks the store records, the toast,
 * the views or the started intent. In these tests sex 2 users act as hosts who own slots, and sex
 * 1 users book them.
 */
package com.syvilor.chat.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.syvilor.chat.R;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.bean.eventbean.GoToSelectTimeEvent;
import com.syvilor.chat.view.customview.UserCenterItemView;
import com.syvilor.chat.view.service.ServerMessageHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** Reservations, time plans and the host's settings, one test a job. */
public class ReserveJobsTest extends ReserveTest {

    @Test public void userBooksAHostsFreeSlotFromTheCallVideoPages() throws Exception {
        Store.User host = user("Hana", 2);
        host.is_open_reserve = 1;
        // Two adjacent slots: a free one of 15 minutes and, starting where it ends, a 10 minute
        // one that another user books, so the grid shows one open cell and one taken cell.
        Store.Slot free = slot(host, soon(), 15), taken = slot(host, free.end, 10);
        book(user("Olga", 1), taken);
        Store.User me = login("Mo", 1);
        // 5000 gold covers the 15 minute slot: it costs 3000, leaving 2000, and the host earns the
        // same 3000.
        me.gold = 5000;
        MatchingActivity home = start(MatchingActivity.class, null);
        tap(home.findViewById(R.id.order_entrance));
        settle();
        // the phone check answered, the order button posts this
        EventBus.getDefault().post(new GoToSelectTimeEvent(1, "Hana", host.uid));
        // The event's first value 1 leads to the time list for the host's uid; later, 0 leads to
        // phone binding instead.
        Intent toTimes = next(home);
        assertEquals(host.uid, toTimes.getStringExtra("isauth_uid"));
        SelectTimeListActivity times = start(SelectTimeListActivity.class, toTimes);
        RecyclerView days = times.findViewById(R.id.select_time_daylist);
        // Cell 0 is the free slot and cell 1 the taken one, which cannot be clicked.
        RecyclerView grid = row(days, 0).findViewById(R.id.item_select_timegrid);
        assertFalse(row(grid, 1).findViewById(R.id.order_list_timeitem).isClickable());
        row(grid, 0).findViewById(R.id.order_list_timeitem).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the user's balance before paying.
        assertEquals("5000", text(confirm.getWindow().getDecorView(), R.id.dialog_ordertime_mymoney));
        confirm.findViewById(R.id.dialog_ordertime_yes).performClick();
        settle();
        assertEquals("预约成功！", toast());
        assertEquals(2000, me.gold);
        assertEquals(3000, host.profit_gold);
        assertEquals(me.uid, server.store.orderOf(free).uid);
        // The grid is read again after booking, so the booked cell is checked in its refreshed
        // state.
        grid = row(days, 0).findViewById(R.id.item_select_timegrid);
        assertFalse(row(grid, 0).findViewById(R.id.order_list_timeitem).isClickable());
        // Earlier intents are cleared so that next(home) sees only what the second event starts.
        shadowOf(home).clearNextStartedActivities();
        EventBus.getDefault().post(new GoToSelectTimeEvent(0, "Hana", host.uid));
        assertEquals(BindPhoneActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test public void hostOpensReserveAndBindsAPhoneForTheVerifyVideo() throws Exception {
        Store.User me = login("Hana", 2);
        OrderVideoSettingActivity a = start(OrderVideoSettingActivity.class, null);
        UserCenterItemView video = a.findViewById(R.id.my_reserve_upload_verify_video);
        // A new host has no verify video and no tags, shown as 未上传 and 未添加.
        assertEquals("未上传", text(video, R.id.tv_user_center_item_desc));
        assertEquals("未添加", text(a.findViewById(R.id.my_time_plan_add_tag), R.id.tv_user_center_item_desc));
        click(a.getWindow().getDecorView(), R.id.my_time_plan_add_tag);
        // With reserve off, tapping add tag starts nothing; once the switch turns reserve on, the
        // same tap opens AddTagActivity.
        assertNull(next(a));
        click(a.getWindow().getDecorView(), R.id.my_reserve_switch);
        settle();
        assertEquals(1, me.is_open_reserve);
        click(a.getWindow().getDecorView(), R.id.my_time_plan_add_tag);
        assertEquals(AddTagActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.getWindow().getDecorView(), R.id.my_reserve_upload_verify_video);
        // Without a phone, the verify video row first sends the host to phone binding; once the
        // store has a phone and the bind returns OK, the same row opens VideoActivity.
        Intent bind = next(a);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        me.phone = "13800000000";
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, null);
        settle();
        click(a.getWindow().getDecorView(), R.id.my_reserve_upload_verify_video);
        assertEquals(VideoActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test public void hostPicksItsVerifyVideoOnTheOlderSettingsScreen() throws Exception {
        Store.User me = login("Hana", 2);
        me.is_open_reserve = 1;
        me.phone = "13800000000";
        VideoSettingActivity a = start(VideoSettingActivity.class, null);
        // With reserve open and a phone set, this screen shows no dialog at start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File video = new File(a.getCacheDir(), "take.mp4");
        Files.write(video.toPath(), new byte[16]);
        // The picked file is 16 bytes; its video facts come from the shadow retriever: has video,
        // 12000 ms long, 720 high by 1280 wide.
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH};
        String[] values = {"yes", "12000", "720", "1280"};
        for (int i = 0; i < keys.length; i++) ShadowMediaMetadataRetriever.addMetadata(video.getPath(), keys[i], values[i]);
        // Picks the same file twice, first unrotated and then rotated 90; the store ends up with
        // one upload and is_video_auth set to 1.
        for (String rotation : new String[]{"0", "90"}) {
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
            click(a.getWindow().getDecorView(), R.id.my_reserve_upload_verify_video);
            Intent pick = next(a);
            assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            settle();
        }
        assertEquals(1, server.store.uploads.size());
        assertEquals(1, me.is_video_auth);
    }

    @Test public void hostTurnsTheCoverOnAndSetsItsPrice() throws Exception {
        Store.User me = login("Hana", 2);
        me.is_auth = 2;
        CoverSettingActivity a = start(CoverSettingActivity.class, null);
        // The price starts at 100 before any change.
        assertEquals("100映币", text(a.findViewById(R.id.my_cover_setting_value), R.id.tv_user_center_item_desc));
        click(a.getWindow().getDecorView(), R.id.my_cover_switch);
        settle();
        assertEquals(1, me.is_cover_face);
        click(a.getWindow().getDecorView(), R.id.my_cover_setting_value);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_money_value)).setText("9901");
        d.findViewById(R.id.bt_save_money_value).performClick();
        assertEquals("金额不在可设置范围！请重新输入", toast());
        ((EditText) d.findViewById(R.id.edit_money_value)).setText("300");
        d.findViewById(R.id.bt_save_money_value).performClick();
        settle();
        assertEquals(300, me.open_face_gold);
        assertEquals("300映币", text(a.findViewById(R.id.my_cover_setting_value), R.id.tv_user_center_item_desc));
        // Because android:onClick names onClick, clicking this row calls the activity's onClick;
        // with the ib_public_left id, that handler finishes the screen.
        UserCenterItemView back = new UserCenterItemView(a, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.onClick, "onClick").build()); // a row declared with android:onClick
        back.setId(R.id.ib_public_left);
        back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test public void hostChangesDeletesAndAddsTimePlanSlots() throws Exception {
        Store.User me = login("Hana", 2);
        Store.Slot s = slot(me, soon(), 10);
        MyTimePlanListActivity a = start(MyTimePlanListActivity.class, null);
        RecyclerView slots = row((RecyclerView) a.findViewById(R.id.rv_my_time_list), 0).findViewById(R.id.rv_my_time_list_item_list);
        row(slots, 0).findViewById(R.id.ll_my_time_list_item_item_root).performClick();
        // Tapping a slot opens a popup whose change item starts the edit screen with the slot's
        // aid as a string.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change).performClick();
        Intent change = next(a);
        assertEquals("" + s.aid, change.getStringExtra("aid"));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        // Two days ahead; the month is Calendar's 0-based value plus 1, with no zero padding.
        String day = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        // The change comes back under RESULT_FIRST_USER: 9:00 to 9:20 is 20 minutes, and the
        // slot's price becomes 4000.
        shadowOf(a).receiveResult(change, Activity.RESULT_FIRST_USER, new Intent().putExtra("aid", "" + s.aid)
                .putExtra("start_time", day + " 9:0:00").putExtra("end_time", day + " 9:20:00"));
        settle();
        assertEquals(4000, s.money);
        // The list is read again after the change so the refreshed row is checked; times are shown
        // zero padded.
        slots = row((RecyclerView) a.findViewById(R.id.rv_my_time_list), 0).findViewById(R.id.rv_my_time_list_item_list);
        assertEquals("09:00-09:20", text(row(slots, 0), R.id.tv_my_time_list_item_item_time));
        row(slots, 0).findViewById(R.id.ll_my_time_list_item_item_root).performClick();
        // Delete in the same popup removes the slot from the store.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        settle();
        assertTrue(server.store.slots.isEmpty());
        a.findViewById(R.id.ib_public_right_addtime).performClick();
        assertEquals(ReserveTimeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test public void hostAddsATimeSlot() throws Exception {
        Store.User me = login("Hana", 2);
        ReserveTimeActivity a = start(ReserveTimeActivity.class, null);
        // the last day offered, six days ahead: the later month first where the days cross one
        int month = a.npNumberPickerByMonth.getMaxValue();
        // NumberPicker.setValue does not notify the listener, so the month listener, read from the
        // private field, is called by hand first to keep the day range in step; it may be absent.
        NumberPicker.OnValueChangeListener toMonth = ReflectionHelpers.getField(a.npNumberPickerByMonth, "mOnValueChangeListener");
        if (toMonth != null) toMonth.onValueChange(a.npNumberPickerByMonth, a.npNumberPickerByMonth.getValue(), month);
        a.npNumberPickerByMonth.setValue(month);
        a.npNumberPickerByDay.setValue(a.npNumberPickerByDay.getMaxValue());
        // 23:00 to 23:15 makes a 15 minute slot late in the day.
        a.npNumberPickerByStartHour.setValue(23);
        a.npNumberPickerByStartMinute.setValue(0);
        a.npNumberPickerByEndHour.setValue(23);
        a.npNumberPickerByEndMinute.setValue(15);
        // Called by hand for the same reason, so that the price is worked out: 15 minutes gives
        // 3000, the same as the booked slot in the first test.
        a.valueChangeListener.onValueChange(a.npNumberPickerByEndMinute, 0, 15);
        assertEquals("3000", a.etNeedValue.getText().toString());
        tap(a.tvOk);
        settle();
        assertEquals("添加预约成功！", toast());
        assertTrue(a.isFinishing());
        Store.Slot s = server.store.slots.get(0);
        assertEquals(me.uid, s.host);
        assertEquals(3000, s.money);
    }

    @Test public void hostAddsAndDeletesHobbyTags() throws Exception {
        Store.User me = login("Hana", 2);
        // Tags are kept in the store as one comma-separated string.
        me.hobbies = "a,b";
        AddTagActivity a = start(AddTagActivity.class, null);
        a.etTagInput.setText("c");
        tap(a.btnAddTag);
        settle();
        // A new tag goes to the front: a,b plus c becomes c,a,b.
        assertEquals("c,a,b", me.hobbies);
        assertEquals(3, a.rvTags.getAdapter().getItemCount());
        tap(a.ibPublicRight);
        settle();
        // Row 1 holds a, given the order c,a,b, so deleting it leaves c,b.
        row(a.rvTags, 1).findViewById(R.id.tv_add_tags_tag).performClick();
        tap(a.btnDeleteTags);
        settle();
        assertEquals("c,b", me.hobbies);
        assertEquals(2, a.rvTags.getAdapter().getItemCount());
    }

    @Test public void userCallsTheHostOfARunningReservation() throws Exception {
        Store.User me = login("Mo", 1), host = user("Hana", 2);
        Store.Order o = running(me, host);
        MyReserveListActivity a = start(MyReserveListActivity.class, null);
        View r = row(a.rvMyReserveList, 0);
        assertEquals("对方已上线", text(r, R.id.tv_Online_state));
        // Calling shows the waiting layout and a toast, and records an offer in the store tied to
        // this order.
        r.findViewById(R.id.tv_online_btn).performClick();
        settle();
        assertEquals(View.VISIBLE, a.rlRequestVideoLayout.getVisibility());
        assertEquals("已邀请 马上开始咯", toast());
        assertSame(o, server.store.offers.get(0).order);
        // A requestVideoResult push in lenient JSON with single quotes and unquoted keys, naming
        // the host and the reservation ids; the screen then starts VideoCallActivity carrying
        // those ids.
        ServerMessageHandler.handleServerMessage("{action:'requestVideoResult',data:{requestRoomId:'r1',otherId:'"
                + host.uid + "',is_reserve:1,reserve_aid:" + o.slot.aid + ",reserve_order_id:" + o.orderid + "}}");
        settle();
        Intent call = next(a);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(o.orderid, call.getIntExtra("reserve_order_id", -1));
        assertEquals(o.slot.aid, call.getIntExtra("reserve_aid", -1));
    }

    @Test public void anAppointmentNowStopsAFriendInvite() throws Exception {
        Store.User me = login("Mo", 1), host = user("Hana", 2);
        running(me, host);
        // With a reservation running, inviting the host is refused with a toast.
        invite(host);
        assertEquals("你在当前时段有预约未处理...暂不能邀请视频哦~", toast());
    }

    @Test public void aStaleCallPushIsDropped() throws Exception {
        login("Mo", 1);
        // requestTime is in seconds, so now is the current time in milliseconds divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        String push = "{action:'requestVideo',data:{requestUid:'1',requestSex:'2',requestAvatar:'',requestNickname:'H',requestDesc:'',requestTime:'%d'}}";
        // A request stamped 60 seconds ago opens no screen; the same request stamped now opens
        // RequestVideoActivity from the application context.
        ServerMessageHandler.handleServerMessage(String.format(push, now - 60));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ServerMessageHandler.handleServerMessage(String.format(push, now));
        settle();
        assertEquals(RequestVideoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
