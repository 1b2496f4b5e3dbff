/*
 * Drives UserEditActivity and the screens it opens, with the test server answering every request.
 * The first test fills the profile step by step: submit refuses a missing shop name and then a
 * missing address, an address is picked through location and place search, an avatar is uploaded
 * and a label is chosen. It then checks that the server's copy and the device's copy agree. The
 * second test leaves the screen during the delay after a successful submit. The third pages the
 * place search to its end and checks that nothing is added past the last page.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.next;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.AccountUi.toast;
import static com.vellavik.caishen.ui.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.UserEditActivity;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The shop profile (UserEditActivity): every field, the address picker, avatar, labels; saved on the server and stored. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Test
    public void editTheShopProfile() throws Exception {
        User user = TestServer.loggedIn("secret1");
        AppContext ac = AppContext.getInstance();
        ActivityController<UserEditActivity> controller = Robolectric.buildActivity(UserEditActivity.class).setup();
        UserEditActivity edit = controller.get();
        View v = edit.getWindow().getDecorView();
        // The phone field is filled from the logged-in user as the screen opens.
        assertEquals(user.getMobile(), ((TextView) v.findViewById(R.id.et_phone)).getText().toString());
        click(v, "提交");
        // An empty form stops at the shop-name check before any other field is looked at.
        toast("请输入门店名称");

        type(v, R.id.et_name, "好味餐馆");
        type(v, R.id.et_manager, "张三");
        type(v, R.id.et_receiver, "李四");
        type(v, R.id.et_floor, "3");
        click(v, R.id.rb_is_elevator_1);
        click(v, R.id.rb_require_2);
        click(v, R.id.et_receiver_time);
        // Tapping the receive-time field opens a TimePickerDialog. Setting 9:30 and confirming
        // writes the time zero-padded as 09:30.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:30", ((TextView) v.findViewById(R.id.et_receiver_time)).getText().toString());
        click(v, "提交");
        // Name, people, floor, lift, food need and time are set now, so the next check to fail is
        // the address.
        toast("请输入门店详细地址");

        // The address: one location fix, a search in that city, a tap on a place.
        click(v, R.id.tv_choose_city);
        // Robolectric records started activities but does not launch them, so the location screen
        // is built by hand from the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        LocationModeSourceActivity locate = Robolectric.buildActivity(LocationModeSourceActivity.class, pick.intent).setup().get();
        // Idling the looper lets the location screen act on its fix, after which it has started
        // AddSearchActivity.
        ShadowLooper.idleMainLooper();
        AddSearchActivity search = next(locate, AddSearchActivity.class);
        ((TextView) search.findViewById(R.id.searchContentEditText)).setText("饺子");
        // Search results arrive asynchronously, so the looper is advanced in 20 ms steps until the
        // first place row exists.
        until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return search.findViewById(R.id.rl_poi) != null;
        });
        search.findViewById(R.id.rl_poi).performClick();
        // Tapping a place finishes the search and fills the edit screen: province, city and
        // district joined into the city text, and district plus street into the address.
        assertTrue(search.isFinishing());
        assertEquals("北京市北京市东城区", ((TextView) v.findViewById(R.id.tv_choose_city)).getText().toString());
        assertEquals("东城区东四北大街126号", ((TextView) v.findViewById(R.id.et_address)).getText().toString());

        // The avatar, picked from the gallery and uploaded.
        File photo = new File(edit.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        click(v, R.id.iv_avatar);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload counts as done once the avatar path of the logged-in user contains /upload/.
        until(() -> ac.getLoginUser().getAvatar().contains("/upload/"));

        // Labels.
        click(v, R.id.label);
        UserLabsActivity labs = next(edit, UserLabsActivity.class);
        ViewGroup tags = labs.findViewById(R.id.id_flowlayout);
        // Seven labels load, and the fifth (index 4) is chosen.
        until(() -> tags.getChildCount() == 7);
        tags.getChildAt(4).performClick();
        click(labs.getWindow().getDecorView(), "完成");
        toast("更新成功");
        // Pausing and resuming the edit screen makes it read the labels again, which are shown
        // joined with a trailing semicolon.
        controller.pause().resume();
        assertEquals("快餐;", ((TextView) v.findViewById(R.id.label)).getText().toString());

        click(v, "提交");
        until(() -> "好味餐馆".equals(ac.getLoginUser().getName()));
        // Five seconds of looper time cover the delay after a successful submit, after which home
        // is started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(HomePageActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // Saved on the server (a new login returns it) and in the stored user.
        Map<String, String> login = Apis.userLogin();
        login.put("mobile", user.getMobile());
        login.put("password", MD5.getMD5("secret1"));
        // A fresh login returns the user as the server holds it, user_info holds the device's
        // copy, and the loop checks both field by field.
        User saved = route(login).result.getDecryptObject(User.class);
        User stored = GsonUtil.GsonToBean(PreferencesUtils.getString(edit, "user_info"), User.class);
        for (User u : new User[]{saved, stored}) {
            assertEquals("好味餐馆", u.getName());
            assertEquals("张三", u.getManager());
            assertEquals("李四", u.getReceiver());
            assertEquals("3", u.getFloor());
            assertEquals(1, u.getIsElevator());
            assertEquals("09:30", u.getReceiverDate());
            assertEquals(edit.getString(R.string.require_2), u.getFoodRequire());
            assertEquals("东城区", u.getRegionCountryId());
            assertEquals("东城区东四北大街126号", u.getAddress());
            // Authentication ends at 1 once the submit is accepted, and the district is the only
            // region field compared.
            assertEquals(1, u.getAuthentication());
            assertTrue(u.getAvatar().contains("/upload/"));
            assertEquals("快餐", u.getList().get(0).getName());
        }
    }

    @Test
    public void leavingTheProfileWhileItsSubmissionIsConfirmed() throws Exception {
        TestServer.loggedIn("secret1");
        AppContext ac = AppContext.getInstance();
        // Setting the region directly skips the address picker, so the typed fields alone are
        // enough to pass validation.
        ac.getLoginUser().setRegionProvinceId("北京市");
        ac.getLoginUser().setRegionCityId("北京市");
        ac.getLoginUser().setRegionCountryId("东城区");
        ActivityController<UserEditActivity> controller = Robolectric.buildActivity(UserEditActivity.class).setup();
        UserEditActivity edit = controller.get();
        View v = edit.getWindow().getDecorView();
        type(v, R.id.et_name, "好味餐馆");
        type(v, R.id.et_manager, "张三");
        type(v, R.id.et_address, "东四北大街126号");
        type(v, R.id.et_receiver, "李四");
        type(v, R.id.et_receiver_time, "09:30");
        click(v, "提交");
        // Authentication turning 1 shows that the submit was accepted and the delayed step is
        // pending.
        until(() -> ac.getLoginUser().getAuthentication() == 1);
        // Left within the five seconds "正在完善资料..." shows: the finished screen opens nothing afterwards.
        controller.pause().stop().destroy();
        // Running the looper past the delay after the screen is destroyed must start nothing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void loadingMoreAfterTheLastPageOfPlacesEnds() throws Exception {
        TestServer.url();
        AddSearchActivity search = Robolectric.buildActivity(AddSearchActivity.class).setup().get();
        click(search.getWindow().getDecorView(), R.id.searchButton);   // no keyword, no city: 17 eateries, two pages
        stay4it.widgets.pull.PullRecycler list = (stay4it.widgets.pull.PullRecycler) search.getSupportFragmentManager()
                .findFragmentById(R.id.rl_conteng).getView();
        android.support.v7.widget.RecyclerView rv = list.getmRecyclerView();
        // The first page shows 10 of the 17 places.
        until(() -> rv.getAdapter().getItemCount() == 10);
        // Measuring and laying out at a fixed size gives the list a visible end, so a long scroll
        // reaches the bottom and asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
        // The second page brings the count to 17, which is the whole result.
        until(() -> rv.getAdapter().getItemCount() == 17);
        // At the end of the last page: no search is left, and the load-more footer goes again.
        rv.layout(0, 0, 480, 800);
        // The list is laid out again before scrolling because seven rows were added since the last
        // layout.
        rv.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        // The count stays at 17, so no further page was added.
        assertEquals(17, rv.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).isEnabled());
    }
}
