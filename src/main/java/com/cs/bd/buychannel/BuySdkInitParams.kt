/*
 * Built only through Builder, whose constructor takes the required values; the four optional ones
 * default to false or null. The constructor copies each builder value once, so later builder
 * changes do not reach a built object.
 */
package com.cs.bd.buychannel

/**
 * The buy-channel SDK's init values.
 */
class BuySdkInitParams private constructor(builder: Builder) {
    val channel = builder.channel
    val p45FunId = builder.p45FunId
    val cid = builder.cid
    val protocol19Handler = builder.protocol19Handler
    val isCsKeyboard = builder.isCsKeyboard
    val accessKey = builder.accessKey
    val signKey = builder.signKey
    val apkUpload45 = builder.apkUpload45
    val upload45Immediately = builder.upload45Immediately
    val oldUserWithoutSdk = builder.oldUserWithoutSdk
    val oldBuyChannel = builder.oldBuyChannel

    class Builder(
        val channel: String, val p45FunId: Int, val cid: String,
        val protocol19Handler: (String) -> Unit, val isCsKeyboard: Boolean,
        val accessKey: String, val signKey: String
    ) {
        var apkUpload45 = false
        var upload45Immediately = false
        var oldUserWithoutSdk = false
        var oldBuyChannel: String? = null

        /**
         * Each setter returns the builder itself, so calls can be chained before build.
         */
        fun isApkUpLoad45(value: Boolean) = apply { apkUpload45 = value }

        fun upLoad45Imediately(value: Boolean) = apply { upload45Immediately = value }

        fun isOldUserWithoutSdk(value: Boolean) = apply { oldUserWithoutSdk = value }

        /**
         * Together with isOldUserWithoutSdk(true), this must be set for BuyChannelApi.init to
         * store an old buy channel.
         */
        fun oldBuyChannel(value: String) = apply { oldBuyChannel = value }

        fun build() = BuySdkInitParams(this)
    }
}
