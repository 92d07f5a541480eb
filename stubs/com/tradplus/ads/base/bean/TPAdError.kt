// Stand-in for TradPlus's TPAdError: a failed load's code and message.
package com.tradplus.ads.base.bean

class TPAdError(val errorCode: Int, val errorMsg: String)
