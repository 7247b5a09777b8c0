/*
 * Wraps five base-data lookups as GET calls on the inherited client. Each call pairs a comm/data
 * path with the reply class it hands to get, and passes the caller's map and callback straight
 * through.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch.api;

import cn.net.norsaza.modules.entity.rep.CountryListBase;
import cn.net.norsaza.modules.entity.rep.DepartmentListBase;
import cn.net.norsaza.modules.entity.rep.EducationalListBase;
import cn.net.norsaza.modules.entity.rep.MajorListBase;
import cn.net.norsaza.modules.entity.rep.SchoolListBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.Map;

/**
 * The base-data lists of the older pickers (education levels, schools, countries, departments,
 * school majors), from the comm/data paths. Each reply goes to onSuccess as the whole BaseResponse.
 */
public class EducationalListApi extends AuthInformationApi {

    /**
     * The map goes on unchanged, so the caller supplies every query value. This method and the
     * four below pass the same false flag.
     */
    public void getEducationalList(Map map, HttpCallback callback) {
        get("comm/data/education/v2/getMapList", map, EducationalListBase.class, false, callback);
    }

    public void getSchools(Map map, HttpCallback callback) {
        get("comm/data/school/v2/getMapList", map, SchoolListBase.class, false, callback);
    }

    public void getCountryList(Map map, HttpCallback callback) {
        get("comm/data/country/v2/getMapList", map, CountryListBase.class, false, callback);
    }

    public void getDepartmentList(Map map, HttpCallback callback) {
        get("comm/data/department/v2/getMapList", map, DepartmentListBase.class, false, callback);
    }

    public void getMajorList(Map map, HttpCallback callback) {
        get("comm/data/major/v2/getMapList", map, MajorListBase.class, false, callback);
    }
}
