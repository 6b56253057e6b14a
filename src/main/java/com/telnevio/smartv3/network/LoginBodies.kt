package com.telnevio.smartv3.network

/** Query of /config/selectByKey for the WeChat app this build signs in with (WeChatConfig.variant). */
fun getSelectByKey(): Map<String, String> = mapOf(
    "key" to "we_chat_variant",
    Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
)

/** Form of /appuser/signin_third_party: the account a sign-in service (platform) vouched for. */
fun getThirdPartyBody(
    platform: String,
    openId: String,
    accessToken: String,
    extInfo: String,
    email: String,
    displayName: String,
): Map<String, String> = mapOf(
    Api.PLATFORM to platform,
    Api.OPEN_ID to openId,
    Api.ACCESS_TOKEN to accessToken,
    Api.EXT_INFO to extInfo,
    Api.EMAIL to email,
    Api.NICK_NAME to displayName,
    Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
)
