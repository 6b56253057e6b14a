package com.telnevio.smartv3.ui.me

/**
 * The store's pages (orders, membership, watch faces): the page of mArg0; mArg1 is the kind of
 * order (2 membership and watch faces, 4 translation time).
 */
class GoogleWebViewActivity : WebViewActivity()
