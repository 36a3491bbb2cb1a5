/*
 * Logs the stored IM account into Tencent's cloud IM in two stages. login reads imaccount and
 * impwd from the "accessToken" preferences and only continues when both are present. tlsLogin then
 * initializes QALSDK and TLSHelper and performs a TLS password login. On success, TIMMangerLogin
 * uses the TLS user signature to log in to TIMManager. The instance keeps userName and tlsHelper
 * between these stages, so login must run first.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.qalsdk.QALSDKManager;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSRefreshUserSigListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * 腾讯云登陆
 */
public class TIMLoginUtils {
    /**
     * Used by QALSDK and TLSHelper initialization and by the TIM login; TIMUser receives both
     * constants as decimal strings.
     */
    private static final int SDK_APPID = 0;
    private static final int ACCOUNT_TYPE = 0;

    /**
     * Created in tlsLogin and read again in TIMMangerLogin to fetch the user signature, so
     * TIMMangerLogin depends on tlsLogin having run.
     */
    private TLSHelper tlsHelper;
    private String userName; //注册账号
    private String passWord;
    private TLSUserInfo userInfo;
    private Context context;

    public TIMLoginUtils(Context context) {
        this.context = context;
    }

    /**
     * If either credential is empty, this returns without any message and no SDK is initialized.
     */
    public void login() {
        SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
        String imaccount = sp.getString("imaccount","");
        String impwd = sp.getString("impwd","");
        Log.i("lll", imaccount);
        userName = imaccount;
        passWord = impwd;
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)){
            tlsLogin();
        }
    }

    private void tlsLogin() {
        QALSDKManager.getInstance().setEnv(0);
        QALSDKManager.getInstance().init(context.getApplicationContext(), SDK_APPID);
        tlsHelper = TLSHelper.getInstance().init(context.getApplicationContext(), SDK_APPID);
        tlsHelper.setTimeOut(8000);
        tlsHelper.setLocalId(0x0804);
        tlsHelper.setCountry(0x56);
        userInfo = tlsHelper.getLastUserInfo();
        boolean ret = false;
        if(ret){
            tlsHelper.TLSRefreshUserSig(userInfo.identifier, new TLSRefreshUserSigListener() {
                @Override
                public void OnRefreshUserSigTimeout(TLSErrInfo errInfo) {
                    Toast.makeText(context, "登录超时,请返回重试", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void OnRefreshUserSigSuccess(TLSUserInfo tlsUserInfo) {
                    tlsHelper.getUserSig(userInfo.identifier);
                    Log.i("qqq", "login 换票");
                    TIMMangerLogin();
                }
                @Override
                public void OnRefreshUserSigFail(TLSErrInfo errInfo) {
                }
            });
        }else{
            // The password is converted to bytes with the platform default charset through
            // String.getBytes().
            tlsHelper.TLSPwdLogin(userName, passWord.getBytes(), new TLSPwdLoginListener() {
                @Override
                public void OnPwdLoginTimeout(TLSErrInfo errInfo) {
                    // Only a timeout is reported to the user. The fail and image-code callbacks
                    // below are empty, so in those cases nothing is shown and the TIM stage never
                    // starts.
                    Toast.makeText(context, "登录超时,请返回重试", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void OnPwdLoginSuccess(TLSUserInfo tlsUserInfo) {
                    Log.i("qqq", "login 登录成功");
                    TIMMangerLogin();
                }

                @Override
                public void OnPwdLoginReaskImgcodeSuccess(byte[] bytes) {
                }

                @Override
                public void OnPwdLoginNeedImgcode(byte[] bytes, TLSErrInfo errInfo) {
                }

                @Override
                public void OnPwdLoginFail(TLSErrInfo errInfo) {
                }
            });

        }

    }

    /**
     * The same userName is used as the TIM identifier and as the key for the TLS signature, so
     * both stages must refer to one account.
     */
    private void TIMMangerLogin() {
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(SDK_APPID));
        user.setIdentifier(userName);
        TIMManager.getInstance().login(
                SDK_APPID,
                user,
                tlsHelper.getUserSig(userName),
                new TIMCallBack() {
                    // Success and failure are only logged; callers get no result from this class.
                    public void onSuccess() {
                        Log.d("qqq", "login TIMManager登录成功");
                    }

                    public void onError(int code, String err) {
                        Log.d("qqq", "login failed. code: " + code + " errmsg: " + err);
                    }
                });
    }

}
