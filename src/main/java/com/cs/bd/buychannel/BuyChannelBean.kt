package com.cs.bd.buychannel

/**
 * The user's buy channel as stored by the buy-channel SDK; "" while unknown.
 */
class BuyChannelBean(val buyChannel: String, val secondUserType: Int)
