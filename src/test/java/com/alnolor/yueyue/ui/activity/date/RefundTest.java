package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.RefundRequest;
import com.alnolor.yueyue.service.UploadRefundService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.LinkImageSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.backend.BackendServer;
import standin.backend.DateEndpoints;
import standin.backend.Store;

/**
 * 退款：被选中的付费报名者带照片申请退款，发起人从聊天消息中的退款链接看退款详情并同意（金币退回）或申诉；没有说明、照片传不上去时不提交
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private BackendServer server;

    private Store.User creator;

    private Store.User applicant;

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * 付费（10 金币）约会，小明报名并被选中，以小明登录
     */
    private void chosenPaidApplicant() {
        server = Backend.start();
        creator = DateTesting.user(server, "13900000070", "小红", 0, 0);
        DateTesting.createDate(server, creator, "看话剧", 10);
        applicant = DateTesting.user(server, "13900000071", "小明", 1, 100);
        DateTesting.apply(server, applicant, "1", 10);
        DateTesting.choose(server, creator, "1", applicant);
        Backend.signIn(server, applicant.mobile, applicant.nick);
    }

    private static ApplyRefundActivity openApplyRefund(DateDetailActivity detail) {
        assertEquals("申请退款", text(detail, R.id.dateDetailRefundBtn));
        detail.findViewById(R.id.dateDetailRefundBtn).performClick();
        return (ApplyRefundActivity) Screens.next(detail);
    }

    /**
     * 相册选回的一张照片
     */
    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * 点照片墙的“添加”、选相册，把 file 作为相册的结果带回
     */
    private static GridView pickFromAlbum(Activity screen, int gridId, File file) {
        GridView grid = (GridView) screen.findViewById(gridId);
        Backend.await(() -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.add_photo_btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_select_album).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getAbsolutePath());
        shadowOf(screen).receiveResult(scan, 100, new Intent().putStringArrayListExtra("show_image_result_data", chosen));
        Backend.await(() -> grid.getChildCount() == 2);
        return grid;
    }

    /**
     * 界面启动的退款上传服务（跳过主界面启动的其他服务），没有时为 null
     */
    private static Intent startedRefundService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !UploadRefundService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /**
     * 运行界面启动的退款上传服务
     */
    private static void runRefundService() {
        Robolectric.buildService(UploadRefundService.class, startedRefundService()).create().startCommand(0, 1);
    }

    /**
     * 会话列表中与某人的会话的位置，没有为 -1
     */
    private static int rowOf(ListView conversations, String nick) {
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            TextView row = (TextView) conversations.getAdapter().getView(i, null, conversations)
                    .findViewById(R.id.message_list_nick);
            if (row != null && nick.equals(row.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 点文字中的链接图片
     */
    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), LinkImageSpan.class)[0]);
        Layout layout = text.getLayout();
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 1;
        float y = text.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(start)) + 1;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * 发起人在消息页打开申请人的会话，点消息中的退款链接打开退款详情
     */
    private RefundDetailActivity openRefundDetail(DateEndpoints.Refund refund) {
        Backend.signIn(server, creator.mobile, creator.nick);
        MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.global_menu_box_msg).performClick();
        Backend.await(() -> main.getLocalActivityManager().getActivity("msg") != null);
        Activity messages = main.getLocalActivityManager().getActivity("msg");
        ListView conversations = (ListView) messages.findViewById(R.id.message_list);
        Backend.await(() -> rowOf(conversations, applicant.nick) > 0);
        conversations.performItemClick(null, rowOf(conversations, applicant.nick), 0);
        Activity chat = Screens.next(messages);
        Backend.await(() -> chat.findViewById(R.id.chat_text_sender) != null
                && ((TextView) chat.findViewById(R.id.chat_text_sender)).getLayout() != null);
        tapLink((TextView) chat.findViewById(R.id.chat_text_sender));
        RefundDetailActivity detail = (RefundDetailActivity) Screens.next(chat);
        Backend.await(() -> text(detail, R.id.refund_detail_desc).equals(refund.content));
        return detail;
    }

    @Test
    public void refundWithPhotoIsShownToTheCreatorWhoAgrees() throws IOException {
        chosenPaidApplicant();
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        ApplyRefundActivity apply = openApplyRefund(detail);
        GridView grid = pickFromAlbum(apply, R.id.apply_refund_reason_photo, photo("refund.png"));
        grid.getChildAt(0).findViewById(R.id.add_photo_select_photo).performClick();
        assertEquals(ProfilePhotoViewActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        ((EditText) apply.findViewById(R.id.apply_refund_reason_introduce)).setText("对方没有来");
        apply.findViewById(R.id.apply_refund_reason_ok).performClick();
        runRefundService();
        Backend.await(apply::isFinishing);
        assertEquals(apply.getString(R.string.refund_has_submit), Screens.latestToast());
        assertEquals("已申请", text(DateTesting.reopen(detail), R.id.dateDetailRefundBtn));

        DateEndpoints.Refund refund = DateEndpoints.of(server).refunds.get(0);
        assertEquals(1, refund.pids.size());
        RefundDetailActivity refundDetail = openRefundDetail(refund);
        assertTrue(text(refundDetail, R.id.refund_detail_user).startsWith("小明 于"));
        assertEquals(refundDetail.getString(R.string.do_not_attend_appointment), text(refundDetail, R.id.refund_detail_reason));
        GridView photos = (GridView) refundDetail.findViewById(R.id.refund_detail_photo);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getCount());

        // 同意：诚意金退回报名者
        refundDetail.findViewById(R.id.refund_detail_ok).performClick();
        Backend.await(refundDetail::isFinishing);
        assertEquals(refundDetail.getString(R.string.refund_successful), Screens.latestToast());
        assertEquals(100, applicant.coins);
    }

    @Test
    public void creatorAppealsARefund() {
        chosenPaidApplicant();
        DateTesting.Answer answer = new DateTesting.Answer();
        new RefundRequest(answer).submit("", "1", "对方没有来", 2);
        answer.awaitOk();
        DateEndpoints.Refund refund = DateEndpoints.of(server).refunds.get(0);

        RefundDetailActivity refundDetail = openRefundDetail(refund);
        assertEquals(refundDetail.getString(R.string.str_other), text(refundDetail, R.id.refund_detail_reason));
        refundDetail.findViewById(R.id.refund_detail_appeal).performClick();
        AppealActivity appeal = (AppealActivity) Screens.next(refundDetail);
        assertTrue(refundDetail.isFinishing());
        ((EditText) appeal.findViewById(R.id.appeal_description)).setText("我们见过面了");
        appeal.findViewById(R.id.appeal_ok).performClick();
        runRefundService();
        Backend.await(appeal::isFinishing);
        assertEquals(appeal.getString(R.string.appeal_has_submit), Screens.latestToast());
        assertEquals("我们见过面了", refund.appealContent);
        assertEquals(90, applicant.coins);
    }

    @Test
    public void refundWithoutTextOrWithAFailedUploadIsNotSent() throws IOException {
        chosenPaidApplicant();
        ApplyRefundActivity apply = openApplyRefund(DateTesting.openFirstDetail(DateTesting.openDateTab()));

        // 没有说明：提示填写，不提交
        DateTesting.click(apply.findViewById(R.id.apply_refund_reason_ok));
        assertEquals(apply.getString(R.string.input_refund_desc), Screens.latestToast());
        assertNull(startedRefundService());

        // 照片在上传前已不在：报告提交失败，退款没有提交
        File gone = photo("gone.png");
        pickFromAlbum(apply, R.id.apply_refund_reason_photo, gone);
        assertTrue(gone.delete());
        ((EditText) apply.findViewById(R.id.apply_refund_reason_introduce)).setText("对方没有来");
        apply.findViewById(R.id.apply_refund_reason_ok).performClick();
        runRefundService();
        Backend.await(() -> "提交失败".equals(Screens.latestToast()));
        assertFalse(apply.isFinishing());
        assertTrue(DateEndpoints.of(server).refunds.isEmpty());
    }
}
