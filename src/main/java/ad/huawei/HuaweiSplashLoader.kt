/*
 * Never loads a splash ad. Every load call casts the callback to AdErrorCallback and reports error
 * code 21 at once.
 */
package ad.huawei

import app.state.ad.AdErrorCallback
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig

class HuaweiSplashLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        (listener as AdErrorCallback).onError(
            21,
            "HMSSplashLoader广告需要HmsAdConfig的splashView参数，并客户端添加到view才能请求！"
        )
    }

}
