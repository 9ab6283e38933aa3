/*
 * Shows the settings screen and routes its row taps to other screens, the system app-details page,
 * a logout flow, or an export of the stored account name and user name. initViews hides the
 * account-only rows when no name is stored and sends every row's tap to the one onClick switch.
 * Logout posts the stored identifier to the server and, on a success code, clears preferences,
 * opens the login screen, posts a logout event and closes this screen. Export builds personInfo,
 * then saveStringToFile either writes and shares the file or, below Android 13 without write
 * permission, shows an explanation dialog whose confirm button requests the permission.
 * onRequestPermissionsResult then repeats the save with the same personInfo.
 */
package com.drarorel.foodsafe.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivitySettingBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.MessageEvent;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    ActivitySettingBinding binding;
    /**
     * Kept in a field rather than passed along because a permission request interrupts the export;
     * onRequestPermissionsResult reads it back to write the same text once access is granted.
     */
    private String personInfo = "";

    //创建标志字段用于返回值
    private static final int REQUEST_WRITE_STORAGE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // The info, dismiss and logout rows only make sense with a stored name, so all three are
        // hidden together when Utils.isNull rejects it and shown together otherwise.
        if (Utils.isNull(UserPreference.getSettingString(this, Constant.NAME_TEXT))) {
            binding.llLogout.setVisibility(View.GONE);
            binding.llDismiss.setVisibility(View.GONE);
            binding.llInfo.setVisibility(View.GONE);
        } else {
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llDismiss.setVisibility(View.VISIBLE);
            binding.llLogout.setVisibility(View.VISIBLE);
        }
        binding.backFinish.setVisibility(View.VISIBLE);
        binding.titleCenter.setText("设置");
        // Falls back to an empty label so whatever value isNull rejects is never shown as text.
        binding.tvName.setText(Utils.isNull(UserPreference.getSettingString(getMe(), Constant.NAME_TEXT)) ? ("") : (UserPreference.getSettingString(getMe(), Constant.NAME_TEXT)));
        binding.backFinish.setOnClickListener(this);
        binding.llInfo.setOnClickListener(this);
        binding.llPermission.setOnClickListener(this);
        binding.llNoticeSetting.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
        binding.llCheckUpdate.setOnClickListener(this);
        binding.llLogout.setOnClickListener(this);
        binding.llDismiss.setOnClickListener(this);
        binding.exportPersonInfo.setOnClickListener(this);
    }

    /**
     * On API 9 and above this uses the standard app-details action with a package: URI for this
     * app. On API 8 and below it names the settings app's details class directly and passes the
     * package as an extra. The new-task flag lets the settings screen open as its own task.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * The dialog passed in is dismissed only on the success path, so an error code or a failed
     * request leaves it on screen.
     */
    public void logout(final SweetAlertDialog pDialog) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("IdenId", UserPreference.getSettingString(getMe(), Constant.IDENTID));
        jsonObject.addProperty("Ip", "");
        jsonObject.addProperty("isPerson", "1".equals(UserPreference.getSettingString(getMe(), Constant.ISORGANIZATION)));
        String url = Constant.HEADURL + "/account/logout";
        OkHttpUtils.post(url)
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, Response response) {
                        Log.d("king", "Logout: " + "stringObjectMap " + stringObjectMap);
                        try {
                            // If the reply has no Code key, get returns null and toString throws.
                            // The NullPointerException catch below swallows it, so nothing changes
                            // and no toast appears.
                            if ("1".equals(stringObjectMap.get("Code").toString())) {
                                // Every key in the user_prefer file is removed, and commit writes
                                // synchronously, so the clear is finished before the login screen
                                // starts.
                                SharedPreferences preferences = getMe().getSharedPreferences("user_prefer",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                                startActivity(new Intent(getMe(), LoginActivity.class));
                                pDialog.dismiss();
                                // 发送 logout 消息到所有订阅了 MessageEvent 的地方
                                EventBus.getDefault().post(new MessageEvent("logout"));
                                // Finishing after the event post means subscribers hear about the
                                // logout while this screen is still alive.
                                finish();
                            } else {
                                T.showShort(getContext(), "网络错误,请稍后再试");
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);

                    }
                });

    }

    /**
     * Used by both the permission row and the notice row. The confirm button leads to the system
     * app-details page where the user toggles permissions, and the cancel button just closes the
     * dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("隐私设置")
                .setMessage("您可能需要打开存储和读取权限用于下载并查看某些文件")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getAppDetailSettingIntent();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in initViews lands in this switch; an id with no case does
        // nothing.
        switch (v.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.ll_info://个人信息
                // When fastClick returns false, the tap is refused with a do-not-tap-repeatedly
                // toast instead of opening the screen; the about and update rows use the same
                // gate.
                if (Utils.fastClick()) {
                startActivity(new Intent(getMe(), UserInfoActivity.class));
            } else {
                T.showShort(getMe(), "请勿连续点击");
            }
            break;
            case R.id.ll_permission:
                showDialog();
                break;
            case R.id.ll_notice_setting:
                showDialog();
                break;
            case R.id.ll_about_us://关于我们
                if (Utils.fastClick()) {
                startActivity(new Intent(getMe(), AboutUsActivity.class));
            } else {
                T.showShort(getMe(), "请勿连续点击");
            }
            break;
            case R.id.ll_check_update://检查更新
                if (Utils.fastClick()) {
                T.showShort(getMe(), "已经是最新版本");
            } else {
                T.showShort(getMe(), "请勿连续点击");
            }
            break;
            // Unlike the info and about rows, this row opens its screen without the fastClick
            // gate.
            case R.id.ll_dismiss:
                startActivity(new Intent(getMe(), DismissActivity.class));
                break;
            case R.id.ll_logout:
                // Only the confirm button carries a listener; cancelling is left to the dialog's
                // own handling, and confirming starts the network logout with this same dialog.
                SweetAlertDialog pDialog = new SweetAlertDialog(getMe(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("退出后账号密码将被清空，是否退出？")
                        .setCancelText("取消")
                        .setConfirmText("确定");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        logout(sweetAlertDialog);
                    }
                });
                pDialog.show();
                break;
            case R.id.export_person_info:
                // Without a stored name there is nothing to export, so the user is sent to log in
                // instead.
                if (Utils.isNull(UserPreference.getSettingString(this, Constant.NAME_TEXT))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //需要先获取权限
                    personInfo = ((UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) != null && !UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty()) ? ("机构账号：" + UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) + "\n\n  ") : ("")) +
                            ((UserPreference.getSettingString(getMe(), Constant.NAME_TEXT) != null && !UserPreference.getSettingString(getMe(), Constant.NAME_TEXT).isEmpty()) ? ("用户名：" + UserPreference.getSettingString(getMe(), Constant.NAME_TEXT)) : (""));
                    // For example, with account "A1" and name "bob" the text is "机构账号：A1", two
                    // newlines, two spaces, then "用户名：bob". With no account it is just "用户名：bob".
                    saveStringToFile("个人信息", personInfo);
                }
                break;

        }
    }

    //这是当app没有申请到app权限使用去弹出的二次确认框
    private void showDescribeDialog() {
        // Confirming requests the write permission with REQUEST_WRITE_STORAGE. Cancelling only
        // closes the dialog, so nothing is saved until the export row is tapped again.
        new android.app.AlertDialog.Builder(this)
                .setTitle("存储权限申请说明")
                .setMessage("为了提升您的使用体验，我们需要在您的设备上申请存储的权限。具体说明如下：\n\n" +
                        "权限名称：存储（读写）权限\n\n" +
                        "服务具体功能：保存个人信息。\n\n" +
                        "用途：允许应用访问您的设备存储，以便您可以将个人信息以文件的形式保存在手机中。应用需要写入权限来保存文件到您的设备上。\n" +
                        "我们非常重视您的数据安全。我们承诺不会未经您允许访问或分享您的私人文件。\n\n" +
                        "当您首次使用涉及这些权限的功能时，系统会弹出权限请求对话框。点击确认即可去授权。如果您拒绝了权限请求，可以在设备的“设置”->“应用管理”->找到我们的应用->“权限”中重新授权。\n")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request so the system permission prompt
                        // is not shown over it.
                        dialog.dismiss();
                        //以动态权限去申请
                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Below Android 13, without write permission this only shows the explanation dialog and returns
     * without writing; the write is retried from onRequestPermissionsResult once the permission is
     * granted. From Android 13 that permission is always denied, and the app's own folder written
     * here needs none, so the file is written at once.
     */
    private void saveStringToFile(String fileName, String text) {

        //这里需要去申请存储空间的权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 还没有权限，向用户请求权限
            showDescribeDialog();
        }else {
            // The folder sits beneath the app's external files directory. The result of mkdirs is
            // not checked, so a failure to create it only shows up as an IOException when the
            // stream opens.
            File filesDir = getExternalFilesDir(null);
            File textFileDir = new File(filesDir, "Android/data/com.zgzw.foodsafe/");
            if (!textFileDir.exists()) {
                textFileDir.mkdirs();
            }
            File file = new File(textFileDir, fileName + ".txt");

            // Opening without append mode truncates an existing file, so each export replaces the
            // previous one. Try-with-resources closes the stream after the share step.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // getBytes uses the platform default charset.
                fos.write(text.getBytes());
                fos.flush();

                //分享文件
                if (!file.exists()) {
                    // Show a toast if the file does not exist
                    Toast.makeText(this, "File does not exist", Toast.LENGTH_SHORT).show();
                } else {
                    // The authority must match a FileProvider declared for the app whose paths
                    // cover this folder; otherwise getUriForFile throws IllegalArgumentException,
                    // which the IOException catch does not handle.
                    Uri fileUri = FileProvider.getUriForFile(this, "com.example.sharefile.provider", file);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // A content URI is sent instead of a file path so receiving apps read the file
                    // through the provider.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    // Check if there's any app to handle this intent
                    PackageManager packageManager = getPackageManager();
                    // Flags 0 lists every matching activity. An empty result means no app can
                    // receive the share, and starting it would fail.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, 0);
                    boolean isIntentSafe = activities != null && !activities.isEmpty();

                    if (isIntentSafe) {
                        // The chooser makes the user pick a target each time instead of a
                        // remembered default.
                        startActivity(Intent.createChooser(shareIntent, "Share file with"));
                    } else {
                        // Show a toast if no app can handle the intent
                        Toast.makeText(this, "No app can handle this intent", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (IOException e) {
                // A write failure is only logged, so the user sees no message and no share sheet.
                e.printStackTrace();
                LogSuperUtil.d("devtest", "文件写入失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request started by showDescribeDialog is handled; other request codes
        // are left to the superclass call.
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // The length check covers an interrupted request, which reports empty results. A
            // refusal only prints a line, and the export is not retried.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户允许存储权限，可以进行保存文本文件的操作
                saveStringToFile("个人信息", personInfo);
            } else {
                // 用户拒绝存储权限，可以根据需要进行适当处理
                System.out.println("用户拒绝存储权限");
            }
        }
    }
}
