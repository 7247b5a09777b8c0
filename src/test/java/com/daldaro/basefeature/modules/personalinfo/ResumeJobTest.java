/*
 * Robolectric tests for the résumé and its editor screens. Each test starts the backend and signs
 * in as "1001". Most tests open the résumé through openResume, which waits until its list, auth
 * and profile data are shown. Editors are opened from the intents the résumé starts, or directly
 * with a "map" extra and personalinfotag 2. Pickers are answered either with a ready-made result
 * through answer or by running the real picker screen. Results then go back with receiveResult.
 * The checks look at the requests TestBackend recorded for each endpoint and at the text shown
 * afterwards. Some tests first seed backend rows with TestBackend.insert.
 */
package com.daldaro.basefeature.modules.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.ProfileScreens;
import com.daldaro.basefeature.modules.personalinfo.editbackground.EditPersonalIntroduceActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.EducationBackgroundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.SurgeryNumActivity;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity;
import com.daldaro.basefeature.modules.personalinfo.selectsurgery.SelectEducationMajorActivity;
import com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity;

import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static com.daldaro.basefeature.modules.ProfileScreens.clickText;
import static com.daldaro.basefeature.modules.ProfileScreens.open;
import static com.daldaro.basefeature.modules.ProfileScreens.shows;
import static com.daldaro.basefeature.modules.ProfileScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The résumé and its items, each saved to the server and shown on return. */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend and signs in as "1001" before each test.
        TestBackend.start();
        signIn("1001", 2, Level.AUTHENTICATION);
    }

    @Test
    public void anEducationPickedThroughThePickersIsSavedAndListed() throws Exception {
        EditResumeActivity resume = openResume();
        assertTrue(shows("骨科"));

        resume.findViewById(R.id.ll_add_education).performClick();
        ShadowActivity.IntentForResult add = shadowOf(resume).getNextStartedActivityForResult();
        // Adding an education item is started with request code 12; editing an existing one uses
        // the same code.
        assertEquals(12, add.requestCode);
        EducationBackgroundActivity education = open(EducationBackgroundActivity.class, add.intent);
        // Nothing is picked yet: the code keeps "save" off.
        assertFalse(education.findViewById(R.id.btn_save).isEnabled());

        education.findViewById(R.id.rl_education_city).performClick();
        // The city picker is answered with a ready-made region, city and province result after
        // checking it is SelectHospitalActivity with request code 1.
        answer(education, SelectHospitalActivity.class, 1, new Intent().putExtra("regionName", "朝阳区").putExtra("regionId", "110105")
                .putExtra("cityName", "北京市").putExtra("cityId", "110100").putExtra("provinceName", "北京市").putExtra("provinceId", "110000"));

        // The school comes from the real picker: it lists the city's schools from the server.
        education.findViewById(R.id.rl_school_name).performClick();
        ShadowActivity.IntentForResult schoolPick = shadowOf(education).getNextStartedActivityForResult();
        // The same SelectHospitalActivity class serves as the school picker when started with
        // fromTag "SelectSchool".
        assertEquals("SelectSchool", schoolPick.intent.getStringExtra("fromTag"));
        final SelectHospitalActivity schools = open(SelectHospitalActivity.class, schoolPick.intent);
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return shows("北京大学医学部");
        });
        // Tapping a listed school finishes the picker; its result is then forwarded to the editor
        // by hand.
        clickText("北京大学医学部");
        assertTrue(schools.isFinishing());
        shadowOf(education).receiveResult(schoolPick.intent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());

        education.findViewById(R.id.rl_education_major).performClick();
        // The major picker is checked for request code 3 and answered with a fixed title and id.
        answer(education, SelectEducationMajorActivity.class, 3, new Intent().putExtra("majorTitle", "外科学").putExtra("majorId", "5302"));

        // The first tap sends the degree-list request; the test waits for it and 300 ms more, then
        // taps again and confirms the picker with "确定".
        education.findViewById(R.id.rl_education_degrees).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("comm/data/education/v2/getMapList") != null);
        AsyncWait.idle(300);
        education.findViewById(R.id.rl_education_degrees).performClick();
        clickText("确定");
        // Start and end time pickers are confirmed with their preset values.
        education.findViewById(R.id.rl_start_time).performClick();
        clickText("确定");
        education.findViewById(R.id.rl_end_time).performClick();
        clickText("确定");

        // Save becomes enabled only after city, school, major, degree and both times are set.
        assertTrue(education.findViewById(R.id.btn_save).isEnabled());
        education.findViewById(R.id.btn_save).performClick();
        // The editor finishes once the save request has been answered, so this poll also waits for
        // the create request.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return education.isFinishing();
        });
        Request sent = TestBackend.lastRequest("customer/education/v2/create");
        // customerId is the signed-in id "1001".
        assertEquals("1001", sent.str("customerId"));
        assertEquals("北京大学医学部", sent.str("university"));
        assertEquals("外科学", sent.str("major"));
        // The city sent is the picked city, not the text the form shows.
        assertEquals("北京市", sent.str("city"));

        // Forwards whatever result code the editor set, not a fixed RESULT_OK.
        shadowOf(resume).receiveResult(add.intent, shadowOf(education).getResultCode(), shadowOf(education).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(shows("外科学"));
    }

    @Test
    public void theStoredEducationShowsItsCityBeforeTheSchool() throws Exception {
        openResume();
        // The seeded education row shows its city, two spaces, then the school.
        assertTrue(shows("北京市  北京大学医学部"));
    }

    @Test
    public void anOngoingEducationOpensUntilNowAndTakesANewStartTime() throws Exception {
        // Seeds an ongoing education row: upNow "1" with an empty endTime.
        JsonObject ongoing = new JsonObject();
        for (String[] kv : new String[][]{{"customerId", "1001"}, {"city", "上海市"}, {"university", "复旦大学上海医学院"},
                {"universityId", "5102"}, {"education", "硕士研究生"}, {"educationId", "2"}, {"major", "内科学"},
                {"majorId", "5301"}, {"startTime", "2014-09"}, {"endTime", ""}, {"upNow", "1"}, {"isValid", "1"},
                {"languageFlag", "0"}}) {
            ongoing.addProperty(kv[0], kv[1]);
        }
        TestBackend.insert("customer/education", ongoing);
        EditResumeActivity resume = openResume();
        // Walks up from the matching text view to the nearest ancestor that holds an iv_edit,
        // which is that row's edit button.
        View row = ProfileScreens.text(resume.getWindow().getDecorView(), "上海市  复旦大学上海医学院");
        while (row.findViewById(R.id.iv_edit) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(12, edit.requestCode);
        EducationBackgroundActivity education = open(EducationBackgroundActivity.class, edit.intent);
        // An ongoing item shows "至今" in place of an end date.
        assertEquals("至今", ((TextView) education.findViewById(R.id.tv_end_time)).getText().toString());

        // A new start year is taken although the end, "至今", is no date.
        education.findViewById(R.id.rl_start_time).performClick();
        // Only the year wheel is changed; the month stays at 09 from "2014-09", giving "2015-09".
        yearWheel(education.getWindow().getDecorView()).setValue(2015);
        clickText("确定");
        assertEquals("2015-09", ((TextView) education.findViewById(R.id.tv_start_time)).getText().toString());

        education.findViewById(R.id.btn_save).performClick();
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return education.isFinishing();
        });
        // An existing item saves through update, not create, and keeps upNow "1".
        Request sent = TestBackend.lastRequest("customer/education/v2/update");
        assertEquals("2015-09", sent.str("startTime"));
        assertEquals("1", sent.str("upNow"));
    }

    @Test
    public void theIntroductionEditorSavesTheSummaryAndTheResumeShowsIt() throws Exception {
        EditResumeActivity resume = openResume();
        resume.findViewById(R.id.ftv_personal_introduction).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(EditPersonalIntroduceActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The introduction editor is opened with fromTag "personal_introduction".
        assertEquals("personal_introduction", edit.intent.getStringExtra("fromTag"));

        final EditPersonalIntroduceActivity editor = open(EditPersonalIntroduceActivity.class, edit.intent);
        ((EditText) editor.findViewById(R.id.et_personal_introduce)).setText("擅长脊柱微创手术");
        editor.findViewById(R.id.btn_save).performClick();
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return editor.isFinishing();
        });
        // The introduction text is sent as the summary field of the base-info update.
        assertEquals("擅长脊柱微创手术", TestBackend.lastRequest("customer/auth/v1/updateBaseinfo").str("summary"));

        shadowOf(resume).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        View intro = resume.findViewById(R.id.ftv_personal_introduction);
        // After the result comes back, the introduction view is visible and holds the new text.
        assertTrue(intro.isShown());
        assertTrue(((android.widget.TextView) intro).getText().toString().contains("擅长脊柱微创手术"));

        // Opened again, the résumé with its introduction comes up (the answer may come before the first layout), and
        // the editor, prefilled, keeps "save" off until an edit: saving unchanged would send no content.
        EditResumeActivity again = openResume();
        // Waits until the reopened résumé shows the saved text, since the answer and the first
        // layout may come in either order.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return ((TextView) again.findViewById(R.id.ftv_personal_introduction)).getText().toString().contains("擅长脊柱微创手术");
        });
        again.findViewById(R.id.ftv_personal_introduction).performClick();
        EditPersonalIntroduceActivity prefilled = open(EditPersonalIntroduceActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent);
        assertEquals("擅长脊柱微创手术", ((EditText) prefilled.findViewById(R.id.et_personal_introduce)).getText().toString());
        assertFalse(prefilled.findViewById(R.id.btn_save).isEnabled());
    }

    /** The clinical start is the date its picker reads; the patent editor's country picker lists the countries. */
    @Test
    public void theClinicalStartIsADateAndTheCountryPickerListsCountries() throws Exception {
        EditResumeActivity resume = openResume();
        // The clinical start shows as a full year-month-day date.
        assertEquals("2008-09-01", ((TextView) resume.findViewById(R.id.tv_clinical_starttime)).getText().toString());

        // The major picker opened with integer fromTag 1 lists countries; the test waits until two
        // of them appear.
        open(SelectEducationMajorActivity.class, new Intent(resume, SelectEducationMajorActivity.class).putExtra("fromTag", 1));
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return shows("中国") && shows("德国");
        });
    }

    /** An ongoing item opened for editing and saved untouched stays ongoing. */
    @Test
    public void ongoingItemsSavedUnchangedStayOngoing() throws Exception {
        // Each editor gets the same ongoing record and must send upNow "1" to its own update
        // endpoint.
        assertEquals("1", saveUnchanged(EducationBackgroundActivity.class, "customer/education/v2/update").str("upNow"));
        assertEquals("1", saveUnchanged(SocietyOfficeActivity.class, "customer/social/v2/update").str("upNow"));
        assertEquals("1", saveUnchanged(ContinueEducationActivity.class, "customer/continuingEducation/v3/update").str("upNow"));
    }

    /**
     * Opens the editor with personalinfotag 2 and a record with id, start and upNow "1", presses
     * save without any edit, waits for that endpoint's request and returns it.
     */
    private static Request saveUnchanged(Class<? extends Activity> screen, String path) {
        HashMap<String, String> record = new HashMap<>();
        record.put("id", "6501");
        record.put("startTime", "2014-09");
        record.put("upNow", "1");
        open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("personalinfotag", 2).putExtra("map", record))
                .findViewById(R.id.btn_save).performClick();
        // Each caller uses a different endpoint, so the latest request on that path comes from
        // this save.
        AsyncWait.until(() -> TestBackend.lastRequest(path) != null);
        return TestBackend.lastRequest(path);
    }

    /** A research fund stored without its approval year is listed and opens for editing. */
    @Test
    public void aFundWithoutItsYearIsListedAndOpens() throws Exception {
        // Seeds a fund row with no approval year.
        JsonObject fund = new JsonObject();
        for (String[] kv : new String[][]{{"customerId", "1001"}, {"fundName", "国家自然科学基金"}, {"fundCode", "81770001"}, {"isValid", "1"}}) {
            fund.addProperty(kv[0], kv[1]);
        }
        TestBackend.insert("customer/fund", fund);
        openResume();
        // The fund must be listed on the résumé despite the missing year.
        AsyncWait.until(() -> shows("国家自然科学基金"));
        HashMap<String, String> record = new HashMap<>();
        record.put("fundName", "国家自然科学基金");
        // The editor is given only the fund name; it must stay open rather than finish at once.
        ResearchFundActivity edit = open(ResearchFundActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResearchFundActivity.class)
                .putExtra("personalinfotag", 2).putExtra("map", record));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theSurgeryCountsCloseByBackWithNoFocus() {
        SurgeryNumActivity counts = open(SurgeryNumActivity.class, new Intent(RuntimeEnvironment.getApplication(), SurgeryNumActivity.class));
        // Focus is cleared first so onBackward runs with no focused view; it is called with a null
        // view.
        counts.getWindow().getDecorView().clearFocus();
        counts.onBackward(null);
        assertTrue(counts.isFinishing());
    }

    /**
     * Builds and sets up the résumé, then polls until the patent list and customer-auth requests
     * have been sent and "骨科" is shown.
     */
    private static EditResumeActivity openResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditResumeActivity.class);
        EditResumeActivity activity = Robolectric.buildActivity(EditResumeActivity.class, intent).setup().get();
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return TestBackend.lastRequest("customer/patent/v3/getMapList") != null
                    && TestBackend.lastRequest("customer/auth/v1/getCustomerAuth") != null && shows("骨科");
        });
        return activity;
    }

    /** The first shown wheel of a date picker laid over the screen: the year. */
    private static NumberPicker yearWheel(View root) {
        // Depth-first search in child-index order that returns the first shown NumberPicker, or
        // null when the tree holds none.
        if (root instanceof NumberPicker && root.isShown()) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = yearWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the next started intent, checks its target class and request code, and delivers the
     * given result as RESULT_OK.
     */
    private static void answer(Activity screen, Class<? extends Activity> picker, int requestCode, Intent result) {
        ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), sent.intent.getComponent().getClassName());
        assertEquals(requestCode, sent.requestCode);
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, result);
    }
}
