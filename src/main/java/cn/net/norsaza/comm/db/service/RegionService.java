/*
 * Stores region rows and serves paged lookups over them through the greenDAO RegionDao. Both
 * finder methods add IsValid = "1" to every query. They turn a page number of 1 or more and a page
 * size into an offset. For example, page 3 with pageSize 20 gives offset 40, and page 0 with
 * pageSize -5 becomes page 1, size 10, offset 0. addRegionList writes a batch in one transaction
 * using insertOrReplace.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.RegionDao;
import cn.net.norsaza.comm.db.entity.Region;
import cn.net.norsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class RegionService extends BaseService {

    private RegionDao regionDao;

    public RegionService(RegionDao dao) {
        super(dao);
        this.regionDao = dao;
    }

    /**
     * 添加Region列表
     */
    public void addRegionList(final List<Region> regions) {
        // An empty list is skipped; otherwise all rows are written in one transaction and are
        // rolled back together on failure.
        if (!regions.isEmpty()) {
            regionDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    int size = regions.size();
                    for (int i = 0; i < size; i++) {
                        Region region = regions.get(i);
                        regionDao.insertOrReplace(region);
                    }
                }
            });
        }
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        regionDao.deleteAll();
    }

    /**
     * 更新地区信息
     */
    public void updateData(Region region) {
        regionDao.update(region);
    }

    /**
     * 查询地区数据总数
     */
    public long getCount() {
        // Counts every row, including those whose IsValid is not "1".
        return regionDao.count();
    }

    /**
     * 根据字段查询地区列表
     * @param parentId 父级的id
     * @param treeLevel 地区等级
     * @param regionName 地区名称
     * @param page 页面
     * @param pageSize 当前页的数目
     */
    public List<Region> findList(String parentId, String treeLevel, String regionName, int page, int pageSize) {
        page = (page <= 0) ? 1 : page;
        pageSize = (pageSize <= 0) ? 10 : pageSize;
        int pageIndex = (page - 1) * pageSize;
        // Each filter that is given adds one condition. An empty string means "no filter", while a
        // null argument throws at isEmpty().
        ArrayList<WhereCondition> wheres = new ArrayList();

        // wheres holds at most three conditions and every size from 0 to 3 has a case, so null is
        // never returned.
        List<Region> regions = null;
        if (!parentId.isEmpty()) {
            wheres.add(RegionDao.Properties.ParentId.eq(parentId));
        }
        if (!treeLevel.isEmpty()) {
            // With a single value, in() behaves as equality on TreeLevel.
            wheres.add(RegionDao.Properties.TreeLevel.in(treeLevel));
        }
        if (!regionName.isEmpty()) {
            // regionName is passed as the LIKE pattern unchanged, so callers wanting partial
            // matches must put the % wildcards in themselves.
            wheres.add(RegionDao.Properties.RegionName.like(regionName));
        }

        // Every case passes the IsValid condition followed by the collected filters, and greenDAO
        // joins them with AND. Offset and limit apply after filtering.
        switch (wheres.size()) {
            case 0: {
                regions = regionDao.queryBuilder().where(RegionDao.Properties.IsValid.eq("1")).offset(pageIndex).limit(pageSize).list();
                break;
            }
            case 1: {
                regions = regionDao.queryBuilder().where(RegionDao.Properties.IsValid.eq("1"), wheres.get(0)).offset(pageIndex).limit(pageSize).list();
                break;
            }
            case 2: {
                regions = regionDao.queryBuilder().where(RegionDao.Properties.IsValid.eq("1"), wheres.get(0), wheres.get(1)).offset(pageIndex).limit(pageSize).list();
                break;
            }
            case 3: {
                regions = regionDao.queryBuilder().where(RegionDao.Properties.IsValid.eq("1"), wheres.get(0), wheres.get(1), wheres.get(2)).offset(pageIndex).limit(pageSize).list();
                break;
            }
        }
        return regions;
    }

    /**
     * 根据父级id去查询列表
     *
     * @param parentId 父级的id，无效时按"0"查询
     * @param page     第几
     * @param pageSize 当前页面的多少条记录
     */
    public List<Region> findByParentId(String parentId, int page, int pageSize) {

        parentId = StringUtils.isValid(parentId) ? parentId : "0";
        page = (page <= 0) ? 1 : page;
        pageSize = (pageSize <= 0) ? 10 : pageSize;
        // Same paging as findList: page 2, pageSize 10 reads rows 10 to 19 of the matching set.
        int pageIndex = (page - 1) * pageSize;
        List<Region> regions = regionDao.queryBuilder().where(RegionDao.Properties.IsValid.eq("1"), RegionDao.Properties.ParentId.eq(parentId)).offset(pageIndex).limit(pageSize).list();
        return  regions;
    }
}
