package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

/**
 * Maps a package name to a drawable and a display label for the app icon list.
 */
object AppIconRegistry {
    /**
     * Matching is exact and case-sensitive, so a package with a different suffix or case gets the
     * fallback pair. Labels built with getString are looked up on every call, so they follow the
     * current locale. The literal labels stay the same in every locale.
     */
    fun resolveIconAndLabel(packageName: String): Pair<Int, String> {
        // Several packages deliberately share one drawable. Both Facebook Lite packages also share
        // a label. The two meituan packages share an icon but take different string resources.
        return when (packageName) {
            "com.whatsapp" -> Pair(R.drawable.default_icon_whats_app, "WhatsApp")

            "com.instagram.android" -> Pair(R.drawable.default_icon_instagram, "Instagram")

            "com.snapchat.android" -> Pair(R.drawable.default_icon_snapchat, "Snapchat")

            "com.facebook.mlite" -> Pair(R.drawable.default_icon_facebook_lite, "Facebook Lite")

            "com.facebook.lite" -> Pair(R.drawable.default_icon_facebook_lite, "Facebook Lite")

            "com.facebook.katana" -> Pair(R.drawable.default_icon_facebook, "Facebook")

            "com.facebook.orca" -> Pair(R.drawable.default_icon_facebook_messenger, "Messenger")

            "com.vkontakte.android" -> Pair(R.drawable.default_icon_vkontakte, "VK")

            "com.kakao.talk" -> Pair(R.drawable.default_icon_kakao, "Kakao")

            "com.ss.android.ugc.trill" -> Pair(R.drawable.default_icon_tiktok, "TikTok")

            "com.nhn.android.navercafe" -> Pair(R.drawable.default_icon_naver_cafe, "naver cafe")

            "Uxpp.UC" -> Pair(R.drawable.default_icon_nateon_uc, "NateOn UC")

            "com.towneers.www" -> Pair(R.drawable.default_icon_towneers, "Karrot")

            "kr.co.vcnc.android.couple" -> Pair(R.drawable.default_icon_between, "Between")

            "net.daum.android.cafe" -> Pair(R.drawable.default_icon_daum, "Daum Cafe")

            "com.nhn.android.search" -> Pair(R.drawable.default_icon_search, "NAVER")

            "com.kiwoom.heromts" -> Pair(R.drawable.default_icon_kiwoom, getString(R.string.Kiwoom_item))

            "com.tencent.mobileqq" -> Pair(R.drawable.default_icon_qq, "QQ")

            "com.tencent.mm" -> Pair(R.drawable.default_icon_wechat, getString(R.string.wechat))

            "com.sina.weibo" -> Pair(R.drawable.default_icon_sina_weibo, getString(R.string.weibo))

            "com.alibaba.android.rimet" -> Pair(R.drawable.default_icon_ding_talk, getString(R.string.dingding_item))

            "com.google.android.gm" -> Pair(R.drawable.default_icon_gmail, "Gmail")

            "com.microsoft.office.outlook" -> Pair(R.drawable.default_icon_out_look, "Microsoft Outlook")

            "ru.oneme.app" -> Pair(R.drawable.default_icon_oneme_q, "MAX: o\u0431\u0448e\u043d\u0438e \u043f\u043e\u043b\u0435\u0437\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b")

            "com.google.android.apps.tachyon" -> Pair(R.drawable.default_icon_google_meet, "Google Meet")

            "com.yahoo.mobile.client.android.mail" -> Pair(R.drawable.default_icon_yahoo_mail, "Yahoo")

            "park.outlook.sign.in.client" -> Pair(R.drawable.default_icon_out_look2, "Email App for Any Mail")

            "com.twitter.android" -> Pair(R.drawable.default_icon_twitter, "Twitter")

            "com.viber.voip" -> Pair(R.drawable.default_icon_viber, "Rakuten Viber Messenger")

            "org.thoughtcrime.securesms" -> Pair(R.drawable.default_icon_securesms, "Signal Private Messenger")

            "com.skype.raider" -> Pair(R.drawable.default_icon_skype, "Skype")

            "org.telegram.messenger" -> Pair(R.drawable.default_icon_telegram, "Telegram")

            "com.linkedin.android" -> Pair(R.drawable.default_icon_linkedin, "LinkedIn")

            "jp.naver.line.android" -> Pair(R.drawable.default_icon_line, "Line")

            "com.nhn.android.band" -> Pair(R.drawable.default_icon_band, "BAND")

            "ru.rostel" -> Pair(R.drawable.default_icon_gosuslugi, "gosuslugi")

            "ru.ozon.app.android" -> Pair(R.drawable.default_icon_ozon, "Ozon")

            "ru.beru.android" -> Pair(R.drawable.default_icon_yandex_market, "yandex market")

            "goldapple.ru.goldapple.customers" -> Pair(R.drawable.default_icon_gold, "GoldApple")

            "ru.yandex.yandexmaps" -> Pair(R.drawable.default_icon_yandexmaps, "yandexmaps")

            "ru.sberbank.mobile" -> Pair(R.drawable.default_icon_sberbank_on_line, "sberbank online")

            "ru.avito.android" -> Pair(R.drawable.default_icon_avito, "avito")

            "ru.yandex.taxi" -> Pair(R.drawable.default_icon_yandex_go, "yandex GO")

            "com.wildberries.ru" -> Pair(R.drawable.default_icon_wildberrie, "Wildberries")

            "com.google.android.youtube" -> Pair(R.drawable.default_icon_youtube, "YouTube")

            "com.netflix.mediaclient" -> Pair(R.drawable.default_icon_netflix, "netflix")

            "com.sankuai.meituan" -> Pair(R.drawable.default_icon_meituan, getString(R.string.meituan_item))

            "com.sankuai.meituan.takeoutnew" -> Pair(R.drawable.default_icon_meituan, getString(R.string.meituan_item2))

            else -> Pair(com.valrevia.navi.R.mipmap.ic_launcher, "")
        }
    }

}
