/*
 * Checks the clipboard-token flow. A token wrapped in flavour-specific markers is read when
 * MainActivity resumes, opened as a video or topic screen, and then cleared from the clipboard. PQ
 * and PQSPD markers serve the default flavour; LHQ serves COMMUNITY. Most tests place a token with
 * copy, resume the main screen, and then inspect the next started intent and the clipboard. Others
 * call doClipboardAction, the getClipboard readers and getAppLaunchReportParams directly.
 */
package com.cytelix.piaoquanvideoplus.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.MainActivity
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.activity.SplashActivity
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.community.activity.CommunityVideoDetailActivity
import com.cytelix.piaoquanvideoplus.community.activity.TopicDetailActivity
import com.cytelix.piaoquanvideoplus.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClipboardTest {
    /**
     * A PQ token whose body is opaque text between the markers; the test expects it to open the
     * video titled "Lake at dawn".
     */
    private val pq = "【&PQ&]H4sIAAAAAAAAAxXLMQ6AIAwF0KuYPzPA2lk3N0/QQAeioQZrMCHc3bC95XXkBAo+OFi2S0DY+ZSFbUncChyq3FptZWNQR9RiUmyyqtqhb40ztQ/DIT9biZokgfwYP5dHC2RcAAAA[&PQ&】"
    /**
     * A PQSPD token in JSON form with isEncoded 1. Both data and reportData carry packed content,
     * and data also holds cutBoardInfo "cut-7" in plain text.
     */
    private val spdEncoded = """【&PQSPD&]{"type":1,"data":{"content":"N4IglgJiBcCMAMAmANCALmNAbApjEASmAG44BOABAM4D2AdgOYgC+QA=","isEncoded":1,"cutBoardInfo":"cut-7"},"reportData":{"content":"N4IgzgFghgTgpgSQCYgFzgLQE4QBoRJwAOALhGgEwC+QA===","isEncoded":1}}[&PQSPD&】"""
    /**
     * The same PQSPD form with isEncoded 0, so the content is the video JSON as a plain escaped
     * string.
     */
    private val spdPlain = """【&PQSPD&]{"type":1,"data":{"content":"{\"id\":103,\"title\":\"Hill path\"}","isEncoded":0}}[&PQSPD&】"""
    private val clipboard get() = App.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun copy(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText("token", text))
    /**
     * toString on a missing clip gives "null", so reading "" shows the token was replaced by empty
     * text rather than the clip being removed.
     */
    private fun clip() = clipboard.primaryClip?.getItemAt(0)?.text.toString()

    /** Opens the main screen as the app does; its onResume checks the clipboard. */
    private fun resumeMain(): Activity {
        // setup runs create, start and resume, so the clipboard check in onResume happens here.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains main-thread work posted during resume before the caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun piaoquanTokensOpenTheVideoInMainScreenButNotFromSplash() {
        useBackend()
        // Pairs each token with the title the opened screen must show.
        for ((token, title) in listOf(pq to "Lake at dawn", spdEncoded to "River song", spdPlain to "Hill path")) {
            copy(token)
            val next = shadowOf(resumeMain()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // The token opens another MainActivity marked fromRouter, not a separate detail
            // activity.
            assertEquals(true, next.getBooleanExtra("fromRouter", false))
            val shown = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertEquals(title, shown.findViewById<TextView>(R.id.video_title).text.toString())
            // A handled token is overwritten with empty text.
            assertEquals("", clip())
        }
        copy(pq)
        // Built without the launcher intent, the splash screen still starts the main screen on its
        // own; the next line discards that start.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash).nextStartedActivity // the launcher's own plain start of the main screen
        // From the splash screen, doClipboardAction returns true yet starts nothing and leaves the
        // token on the clipboard.
        assertEquals(true, doClipboardAction(splash, splash))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(pq, clip())
    }

    @Test
    fun communityTokensOpenVideoDetailOrTopicDetail() {
        // Under COMMUNITY, LHQ type 1 opens CommunityVideoDetailActivity with the VideoBean extra,
        // and type 2 opens TopicDetailActivity with the topicId extra.
        useBackend(AppConstants.COMMUNITY)
        copy("""【&LHQ&]{"type":1,"data":{"content":"{\"id\":104,\"title\":\"Square dance\"}","isEncoded":0}}[&LHQ&】""")
        val video = shadowOf(resumeMain()).nextStartedActivity
        assertEquals(CommunityVideoDetailActivity::class.java.name, video.component!!.className)
        assertEquals(104, (video.getSerializableExtra("videoBean") as VideoBean).id)
        assertEquals("", clip())
        copy("""【&LHQ&]{"type":2,"data":{"topicId":7}}[&LHQ&】""")
        val topic = shadowOf(resumeMain()).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, topic.component!!.className)
        assertEquals(7, topic.getIntExtra("topicId", 0))
        assertEquals("", clip())
    }

    @Test
    fun malformedTokenOpensNothing() {
        useBackend()
        val main = resumeMain()
        // A PQ body that does not decode into a token makes doClipboardAction return false.
        copy("【&PQ&]bm90IGd6aXA=[&PQ&】")
        assertFalse(doClipboardAction(main, main))
        // Switching flavour only resets the backend and rewrites the preference; the same main
        // activity is reused.
        useBackend(AppConstants.COMMUNITY)
        // A topic token without a topicId is refused and stays on the clipboard.
        copy("""【&LHQ&]{"type":2,"data":{}}[&LHQ&】""")
        assertFalse(doClipboardAction(main, main))
        // Neither refused token started an activity.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("""【&LHQ&]{"type":2,"data":{}}[&LHQ&】""", clip())
    }

    @Test
    fun readersCallBackWithTheTokensData() {
        useBackend()
        copy(spdEncoded)
        val got = mutableListOf<String>()
        // Each of the three readers calls back with its own part of the one token: the reportData
        // content as JSON, the video from data, and cutBoardInfo.
        getClipboardReportData(App.get()) { got += it.toString() }
        getClipboardVideoBean(App.get()) { got += "${it.id} ${it.title}" }
        getClipboardCutBoardInfo(App.get()) { got += it }
        // No awaitMain comes first, so all three callbacks must have run before their readers
        // returned. depth is a number here but becomes the string "2.0" in the launch params
        // below.
        assertEquals(listOf("""{"shareId":"s-9","depth":2.0}""", "102 River song", "cut-7"), got)
    }

    @Test
    fun launchReportParams() {
        useBackend()
        // With an empty clipboard, the cold params hold only the launch type, the first-launch
        // flag and the channel.
        val cold = """{"coldLaunchType":"userActiveOpen","isFirstLaunch":1,"downloadChannel":"official"}"""
        assertEquals(cold, getAppLaunchReportParams(App.get()))
        copy(spdEncoded)
        // launchParams embeds the raw token as a JSON string, so its quotes come back escaped.
        val token = spdEncoded.replace("\"", "\\\"")
        // A token switches coldLaunchType to appRecall and appends its reportData fields, shareId
        // "s-9" and depth "2.0".
        assertEquals("""{"coldLaunchType":"appRecall","isFirstLaunch":1,"downloadChannel":"official","launchParams":"$token","shareId":"s-9","depth":"2.0"}""",
            getAppLaunchReportParams(App.get()))
        // With extraParams, the result drops isFirstLaunch. shareId keeps its slot but takes the
        // extra value "x", and coldLaunchType, now push, moves to the end.
        assertEquals("""{"downloadChannel":"official","launchParams":"$token","shareId":"x","depth":"2.0","coldLaunchType":"push"}""",
            getAppLaunchReportParams(App.get(), extraParams = mapOf("coldLaunchType" to "push", "shareId" to "x")))
        useBackend(AppConstants.COMMUNITY)
        val lhq = """【&LHQ&]{"type":1,"reportData":{"content":{"rootSource":"wx"},"isEncoded":0}}[&LHQ&】"""
        copy(lhq)
        // Passing false changes the key to hotLaunchType. An LHQ reportData with isEncoded 0 and
        // object content spreads rootSource into the params.
        assertEquals("""{"hotLaunchType":"appRecall","downloadChannel":"official","launchParams":"${lhq.replace("\"", "\\\"")}","rootSource":"wx"}""",
            getAppLaunchReportParams(App.get(), false))
    }
}
