/*
 * Pins down what logReport sends for each report type under each flavour. Each call to log stores
 * the flavour, calls logReport, appends the expected report if there is one, and waits until the
 * backend count matches. The After check then requires that the backend saw exactly the expected
 * reports, in order. map, biz, withEx and four build the report shapes, which differ only in their
 * keys. A null expectation means the type sends nothing under that flavour.
 */
package com.cytelix.piaoquanvideoplus.musicvideoplus.report

import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.AppConstants.DUOSHAN
import com.cytelix.piaoquanvideoplus.AppConstants.HAPPY_PLANET
import com.cytelix.piaoquanvideoplus.AppConstants.PIAOQUAN
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.awaitMain
import com.cytelix.piaoquanvideoplus.useBackend
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.cytelix.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportLogTest {
    /**
     * Grows with each log call and is compared whole after each test.
     */
    private val expected = mutableListOf<Map<String, String>>()

    @Before
    fun setUp() = useBackend()

    /** Every report each test expected, and nothing else, reached the backend in order. */
    @After
    fun allReportsHeld() = assertEquals(expected, BackendStandIn.reports.toList())

    /** logReport under the flavour, then waits for the report expected of it (none when null). */
    private fun log(flavour: AppConstants, type: Int, report: Map<String, String>?, ex: Int = 3, ext: String = "{\"k\":1}") {
        // The flavour is read from preferences at call time, so it can change between calls within
        // one test.
        SPUtils.getInstance(Constants.SPTAG).put(AppConstants.FLAVOR_KEY, flavour.name)
        logReport(type, ex, ext)
        report?.let { expected += it }
        // When nothing is expected, the count already matches after one looper drain, so this
        // returns at once; a report that arrives later still fails the After check.
        awaitMain { BackendStandIn.reports.size == expected.size }
    }

    /**
     * A shape with root and page sources but no ids.
     */
    private fun map(o: String, b: String, root: String, page: String, ext: String) =
        mapOf("objectType" to o, "businessType" to b, "rootPageSource" to root, "pageSource" to page, "extParams" to ext)

    /**
     * A shape with empty objectId and actionType; with no ext argument it has no extParams key at
     * all.
     */
    private fun biz(o: String, b: String, page: String, vararg ext: String) =
        mapOf("objectType" to o, "businessType" to b, "objectId" to "", "actionType" to "", "pageSource" to page) +
            ext.map { "extParams" to it }

    /**
     * A shape that forwards ex as text and has no extParams.
     */
    private fun withEx(o: String, b: String, ex: String, page: String, root: String) =
        mapOf("objectType" to o, "businessType" to b, "ex" to ex, "pageSource" to page, "rootPageSource" to root)

    /**
     * A shape with only the two types and empty page sources.
     */
    private fun four(o: String, b: String) = mapOf("objectType" to o, "businessType" to b, "pageSource" to "", "rootPageSource" to "")

    @Test
    fun materialAffirmCarriesCountInMapAndTypeForms() {
        // The extParams text built from ex, the default 3, not from the ext argument.
        val count = "{\"materialNumber: \": 3}"
        log(DUOSHAN, TYPE_CHOOSE_VISUAL_MATERIAL_AFFIRM, map("jianjiApp_clickButton_confirmSyncedUpMaterial", "buttonClick",
            "jianjiApp-main-syncedUpMusic", "jianjiApp-selectSyncedUpMaterial", count))
        // PIAOQUAN uses the biz shape, where objectType and pageSource trade places compared with
        // the DUOSHAN map.
        log(PIAOQUAN, TYPE_CHOOSE_VISUAL_MATERIAL_AFFIRM,
            biz("jianjiApp-selectSyncedUpMaterial", "buttonClick", "jianjiApp_clickButton_confirmSyncedUpMaterial", count))
        // HAPPY_PLANET sends the same map shape with every name empty but the count kept.
        log(HAPPY_PLANET, TYPE_CHOOSE_VISUAL_MATERIAL_AFFIRM, map("", "", "", "", count))
    }

    @Test
    fun materialExposureHasNoCallForHappyPlanetNorAnUnknownType() {
        // HAPPY_PLANET and an unknown type 8 both send nothing.
        log(HAPPY_PLANET, TYPE_CHOOSE_VISUAL_MATERIAL_EXPOSURE, null)
        log(DUOSHAN, 8, null)
        // Exposure sends empty extParams in the map form, while the biz form has no extParams key.
        log(DUOSHAN, TYPE_CHOOSE_VISUAL_MATERIAL_EXPOSURE, map("jianjiApp_viewWindow_selectSyncedUpMaterial", "windowView",
            "jianjiApp-main-syncedUpMusic", "jianjiApp-selectSyncedUpMaterial", ""))
        log(PIAOQUAN, TYPE_CHOOSE_VISUAL_MATERIAL_EXPOSURE,
            biz("jianjiApp_viewWindow_selectSyncedUpMaterial", "windowView", "jianjiApp-selectSyncedUpMaterial"))
    }

    @Test
    fun intFormForwardsExAndFourStringFormDropsIt() {
        // Speed reports forward ex 3 as text under every flavour, with names emptied per flavour.
        log(DUOSHAN, TYPE_CARD_POINT_SPEED, withEx("jianjiApp_musicVideoPreview_selectPatternSpeed", "buttonClick", "3", "", ""))
        log(HAPPY_PLANET, TYPE_CARD_POINT_SPEED, withEx("", "buttonClick", "3", "", ""))
        log(PIAOQUAN, TYPE_CARD_POINT_SPEED, withEx("", "", "3", "", ""))
        SPUtils.getInstance(Constants.SPTAG).put(AppConstants.FLAVOR_KEY, DUOSHAN.name)
        // Called with only a type, ex arrives as -2147483648, which is Int.MIN_VALUE, and is still
        // forwarded.
        logReport(TYPE_HOME_CARD_EXPOSURE)
        expected += withEx("jianjiApp_viewButton_syncedUpMusicRecreate", "buttonView", "-2147483648", "jianjiApp-main", "")
        awaitMain { BackendStandIn.reports.size == expected.size }
        // The repeat-times click carries no ex key.
        log(DUOSHAN, TYPE_CARD_POINT_ONLY_IMAGE_GROUP_CLICK, four("jianjiApp_musicVideoPreview_selectRepeatTimes", "buttonClick"))
        log(HAPPY_PLANET, TYPE_CARD_POINT_ONLY_IMAGE_GROUP_CLICK, four("", "buttonClick"))
        log(PIAOQUAN, TYPE_CARD_POINT_ONLY_IMAGE_GROUP_CLICK, four("", ""))
    }

    @Test
    fun chooseMusicSplitsOnHotMusicText() {
        val hot = "{\"isHotMusic\":false}"
        val plain = "{\"k\":1}"
        // Under DUOSHAN, plain ext gives the choose-music click, while ext containing isHotMusic
        // gives an all-empty report that still carries that ext.
        log(DUOSHAN, TYPE_SELECT_CHOOSE_AUDIO_MATERIA, map("jianjiApp_clickButton_chooseMusic", "buttonClick",
            "jianjiApp-main-syncedUpMusic", "jianjiApp-selectSynceedUpMusic", plain))
        log(DUOSHAN, TYPE_SELECT_CHOOSE_AUDIO_MATERIA, map("", "", "", "", hot), ext = hot)
        // Under PIAOQUAN, isHotMusic text switches to the search-music names; otherwise the plain
        // choose-music names are used.
        log(PIAOQUAN, TYPE_SELECT_CHOOSE_AUDIO_MATERIA,
            biz("jianjiApp_searchSyncedUpMusic", "buttonClick", "jianjiApp_clickButton_chooseSearchMusic", hot), ext = hot)
        log(PIAOQUAN, TYPE_SELECT_CHOOSE_AUDIO_MATERIA,
            biz("jianjiApp-selectSynceedUpMusic", "buttonClick", "jianjiApp_clickButton_chooseMusic", plain))
    }

    @Test
    fun categoryTagClickIsButtonClickOfTheTag() {
        // The category-tag click passes ext through unchanged as extParams.
        log(PIAOQUAN, TYPE_SELECT_CHOOSE_AUDIO_MATERIA_MARK_CATEGORY,
            biz("jianjiApp_clickButton_chooseMusicCategoryTag", "buttonClick", "jianjiApp-selectSynceedUpMusic", "{\"k\":1}"))
    }
}
