/*
 * Collects string constants for a share and social feature: fully qualified activity class names,
 * parameter keys that name request values, and action identifiers. Nothing is computed here.
 * Callers read these fields to build or parse requests, so changing a value changes the class name
 * or key those callers send or expect. Each value must match what the receiving side uses.
 */
package com.android.mltcode.paycertificationapi;

public class ShareParamKeys {
    /**
     * These are fully qualified activity class names held as plain strings rather than class
     * references, so a misspelling is not caught at compile time.
     */
    public static final String bragActivity = "com.tencent.open.agent.BragActivity";
    public static final String challengeActivity = "com.tencent.open.agent.ChallengeActivity";
    public static final String appGradeActivity = "com.tencent.open.agent.AppGradeActivity";
    public static final String reactiveActivity = "com.tencent.open.agent.ReactiveActivity";
    public static final String sendStoryActivity = "com.tencent.open.agent.SendStoryActivity";
    public static final String appInvitationActivity = "com.tencent.open.agent.AppInvitationActivity";
    public static final String socialFriendChooser = "com.tencent.open.agent.SocialFriendChooser";
    public static final String requestFreegiftActivity = "com.tencent.open.agent.RequestFreegiftActivity";
    public static final String checkFunctionActivity = "com.tencent.open.agent.CheckFunctionActivity";
    /**
     * Parameter keys start here. Their spelling and casing vary, as in appName, recImg and
     * oauth_consumer_key, so the exact strings must be kept and not normalised.
     */
    public static final String shareUrlKey = "shareurl";
    public static final String playUrlKey = "playurl";
    public static final String msgKey = "msg";
    public static final String appIdKey = "appid";
    public static final String imgKey = "img";
    public static final String appNameKey = "appName";
    public static final String targetUrlKey = "targetUrl";
    public static final String descriptionKey = "description";
    public static final String typeIdKey = "typeid";
    public static final String recImageKey = "recImg";
    public static final String recImageDecKey = "recImgDec";
    public static final String urlKey = "url";
    public static final String titleKey = "title";
    public static final String actKey = "act";
    public static final String oauthConsumerKey = "oauth_consumer_key";
    public static final String openId = "openid";
    public static final String summaryKey = "summary";
    public static final String freegiftKey = "freegift";
    public static final String descKey = "desc";
    public static final String receiverKey = "receiver";
    /**
     * This is a dotted package-style name, unlike the plain keys around it.
     */
    public static final String voiceAgentPackage = "com.tencent.open.agent.voice";
    public static final String typeKey = "type";
    public static final String sourceKey = "source";
    public static final String siteKey = "site";
    public static final String hopeOpenId = "hopenid";
    public static final String onlyKey = "only";
    public static final String imageUrlKey = "imageUrl";
    public static final String sendImageKey = "sendImg";
    public static final String picsKey = "pics";
    public static final String appCustomKey = "appcustom";
    /**
     * This is a value rather than a key, and the only constant here named as a value.
     */
    public static final String reactiveValue = "reactive";
    public static final String excludeKey = "exclude";
    public static final String picUrlKey = "picurl";
    public static final String specifiedKey = "specified";
    public static final String requestKey = "request";
    public static final String encryTokenKey = "encry_token";
    public static final String imageDateKey = "image_date";

    public static final String pictureKey = "picture";
    /**
     * Action identifiers follow, each formed as action_ plus a lowercase name with words joined by
     * underscores.
     */
    public static final String actionBrag = "action_brag";
    public static final String actionChallenge = "action_challenge";
    public static final String actionAsk = "action_ask";
    public static final String actionReactive = "action_reactive";
    public static final String actionGift = "action_gift";
    public static final String actionGrade = "action_grade";
    public static final String actionInvite = "action_invite";
    public static final String actionStory = "action_story";
    public static final String actionCheckToken = "action_check_token";
    public static final String actionVoice = "action_voice";

}
