/*
 * Robolectric tests that drive DriverAuthActivity against a local AppServer. The server records
 * submitted JSON in submissions and uploaded bytes in store, and its dictionary feeds the app's
 * dictionary map. open signs a driver in and waits until the dictionary has loaded; tests then
 * click views and poll the main looper for toasts, submissions or uploads. Photo picking is played
 * by hand: choose picks an item in the screen's dialog, and pick answers as the picture selector
 * would. The type extra selects the screen's mode, and tests check rules per type.
 */
package com.app.quick.driver.activity.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.quick.R;
import com.app.quick.base.MyApplication;
import com.app.quick.model.LoginEvent;
import com.app.quick.model.UserInfo;
import com.app.quick.user.SaveUserTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverAuthActivityTest {

    /**
     * Lenient Gson JSON with name and phone only. Tests add image fields by replacing the closing
     * brace.
     */
    private static final String DRIVER = "{name:'张三',phone:'13800138000'}";
    private AppServer server;
    private ActivityController<DriverAuthActivity> controller;
    private DriverAuthActivity activity;
    private LoginEvent loginEvent;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // Each test gets a new server, and the property sends all HttpTool calls to it.
        System.setProperty("app.server", server.address());
        // The map is static and outlives tests in one JVM. Clearing it makes open's wait see this
        // test's load, not leftovers.
        MyApplication.getDataIndex().clear();
    }

    @After
    public void tearDown() {
        // controller is assigned only in open, so every test must call open.
        controller.destroy();
        server.stop();
    }

    /**
     * Receives LoginEvent only while the test has registered itself.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvent = event;
    }

    private void open(int type, String driver) throws Exception {
        MyApplication.setUserInfo(new Gson().fromJson(driver, UserInfo.class));
        controller = Robolectric.buildActivity(DriverAuthActivity.class, new Intent().putExtra("type", type)).setup();
        activity = controller.get();
        // Relies on the screen requesting the dictionary while starting. If the map never fills,
        // waitFor fails after about 5 s.
        waitFor(() -> !MyApplication.getDataIndex().isEmpty());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of a 50 ms sleep plus running queued main-looper tasks, so that posted
        // HttpTool and OSS callbacks get delivered. That is about 5 s before the final assert
        // fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View view) {
        // Idling runs any work the click posted to the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) throws Exception {
        // Only the latest toast is compared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject submit() throws Exception {
        // The server is new per test, so index 0 is this click's body.
        click(activity.adaSureTv);
        waitFor(() -> server.submissions.size() == 1);
        return server.submissions.get(0);
    }

    //the picture selector's part: a photo comes back
    private void pick() throws Exception {
        // 188 is PictureConfig.CHOOSE_REQUEST, the code PictureUtils uses for both gallery and
        // camera.
        var request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath("src/main/res/drawable/ic_photo.png");
        // The count is taken before the reply so the wait below can tell a new upload from earlier
        // ones.
        int uploads = server.store.size();
        // -1 equals Activity.RESULT_OK. The path points at a PNG in the project.
        shadowOf(activity).receiveResult(request.intent, -1, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Stops on either a new stored object or any toast, so both success and failure return
        // here.
        waitFor(() -> server.store.size() > uploads || ShadowToast.getTextOfLatestToast() != null);
    }

    //the picture selector takes no second request within 800 ms
    private void choose(View photo, int item) throws Exception {
        // 900 ms keeps clear of that 800 ms window even after a previous pick.
        Thread.sleep(900);
        click(photo);
        // Items count from 0. Item 1 leads to the camera permission request, item 2 straight to
        // the album picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void showsDriverAndClearIconEmptiesName() throws Exception {
        open(0, DRIVER);
        assertEquals("13800138000", activity.adaPhoneEt.getText().toString());
        EditText name = activity.adaNameEt;
        assertEquals("张三", name.getText().toString());
        name.requestFocus();
        // An ACTION_UP 2 px from the right edge falls in ClearEditText's hit area. Focus comes
        // first because the icon exists only while the field is focused.
        name.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, name.getWidth() - 2, 5, 0));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void savedPhotosSubmitThenReviewDialogCallsOrSignsOut() throws Exception {
        // Replacing "U" expands the same URL prefix in all four image fields.
        open(4, DRIVER.replace("}", ",imgurl:'U/h.jpg',drivingImg:'U/d.jpg',licenseImg:'U/l.jpg',carimg:'U/c.jpg'}").replace("U", "http://bucket.oss.example/userimg"));
        // The submission holds bare file names, so the saved URLs lose their prefix before
        // sending.
        assertEquals("{\"name\":\"张三\",\"phone\":\"13800138000\",\"imgurl\":\"h.jpg\",\"drivingImg\":\"d.jpg\",\"licenseImg\":\"l.jpg\",\"carimg\":\"c.jpg\"}", submit().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("审核已提交请耐心等待，如有疑问请联系客服！", shadowOf(dialog).getMessage());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        // Registered only around the sign-out click. It must be unregistered before the test ends,
        // since EventBus's default instance outlives the test.
        EventBus.getDefault().register(this);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertEquals(2, loginEvent.getType());
        EventBus.getDefault().unregister(this);
        assertTrue(activity.isFinishing());
        // Signing out clears both the cached and the stored user.
        assertNull(MyApplication.getUserInfo());
        assertNull(SaveUserTool.readUser());
    }

    @Test
    public void refusedOrUnsentSubmissionShowsToast() throws Exception {
        open(0, "{name:'张三'}");
        click(activity.adaSureTv);
        toast("姓名和手机号不能为空");
        // With the server gone, the connection fails and HttpTool's onFailure message is shown.
        server.stop();
        click(activity.adaSureTv);
        toast("网络连接失败，请检查网络");
    }

    @Test
    public void typeFourRefusesEmptyNameAndInvalidPhone() throws Exception {
        open(4, DRIVER);
        // A lone space is refused like an empty name.
        activity.adaNameEt.setText(" ");
        click(activity.adaSureTv);
        toast("请输入真实姓名");
        activity.adaNameEt.setText("张三");
        // Ten digits starting with 2 fail the 11-digit phone rule.
        activity.adaPhoneEt.setText("2380013800");
        click(activity.adaSureTv);
        toast("请输入正确的手机号");
        assertTrue(server.submissions.isEmpty());
    }

    @Test
    public void albumPhotosUploadAndGoWithSubmission() throws Exception {
        open(4, DRIVER);
        // Each of the four photo views goes through one album pick and one upload.
        for (View photo : new View[]{activity.adaHeadIv, activity.adaDriverCardIv, activity.adaDriveCardIv, activity.adaDriveCarIv}) {
            choose(photo, 2);
            pick();
        }
        var sent = submit();
        // Every pick shrinks the same PNG, so all cached JPEGs hold the same bytes and the first
        // one serves as the reference.
        var shrunk = activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"))[0];
        for (String image : new String[]{"imgurl", "drivingImg", "licenseImg", "carimg"}) {
            // Each submitted name must point at the stored shrunk bytes under the bucket's userimg
            // folder.
            assertArrayEquals(Files.readAllBytes(shrunk.toPath()), server.store.get("/bucket/userimg/" + sent.get(image).getAsString()));
        }
    }

    @Test
    public void cameraWaitsForPermission() throws Exception {
        open(2, DRIVER);
        choose(activity.adaHeadIv, 1);
        // Without camera permission the screen asks first. Robolectric records requestPermissions
        // as an activity started for a result.
        assertEquals(10083, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The answer is delivered by hand. Grant result 0 is PERMISSION_GRANTED, so BaseActivity
        // posts the PermissionsEvent that lets the screen continue to the camera.
        activity.onRequestPermissionsResult(10083, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        pick();
        assertEquals(1, server.store.size());
    }

    @Test
    public void failedUploadToastsAndFreesScreen() throws Exception {
        // Port 1 on loopback refuses the connection, so the OSS put fails.
        server.dictionary.put("OSS_ENDPOINT", "http://127.0.0.1:1");
        open(2, DRIVER.replace("}", ",imgurl:'h.jpg'}"));
        choose(activity.adaHeadIv, 2);
        pick();
        toast("图片上传失败，请重试");
        // The loading dialog must be gone after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The image name saved before the failed upload still goes out.
        assertEquals("h.jpg", submit().get("imgurl").getAsString());
    }

    @Test
    public void phoneChangeScreenReturnsValidNumber() throws Exception {
        open(1, DRIVER);
        assertFalse(activity.adaNameEt.isFocusable());
        click(activity.adaPhoneEt);
        var request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(32, request.requestCode);
        // The child screen is built from the captured intent, and its result is handed back by
        // hand below.
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, request.intent).setup().get();
        EditText phone = update.findViewById(R.id.aup_phone_et);
        phone.setText("1391234567");
        click(update.findViewById(R.id.aup_sure_tv));
        toast("请输入正确的手机号");
        phone.setText("13912345678");
        click(update.findViewById(R.id.aup_sure_tv));
        assertTrue(update.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("13912345678", activity.adaPhoneEt.getText().toString());
        assertEquals("13912345678", submit().get("phone").getAsString());
    }

    @Test
    public void typeThreeRefusesMissingLicenceAndBackCloses() throws Exception {
        // Only drivingImg is saved, so the type 3 check must stop at the other missing image.
        open(3, DRIVER.replace("}", ",drivingImg:'d.jpg'}"));
        click(activity.adaSureTv);
        toast("请上传行驶证");
        click(activity.actionbarBack);
        assertTrue(activity.isFinishing());
    }
}
