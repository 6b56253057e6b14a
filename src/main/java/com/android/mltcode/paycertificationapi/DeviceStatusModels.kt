/*
 * Holds a flat set of device name strings as compile-time constants in a singleton object, along
 * with three integer constants and one mutable integer. The object has no logic. Callers read the
 * values directly, and the only state it carries is SelectedModelCode, a process-wide field that
 * any code can overwrite. Each String constant is marked @rp1, and the integer members are not.
 * Kotlin inlines const values wherever they are read, so an edited value only reaches code that is
 * rebuilt against it. A plain == comparison against these strings is exact, so case, spaces,
 * hyphens and trailing underscores all count.
 */
package com.android.mltcode.paycertificationapi

object DeviceStatus {
    /**
     * The entries follow no sorting, so a new one can go anywhere. Two const vals with the same
     * name in this object will not compile. Two names that hold the same string will compile
     * without complaint, though.
     */
    @rp1
    const val KUMI_KU1_NAME: String = "KUMI KU1"

    /**
     * The names mix several styles, such as …Model, …_NAME, MODEL_… and BLE_NAME_…. Nothing in the
     * code ties a naming style to any property of its value, so read the string itself.
     */
    @rp1
    const val Aw12Model: String = "AW12"

    @rp1
    const val HK8_ULTRA_NAME: String = "HK8Ultra"

    @rp1
    const val S2011aModel: String = "S2011A"

    @rp1
    const val MGpsWatchModel: String = "M-GPS WATCH"

    @rp1
    const val Ssw001Model: String = "SSW001"

    @rp1
    const val S1836aModel: String = "S1836A"

    @rp1
    const val KataSmartwatchAm10Model: String = "Kata Smartwatch AM10"

    @rp1
    const val Is10Model: String = "IS10"

    @rp1
    const val Q3Model: String = "Q3"

    @rp1
    const val ActiveProModel: String = "Active Pro"

    @rp1
    const val MC11_NAME: String = "MC11"

    @rp1
    const val MONSTER_ET1_NAME: String = "Monster ET1"

    @rp1
    const val GrcStyleModel: String = "GRC_STYLE"

    @rp1
    const val Sy04Model: String = "SY04"

    /**
     * The space is part of the value. "Go2" == Go2Model is false, while "Go 2" == Go2Model is
     * true.
     */
    @rp1
    const val Go2Model: String = "Go 2"

    @rp1
    const val BLE_NAME_OT_F2: String = "OT-F2"

    @rp1
    const val PROWATCH_M18_NAME: String = "ProWatch-M18"

    @rp1
    const val LunarTigonModel: String = "LUNAR TIGON"

    /**
     * This value is all lowercase. A case-sensitive test such as "SMAWATCH" == SmawatchModel is
     * false. Only equals(other, ignoreCase = true) treats the two as equal.
     */
    @rp1
    const val SmawatchModel: String = "smawatch"

    @rp1
    const val Jx943Model: String = "JX943"

    @rp1
    const val KubeV2Model: String = "KUBE V2"

    @rp1
    const val LunarSpaceBtModel: String = "LUNARSPACEBT"

    @rp1
    const val D3cModel: String = "D3C"

    @rp1
    const val RoninWatchR012Model: String = "RONIN WATCH R-012"

    /**
     * The value is lowercase and joined by an underscore, unlike most entries here.
     * "BLOOD_PRESSURE" == BloodPressureModel is therefore false unless the caller ignores case.
     */
    @rp1
    const val BloodPressureModel: String = "blood_pressure"

    /**
     * The trailing underscore belongs to the value. "TX_WA3V1" == TX_WA3V1_NAME is false, but
     * "TX_WA3V1_01".startsWith(TX_WA3V1_NAME) is true. MODEL_TX_WA10V1, EnigmaOrionModel,
     * GenesisProModel, GloryProModel and RadiantModel also end in an underscore.
     */
    @rp1
    const val TX_WA3V1_NAME: String = "TX_WA3V1_"

    @rp1
    const val SMA_F2_NAME: String = "SMA-F2"

    @rp1
    const val Hx02MiniModel: String = "HX02 mini"

    @rp1
    const val EnigmaOrionModel: String = "ENIGMAORION_"

    @rp1
    const val MuWatch1Model: String = "muWATCH1"

    @rp1
    const val SEEKEN_GRAVITY_NAME: String = "Seeken Gravity"

    /**
     * "YS04PRO" is the tail of PoloYs04ProModel's "POLO YS04PRO". An endsWith or contains test
     * against Ys04ProModel therefore also accepts the POLO name.
     */
    @rp1
    const val Ys04ProModel: String = "YS04PRO"

    @rp1
    const val JmItouchAir4Model: String = "JM iTOUCH Air 4"

    @rp1
    const val H03Model: String = "H03"

    @rp1
    const val R5Model: String = "R5"

    @rp1
    const val R11S_NAME: String = "R11S"

    @rp1
    const val SBT_1_NAME: String = "SBT-1"

    @rp1
    const val JovialModel: String = "JOVIAL"

    @rp1
    const val C80Model: String = "C80"

    /**
     * "R4" is a prefix of MODEL_R4_T's "R4-T". So "R4-T".startsWith(R4Model) is true, while "R4-T"
     * == R4Model is false.
     */
    @rp1
    const val R4Model: String = "R4"

    @rp1
    const val SmaQ3Model: String = "SMA-Q3"

    @rp1
    const val SmartWatchModel: String = "SmartWatch"

    @rp1
    const val Sk29Model: String = "SK29"

    @rp1
    const val Touchmate500Model: String = "TOUCHMATE_500"

    @rp1
    const val YH04_NAME: String = "YH04"

    @rp1
    const val Jx639cModel: String = "JX639C"

    @rp1
    const val R17Model: String = "R17"

    @rp1
    const val Am10aModel: String = "AM10A"

    @rp1
    const val M4LeModel: String = "M4_LE"

    @rp1
    const val SiaWooh1Model: String = "SIA-WOOH1"

    /**
     * This holds the same number, 0, that SelectedModelCode starts with. SelectedModelCode ==
     * UnknownModelCode is true until something assigns it a different value.
     */
    const val UnknownModelCode : Int = 0

    @rp1
    const val K96Model: String = "K96"

    @rp1
    const val L1Model: String = "L1"

    @rp1
    const val Ft1Model: String = "FT1"

    @rp1
    const val TymeEliteModel: String = "TYME ELITE"

    /**
     * "POLAR SW300" contains MODEL_SW300's "SW300". A contains check with MODEL_SW300 matches both
     * names, while an exact check matches only one.
     */
    @rp1
    const val MODEL_POLAR_SW300: String = "POLAR SW300"

    @rp1
    const val InfinityModel: String = "Infinity"

    @rp1
    const val IonModel: String = "ION"

    @rp1
    const val Sk24Model: String = "SK24"

    @rp1
    const val S1833Model: String = "S1833"

    @rp1
    const val PoloYs04ProModel: String = "POLO YS04PRO"

    @rp1
    const val HocoY15Model: String = "HOCO Y15"

    @rp1
    const val MODEL_PA87: String = "PA87"

    @rp1
    const val F12ProModel: String = "F12Pro"

    @rp1
    const val G7TalkProModel: String = "G7 Talk PRO"

    @rp1
    const val MODEL_WATCH_A1: String = "Watch A1"

    @rp1
    const val BoultWatchRiModel: String = "Boult Watch RI"

    @rp1
    const val X3Model: String = "X3"

    @rp1
    const val HongKongModel: String = "HONG KONG"

    @rp1
    const val LunarMirageModel: String = "LUNARMIRAGE"

    @rp1
    const val Kodak210Model: String = "KODAK210"

    @rp1
    const val Fc2Model: String = "FC2"

    @rp1
    const val GrcLiteModel: String = "GRC_LITE"

    @rp1
    const val ConektRace1iModel: String = "CONEKT Race 1i"

    @rp1
    const val Mi10ProModel: String = "MI 10 Pro"

    @rp1
    const val Watch5ProModel: String = "WATCH5 PRO"

    @rp1
    const val Ws001Model: String = "WS001"

    @rp1
    const val CurrenS1Model: String = "CURREN S1"

    @rp1
    const val IWatchClassicModel: String = "i-Watch Classic"

    @rp1
    const val WRoundModel: String = "W-Round"

    @rp1
    const val RiroWatchW2Model: String = "RIRO WATCH W2"

    @rp1
    const val SpunkModel: String = "SPUNK"

    @rp1
    const val ZebWinterModel: String = "Zeb-Winter"

    @rp1
    const val W952Model: String = "W952"

    @rp1
    const val Awsr13Model: String = "AWSR13"

    @rp1
    const val F7cModel: String = "F7C"

    @rp1
    const val F3ProModel: String = "F3 Pro"

    @rp1
    const val DsmartA8uModel: String = "DSMART A8U"

    @rp1
    const val AigoV2Model: String = "aigo-V2"

    const val TypeCodeThree: Int = 3

    @rp1
    const val Tai8promaxModel: String = "Tai8promax"

    @rp1
    const val MODEL_TRXF_002: String = "TRXF-002"

    @rp1
    const val SpetraArcModel: String = "SPETRA Arc"

    @rp1
    const val MODEL_MAGNUS: String = "magnus"

    @rp1
    const val F24R5Model: String = "F24 R5"

    @rp1
    const val FitGoR1Model: String = "FIT GO R1"

    @rp1
    const val MODEL_TX_WA10V1: String = "TX_WA10V1_"

    @rp1
    const val BlackSharkS1LiteModel: String = "Black Shark S1 Lite"

    @JvmField
    var SelectedModelCode : Int = 0

    @rp1
    const val Roam4Model: String = "Roam 4"

    @rp1
    const val LemaModel: String = "Lema"

    @rp1
    const val V6hModel: String = "V6H"

    @rp1
    const val WatchUltraModel: String = "Watch Ultra"

    @rp1
    const val ShaaimuEvolveModel: String = "Shaaimu Evolve"

    @rp1
    const val V63Model: String = "V63"

    @rp1
    const val ThullTw3Model: String = "Thull TW3"

    @rp1
    const val Gen9seModel: String = "GEN 9SE"

    @rp1
    const val JeteFr21Model: String = "JETE-FR21"

    @rp1
    const val T95ProModel: String = "T95 Pro"

    @rp1
    const val ArmoddSil3GpsModel: String = "ARMODD Sil3GPS"

    @rp1
    const val IkWsbb9Model: String = "IK-WSBB9"

    @rp1
    const val Hk39Model: String = "HK39"

    @rp1
    const val MODEL_YH03: String = "YH03"

    @rp1
    const val JrFt1Model: String = "JR-FT1"

    @rp1
    const val A8miniModel: String = "A8mini"

    @rp1
    const val Gw6Model: String = "GW6"

    @rp1
    const val AigoV8Model: String = "aigo v8"

    @rp1
    const val MODEL_ROMA: String = "ROMA"

    @rp1
    const val AerosmartFModel: String = "Aerosmart F"

    @rp1
    const val Ms02Model: String = "MS02"

    @rp1
    const val NinjaProModel: String = "NINJA PRO"

    @rp1
    const val Jx695Model: String = "JX695"

    @rp1
    const val MODEL_SW300: String = "SW300"

    @rp1
    const val Gt01LeModel: String = "GT01_LE"

    @rp1
    const val DhProModel: String = "DH PRO"

    @rp1
    const val ZeroProModel: String = "ZERO PRO"

    @rp1
    const val F28Model: String = "F28"

    @rp1
    const val Jx683Model: String = "JX683"

    @rp1
    const val FlashGen2BtModel: String = "FLASHGEN2BT"

    @rp1
    const val Sw03Model: String = "SW-03"

    @rp1
    const val KataAm10GoldModel: String = "Kata AM10_Gold"

    @rp1
    const val AigoGtv2Model: String = "aigo GTV2"

    @rp1
    const val TickWsweModel: String = "TICK-WSWE"

    @rp1
    const val SvestonNitroModel: String = "Sveston Nitro"

    @rp1
    const val MODEL_R4_T: String = "R4-T"

    @rp1
    const val F13sModel: String = "F13S"

    @rp1
    const val A10Model: String = "A10"

    @rp1
    const val Kodak204Model: String = "KODAK204"

    @rp1
    const val ItelIswO43Model: String = "itel ISW-O43"

    @rp1
    const val MODEL_PA89: String = "PA89"

    @rp1
    const val G5MaxModel: String = "G5 MAX"

    @rp1
    const val Mh75Model: String = "MH 75"

    @rp1
    const val Gsw1020Model: String = "GSW-1020"

    @rp1
    const val K9Model: String = "K9"

    @rp1
    const val MODEL_TYME_JEWL: String = "TYME JEWL"

    @rp1
    const val BfitModel: String = "bfit"

    @rp1
    const val Gen9xModel: String = "GEN 9X"

    @rp1
    const val Oe5Model: String = "OE5"

    @rp1
    const val F6jModel: String = "F6J"

    @rp1
    const val BlackSharkGt3Model: String = "Black Shark GT3"

    @rp1
    const val S2Model: String = "S2"

    @rp1
    const val BeatXpSigmaModel: String = "beatXP Sigma"

    @rp1
    const val F1Model: String = "F1"

    @rp1
    const val SouyieL1Model: String = "SOUYIE L1"

    @rp1
    const val GARETT_V10_MODEL: String = "GARETT_V10"

    @rp1
    const val BeatXpMarvAceModel: String = "BeatXP Marv-Ace"

    @rp1
    const val Ims758Model: String = "IMS-758"

    @rp1
    const val Gw60Model: String = "GW60"

    @rp1
    const val R23Model: String = "R23"

    @rp1
    const val PoloYs10Model: String = "POLO YS10"

    @rp1
    const val M5Model: String = "M5"

    @rp1
    const val BuzzWatchProModel: String = "buzz Watch PRO"

    @rp1
    const val AwsfR19Model: String = "AWSFR19"

    @rp1
    const val Max11Model: String = "MAX11"

    @rp1
    const val F6PlusModel: String = "F6 Plus"

    @rp1
    const val Sw01UltraModel: String = "SW01 Ultra"

    @rp1
    const val TwhiteOneModel: String = "twhite one"

    @rp1
    const val MODEL_ZEWA_SW1: String = "Zewa SW1"

    @rp1
    const val Ampm215Model: String = "AMPM-215"

    @rp1
    const val Am12Model: String = "AM12"

    @rp1
    const val MODEL_ULTRA_K8: String = "ultra k8"

    @rp1
    const val X2Model: String = "X2"

    @rp1
    const val FitSModel: String = "Fit-S"

    @rp1
    const val GtS1Model: String = "GT-S1"

    @rp1
    const val ItWatchWr02Model: String = "IT Watch WR02"

    @rp1
    const val MODEL_MIXX_S1: String = "Mixx S1"

    @rp1
    const val Fwa24Model: String = "FWA24"

    @rp1
    const val Hvt02Model: String = "HVT02"

    @rp1
    const val AdyfhkIs8UltraModel: String = "ADYFHK IS8 ultra"

    @rp1
    const val MODEL_N61: String = "N61"

    @rp1
    const val Hk9ProModel: String = "HK9PRO"

    @rp1
    const val ErafitBtcModel: String = "ERAFIT-BTC"

    @rp1
    const val M8ProModel: String = "M8 Pro"

    @rp1
    const val Fxr3Model: String = "FXR 3"

    @rp1
    const val MODEL_NWF5: String = "NWF5"

    @rp1
    const val MODEL_X29: String = "X29"

    @rp1
    const val S12UltraMaxModel: String = "S12 Ultra MAX"

    @rp1
    const val LaneModel: String = "LANE"

    @rp1
    const val F17Model: String = "F17"

    @rp1
    const val AirXModel: String = "AirX"

    @rp1
    const val ExplorLeModel: String = "Explor_LE"

    @rp1
    const val RiztoR19Model: String = "Rizto R19"

    @rp1
    const val MODEL_PW13: String = "PW13"

    @rp1
    const val F18Model: String = "F18"

    @rp1
    const val LINSAY_EX_10L_MODEL: String = "LINSAY EX-10L"

    @rp1
    const val SportalandX1Model: String = "sportaland-X1"

    @rp1
    const val MODEL_PW16: String = "PW16"

    @rp1
    const val XoJ9Model: String = "XO-J9"

    /**
     * "HiMate" and HI_WAVE_NAME's "HiWave" share the prefix "Hi". A startsWith("Hi") check cannot
     * separate them, so only the full string does.
     */
    @rp1
    const val BLE_NAME_HIMATE: String = "HiMate"

    @rp1
    const val ItWatchWr01Model: String = "IT Watch WR01"

    @rp1
    const val BeatXpUnboundNovaModel: String = "BeatXP Unbound Nova"

    @rp1
    const val Gizmore953Model: String = "Gizmore 953"

    @rp1
    const val Air5ProModel: String = "Air5PRO"

    @rp1
    const val Hk26Model: String = "HK26"

    @rp1
    const val CgwatchSportModel: String = "CGWatch Sport"

    @rp1
    const val R6ProModel: String = "R6pro"

    @rp1
    const val DsmartF3pModel: String = "DSMART F3P"

    /**
     * "Pro" appears inside many other values, such as "Active Pro", "F3 Pro", "T95 Pro", "M8 Pro",
     * "R10 Pro" and "A8 Ultra Pro". A contains(ProModel) test matches all of those, while ==
     * matches only "Pro" itself.
     */
    @rp1
    const val ProModel: String = "Pro"

    @rp1
    const val Motive5ProModel: String = "Motive 5pro"

    @rp1
    const val R21Model: String = "R21"

    @rp1
    const val BlackSharkGsxModel: String = "Black Shark GSX"

    @rp1
    const val HammerLuxorModel: String = "Hammer Luxor"

    @rp1
    const val DubaiModel: String = "DUBAI"

    @rp1
    const val MODEL_TEMPUS_SW70_3: String = "TEMPUS SW70.3"

    @rp1
    const val BeatXpFluxModel: String = "BeatXP Flux"

    /**
     * Like RadiantModel and GloryProModel, this value ends in an underscore. An exact compare
     * against "GENESISPRO" fails.
     */
    @rp1
    const val GenesisProModel: String = "GENESISPRO_"

    @rp1
    const val ZebHydraModel: String = "Zeb-Hydra"

    @rp1
    const val ItimeModel: String = "ITIME"

    @rp1
    const val StAm05Model: String = "ST AM05"

    @rp1
    const val Active3ProModel: String = "Active 3 Pro"

    @rp1
    const val WaveVastModel: String = "WAVE VAST"

    @rp1
    const val PblLuxe3Model: String = "PBL Luxe 3"

    @rp1
    const val CtS2Model: String = "CT-S2"

    @rp1
    const val Ye02Model: String = "YE02"

    @rp1
    const val DChainModel: String = "D-Chain"

    @rp1
    const val CallWatchModel: String = "Call Watch"

    @rp1
    const val M9039Model: String = "M9039"

    @rp1
    const val SalpidoSw66Model: String = "Salpido SW-66"

    @rp1
    const val BLE_NAME_M7_LE: String = "M7_LE"

    @rp1
    const val BLE_NAME_IS08: String = "IS08"

    @rp1
    const val R20Model: String = "R20"

    @rp1
    const val BLE_NAME_POLARTEC_POLS11: String = "Polartec POLS11"

    @rp1
    const val BefitWatchUltra2Model: String = "BeFit Watch Ultra 2"

    @rp1
    const val BLE_NAME_CB_ORBIT: String = "CB-ORBIT"

    @rp1
    const val Hs2002Model: String = "HS2002"

    @rp1
    const val BlackSharkGs3Model: String = "Black Shark GS3"

    /**
     * "R9" is a prefix of R9MaxModel's "R9 MAX". If a caller tests by prefix, the order of the
     * checks decides which of the two wins for "R9 MAX".
     */
    @rp1
    const val R9Model: String = "R9"

    @rp1
    const val BeatXpVegaNeoModel: String = "BeatXP Vega Neo"

    @rp1
    const val W35ProMaxModel: String = "W35 Pro MAX"

    @rp1
    const val SonesIsw12uModel: String = "Sones ISW-12U"

    @rp1
    const val AT803T_MODEL: String = "AT803T"

    @rp1
    const val Hk40Model: String = "HK40"

    @rp1
    const val BLE_NAME_L2: String = "L2"

    @rp1
    const val Am01Model: String = "AM01"

    /**
     * The underscore between "T18" and "K" is part of the value. "T18K" or "T18-K" will not equal
     * T18KModel.
     */
    @rp1
    const val T18KModel: String = "T18_K"

    @rp1
    const val Oa88Model: String = "OA88"

    /**
     * This is a compile-time Int, unlike SelectedModelCode, so its 51015 cannot change at runtime.
     * As a const it may serve as a Java switch case label, which requires a constant.
     */
    const val ExtraCode: Int = 51015

    @rp1
    const val PhantomModel: String = "PHANTOM"

    @rp1
    const val PrimiaCelestialModel: String = "PRIMIACELESTIAL"

    @rp1
    const val BLE_NAME_HUFIT3_LE: String = "HUFit3_LE"

    @rp1
    const val GizmorePrimeModel: String = "Gizmore PRIME"

    /**
     * "SEEKEN GRAVITY 2" and SEEKEN_GRAVITY_NAME's "Seeken Gravity" differ in case. "SEEKEN
     * GRAVITY 2".startsWith(SEEKEN_GRAVITY_NAME) is therefore false unless ignoreCase = true is
     * passed.
     */
    @rp1
    const val BLE_NAME_SEEKEN_GRAVITY_2: String = "SEEKEN GRAVITY 2"

    /**
     * "KUBE" is a prefix of KubeV2Model's "KUBE V2". So "KUBE V2".startsWith(BLE_NAME_KUBE) is
     * true, while == keeps the two apart.
     */
    @rp1
    const val BLE_NAME_KUBE: String = "KUBE"

    @rp1
    const val F34Model: String = "F34"

    @rp1
    const val BeatXpFlareModel: String = "BeatXP Flare"

    @rp1
    const val BLE_NAME_R6: String = "R6"

    @rp1
    const val LunarLinkModel: String = "Lunar Link"

    @rp1
    const val BLE_NAME_R3H: String = "R3H"

    @rp1
    const val MWatchSModel: String = "M-Watch S"

    /**
     * "F13" is a prefix of F13sModel's "F13S". The same overlap holds between F6Model and both "F6
     * Plus" and "F6J".
     */
    @rp1
    const val BLE_NAME_F13: String = "F13"

    @rp1
    const val Hx8Model: String = "HX8"

    @rp1
    const val Hk48Model: String = "HK48"

    @rp1
    const val BLE_NAME_CB_ATLAS: String = "CB-ATLAS"

    @rp1
    const val W113Model: String = "W113"

    @rp1
    const val KsixCoreModel: String = "KSIX CORE"

    @rp1
    const val BLE_NAME_R10_PRO: String = "R10 Pro"

    @rp1
    const val V62Model: String = "V62"

    @rp1
    const val S1916Model: String = "S1916"

    @rp1
    const val A8UltraProModel: String = "A8 Ultra Pro"

    @rp1
    const val BLE_NAME_ZEST_PRO: String = "ZEST PRO"

    @rp1
    const val GreybandHorizonModel: String = "GreyBand Horizon"

    @rp1
    const val Yh15Model: String = "YH15"

    @rp1
    const val Fxs3Model: String = "FXS 3"

    @rp1
    const val S99Model: String = "S99"

    @rp1
    const val XoJ5Model: String = "XO-J5"

    @rp1
    const val BeFitWatchUltra1Model: String = "BeFit Watch Ultra 1"

    @rp1
    const val F23Model: String = "F23"

    @rp1
    const val BLE_NAME_GX_2: String = "GX-2"

    @rp1
    const val BLE_NAME_JETE_FR11: String = "JETE-FR11"

    @rp1
    const val S1Model: String = "S1"

    @rp1
    const val Am05leModel: String = "AM05LE"

    @rp1
    const val BeatExtremModel: String = "BeatExtrem"

    @rp1
    const val RiztoR20Model: String = "Rizto_R20"

    @rp1
    const val BeatXpMarvUltraModel: String = "BeatXP Marv Ultra"

    @rp1
    const val PhonemaxWatch1Model: String = "Phonemax Watch1"

    @rp1
    const val Motive9ProModel: String = "Motive 9 Pro"

    /**
     * This is the String "86", not a number. In Kotlin, "86" == 86 does not compile, and Java's
     * "86".equals(86) returns false. A numeric code must be turned into text before it can match.
     */
    @rp1
    const val BLE_NAME_86: String = "86"

    @rp1
    const val Am06Model: String = "AM06"

    @rp1
    const val BLE_NAME_M9019G: String = "M9019G"

    /**
     * The value is just "H9". Any name beginning with "H9" passes a startsWith test against it.
     */
    @rp1
    const val H9Variant2Model: String = "H9"

    @rp1
    const val BLE_NAME_IK_W55: String = "IK-W55"

    @rp1
    const val Awsf6Model: String = "AWSF6"

    @rp1
    const val BLE_NAME_OPTIMA: String = "OPTIMA"

    @rp1
    const val BLE_NAME_REDLEMON_BT_LE: String = "Redlemon BT_LE"

    @rp1
    const val AwS006Model: String = "AW-S006"

    @rp1
    const val Watch4Model: String = "Watch 4"

    @rp1
    const val BLE_NAME_TCRD_TGW1_LE: String = "TCRD_TGW1_LE"

    @rp1
    const val BLE_NAME_SF_LITE: String = "SF Lite"

    @rp1
    const val BLE_NAME_TRAIL_FORCE_WATCH: String = "Trail Force Watch"

    @rp1
    const val S5ProModel: String = "S5 PRO"

    @rp1
    const val Kodak2012Model: String = "KODAK201-2"

    @rp1
    const val Tini2Model: String = "TINI 2"

    @rp1
    const val Am08Model: String = "AM08"

    @rp1
    const val BLE_NAME_SENTURON: String = "Senturon"

    @rp1
    const val WgenesisBtModel: String = "WGENESISBT"

    @rp1
    const val A8Model: String = "A8"

    @rp1
    const val ParlentModel: String = "Parlent"

    @rp1
    const val GloryProModel: String = "GLORYPRO_"

    @rp1
    const val RadiantModel: String = "RADIANT_"

    @rp1
    const val BLE_NAME_HW22_PRO_LE: String = "HW22 Pro_LE"

    @rp1
    const val D12cModel: String = "D12C"

    @rp1
    const val F3dLeModel: String = "F3D_LE"

    @rp1
    const val FireBoltt179Model: String = "FireBoltt 179"

    @rp1
    const val CgwatchClassicModel: String = "CGWatch Classic"

    /**
     * "Edyson" is a prefix of both Edyson3Model's "Edyson3" and Edyson3SpacedModel's "Edyson 3". A
     * prefix test matches all three, while exact equality matches only one.
     */
    @rp1
    const val EdysonModel: String = "Edyson"

    @rp1
    const val Edyson3Model: String = "Edyson3"

    @rp1
    const val R9MaxModel: String = "R9 MAX"

    @rp1
    const val HI_WAVE_NAME: String = "HiWave"

    @rp1
    const val F3bModel: String = "F3B"

    @rp1
    const val R1522Model: String = "R1522"

    @rp1
    const val HaylouWatchModel: String = "HAYLOU WATCH"

    @rp1
    const val Swim50Model: String = "SWIM 50"

    /**
     * This differs from Edyson3Model only by the space. "Edyson3" == Edyson3SpacedModel is false,
     * so the two names are never equal to each other.
     */
    @rp1
    const val Edyson3SpacedModel: String = "Edyson 3"

    @rp1
    const val CapriModel: String = "Capri"

    @rp1
    const val MilanoOledModel: String = "MILANO OLED"

    @rp1
    const val Sy05Model: String = "SY05"

    @rp1
    const val DanxDr40Model: String = "DANX-DR40"

    @rp1
    const val P8ProLeModel: String = "P8 Pro_LE"

    @rp1
    const val F6Model: String = "F6"

    @rp1
    const val MiamiModel: String = "MIAMI"

    @rp1
    const val JrFc1Model: String = "JR-FC1"

    @rp1
    const val SwWia102ProModel: String = "SW-WIA102 PRO"

    @rp1
    const val EraDayModel: String = "ERA DAY"

    @rp1
    const val Fxr2Model: String = "FXR 2"

    @rp1
    const val IgniteS2Model: String = "IGNITE-S2"

    @rp1
    const val Urban6xModel: String = "Urban 6X"

    @rp1
    const val LunarPeakModel: String = "Lunar Peak"

    @rp1
    const val CoreUltraModel: String = "Core Ultra"

    @rp1
    const val UltraMaxModel: String = "ULTRA MAX"

    @rp1
    const val R22Model: String = "R22"

    @rp1
    const val M5cGpsWatchModel: String = "M5C-GPS WATCH"

    /**
     * The hyphen and the leading zero in "01" are literal characters. "GF0901" or "GF09-1" do not
     * equal Gf0901Model.
     */
    @rp1
    const val Gf0901Model: String = "GF09-01"

    @rp1
    const val HyJ05Model: String = "HY-J05"

    @rp1
    const val M1Model: String = "M1"

    @rp1
    const val Ims755Model: String = "IMS-755"

    @rp1
    const val Fw53Model: String = "FW53"

    @rp1
    const val AltWokeModel: String = "alt Woke"

    @rp1
    const val Jx520cModel: String = "JX520C"

    @rp1
    const val CurveModel: String = "Curve"
}
