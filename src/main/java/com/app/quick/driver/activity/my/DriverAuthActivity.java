/*
 * Lets a driver send their name, phone, a head photo and three document or vehicle photos for
 * review. An int "type" from the extras decides which of these the screen lets the user change and
 * which it checks before sending; type 4 enables all of them. A photo goes from onViewClicked,
 * which records the tapped image in curPhoto, through the choose sheet, the camera or the gallery
 * picker, onActivityResult and uploadPic, to requestPic. requestPic stores the uploaded path in
 * the shared AuthRequestParam. Tapping confirm runs the per-type checks, then requestAuth posts
 * param; on success the stored user is cleared and a dialog offers to call customer service or
 * exit.
 */
package com.app.quick.driver.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.quick.R;
import com.app.quick.base.BaseActivity;
import com.app.quick.base.MyApplication;
import com.app.quick.driver.utils.CommonUtil;
import com.app.quick.driver.utils.DMPermissions;
import com.app.quick.driver.utils.FileUtils;
import com.app.quick.driver.utils.UIDefaultDialogHelper;
import com.app.quick.driver.utils.Validator;
import com.app.quick.http.HttpTool;
import com.app.quick.joggle.driver.request.AuthRequestObject;
import com.app.quick.joggle.driver.request.AuthRequestParam;
import com.app.quick.joggle.object.BaseResponseObject;
import com.app.quick.model.LoginEvent;
import com.app.quick.model.PermissionsEvent;
import com.app.quick.oss.OSSFileBean;
import com.app.quick.oss.OSSFileResultBean;
import com.app.quick.oss.OSSUploadFile;
import com.app.quick.user.SaveUserTool;
import com.app.quick.utils.image.GlideUtils;
import com.app.quick.utils.image.PictureUtils;
import com.app.quick.utils.image.StringUtils;
import com.app.quick.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PromptButtonListener so that the two choose-sheet buttons built in choosePhoto call
 * back into onClick below.
 */
public class DriverAuthActivity extends BaseActivity implements PromptButtonListener {

    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.ada_name_et)
    ClearEditText adaNameEt;
    @Bind(R.id.ada_phone_et)
    ClearEditText adaPhoneEt;
    @Bind(R.id.ada_head_iv)
    ImageView adaHeadIv;
    @Bind(R.id.ada_drivercard_tv)
    TextView adaDrivercardTv;
    @Bind(R.id.ada_driver_card_iv)
    ImageView adaDriverCardIv;
    @Bind(R.id.ada_drivecard_tv)
    TextView adaDrivecardTv;
    @Bind(R.id.ada_drive_card_iv)
    ImageView adaDriveCardIv;
    @Bind(R.id.ada_drive_car_iv)
    ImageView adaDriveCarIv;
    @Bind(R.id.ada_sure_tv)
    TextView adaSureTv;
    @Bind(R.id.ada_drivecar_tv)
    TextView adaDrivecarTv;
    private int curPhoto;//当前点击的图片
    /**
     * These hold, for each image, the path from the user record or from the last upload. The
     * submit branches copy them back into param.
     */
    private String headPath, driverPath, drivePath, carPath;
    /**
     * True from the start of an upload until either callback. onKeyDown reads it to swallow Back.
     */
    private boolean upLoading;
    /**
     * Stays -1 when the extras have no "type". Submit then only copies the phone from the stored
     * user into param before posting.
     */
    private int type = -1;
    /**
     * Unbinding after super.onDestroy sets the bound view fields to null through the generated
     * binder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder. Every later access to a view
        // field needs this to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type=extras.getInt("type",-1);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndEvents() {
        requestDicDataIndex();
        // param is created here. requestPic, onActivityResult and the submit branch all call its
        // setters, so they depend on this running first.
        param = new AuthRequestParam();
        // Span ends are exclusive. 3–5 colours the two characters at 3 and 4 (清晰, "clear"), and
        // 12–15 colours 无遮挡 ("unobstructed") at 12 to 14.
        SpannableStringBuilder builder = new SpannableStringBuilder("请上传清晰的行驶证正页，无遮挡证件头像");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new ForegroundColorSpan(Color.RED), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 12, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The vehicle licence (行驶证) hint goes to adaDrivecardTv, and the driving licence (驾驶证)
        // hint to adaDrivercardTv.
        adaDrivecardTv.setText(builder);
        SpannableStringBuilder builder2 = new SpannableStringBuilder("请上传清晰的驾驶证正页，无遮挡证件头像");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder2.setSpan(new ForegroundColorSpan(Color.RED), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(Color.RED), 12, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adaDrivercardTv.setText(builder2);
        // This text has one more character before the comma, so 无遮挡 sits at 13 to 15 and its span
        // is 13–16.
        SpannableStringBuilder builder3 = new SpannableStringBuilder("请上传清晰的驾驶车辆照片，无遮挡车辆车牌等重要信息");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder3.setSpan(new ForegroundColorSpan(Color.RED), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(new ForegroundColorSpan(Color.RED), 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adaDrivecarTv.setText(builder3);
        adaPhoneEt.setText(MyApplication.getUserInfo().getPhone()+"");
        adaNameEt.setText(MyApplication.getUserInfo().getName() + "");
        // For each image already on the user record, the view shows it through
        // GlideUtils.concerImg and a fixed URL prefix is removed. The matching path field keeps
        // the rest of the string.
        if (!StringUtils.isEmpty(MyApplication.getUserInfo().getImgurl())) {
            GlideUtils.concerImg(adaHeadIv, MyApplication.getUserInfo().getImgurl());
            headPath=MyApplication.getUserInfo().getImgurl().replace("http://bucket.oss.example/userimg/","");

        }
        if (!StringUtils.isEmpty(MyApplication.getUserInfo().getDrivingImg())) {
            GlideUtils.concerImg(adaDriverCardIv, MyApplication.getUserInfo().getDrivingImg());
            driverPath=MyApplication.getUserInfo().getDrivingImg().replace("http://bucket.oss.example/userimg/","");
        }
        if (!StringUtils.isEmpty(MyApplication.getUserInfo().getLicenseImg())) {
            GlideUtils.concerImg(adaDriveCardIv, MyApplication.getUserInfo().getLicenseImg());
            drivePath=MyApplication.getUserInfo().getLicenseImg().replace("http://bucket.oss.example/userimg/","");
        }
        if (!StringUtils.isEmpty(MyApplication.getUserInfo().getCarimg())) {
            GlideUtils.concerImg(adaDriveCarIv, MyApplication.getUserInfo().getCarimg());
            carPath=MyApplication.getUserInfo().getCarimg().replace("http://bucket.oss.example/userimg/","");
        }
        // Copies the four paths into param, along with the name. A path stays null if the user
        // record had no such image. This way a submit with no new uploads still carries the
        // existing values.
        if (MyApplication.getUserInfo() != null) {
            param.setDrivingImg(driverPath);
            param.setLicenseImg(drivePath);
            param.setCarimg(carPath);
            param.setName(MyApplication.getUserInfo().getName());
            param.setImgurl(headPath);
        }
        // Only types 0 and 4 make the name field focusable, which is what lets the user edit the
        // name.
        if(type==0||type==4){
            adaNameEt.setFocusable(true);
            adaNameEt.setFocusableInTouchMode(true);

        }

    }

    @Override
    protected boolean isInitPhotoChooseHere() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 10083 is the code that onClick passes to requestVideo. The camera opens only when a
     * PermissionsEvent comes back carrying that code.
     */
    @Subscribe
    public void refreshUI(PermissionsEvent event) {
        if (event.getType() == 10083) {
            PictureUtils.openCamera(this);
        }
    }
    //选择图片
    @Override
    public void onClick(PromptButton promptButton) {

        // Matches the label of the camera button from choosePhoto. Any other button with a
        // listener here, which is only the album button, opens the single-picture chooser. Cancel
        // has no listener, so it never arrives here.
        if ("拍照".equals(promptButton.getText())) {
            new DMPermissions(DriverAuthActivity.this).requestVideo(10083);
        } else {
            PictureUtils.chooseSinglePic(DriverAuthActivity.this);
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 32 is the request code that onViewClicked gives goForResult for UpdatePhoneActivity.
            // The new phone goes into both param and the field, and for type 1 the submit checks
            // param's copy.
            if (requestCode == 32) {
                param.setPhone(data.getStringExtra("phone"));
                adaPhoneEt.setText(data.getStringExtra("phone"));
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                String path;
                // Uses only the first selected item. An empty or null result leaves every view and
                // path unchanged.
                if (localMedias != null && localMedias.size() > 0) {
                    LocalMedia media = localMedias.get(0);
                    // Uses the compressed file when the picker made one. Either path goes through
                    // FileUtils.imgYS, and that result is used for both the preview and the
                    // upload.
                    if (media.isCompressed()) {
                        path = FileUtils.imgYS(media.getCompressPath());
                    } else {
                        path = FileUtils.imgYS(media.getPath());
                    }
                    // curPhoto chooses which ImageView shows the local file. The upload starts
                    // whatever curPhoto is, and requestPic reads curPhoto again later to pick the
                    // param field.
                    if (curPhoto == R.id.ada_head_iv) {
                        GlideUtils.concerImg(adaHeadIv, path);
                    } else if (curPhoto == R.id.ada_driver_card_iv) {
                        GlideUtils.concerImg(adaDriverCardIv, path);
                    } else if (curPhoto == R.id.ada_drive_card_iv) {
                        GlideUtils.concerImg(adaDriveCardIv, path);
                    } else if (curPhoto == R.id.ada_drive_car_iv) {
                        GlideUtils.concerImg(adaDriveCarIv, path);
                    }
                    uploadPic(path);
                }
            }
        }
    }

    //选择图片
    private void choosePhoto() {
        // Cancel gets a null listener, so it only closes the sheet.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#327dff"));
        promptDialog.showAlertSheet("", true, cancel, new PromptButton("拍照", this), new PromptButton("从手机相册获取", this));
    }

    /**
     * Shows a loading view that cannot be cancelled and sets upLoading, then runs the upload on a
     * new thread. The upload target key is the "USER_IMG" entry of MyApplication.getDataIndex(). A
     * failure makes the loading view cancellable again and shows the message.
     */
    private void uploadPic(final String path) {
        showLoading();
        loadingPop.setCancelable(false);
        upLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(path));
                getOssInstence().upload(ossFileBean, (String) MyApplication.getDataIndex().get("USER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> fileResultBeans) {
                        // Only one file was uploaded, so the first result's path is the one to
                        // record.
                        upLoading = false;
                        hideLoading();
                        //请求保存
                        requestPic(fileResultBeans.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (loadingPop != null) loadingPop.setCancelable(true);
                        upLoading = false;
                        hideLoading();
                        showToast(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends nothing over the network. It writes filePath into the param field and the path field
     * that match curPhoto. A curPhoto matching none of the four ids, such as the default 0, stores
     * nothing.
     */
    private void requestPic(String filePath) {
        if (curPhoto == R.id.ada_head_iv) {
            param.setImgurl(filePath);
            headPath = filePath;
        } else if (curPhoto == R.id.ada_driver_card_iv) {
            param.setDrivingImg(filePath);
            driverPath = filePath;
        } else if (curPhoto == R.id.ada_drive_card_iv) {
            param.setLicenseImg(filePath);
            drivePath = filePath;
        } else if (curPhoto == R.id.ada_drive_car_iv) {
            param.setCarimg(filePath);
            carPath = filePath;
        }
    }

    /**
     * Wraps param in an AuthRequestObject and posts it with a loading view shown. Any error hides
     * the loading view and shows the server's message.
     */
    protected void requestAuth() {
        AuthRequestObject object=new AuthRequestObject();
        object.setParam(param);
        showLoading();
        httpTool.post(object, "http://203.0.113.10:80/huoyuantong_driver_interface/do?c=1013", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject data) {
                hideLoading();
                // On success, clears the saved user object and the in-memory user and user info
                // before showing the dialog.
                SaveUserTool.saveObject(null);
                MyApplication.setUserInfo(null);
                MyApplication.setUser(null);
                UIDefaultDialogHelper.showAuthAskAlert(DriverAuthActivity.this, "审核已提交请耐心等待，如有疑问请联系客服！", "联系客服", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the number stored under "SERVICE_PHONE" in the data index.
                        CommonUtil.callPhone(DriverAuthActivity.this, (String) MyApplication.getDataIndex().get("SERVICE_PHONE"));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exit button closes the shared static dialog, sets it to null, posts
                        // LoginEvent(2) and closes this screen.
                        UIDefaultDialogHelper.dialog.dismiss();
                        UIDefaultDialogHelper.dialog = null;
                        EventBus.getDefault().post(new LoginEvent(2));
                        finish();
                    }
                });

            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });

    }

    /**
     * Consumes Back only on ACTION_DOWN while upLoading is true; in every other case it falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && upLoading) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The one request body shared by all the handlers. Uploads and the submit checks both read and
     * write it.
     */
    private AuthRequestParam param;
    @OnClick({R.id.actionbar_back, R.id.ada_phone_et, R.id.ada_head_iv, R.id.ada_driver_card_iv, R.id.ada_drive_card_iv, R.id.ada_drive_car_iv, R.id.ada_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.ada_phone_et:
                // Only types 1 and 4 allow the phone change. Types 2 and 4 allow the head photo,
                // and types 3 and 4 allow the three document and car photos.
                if(type==1||type==4){
                    Bundle extras=new Bundle();
                    extras.putInt("type",0);
                    goForResult(UpdatePhoneActivity.class,32,extras);
                }
                break;
            case R.id.ada_head_iv:
                if(type==2||type==4){
                    curPhoto = R.id.ada_head_iv;
                    choosePhoto();
                }
                break;
            case R.id.ada_driver_card_iv:
                if(type==3||type==4){
                    curPhoto = R.id.ada_driver_card_iv;
                    choosePhoto();
                }
                break;
            case R.id.ada_drive_card_iv:
                if(type==3||type==4){
                    curPhoto = R.id.ada_drive_card_iv;
                    choosePhoto();
                }
                break;
            case R.id.ada_drive_car_iv:
                if(type==3||type==4){
                    curPhoto = R.id.ada_drive_car_iv;
                    choosePhoto();
                }
                break;
            case R.id.ada_sure_tv:
                // For types 0 and 4 the trimmed name must not be empty, and it is written into
                // param.
                if(type==0||type==4){
                    //判断姓名是否为空
                    if (TextUtils.isEmpty(adaNameEt.getText().toString().trim())) {
                        showToast("请输入真实姓名");
                        return;
                    }else{
                        param.setName(adaNameEt.getText().toString().trim());
                    }
                }


                // Where the phone comes from depends on type. Type 1 checks the value returned
                // from UpdatePhoneActivity, type 4 checks the edited field, and every other type
                // takes the stored user's phone without any check.
                if(type==1){
                    //判断手机号码是否为空
                    if (TextUtils.isEmpty(param.getPhone())) {
                        showToast("请输入手机号码");
                        return;
                    }
                    //判断所输入的号码是否是有效的
                    if (!Validator.isValidatedPhone(param.getPhone())) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                }else if(type==4){
                    //判断手机号码是否为空
                    if (TextUtils.isEmpty(adaPhoneEt.getText().toString().trim())) {
                        showToast("请输入手机号码");
                        return;
                    }
                    //判断所输入的号码是否是有效的
                    if (!Validator.isValidatedPhone(adaPhoneEt.getText().toString().trim())) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    param.setPhone(adaPhoneEt.getText().toString().trim());
                }else{
                    param.setPhone(MyApplication.getUserInfo().getPhone());
                }
                // headPath and param's image URL are set together at start and in requestPic.
                // After the empty check, copying headPath back therefore keeps the same value.
                if(type==2||type==4){
                    if (TextUtils.isEmpty(param.getImgurl())) {
                        showToast("请上传本人头像");
                        return;
                    }else{
                        param.setImgurl(headPath);
                    }
                }


                // Types 3 and 4 run the same three checks. For example, with type 3, a driving
                // licence and a vehicle licence uploaded and no car photo, the first two checks
                // pass, the car check shows a toast and returns, and no request is sent.
                if (type==3) {
                    if (TextUtils.isEmpty(param.getDrivingImg())) {
                        showToast("请上传驾驶证");
                        return;
                    }
                    if (TextUtils.isEmpty(param.getLicenseImg())) {
                        showToast("请上传行驶证");
                        return;
                    }
                    if (StringUtils.isEmpty(param.getCarimg())) {
                        showToast("请上传车辆照片");
                        return;

                    }
                    param.setLicenseImg(drivePath);
                    param.setDrivingImg(driverPath);
                    param.setCarimg(carPath);
                }

                if(type==4){
                    if (TextUtils.isEmpty(param.getDrivingImg())) {
                        showToast("请上传驾驶证");
                        return;
                    }
                    if (TextUtils.isEmpty(param.getLicenseImg())) {
                        showToast("请上传行驶证");
                        return;
                    }
                    if (StringUtils.isEmpty(param.getCarimg())) {
                        showToast("请上传车辆照片");
                        return;

                    }else{
                        param.setLicenseImg(drivePath);
                        param.setDrivingImg(driverPath);
                        param.setCarimg(carPath);
                    }
                }
                // Reached only when every check for the current type has passed; each failed check
                // returns first.
                requestAuth();
                break;
        }
    }

    /**
     * Returns the layout resource that holds every id the binder looks up.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_driver_auth;
    }
}
