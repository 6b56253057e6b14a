package com.telnevio.smartv3.ui.me

/**
 * The app's pages of its web front (orders, memberships): the page whose address comes in mArg0
 * (mArg1 names the kind of page, 2 an order page).
 */
class GoogleWebViewActivity : WebViewActivity()
