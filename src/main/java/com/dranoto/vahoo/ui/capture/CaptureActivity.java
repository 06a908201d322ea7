/*
 * Runs the barcode scanning screen. The preview surface drives CameraManager and a
 * CaptureActivityHandler, and each decoded result comes back through handleDecode. What happens
 * next depends on the ForIntent extra: for the login screen the text goes to the presenter, whose
 * callbacks post an event or show a toast and close; for the foot fragment it becomes a web page
 * opened in a Tbs activity or a toast. The camera opens only once a surface exists, from onResume
 * or surfaceCreated, and onPause releases it with the decode handler.
 */
package com.dranoto.vahoo.ui.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.ToastUtils;
import com.common.lang.text.util.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.PermissionHelper;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.zxing.camera.CameraManager;
import com.dranoto.vahoo.zxing.decode.CaptureActivityHandler;
import com.dranoto.vahoo.zxing.decode.InactivityTimer;
import com.dranoto.vahoo.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.log.ApiLogger;

/**
 * 功能描述：图像捕获
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureView, CommonTitleBar.OnBackClickListener {
    /**
     * Points at the most recently created scanner, assigned in onCreate.
     */
    public static CaptureActivity instance = null;

    /**
     * These class names are compared with the ForIntent extra to decide how handleDecode routes a
     * scan.
     */
    private static final String FOOT_FRAGMENT_CLASS_NAME = FootFragment.class.getName();
    private static final String LOGIN_ACTIVITY_CLASS_NAME = LoginActivityEX.class.getName();

    /**
     * Exists only while the camera is open: initCamera creates it, and onPause quits it and sets
     * it to null.
     */
    private CaptureActivityHandler handler;
    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    /**
     * Reset in each onResume and turned off when the ringer is not in normal mode.
     */
    private boolean playBeep;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether it can open the
     * camera now or must wait for the callback.
     */
    private boolean hasSurface;
    /**
     * Passed to CaptureActivityHandler when it is built; onResume resets this and characterSet to
     * null.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean vibrate;
    @Bind(R.id.preview_view)
    SurfaceView surfaceView;
    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Inject
    CapturePresenter presenter;

    private String scanResult;//扫描结果
    private PermissionHelper dialogHelper;
    /**
     * Replaced in onCreate from the saved state or the intent; a value matching neither class name
     * leaves handleDecode with only feedback and logging.
     */
    private String intentSource = "";
    /**
     * URL template from the WEBURL extra, whose PARAMETERSHOEID and PARAMETERSHOPID placeholders
     * take the two parts of a scan.
     */
    private String webUrl = "";

    @Override
    public void onDestroy() {
        // The timer is created by initView during onCreate, so it exists here.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Called with each decoded result. It records activity for the inactivity timer, beeps and
     * vibrates, keeps the text in scanResult and then routes it by intentSource.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) throws Exception {

        inactivityTimer.onActivity();
        playBeepAndVibrate();
        scanResult = rawResult.getText();
        if (LOGIN_ACTIVITY_CLASS_NAME.equals(intentSource))
        {
            // Login flow: the presenter sends the text to the server and answers through
            // onScanSuccess or onScanFailure, both of which close the screen.
            presenter.submitScanResult(scanResult);
        }else if (FOOT_FRAGMENT_CLASS_NAME.equals(intentSource))
        {
            // For example, "12|34" splits into ["12","34"], so 12 replaces PARAMETERSHOEID and 34
            // replaces PARAMETERSHOPID; text without "|" gives one element and takes the else
            // branch.
            String[] scancodearry=scanResult.split("\\|");
            if (scancodearry.length>1&&!StringUtils.isEmpty(webUrl)) {//包含分隔符|  则为加入会员
                String url = webUrl.replace("PARAMETERSHOEID", scancodearry[0]).replace("PARAMETERSHOPID", scancodearry[1]);
                Intent intent = new Intent();
                if (!ViewUtils.contains("", url)) {
                    intent.setClass(this, TbsActivity.class);
                }
                else {
                    intent.setClass(this, TbsTitleActivity.class);
                }
                intent.putExtra("url",url);
                startActivity(intent);
                // Closing the scanner keeps it out of the back stack behind the opened page.
                finish();
            }
            else  {
                if (Pattern.compile("")
                        .matcher(scanResult)
                        .matches()) {//判断是否是支付码
                    Intent intent = new Intent();
                    intent.setClass(this, TbsTitleActivity.class);
                    intent.putExtra("url", scanResult);
                    startActivity(intent);
                    finish();
                } else {
                    // finish only schedules the close, so the toast can still use this activity as
                    // its context.
                    finish();
                    ToastUtils.showCenteredToast(this, scanResult);
                }
            }

        }
        // Both values are logged after every decode, whichever branch ran.
        ApiLogger.debug(intentSource);
        ApiLogger.debug(scanResult);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onScanSuccess(String data) {
        // The server data is posted on the event bus as a ValueEvent with code 41, then the
        // scanner closes.
        EventBus.getInstance().post(new ValueEvent(41, data));
        finish();

    }

    @Override
    public void onScanFailure(String res) {
        ToastUtils.showCenteredToast(this, "");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Binding must follow setContentView so that titlebar is set before it is configured
        // below.
        ButterKnife.bind(this);
        titlebar.setTxtTitle(getString(R.string.text_common_qr_scan));
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this,null);
        setTitleBar(titlebar);
        // Injection fills presenter, which has to be in place before attach on the next line.
        getActivityComponent().inject(this);
        presenter.attach(this);


        instance = this;

        // Saved state wins over the launching intent, so the routing source and URL survive a
        // recreated activity.
        if (savedInstanceState!=null&&savedInstanceState.getString("ForIntent")!=null)
        {
            intentSource=savedInstanceState.getString("ForIntent");
            webUrl=savedInstanceState.getString("WEBURL");
        }
        else{
            intentSource =getIntent().getStringExtra("ForIntent");
            webUrl=getIntent().getStringExtra("WEBURL");
        }
        dialogHelper=new PermissionHelper(this);
        // initView registers the surface callback and initialises CameraManager before onResume
        // runs.
        initView();
    }


    /**
     * Shown when opening the camera fails; its confirm button opens the app's settings through
     * PermissionHelper.
     */
    private void showWarnDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_common_warn));
        builder.setMessage(getString(R.string.text_common_warn_tips));
        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogHelper.openAppSettings();
                    }
                });
        builder.show();
    }

    /**
     * On an IOException or RuntimeException it shows the warning and returns without creating a
     * decode handler, so no scanning takes place.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            showWarnDialog();
            return;
        } catch (RuntimeException e) {
            showWarnDialog();
            return;
        }
        // The null check keeps a single handler if both onResume and surfaceCreated reach this
        // method.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is quit before the driver closes; nulling it lets the next initCamera build
        // a fresh one.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause allows reopening the camera at once.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待sufaceCreated()来初始化摄像头
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate mode turns the beep off for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // A player is built only when the beep is on and none exists yet.
        initBeepSound();
        vibrate = true;
    }



    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // Code 500 from the event bus is answered with a toast saying the camera data cannot be
        // obtained.
        if (event.code==500)
        {
            ToastUtils.showCenteredToast(this, "无法获取摄像头数据");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the keys that onCreate reads back.
        outState.putString("ForIntent",intentSource);
        outState.putString("WEBURL",webUrl);
        super.onSaveInstanceState(outState);
    }

    public void initView() {
        //调用摄像头
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        CameraManager.init(this);
        viewfinderView.setEnabled(false);
        // Starting false makes the first onResume wait for surfaceCreated before opening the
        // camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initBeepSound()
    {
        if (playBeep && mediaPlayer == null) {
            // The volume keys then adjust the music stream that the beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(com.dranoto.vahoo.R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // On an IOException the player is dropped, and later beeps are skipped because
                // playBeepAndVibrate checks for null.
                file.close();
                // The beep plays at 10% of the stream volume on both channels.
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onBackClick() {
        finish();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Either branch ends in exactly one initCamera call; the first creation also sets
        // hasSurface so that onResume can open the camera directly later.
        if (hasSurface) {
            initCamera(holder);
        }
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then re-registers the callback and waits for a new surface.
        hasSurface = false;
    }

    /**
     * Null while the camera is closed, that is after onPause or a failed initCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
