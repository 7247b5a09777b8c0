package cn.net.norsaza.testsupport.server;

/**
 * Base data, listed, filtered (parentId, treeLevel, provinceId, cityId, ...) and searched (hospitalName, schoolName,
 * regionName, ...) as the request asks: regions, countries, hospitals and their levels, schools, departments,
 * education majors and degrees, medical titles, certificate types, training bases, tags, illnesses, specialties and
 * operations.
 */
final class BaseData extends Routes {

    BaseData(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        list("regions", "comm/data/region/v2/getMapList");
        list("countries", "comm/data/country/v2/getMapList");
        list("hospitals", "comm/data/hospital/v2/getMapList");
        list("hospitalLevels", "comm/data/hospital/level/v2/getMapList");
        list("schools", "comm/data/school/v2/getMapList");
        list("departments", "comm/data/department/v2/getMapList");
        list("eduMajors", "comm/data/major/v2/getMapList");
        list("educations", "comm/data/education/v2/getMapList");
        list("medicalTitles", "med/comm/profession/title/v2/getMapList");
        list("certificateTypes", "med/comm/certificate/v2/getMapList");
        list("baseData", "comm/data/base/v1/getMapList");
        list("tags", "comm/data/tag/v2/getMapList");
        list("illnesses", "comm/data/illness/v1/getMapList");
        list("specialties", "comm/data/specialty/v1/getMapSearchList");
        list("operations", "comm/data/specialty/operation/v1/getMapList");
    }

    private void list(final String collection, String... paths) {
        for (String p : paths) {
            route(p, r -> ok(dataList(filter(store.all(collection), r, "customerId"), r)));
        }
    }
}
