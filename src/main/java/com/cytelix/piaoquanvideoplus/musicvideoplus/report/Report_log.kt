/*
 * Turns a numeric event type into a single analytics call, so screens can log an event with only a
 * constant and an optional number or parameter string. logReport matches the type against the
 * constants declared here, then checks AppConstants in a fixed order: isDuoShan() first, then
 * isHappyPlanet() or isPiaoquan(), and finally a fallback. The branch that matches picks which
 * bizTypeAndObjectTypeReport overload runs and which fixed object type, business type and page
 * strings it receives. Most fallbacks still make the call, but with empty strings. A few cases
 * make no call at all on some platforms.
 */
package com.cytelix.piaoquanvideoplus.musicvideoplus.report

import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.common.BizTypeAndObjectType
import com.cytelix.piaoquanvideoplus.common.bizTypeAndObjectTypeReport

/**
 * The event type keys that logReport matches on. Only the integer value counts, not the name. Two
 * constants with the same value would both send callers to the first matching branch in the when.
 * The values skip numbers, so give any new constant a value that no existing one uses, and add a
 * branch for it, or logReport will ignore it.
 */
const val TYPE_HOME_CLICK_ADD = 1
const val TYPE_HOME_CARD_EXPOSURE = 2
const val TYPE_HOME_CARD_CLICK_RECREATE = 3
const val TYPE_CHOOSE_VISUAL_MATERIAL_EXPOSURE = 4
const val TYPE_CHOOSE_VISUAL_MATERIAL_AFFIRM = 5
const val TYPE_CHOOSE_VISUAL_MATERIAL_CLOSE = 6
const val TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL = 7
/**
 * These recreate-flow types reuse the same object type strings as the plain material-page types
 * above. Their branches differ only in the rootPageSource value, which ends in
 * "syncedUpMusicRecreate" instead of "syncedUpMusic".
 */
const val TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL_AFFIRM = 9
const val TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL_CLOSE = 16
/**
 * The audio material page types below are all handled in logReport's own section. Each branch
 * names the page with a fixed page string, either as a map argument or as a field inside
 * BizTypeAndObjectType.
 */
const val TYPE_IN_CHOOSE_AUDIO_MATERIA = 17
const val TYPE_IN_CHOOSE_AUDIO_MATERIA_EXPOSURE = 18
const val TYPE_IN_CHOOSE_AUDIO_MATERIA_PLAYER = 19
const val TYPE_SELECT_CHOOSE_AUDIO_MATERIA = 20
const val TYPE_SELECT_CHOOSE_AUDIO_MATERIA_MARK_CATEGORY = 21
const val TYPE_SELECT_CHOOSE_AUDIO_MATERIA_LIST_CATEGORY = 22
const val TYPE_CHOOSE_AUDIO_MATERIA_CLOSE = 23
/**
 * The search page types report under the "jianjiApp_searchSyncedUpMusic" page string. Most of them
 * forward extParams unchanged, so any search details must already be encoded in that string by the
 * caller.
 */
const val TYPE_SERACH_AUDIO_MATERIA = 24
const val TYPE_SERACH_AUDIO_MATERIA_RETURN = 25
const val TYPE_SERACH_AUDIO_MATERIA_RETURN_EXPOSURE = 32
const val TYPE_SERACH_AUDIO_MATERIA_PLAYER = 33
const val TYPE_SELECT_SERACH_AUDIO_MATERIA = 34
const val TYPE_SELECT_SERACH_AUDIO_MATERIA_BACK = 36
/**
 * The mine tab types are reported only when isDuoShan() is true. Every other platform gets the
 * call with empty strings.
 */
const val TYPE_TAB_MINE_CLICK = 37
const val TYPE_MINE_EXPOSURE = 38
/**
 * The cover and title types pass ex as the third argument of a five-argument overload. When
 * isDuoShan() or isHappyPlanet() is true, that call carries the publish page string and a
 * rootPageSource string.
 */
const val TYPE_MUXER_COMPLETE_CLICK_REPLCE_CONVER = 39
const val TYPE_MUXER_COMPLETE_CHANGE_TITLE = 40
const val TYPE_RECREATE_MUXER_COMPLETE_CLICK_REPLCE_CONVER = 41
const val TYPE_RECREATE_MUXER_COMPLETE_CHANGE_TITLE = 48
/**
 * The card-point speed and skip types forward ex. Their isHappyPlanet() branch sends an empty
 * object type with "buttonClick".
 */
const val TYPE_CARD_POINT_SPEED = 49
const val TYPE_CARD_POINT_SKIP = 50
const val TYPE_CARD_POINT_ONLY_MUSIC = 51
const val TYPE_CARD_POINT_SPEED_GROUP_CLICK = 52
const val TYPE_CARD_POINT_SPEED_CUSTOM_CLICK = 53
const val TYPE_CARD_POINT_SPEED_RHYTHM_CLICK = 54
const val TYPE_CARD_POINT_SKIP_GROUP_CLICK = 55
const val TYPE_CARD_POINT_SKIP_CUSTOM_CLICK = 56
const val TYPE_CARD_POINT_SKIP_RHYTHM_CLICK = 57
/**
 * The image-only group, custom and rhythm types, and both tab types, go through a four-string
 * overload. It has no ex argument, so any number a caller passes is dropped.
 */
const val TYPE_CARD_POINT_ONLY_IMAGE_GROUP_CLICK = 64
const val TYPE_CARD_POINT_ONLY_IMAGE_CUSTOM_CLICK = 65
const val TYPE_CARD_POINT_ONLY_IMAGE_RHYTHM_CLICK = 66
/**
 * Tab click types for the music and clip tabs. Like the image-only types just above, they ignore
 * both ex and extParams.
 */
const val TYPE_CARD_POINT_TAB_MUSIC_CLICK = 67
const val TYPE_CARD_POINT_TAB_CLIP_CLICK = 68
/**
 * The music material and search types from here on use a map with only objectType and
 * businessType, with no rootPageSource key. Their second argument is an empty string.
 */
const val TYPE_CARD_POINT_MUSIC_MATERIAL_EXPOSURE = 69
const val TYPE_CARD_POINT_MUSIC_MATERIAL_ITEM_CLICK = 70
const val TYPE_CARD_POINT_MUSIC_MATERIAL_ITEM_APPLY_CLICK = 71
/**
 * The scroll type, plus the search exposure and search start types, send no extParams. Callers
 * cannot attach any detail to these three events.
 */
const val TYPE_CARD_POINT_MUSIC_SCROLL = 72
const val TYPE_CARD_POINT_SERACH_MUSIC_EXPOSURE = 73
const val TYPE_CARD_POINT_SERACH_MUSIC_START_CLICK = 80
const val TYPE_CARD_POINT_SERACH_MUSIC_PREVIEW = 81
const val TYPE_CARD_POINT_SERACH_MUSIC_APPLY = 82

/**
 * Logs one event. type chooses the branch. ex is forwarded as a number, or formatted into a
 * JSON-like string, only in the branches that use it. It defaults to Int.MIN_VALUE, so a caller
 * that omits it still sends -2147483648 where ex is used. extParams defaults to an empty string
 * and is forwarded unchanged where a branch passes it. The function returns nothing and never
 * reports failure.
 */
fun logReport(type: Int, ex: Int = Int.MIN_VALUE, extParams: String = "") {
    // The when has no else branch. A type value that matches no constant below, for example 8 or
    // 99, falls through silently and makes no report call.
    when (type) {
        /*---------------------------------Start首页打点---------------------------------*/
        //点击添加按钮
        TYPE_HOME_CLICK_ADD -> {
            // The isDuoShan() branch wraps the page string "jianjiApp-main" and a
            // BizTypeAndObjectType pair in one call. Every other platform makes the same call
            // shape with empty strings, so this event is always sent in some form.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-main", BizTypeAndObjectType(
                        "jianjiApp_clickButton_syncedUpMusic",
                        "buttonClick"
                    )
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", BizTypeAndObjectType("", ""))
            }
        }
        //首页卡片曝露
        TYPE_HOME_CARD_EXPOSURE -> {
            // Both branches pass ex, so the number the caller supplies is sent for every platform.
            // With the default, that number is Int.MIN_VALUE. Only the isDuoShan() branch fills in
            // the object type, business type and the "jianjiApp-main" page string.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_viewButton_syncedUpMusicRecreate",
                    "buttonView",
                    ex,
                    "jianjiApp-main"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "")
            }
        }//点击二创
        // Same shape as the card exposure case above, but with the click object type and
        // "buttonClick". ex is forwarded in both branches; for example,
        // logReport(TYPE_HOME_CARD_CLICK_RECREATE, 5) sends 5 whichever platform check succeeds.
        TYPE_HOME_CARD_CLICK_RECREATE -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_syncedUpMusicRecreate",
                    "buttonClick",
                    ex,
                    "jianjiApp-main"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "")
            }
        }
        /*---------------------------------End首页打点---------------------------------*/

        /*---------------------------------Start视频素材选择页打点---------------------------------*/
        //曝露
        TYPE_CHOOSE_VISUAL_MATERIAL_EXPOSURE -> {
            // The isHappyPlanet() branch is empty and there is no final else. So when isDuoShan()
            // is false, only isPiaoquan() leads to a call. Every other platform sends nothing for
            // this type. Because isDuoShan() is checked first, it wins if more than one check is
            // true.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewWindow_selectSyncedUpMaterial",
                        "businessType" to "windowView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSyncedUpMaterial",
                )

            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

            } else if (AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-selectSyncedUpMaterial",
                    BizTypeAndObjectType(
                        "jianjiApp_viewWindow_selectSyncedUpMaterial",
                        "windowView"
                    )
                )
            }
        }
        //在视频素材选择页-完成
        TYPE_CHOOSE_VISUAL_MATERIAL_AFFIRM -> {
            // ex is formatted into the string "{\"materialNumber: \": ${ex}}". For example, ex = 3
            // gives {"materialNumber: ": 3}, and an omitted ex gives the Int.MIN_VALUE digits. The
            // isPiaoquan() branch runs only when isHappyPlanet() is false. It passes the page
            // string as the first BizTypeAndObjectType field and the object type as the last
            // argument. The fallback still sends the formatted count with empty map values.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_confirmSyncedUpMaterial",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSyncedUpMaterial",
                    "{\"materialNumber: \": ${ex}}"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp-selectSyncedUpMaterial", "buttonClick"),
                    "{\"materialNumber: \": ${ex}}",
                    "jianjiApp_clickButton_confirmSyncedUpMaterial"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    "{\"materialNumber: \": ${ex}}"
                )
            }
        }
        //在视频素材选择页-关闭
        TYPE_CHOOSE_VISUAL_MATERIAL_CLOSE -> {
            // No ex or extParams is sent for this event. The isDuoShan() branch uses the map
            // overload with rootPageSource set. The isPiaoquan() branch, which runs only when
            // isHappyPlanet() is false, uses the page-string and BizTypeAndObjectType overload.
            // Any other platform gets the map with empty values and an empty page string.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_back",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ), "jianjiApp-selectSyncedUpMaterial"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-selectSyncedUpMaterial",
                    BizTypeAndObjectType("jianjiApp_clickButton_back", "buttonClick")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ), ""
                )
            }
        }
        //在视频素材选择页-完成
        TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL_AFFIRM -> {
            // Sends the same count string as the affirm case, built from ex, with the recreate
            // rootPageSource in the isDuoShan() map. In the isPiaoquan() branch, the
            // BizTypeAndObjectType holds the object type and business type, and the page string is
            // the last argument. That is the reverse of the placement in the non-recreate affirm
            // case.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_confirmSyncedUpMaterial",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusicRecreate"
                    ),
                    "jianjiApp-selectSyncedUpMaterial",
                    "{\"materialNumber: \": ${ex}}"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp_clickButton_confirmSyncedUpMaterial", "buttonClick"),
                    "{\"materialNumber: \": ${ex}}",
                    "jianjiApp-selectSyncedUpMaterial"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    "{\"materialNumber: \": ${ex}}"
                )
            }
        }
        //在素材选择页面-关闭
        TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL_CLOSE -> {
            // Differs from the non-recreate close case only in the rootPageSource of the
            // isDuoShan() map. The isPiaoquan() and fallback calls are identical to that case, so
            // a report from those platforms does not show which flow it came from.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_back",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusicRecreate"
                    ), "jianjiApp-selectSyncedUpMaterial"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-selectSyncedUpMaterial",
                    BizTypeAndObjectType("jianjiApp_clickButton_back", "buttonClick")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ), ""
                )
            }
        }
        //在视频素材选择页曝露
        TYPE_RECREATE_IN_CHOOSE_VISUAL_MATERIAL -> {
            // Has only two outcomes. The isDuoShan() branch sends the recreate exposure map; every
            // other platform, including any for which isPiaoquan() is true, gets the call with
            // empty values.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewWindow_selectSyncedUpMaterial",
                        "businessType" to "windowView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusicRecreate"
                    ),
                    "jianjiApp-selectSyncedUpMaterial"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }
        /*---------------------------------End视频素材选择页打点---------------------------------*/

        /*---------------------------------Start音频素材选择页打点---------------------------------*/
        //在音频选择页-关闭
        TYPE_CHOOSE_AUDIO_MATERIA_CLOSE -> {
            // Back button on the audio page. The page string here is
            // "jianjiApp-selectSynceedUpMusic", spelled exactly as in the other audio page cases
            // that use it. Changing the literal would change the value that is sent. The
            // isPiaoquan() branch again requires isHappyPlanet() to be false.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_back",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ), "jianjiApp-selectSynceedUpMusic"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-selectSynceedUpMusic",
                    BizTypeAndObjectType("jianjiApp_clickButton_back", "buttonClick")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ), ""
                )
            }
        }
        //在音频选择页曝露
        TYPE_IN_CHOOSE_AUDIO_MATERIA -> {
            // Page exposure for the audio list. No ex or extParams is sent. The isPiaoquan()
            // branch wraps the window object type and "windowView" in BizTypeAndObjectType, after
            // the page string.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewWindow_selectSyncedUpMusic",
                        "businessType" to "windowView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSynceedUpMusic"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp-selectSynceedUpMusic",
                    BizTypeAndObjectType("jianjiApp_viewWindow_selectSyncedUpMusic", "windowView")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }
        //在音频选择页-音频材料曝露
        TYPE_IN_CHOOSE_AUDIO_MATERIA_EXPOSURE -> {
            // All three branches forward the caller's extParams unchanged, the empty default
            // included.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewButton_syncedUpMusic",
                        "businessType" to "buttonView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSyncedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp-selectSyncedUpMusic", "buttonView"),
                    extParams,
                    "jianjiApp_viewButton_syncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //在音频选择页-音频播放
        TYPE_IN_CHOOSE_AUDIO_MATERIA_PLAYER -> {
            // Audition click. All three branches forward extParams, so the caller's details reach
            // the report whatever the platform. The isPiaoquan() branch puts the page string first
            // in BizTypeAndObjectType and the object type last.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_auditionMusic",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSynceedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp-selectSynceedUpMusic", "buttonClick"),
                    extParams,
                    "jianjiApp_clickButton_auditionMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //选择音频素材
        TYPE_SELECT_CHOOSE_AUDIO_MATERIA -> {
            // The two platform branches test the same substring in opposite ways. For isDuoShan(),
            // a normal choice is reported only when extParams lacks "isHotMusic", and a hot-music
            // choice gets empty values. For isPiaoquan(), a hot-music choice is reported with the
            // search page strings instead. The test is a case-sensitive substring match on the
            // whole string, so "isHotMusic" anywhere, even inside a longer key, counts.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）
                if (!extParams.contains("isHotMusic")) {
                    // Runs when extParams does not contain "isHotMusic", including when extParams
                    // is the empty default. In that case the chooseMusic event is sent with
                    // extParams attached.
                    bizTypeAndObjectTypeReport(
                        mapOf(
                            "objectType" to "jianjiApp_clickButton_chooseMusic",
                            "businessType" to "buttonClick",
                            "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                        ),
                        "jianjiApp-selectSynceedUpMusic",
                        extParams
                    )
                } else {
                    //热门音乐：上报空事件
                    bizTypeAndObjectTypeReport(
                        mapOf(
                            "objectType" to "",
                            "businessType" to "",
                            "rootPageSource" to ""
                        ),
                        "",
                        extParams
                    )
                }

            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）
                if (extParams.contains("isHotMusic")) {
                    // Runs for extParams such as {"isHotMusic":1}. It sends the search page string
                    // as the first BizTypeAndObjectType field and
                    // "jianjiApp_clickButton_chooseSearchMusic" as the last argument. This is the
                    // same pair that the search-selection case uses for isPiaoquan().
                    bizTypeAndObjectTypeReport(
                        BizTypeAndObjectType("jianjiApp_searchSyncedUpMusic", "buttonClick"),
                        extParams,
                        "jianjiApp_clickButton_chooseSearchMusic"
                    )
                } else {
                    // The non-hot path for isPiaoquan(). It keeps the audio page string and the
                    // chooseMusic object type, and forwards extParams unchanged.
                    bizTypeAndObjectTypeReport(
                        BizTypeAndObjectType("jianjiApp-selectSynceedUpMusic", "buttonClick"),
                        extParams,
                        "jianjiApp_clickButton_chooseMusic"
                    )
                }

            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //选择音频素材-标签
        TYPE_SELECT_CHOOSE_AUDIO_MATERIA_MARK_CATEGORY -> {
            // Tag click on the audio page. In the isPiaoquan() branch, the object type is inside
            // BizTypeAndObjectType and the page string is the last argument. All branches forward
            // extParams.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_chooseMusicCategoryTag",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSynceedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType(
                        "jianjiApp_clickButton_chooseMusicCategoryTag",
                        "buttonClick"
                    ),
                    extParams,
                    "jianjiApp-selectSynceedUpMusic"
                )


            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //选择音频素材-分类
        TYPE_SELECT_CHOOSE_AUDIO_MATERIA_LIST_CATEGORY -> {
            // Category click. It has the same structure as the tag case, with a different object
            // type string. extParams is forwarded on every path, the empty fallback included.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_chooseMusicCategory",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp-selectSynceedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp_clickButton_chooseMusicCategory", "buttonClick"),
                    extParams,
                    "jianjiApp-selectSynceedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        /*---------------------------------End音频素材选择页打点---------------------------------*/

        /*---------------------------------Start音频搜索素材选择页打点---------------------------------*/
        //音频搜索页面-曝露
        TYPE_SERACH_AUDIO_MATERIA -> {
            // Search page exposure. No extras are attached. Both platform branches use
            // "jianjiApp_searchSyncedUpMusic" as the page string: in the map call for isDuoShan(),
            // and as the first argument for isPiaoquan().
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewWindow_searchSyncedUpMusic",
                        "businessType" to "windowView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_searchSyncedUpMusic",
                    BizTypeAndObjectType("jianjiApp_viewWindow_searchSyncedUpMusic", "windowView")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }
        //音频搜索页面-点击搜索
        TYPE_SERACH_AUDIO_MATERIA_RETURN -> {
            // Search button click. The caller's extParams is forwarded on all three paths. In the
            // isPiaoquan() branch, the object type goes inside BizTypeAndObjectType and the page
            // string goes last.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_searchSyncedUpMusic",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp_clickButton_searchSyncedUpMusic", "buttonClick"),
                    extParams,
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //搜索音频素材条目曝露
        TYPE_SERACH_AUDIO_MATERIA_RETURN_EXPOSURE -> {
            // Exposure of a search result item, using "buttonView" as the business type. The order
            // of arguments matches the search click case, and extParams is forwarded on every
            // path.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewButton_searchMusic",
                        "businessType" to "buttonView",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType("jianjiApp_viewButton_searchMusic", "buttonView"),
                    extParams,
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //搜索音频条目播放
        TYPE_SERACH_AUDIO_MATERIA_PLAYER -> {
            // Audition of a search result. It has the same structure as the exposure case above,
            // with a "buttonClick" business type and the auditionSearchMusic object type.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_auditionSearchMusic",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType(
                        "jianjiApp_clickButton_auditionSearchMusic",
                        "buttonClick"
                    ),
                    extParams,
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //选择搜索到的音频素材
        TYPE_SELECT_SERACH_AUDIO_MATERIA -> {
            // Choosing a search result. When isPiaoquan() is true, it sends the same object type
            // that the hot-music path of TYPE_SELECT_CHOOSE_AUDIO_MATERIA sends. The page string
            // is in the opposite position, though, so the two calls are not identical.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_chooseSearchMusic",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic",
                    extParams
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    BizTypeAndObjectType(
                        "jianjiApp_clickButton_chooseSearchMusic",
                        "buttonClick"
                    ),
                    extParams,
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        //在搜索素材选择页-返回按钮
        TYPE_SELECT_SERACH_AUDIO_MATERIA_BACK -> {
            // Back button on the search page. It sends no extras. The isPiaoquan() call uses the
            // page-string-first overload, like the other back and exposure cases.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_back",
                        "businessType" to "buttonClick",
                        "rootPageSource" to "jianjiApp-main-syncedUpMusic"
                    ),
                    "jianjiApp_searchSyncedUpMusic"
                )
            } else if (!AppConstants.isHappyPlanet() && AppConstants.isPiaoquan()) {
                //预留位置（票圈）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_searchSyncedUpMusic",
                    BizTypeAndObjectType("jianjiApp_clickButton_back", "buttonClick")
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }

        /*---------------------------------End音频搜索素材选择页打点---------------------------------*/
        //点击我的Tab
        TYPE_TAB_MINE_CLICK -> {
            // Only the isDuoShan() branch sends real values, and even there rootPageSource is an
            // empty string. The page string is "jianjiApp-main", not the mine page string used by
            // the exposure case below.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_clickButton_mineTab",
                        "businessType" to "buttonClick",
                        "rootPageSource" to ""
                    ),
                    "jianjiApp-main"
                )

            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }
        //页面曝露
        TYPE_MINE_EXPOSURE -> {
            // Mine page view. Its business type is "pageView", and it reports under
            // "jianjiApp-mine". Every other platform gets empty values and no extras.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_viewPage_mineTab",
                        "businessType" to "pageView",
                        "rootPageSource" to ""
                    ),
                    "jianjiApp-mine"
                )

            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "",
                        "rootPageSource" to ""
                    ),
                    ""
                )
            }
        }

        //完成换封面
        TYPE_MUXER_COMPLETE_CLICK_REPLCE_CONVER -> {
            // The isDuoShan() and isHappyPlanet() branches pass identical arguments, so both send
            // the same event. ex is forwarded as the third argument on every path; for example,
            // logReport(TYPE_MUXER_COMPLETE_CLICK_REPLCE_CONVER, 2) sends 2 even in the empty
            // fallback.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeCover",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusic"
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeCover",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        //完成换标题
        TYPE_MUXER_COMPLETE_CHANGE_TITLE -> {
            // Title change on the publish page. The structure is the same as the cover case, and
            // the two platform branches again pass identical arguments.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeTitle",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusic"
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeTitle",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusic"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        //完成换封面
        TYPE_RECREATE_MUXER_COMPLETE_CLICK_REPLCE_CONVER -> {
            // Recreate variant of the cover change. It differs from the plain one only in the last
            // argument, which ends in "syncedUpMusicRecreate".
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeCover",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusicRecreate"
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeCover",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusicRecreate"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        //完成换标题
        TYPE_RECREATE_MUXER_COMPLETE_CHANGE_TITLE -> {
            // Recreate variant of the title change. It shares all other arguments with the plain
            // title case, and ex is forwarded on every path.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeTitle",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusicRecreate"
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_clickButton_changeTitle",
                    "buttonClick",
                    ex,
                    "jianjiApp-publishSyncedUp",
                    "jianjiApp-main-syncedUpMusicRecreate"
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        //节律打点
        //选择播放速度
        TYPE_CARD_POINT_SPEED -> {
            // The isDuoShan() branch sends the pattern object type with empty page strings. The
            // isHappyPlanet() branch keeps "buttonClick" but sends an empty object type, and the
            // fallback empties both strings. All three forward ex.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectPatternSpeed",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        //选择成片方式
        TYPE_CARD_POINT_ONLY_MUSIC -> {
            // Same three-way shape as the speed pattern case, with the Bgm pattern object type. ex
            // is passed on every path.
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectPatternBgm",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }

        }
        // Pattern choice for the music-video mode. It follows the same branch layout as the two
        // cases above.
        TYPE_CARD_POINT_SKIP -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectPatternMusicVideo",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Speed group click. The isDuoShan() branch sends the selectSpeed object type, and ex
        // reaches the report on every path.
        TYPE_CARD_POINT_SPEED_GROUP_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectSpeed",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Custom speed click. It has the same argument layout as the speed group case.
        TYPE_CARD_POINT_SPEED_CUSTOM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_customizeSpeed",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Rhythm choice within the speed mode. Its isHappyPlanet() branch, like its siblings,
        // keeps the business type but sends no object type.
        TYPE_CARD_POINT_SPEED_RHYTHM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectSpeedRhythm",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Skip group click. The isDuoShan() branch sends the selectRatio object type; the rest
        // matches the speed group case.
        TYPE_CARD_POINT_SKIP_GROUP_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectRatio",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Custom skip click. It uses the customizeRatio object type with the same five-argument
        // layout.
        TYPE_CARD_POINT_SKIP_CUSTOM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_customizeRatio",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // Rhythm choice within the skip mode. It is the last card-point case that forwards ex.
        TYPE_CARD_POINT_SKIP_RHYTHM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectMusicVideoRhythm",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    ex,
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", ex, "", "")
            }
        }
        // This and the following four cases call the four-string overload, so ex and extParams
        // never reach the report even when the caller supplies them. The isHappyPlanet() branch
        // again keeps only the business type.
        TYPE_CARD_POINT_ONLY_IMAGE_GROUP_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectRepeatTimes",
                    "buttonClick",
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", "", "")
            }
        }
        // Custom repeat-times click. It uses the same four-string shape as the group case, with no
        // ex or extParams.
        TYPE_CARD_POINT_ONLY_IMAGE_CUSTOM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_customizeRepeatTimes",
                    "buttonClick",
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", "", "")
            }
        }
        // Repeat rhythm choice. The structure matches the custom case.
        TYPE_CARD_POINT_ONLY_IMAGE_RHYTHM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_selectMusicVideoRepeatRhythm",
                    "buttonClick",
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", "", "")
            }
        }
        // Music tab click. It sends only fixed strings, so every call for this type, on a given
        // platform, produces the same report.
        TYPE_CARD_POINT_TAB_MUSIC_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_musicTab",
                    "buttonClick",
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", "", "")
            }
        }
        // Clip tab click. Like the music tab case, it sends only fixed strings and drops ex and
        // extParams.
        TYPE_CARD_POINT_TAB_CLIP_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    "jianjiApp_musicVideoPreview_videoTab",
                    "buttonClick",
                    "",
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    "",
                    "buttonClick",
                    "",
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport("", "", "", "")
            }
        }

        // The maps here hold only objectType and businessType, and the second argument is an empty
        // page string. extParams is forwarded on all three paths. The isHappyPlanet() branch keeps
        // "buttonView" with an empty object type.
        TYPE_CARD_POINT_MUSIC_MATERIAL_EXPOSURE -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicView",
                        "businessType" to "buttonView"
                    ),
                    "",
                    extParams
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonView"
                    ),
                    "",
                    extParams
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        // Music category selection. It has the same two-key map layout as the exposure case, with
        // a "buttonClick" business type and extParams forwarded.
        TYPE_CARD_POINT_MUSIC_MATERIAL_ITEM_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicCategorySelect",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        // Applying a chosen music item. The structure matches the category case, with the
        // musicSelect object type.
        TYPE_CARD_POINT_MUSIC_MATERIAL_ITEM_APPLY_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicSelect",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        // Uses the two-argument map overload, so extParams is not sent even if the caller passes
        // one.
        TYPE_CARD_POINT_MUSIC_SCROLL -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicPeriodSelect",
                        "businessType" to "buttonClick"
                    ),
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    ""
                )
            }
        }
        // Search window exposure. Its object type is the same string as the search start case
        // below; only the business type, "windowView" versus "buttonClick", tells the two apart.
        // No extParams is sent.
        TYPE_CARD_POINT_SERACH_MUSIC_EXPOSURE -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicSearch",
                        "businessType" to "windowView"
                    ),
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "windowView"
                    ),
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    ""
                )
            }
        }
        // Search start click. It differs from the exposure case above only in the business type,
        // and it sends no extParams.
        TYPE_CARD_POINT_SERACH_MUSIC_START_CLICK -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicSearch",
                        "businessType" to "buttonClick"
                    ),
                    ""
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    ""
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    ""
                )
            }
        }
        // Audition from search results. Unlike the two cases above, it forwards extParams on every
        // path.
        TYPE_CARD_POINT_SERACH_MUSIC_PREVIEW -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicSearchAudition",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
        // Selecting a searched track. It has the same three-way layout as the audition case, with
        // the musicSearchSelect object type and extParams forwarded.
        TYPE_CARD_POINT_SERACH_MUSIC_APPLY -> {
            if (AppConstants.isDuoShan()) {
                //预留位置（多闪）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "jianjiApp_musicVideoPreview_musicSearchSelect",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else if (AppConstants.isHappyPlanet()) {
                //预留位置（快乐星球）

                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to "buttonClick"
                    ),
                    "",
                    extParams
                )
            } else {
                //其他平台：上报空事件
                bizTypeAndObjectTypeReport(
                    mapOf(
                        "objectType" to "",
                        "businessType" to ""
                    ),
                    "",
                    extParams
                )
            }
        }
    }
}
