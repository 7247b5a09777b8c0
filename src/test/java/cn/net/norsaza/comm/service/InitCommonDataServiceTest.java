package cn.net.norsaza.comm.service;

import cn.net.norsaza.comm.db.DBConfig;
import cn.net.norsaza.comm.db.DbCore;
import cn.net.norsaza.comm.db.entity.Region;
import cn.net.norsaza.comm.db.service.RegionService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.comm.CoreTestState;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Region data: the service that the app starts at launch fills the region table from assets/region.xml, records
 * the load in the sync table, and the region pickers read the regions by parent.
 */
@RunWith(RobolectricTestRunner.class)
public class InitCommonDataServiceTest {

    /** The started service, held as the system holds it (its handler holds it only weakly). */
    private ServiceController<InitCommonDataService> regionService;

    @Before
    public void setUp() {
        CoreTestState.reset();
    }

    @Test
    public void theAppStartsTheServiceWhichFillsTheRegionTableThatThePickersReadByParent() {
        // The service was started by the application at launch; the test picks up the intent it
        // was started with.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitCommonDataService.class.getName(), started.getComponent().getClassName());

        // Flags 0 and start id 1. The second start below uses start id 2.
        regionService = Robolectric.buildService(InitCommonDataService.class, started).create().startCommand(0, 1);

        final RegionService regions = DbServiceHolder.getRegionService();
        // The load is marked done only once every region is stored.
        AsyncWait.until(() -> DBConfig.REGION_SYNC_STATUS == 1);
        // The whole region file holds 48 rows.
        assertEquals(48, regions.getCount());
        // The region row of the sync table records the load.
        DbCore.getDaoSession().clear();
        assertEquals(Integer.valueOf(1), DbServiceHolder.getTbManagerSyncService().findByName("comm_region").getSyncStatus());
        // Parent id "0" is the root; page 1 of up to 50 rows.
        assertEquals("中国", regions.findByParentId("0", 1, 50).get(0).getRegionName());
        assertEquals(34, regions.findByParentId("100000", 1, 50).size());
        List<String> guangdong = new ArrayList<>();
        for (Region city : regions.findByParentId("440000", 1, 10)) {
            guangdong.add(city.getRegionName());
        }
        assertEquals(2, guangdong.size());
        assertEquals(true, guangdong.contains("广州市") && guangdong.contains("深圳市"));
        // A second start loads the same file again without adding rows (region_id is unique).
        Robolectric.buildService(InitCommonDataService.class).create().startCommand(0, 2);
        // The status flag is already 1 from the first load, so there is nothing to poll for. The
        // test gives the second load a fixed time instead.
        AsyncWait.idle(500);
        assertEquals(48, regions.getCount());
    }
}
