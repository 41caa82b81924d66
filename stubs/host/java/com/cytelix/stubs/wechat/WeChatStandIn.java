// Stands in for the WeChat app (package com.tencent.mm), the host program the WeChat open SDK talks to.
// Under Robolectric it installs WeChat at the SDK's current API level, keeps the share requests the SDK
// starts it with, and answers the last one as shared to the app's .wxapi.WXEntryActivity, as WeChat does.
package com.cytelix.stubs.wechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

public final class WeChatStandIn {
    private static final String WX = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
    private static final List<Intent> received = new ArrayList<>();

    private WeChatStandIn() {}

    /**
     * Installs WeChat in the running test's package manager, declaring in its meta-data the open SDK level it
     * serves (what the SDK's getWXAppSupportAPI reads), and keeps the share requests the app starts it with from
     * now on. Robolectric's started-activity queue is left as it is (the intents to WeChat stay in it too).
     */
    public static void install() {
        received.clear();
        PackageInfo wx = new PackageInfo();
        wx.packageName = WX;
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = WX;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (intent.getComponent() != null && WX.equals(intent.getComponent().getPackageName())
                        && intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    received.add(new Intent(intent));
                }
                return null;
            }
        });
    }

    /** The SendMessageToWX requests WeChat got since install(), in order, decoded with the SDK's own Req(Bundle). */
    public static List<SendMessageToWX.Req> requests() {
        List<SendMessageToWX.Req> reqs = new ArrayList<>();
        for (Intent intent : received) reqs.add(new SendMessageToWX.Req(intent.getExtras()));
        return reqs;
    }

    /**
     * Answers the last share request as done: a SendMessageToWX.Resp with ERR_OK and the request's transaction,
     * sent by the SDK's MMessageActV2 from WeChat's package to the sender's .wxapi.WXEntryActivity, which is
     * then run (created, started, resumed). Returns that activity.
     */
    public static Activity finishShare() throws ClassNotFoundException {
        Intent last = received.get(received.size() - 1);
        // The answer is always ERR_OK and is sent at once, unlike WeChat, where the user acts
        // first and may cancel, which returns ERR_USER_CANCEL.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = new SendMessageToWX.Req(last.getExtras()).transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = last.getStringExtra("_mmessage_appPackage");
        args.content = last.getStringExtra("_mmessage_content");
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return WX;
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        Class<? extends Activity> entry = Class.forName(sent[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(entry, sent[0]).setup().get();
    }
}
