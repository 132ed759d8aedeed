/*
 * Gates startup behind the privacy agreement, then sets up device security and permission
 * requests. The agreement dialog appears until the user accepts; only on confirm are the device
 * id, consent report and third-party SDKs started, and cancelling finishes the activity.
 * initAndProceed resets the stored permission states and hands off to AppLaunchHelper, and the
 * EasyPermissions callbacks store 1 for a granted and 2 for a denied first storage or phone
 * permission.
 */
package com.privatro.sff.view.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.PermissionList;
import com.privatro.sff.utils.dialogs.AgreementHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import net.security.device.api.SecurityDevice;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_start);
        checkPrivacyPolicy();
    }

    private void checkPrivacyPolicy() {
        try {
            // The flag is set to true only in onConfirm, so the dialog returns on every launch
            // until the user agrees.
            boolean hasAgreed = ConfigPrefs.isPrivateStartCounts();
            if (!hasAgreed) {
                AgreementHelper.showAgreementDialog(this, new AgreementHelper.AgreementListener() {
                    @Override
                    public void onConfirm() {
                        // 同意后初始化所有SDK并继续启动流程
                        MyApplication.getInstance().initDeviceId();
                        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                        ConfigPrefs.setPrivateStartCounts(true);
                        MyApplication.getInstance().initThirdPartySdks();
                        initAndProceed();
                    }

                    @Override
                    public void onCancel() {
                        // 不同意则退出应用
                        finish();
                    }
                });
            } else {
                initAndProceed();
            }
        } catch (Exception e) {
            initAndProceed();
        }
    }

    private void initAndProceed() {
        // SecurityDevice is initialised only while no token is stored under aliyunTokenKey.
        boolean isTokenMissing = ConfigPrefs.getString("aliyunTokenKey").isEmpty();
        if (isTokenMissing) {
            SecurityDevice.getInstance().init(context, "ALIYUN_APP_KEY_PLACEHOLDER", null);
        }

        // From Android 6.0 (M), permissions are granted at runtime, so both states start at 0
        // until a callback sets them; earlier versions grant them at install, so both are stored
        // as 1 at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConfigPrefs.setStoragePermission(0);
            ConfigPrefs.setPhonePermission(0);
        } else {
            ConfigPrefs.setStoragePermission(1);
            ConfigPrefs.setPhonePermission(1);
        }
        checkPermissions();
    }

    private void checkPermissions() {
        requestPermissions();
    }

    private void requestPermissions() {
        AppLaunchHelper permissionHelper = new AppLaunchHelper();
        permissionHelper.init(context,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning from another activity re-runs all of initAndProceed, including the
        // permission reset and a fresh AppLaunchHelper.
        initAndProceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 使用 EasyPermissions 处理权限请求结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted
        String perm = perms.size() + "个";
        for (int i = 0; i < perms.size(); i++) {

            // Only the first entry of each permission list is compared, so grants of other entries
            // leave the stored states unchanged.
            if (perms.get(i).equals(PermissionList.storagePermissions[0])) {
                perm = perms.get(i);
                ConfigPrefs.setStoragePermission(1);
            }

            if (perms.get(i).equals(PermissionList.phonePermissions[0])) {
                perm = perms.get(i);
                ConfigPrefs.setPhonePermission(1);
            }

        }
        // When exactly three permissions come back granted, the request flow runs again through a
        // new AppLaunchHelper.
        if (perms.size() == 3) {
            checkPermissions();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
        for (int i = 0; i < perms.size(); i++) {

            if (perms.get(i).equals(PermissionList.storagePermissions[0])) {
                ConfigPrefs.setStoragePermission(2);
            }

            if (perms.get(i).equals(PermissionList.phonePermissions[0])) {
                ConfigPrefs.setPhonePermission(2);
            }

        }
        // checkPermissions runs again after every denial callback, once the denied states have
        // been stored.
        checkPermissions();

    }
}
