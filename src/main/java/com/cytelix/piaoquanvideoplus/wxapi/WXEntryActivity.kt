/*
 * Receives WeChat's callbacks. onCreate hands the launching intent to the shared sWxApi with this
 * activity as the handler, so the API dispatches to onReq or onResp, and then the activity
 * finishes at once. Only a successful response posts the share-success event; requests and failed
 * responses are ignored.
 */
package com.cytelix.piaoquanvideoplus.wxapi

import android.app.Activity
import android.os.Bundle
import com.cytelix.piaoquanvideoplus.common.sWxApi
import com.cytelix.piaoquanvideoplus.player.postShareSuccessEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Where WeChat answers the app's requests.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sWxApi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            postShareSuccessEvent()
        }
    }
}
