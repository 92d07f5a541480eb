// Stand-in for TradPlus's TPCustomNativeAd: the content of one loaded native ad.
package com.tradplus.ads.mgr.nativead

class TPCustomNativeAd
