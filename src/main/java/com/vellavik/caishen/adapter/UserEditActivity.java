/*
 * Edits the logged-in user's store profile and submits it to the server. onCreate binds the views,
 * wires the submit button and the two radio groups, then fills the form from the login user;
 * onResume refreshes only the label text. A place chosen through LocationModeSourceActivity
 * arrives as an EventBus MessageEvent with code 6, which writes region names onto user and keeps
 * the PoiItem for coordinates. Submitting validates the form, posts it with updateUserInfo and, on
 * success, leaves the result to mHandler after a delay; a taken photo is compressed and uploaded
 * separately as the avatar.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.ChooseTime;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.TakePhotoActivity;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Labels;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.LocationModeSourceActivity;
import com.vellavik.caishen.ui.UserLabsActivity;
import com.vellavik.caishen.util.BitmapUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 描述： 会员编辑资料页面 首次完善
 */
public class UserEditActivity extends TakePhotoActivity {
   @BindView(R.id.title_bar)
   MyTitleBar titleBar;
   @BindView(R.id.tv_a)
   TextView tvA;
   @BindView(R.id.tv_a_tip)
   TextView tvATip;
   @BindView(R.id.iv_avatar)
   CircleImageView ivAvatar;
   @BindView(R.id.et_phone)
   TextView etPhone;
   @BindView(R.id.et_name)
   EditText etName;
   @BindView(R.id.et_manager)
   EditText etManager;
   @BindView(R.id.et_address)
   EditText etAddress;
   @BindView(R.id.et_receiver)
   EditText etReceiver;
   @BindView(R.id.label)
   TextView label;
   @BindView(R.id.tv_choose_city)
   TextView tvChooseCity;
   @BindView(R.id.et_receiver_time)
   TextView etReceiverTime;
   @BindView(R.id.et_floor)
   EditText etFloor;
   @BindView(R.id.rg_is_elevator)
   RadioGroup rgIsElevator;
   @BindView(R.id.rg_require)
   RadioGroup rgRequire;
   @BindView(R.id.rb_is_elevator_0)
   RadioButton rbIsElevator0;
   @BindView(R.id.rb_is_elevator_1)
   RadioButton rbIsElevator1;
   @BindView(R.id.rb_require_1)
   RadioButton rbRequire1;
   @BindView(R.id.rb_require_2)
   RadioButton rbRequire2;
   /**
    * Replaced from getLoginUser() in showView and onResume; onMessageEvent writes the chosen
    * region onto this object and editUser reads the region values back from it, so the submitted
    * region comes from here, not from a text field.
    */
   private User user;

   /**
    * 0 or 1, set only by the elevator radio listener; it stays 0 until a button is checked.
    */
   private int is_elevator;
   /**
    * Set only by the require radio listener to one of the two string resources, and null while
    * neither button is checked.
    */
   private String require;
   /**
    * Non-null only after a code 6 event with a place; while null, editUser sends no longitude or
    * latitude.
    */
   private PoiItem poiItem;
   /**
    * Written in takeSuccess as the compressed copy of the photo, then read by initTask for the
    * upload.
    */
   private File file;
   /**
    * Handles the single delayed message sent after a successful update. It closes the progress
    * dialog, then reads getLoginUser() as it stands at that moment. An authentication value of 1 goes
    * to the home page. Any other value shows the wait-for-certification dialog, whose button
    * finishes this screen.
    */
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         MaterialDialogUtils.closePorgressDialog();
         if (ac.getLoginUser().getAuthentication() == 1) {
            UIHelp.goHomePageActivity(UserEditActivity.this, 0);
         }else {
            new MaterialDialog.Builder(UserEditActivity.this)
                    .title("提示:")
                    .content("信息已提交,请等待通过认证")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                          finish();
                       }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                          dialog.dismiss();
                       }
                    })
                    .show();
         }
      }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_user_edit);
      // Has to follow setContentView, since the bound fields are looked up in that layout and
      // every line below uses them.
      ButterKnife.bind(this);
      titleBar.setRightButtonText("提交");
      titleBar.setRightLayoutClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            editUser();
         }
      });
      // Both listeners are set before showView(), so its check() calls can pass through them and
      // set is_elevator and require from the stored values; an unknown id leaves the field as it
      // was.
      rgIsElevator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            switch (i) {
               case R.id.rb_is_elevator_0:
                  is_elevator = 0;
                  break;
               case R.id.rb_is_elevator_1:
                  is_elevator = 1;
                  break;
            }
         }
      });
      rgRequire.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            switch (i) {
               case R.id.rb_require_1:
                  require = getString(R.string.require_1);
                  break;
               case R.id.rb_require_2:
                  require = getString(R.string.require_2);
                  break;
            }
         }
      });
      showView();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Re-read on every resume so the label text follows the login user's list whenever the
      // screen comes back; a null user leaves the text as it is.
      user = ac.getLoginUser();
      if (user == null) return;
      String label = "";
      if (!ListUtils.isEmpty(user.getList())) {
         for (Labels labels : user.getList()) {
            // Each name gets a trailing semicolon: labels "A" and "B" give "A;B;", and an empty
            // list gives an empty text.
            label += labels.getName() + ";";
         }
      }
      this.label.setText(label);
   }

   /**
    * Fills the form once from getLoginUser(). Unlike onResume there is no null check, so the user
    * must be present here.
    */
   private void showView() {
      user = ac.getLoginUser();
      // Only an authentication of 1 counts as certified and hides the tip; any other value shows
      // it.
      tvA.setText(user.getAuthentication() == 1 ? "已认证" : "未认证");
      tvATip.setVisibility(user.getAuthentication() == 1 ? View.GONE : View.VISIBLE);
      PicassoUtils.loadHeadImage(this, user.getAvatar(), ivAvatar);

      etPhone.setText(user.getMobile());
      etName.setText(user.getName());
      etManager.setText(user.getManager());
      etAddress.setText(user.getAddress());
      etReceiver.setText(user.getReceiver());
      etReceiverTime.setText(user.getReceiverDate());
      // The three region values are joined with no separator, and only when the country value is
      // non-blank.
      if (!StringUtils.isBlank(user.getRegionCountryId())) {
         tvChooseCity.setText(user.getRegionProvinceId() + user.getRegionCityId() + user.getRegionCountryId());
      }
      etFloor.setText(user.getFloor());
      String label = "";
      if (!ListUtils.isEmpty(user.getList())) {
         for (Labels labels : user.getList()) {
            label += labels.getName() + ";";
         }
      }
      this.label.setText(label);
      // Any isElevator other than 0 checks the second button.
      if (user.getIsElevator() == 0) {
         rgIsElevator.check(R.id.rb_is_elevator_0);
      }else {
         rgIsElevator.check(R.id.rb_is_elevator_1);
      }
      // A stored foodRequire matching neither string resource leaves both buttons unchecked, and
      // require stays null.
      if (getString(R.string.require_1).equals(user.getFoodRequire())) {
         rgRequire.check(R.id.rb_require_1);
      }else if (getString(R.string.require_2).equals(user.getFoodRequire())) {
         rgRequire.check(R.id.rb_require_2);
      }
   }

   /**
    * Reads the form, stops at the first failed check with a toast, then builds the request map and
    * posts it; phone and floor are not checked.
    */
   private void editUser() {
      String name = etName.getText().toString();
      String manager = etManager.getText().toString();
      String phone = etPhone.getText().toString();
      String address = etAddress.getText().toString();
      String receiver = etReceiver.getText().toString();
      String receiverTime = etReceiverTime.getText().toString();
      String floor = etFloor.getText().toString();

      if (StringUtils.isBlank(name)) {
         ToastUtils.show(this, "请输入门店名称");
         return;
      }
      if (StringUtils.isBlank(manager)) {
         ToastUtils.show(this, "请输入门店负责人");
         return;
      }
      if (StringUtils.isBlank(address)) {
         ToastUtils.show(this, "请输入门店详细地址");
         return;
      }
      if (StringUtils.isBlank(receiver)) {
         ToastUtils.show(this, "请输入收货人姓名");
         return;
      }
      if (StringUtils.isBlank(receiverTime)) {
         ToastUtils.show(this, "请选择收货时间");
         return;
      }
      // The region is checked on user rather than on tvChooseCity, so it passes only when the
      // stored profile or a picked place has set a country value.
      if (StringUtils.isEmpty(user.getRegionCountryId())) {
         ToastUtils.show(this, "请选择门店区域");
         return;
      }

      Map<String, String> map = new HashMap<>();
      // userid is always sent, turned into a string by appending an empty string.
      map.put("userid", ac.getUserCode() + "");
      MapUtils.putMapNotEmptyKeyAndValue(map, "name", name);
      MapUtils.putMapNotEmptyKeyAndValue(map, "manager", manager);
      MapUtils.putMapNotEmptyKeyAndValue(map, "mobile", phone);
      MapUtils.putMapNotEmptyKeyAndValue(map, "address", address);
      MapUtils.putMapNotEmptyKeyAndValue(map, "receiver", receiver);
      MapUtils.putMapNotEmptyKeyAndValue(map, "receiver_date", receiverTime);
      MapUtils.putMapNotEmptyKeyAndValue(map, "floor", floor);
      MapUtils.putMapNotEmptyKeyAndValue(map, "require", require);
      // Coordinates go along only when a place was picked while this screen was open.
      if (poiItem!=null) {
         MapUtils.putMapNotEmptyKeyAndValue(map, "longitude", String.valueOf(poiItem.getLatLonPoint().getLongitude()));
         MapUtils.putMapNotEmptyKeyAndValue(map, "latitude", String.valueOf(poiItem.getLatLonPoint().getLatitude()));
      }
      // These four keys are put directly rather than through putMapNotEmptyKeyAndValue, so they
      // are sent on every submit.
      map.put("is_elevator", is_elevator + "");
      map.put("region_province_id", user.getRegionProvinceId()+ "");
      map.put("region_city_id", user.getRegionCityId() + "");
      map.put("region_country_id", user.getRegionCountryId() + "");

      // 隐藏软键盘
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      // 创建请求
      NetService service = RetrofitUtils.getRetrofit().create(NetService.class);
      NetWorks.http(service.updateUserInfo(map), new CallbackListener() {
         @Override
         public void onSuccess(BeanServerReturn bsr) {
            // The decrypted User from the response is stored in ac before mustHttp runs and before
            // the delayed message is queued.
            ac.setUser(bsr.getDecryptObject(User.class));
            mustHttp();
            MaterialDialogUtils.showPorgressDialog(UserEditActivity.this, "正在完善资料...");
            // The result dialog appears only after this 5000 ms delay, while the progress dialog
            // is shown, unless the screen is destroyed first (onDestroy).
            mHandler.sendEmptyMessageDelayed(0, 5000);
         }

         @Override
         public void onErron(int erron, String errorMessage) {
            // On failure only the server message is shown; no progress dialog or delayed message
            // is started, so the form stays open for another try.
            ToastUtils.show(UserEditActivity.this, errorMessage);

         }

         @Override
         public void onFinsh() {

         }
      });

   }

   @OnClick({R.id.iv_avatar, R.id.et_receiver_time, R.id.label, R.id.tv_choose_city})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_avatar:
            // The theme is switched first so that the action sheet opened next uses that style.
            setTheme(R.style.ActionSheetStyleIOS7);
            showActionSheet();
            break;
         case R.id.et_receiver_time:
            // The picker is given etReceiverTime, and editUser reads the receiver time from that
            // view's text.
            ChooseTime.getInstance().getTime(this, etReceiverTime);
            break;
         case R.id.label:
            UIHelp.go(this, UserLabsActivity.class);
            break;
         case R.id.tv_choose_city:
            // The chosen place is applied in onMessageEvent under event code 6.
            startActivityForResult(new Intent(this, LocationModeSourceActivity.class), 1);
            break;
      }
   }

   @Override
   public void takeSuccess(TResult result) {
      // The compressed copy of the original photo is written to the getFiles() path, and only then
      // is it uploaded.
      file = new File(getFiles().getPath());
      BitmapUtil.compressAndSaveImage(file, result.getImage().getOriginalPath(), 2);
      initTask();
   }

   @Override
   public void takeFail(TResult result, String msg) {
      super.takeFail(result, msg);
   }

   @Override
   public void takeCancel() {
      super.takeCancel();
   }


   private void initTask() {
      // The whole file goes as an octet-stream part named "serial" with the file's own name, and
      // the user code as a separate text body.
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
      MultipartBody.Part requestFile = MultipartBody.Part.createFormData("serial", file.getName(), requestBody);
      String s = ac.getUserCode() + "";
      RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), s);
      NetWorks netWorks = new NetWorks();
      netWorks.upload(this,ac.getUserCode() + "", description, requestFile, new CallbackListener() {
         @Override
         public void onSuccess(BeanServerReturn bsr) {
            // On success the returned avatar string is stored on the login user and shown at once;
            // on error it is only logged and the old avatar stays.
            ac.getLoginUser().setAvatar(bsr.getDecryptObject(String.class));
            PicassoUtils.loadHeadImage(UserEditActivity.this, bsr.getDecryptObject(String.class), ivAvatar);
         }

         @Override
         public void onErron(int erron, String errorMessage) {
            LogUtil.e(errorMessage);
         }

         @Override
         public void onFinsh() {

         }
      });

   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(MessageEvent event) {
      switch (event.code) {
         case 6:
            // A null object still overwrites poiItem, so an earlier pick's coordinates are dropped
            // while the region fields keep their last values.
            this.poiItem = (PoiItem) event.object;
            if (poiItem != null) {
               // Province, city and district names are stored in the region id fields, and
               // editUser sends them as region_province_id, region_city_id and region_country_id.
               user.setRegionProvinceId(poiItem.getProvinceName());
               user.setRegionCityId(poiItem.getCityName());
               user.setRegionCountryId(poiItem.getAdName());
               tvChooseCity.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
               // The place's snippet replaces whatever address was typed.
               etAddress.setText(poiItem.getSnippet());
            }
            break;
         default:
            break;
      }
   }

   /**
    * A delayed result message still pending is dropped, and its progress dialog closed, so
    * neither reaches the finished screen.
    */
   @Override
   protected void onDestroy() {
      if (mHandler.hasMessages(0)) MaterialDialogUtils.closePorgressDialog();
      mHandler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   @Override
   public void onStart() {
      super.onStart();
      // onStart runs on every return to the screen, and EventBus rejects registering the same
      // subscriber twice, hence the check.
      if (EventBus.getDefault().isRegistered(this)) {
      } else {
         EventBus.getDefault().register(this);
      }
   }


   @Override
   public void backClick(@NotNull View v) {
      // A blank store name brings up the warning dialog, whose positive button closes the screen;
      // with a name set the screen closes at once.
      if (StringUtils.isBlank(ac.getLoginUser().getName())) {
         new MaterialDialog.Builder(this)
                 .title("重要提示:")
                 .content("请于7个工作日内尽快完善您的门店资料信息，否则系统将会自动限制您的登录，谢谢。")
                 .positiveText("知道了")
                 .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       finish();
                    }
                 })
                 .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       dialog.dismiss();
                    }
                 })
                 .show();
      }else {
         finish();
      }
   }

   @Override
   public void onBackPressed() {
      // Same rule as backClick, so the system back key and the title bar back button behave alike.
      if (StringUtils.isBlank(ac.getLoginUser().getName())) {
         new MaterialDialog.Builder(this)
                 .title("重要提示:")
                 .content("请于7个工作日内尽快完善您的门店资料信息，否则系统将会自动限制您的登录，谢谢。")
                 .positiveText("知道了")
                 .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       finish();
                    }
                 })
                 .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       dialog.dismiss();
                    }
                 })
                 .show();
      }else {
         finish();
      }
   }
}
