package cn.net.norsaza.modules.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.db.DBConfig;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.service.InitCommonDataService;
import cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectDepartmentActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two older-generation screens that the BF résumé starts (EditResumeActivity → WorkExperienceActivity to add a
 * job, ActivityNavigator.startSelectJobTitle → SelectJobTitleActivity): the job form takes the title picked in the
 * picker and the district picked in the place picker (from the regions stored at start-up, or the server's before),
 * and stays unsavable while fields are empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeScreensTest {

    /** The started service, held as the system holds it (its handler holds it only weakly). */
    private ServiceController<InitCommonDataService> regionService;

    @Before
    public void setUp() throws Exception {
        // Static state such as DBConfig.REGION_SYNC_STATUS outlives a single test, so the reset
        // comes before anything else.
        CoreTestState.reset();
        TestBackend.start();
        PersonalTestSupport.signIn("1001", "13800000001", "lihua@example.com");
    }

    @Test
    public void addingAJobTakesTheTitlePickedInThePicker() {
        Intent start = new Intent().putExtra("personalinfotag", 1);
        WorkExperienceActivity work = Robolectric.buildActivity(WorkExperienceActivity.class, start).setup().get();
        // nothing filled in yet: save is off
        assertFalse(work.findViewById(R.id.btn_save).isEnabled());

        PersonalTestSupport.click(work.findViewById(R.id.rl_position));
        // receiveResult below finds the request code through this same intent object, so that
        // intent is passed back unchanged.
        ShadowActivity.IntentForResult asked = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(SelectJobTitleActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(4, asked.requestCode);

        SelectJobTitleActivity picker = Robolectric.buildActivity(SelectJobTitleActivity.class, asked.intent).setup().get();
        // Checking the box alone returns nothing. The result is set only when onForward saves.
        PersonalTestSupport.click(picker.findViewById(R.id.cb_chief_physician));
        picker.onForward(picker.findViewById(R.id.cb_chief_physician));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        // The result has the form "code_name". The editor shows only the part after the
        // underscore, here 主任医师.
        assertEquals("4_主任医师", picked.getStringExtra("medicalTitle"));

        shadowOf(work).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertEquals("主任医师", ((TextView) work.findViewById(R.id.tv_position)).getText().toString());
        // One filled field is not enough, and save stays off while the other fields are empty.
        assertFalse(work.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void theWorkPlaceIsADistrictOfTheRegionsLoadedAtStartUp() {
        // the regions that the app's start-up service stores
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from the intent that the application recorded at start-up. It is
        // then started with start id 1.
        regionService = Robolectric.buildService(InitCommonDataService.class, started).create().startCommand(0, 1);
        // Both the sync flag and at least one stored region are needed before the picker reads
        // from the local store.
        AsyncWait.until(() -> DBConfig.REGION_SYNC_STATUS == 1 && DbServiceHolder.getRegionService().getCount() > 0);
        // The names are joined with no separator. 北京市 + 北京市市辖区 + 朝阳区 are shown as one string.
        assertEquals("北京市北京市市辖区朝阳区", pickWorkPlace("北京市", "北京市市辖区", "朝阳区"));
    }

    @Test
    public void theWorkPlaceIsADistrictOfTheServersRegions() {
        // the regions are not stored yet: the picker asks the server
        DBConfig.REGION_SYNC_STATUS = 0;
        // With the sync status at 0, the same three-level pick is served by the backend's regions.
        assertEquals("广东省广州市天河区", pickWorkPlace("广东省", "广州市", "天河区"));
    }

    @Test
    public void theDepartmentPickerShowsTheRowsItLoads() {
        SelectDepartmentActivity picker = Robolectric.buildActivity(SelectDepartmentActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvf_select_hospital_list);
        // A positive height means that layout has run, so the rows have been laid out and not only
        // attached.
        AsyncWait.until(() -> list.getHeight() > 0 && list.getChildCount() > 0);
    }

    @Test
    public void thePickerShowsTheTitleItWasGivenAndSavesNothingUnchanged() {
        Intent start = new Intent().putExtra("medicalTitle", "2_主治医师");
        SelectJobTitleActivity picker = Robolectric.buildActivity(SelectJobTitleActivity.class, start).setup().get();
        // The "2_主治医师" code in the intent checks the matching box on open.
        assertEquals(true, ((android.widget.CheckBox) picker.findViewById(R.id.cb_doctor_in_charge)).isChecked());
        // saving without a change leaves the picker open with no result
        picker.onForward(picker.findViewById(R.id.cb_doctor_in_charge));
        // onForward with an unchanged title neither finishes the picker nor sets a result.
        assertFalse(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** 地点 → a province → a city → a district from the work-experience editor: the place that the editor then shows. */
    private static String pickWorkPlace(String... names) {
        WorkExperienceActivity work = Robolectric.buildActivity(WorkExperienceActivity.class,
                new Intent().putExtra("personalinfotag", 1)).setup().get();
        PersonalTestSupport.click(work.findViewById(R.id.rl_address));
        ShadowActivity.IntentForResult asked = shadowOf(work).getNextStartedActivityForResult();
        SelectHospitalActivity picker = Robolectric.buildActivity(SelectHospitalActivity.class, asked.intent).setup().get();
        // Rows are reloaded after each pick, so each name is awaited before it is clicked.
        for (String name : names) {
            RecyclerView list = picker.findViewById(R.id.rvf_select_hospital_list);
            AsyncWait.until(() -> row(list, name) != null);
            PersonalTestSupport.click(row(list, name));
        }
        // Picking the district finishes the picker by itself, with no separate save step.
        assertEquals(true, picker.isFinishing());
        // The picker's own result code and intent are handed back, not a fixed RESULT_OK.
        shadowOf(work).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return ((TextView) work.findViewById(R.id.tv_address)).getText().toString();
    }

    /** The list's row that shows this name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only attached children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name view are skipped.
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
