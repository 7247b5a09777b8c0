/*
 * Shows one picker item a row by turning each item into a name with nameOf, which reads both
 * server maps and typed entities, and writing that name into tv_name. setData and refreshData
 * replace the list and record the depth at the same time. The divider margins are the same for
 * every row. nameOf is package-visible, so SearchResultAdapter names its rows the same way.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.AuthHospital;
import cn.net.norsaza.modules.entity.BaseAdress;
import cn.net.norsaza.modules.entity.CountryBase;
import cn.net.norsaza.modules.entity.DepartmentBase;
import cn.net.norsaza.modules.entity.MajorBase;
import cn.net.norsaza.modules.entity.RegionBase;
import cn.net.norsaza.modules.entity.SchoolBase;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * The rows of the older pickers (regions, hospitals, schools, bases, countries, departments,
 * majors): one name a row, whatever kind of item it is. level is the picker's current depth.
 */
public class SelectHospitalAdapter extends CommonAdapter<Object> implements HorizontalDividerItemDecoration.MarginProvider {

    private String fromType;
    private int level;

    public SelectHospitalAdapter(Context context, int layoutId, List<Object> datas, String fromType) {
        // Without a depth given, level starts at 2.
        this(context, layoutId, datas, fromType, 2);
    }

    public SelectHospitalAdapter(Context context, int layoutId, List<Object> datas, String fromType, int level) {
        super(context, layoutId, datas);
        this.fromType = fromType;
        this.level = level;
    }

    /**
     * Level is set before setDatas, which keeps the given list object and refreshes at once.
     */
    public void setData(List<Object> datas, int level) {
        this.level = level;
        setDatas(datas);
    }

    public void refreshData(List<Object> datas, int level) {
        setData(datas, level);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setText(R.id.tv_name, nameOf(item));
    }

    static String nameOf(Object item) {
        if (item instanceof Map) {
            Map map = (Map) item;
            // Keys are tried in this order and the first non-null value wins: a map holding both
            // regionName and hospitalName shows the region name, and a number such as 12 becomes
            // "12" through String.valueOf.
            for (String key : new String[]{"regionName", "hospitalName", "schoolName", "baseName", "departmentName", "majorTitle"}) {
                if (map.get(key) != null) {
                    return String.valueOf(map.get(key));
                }
            }
            // A map with none of these keys gives an empty name, not the map's toString.
            return "";
        } else if (item instanceof RegionBase) {
            return ((RegionBase) item).getRegionName();
        } else if (item instanceof AuthHospital) {
            return ((AuthHospital) item).getHospitalName();
        } else if (item instanceof SchoolBase) {
            return ((SchoolBase) item).getSchoolName();
        } else if (item instanceof BaseAdress) {
            return ((BaseAdress) item).getBaseName();
        } else if (item instanceof CountryBase) {
            // CountryBase keeps its name in the region name field too.
            return ((CountryBase) item).getRegionName();
        } else if (item instanceof DepartmentBase) {
            return ((DepartmentBase) item).getDepartmentName();
        } else if (item instanceof MajorBase) {
            return ((MajorBase) item).getMajorTitle();
        }
        // Null fails every instanceof check and lands here as an empty name; any other type falls
        // back to toString.
        return item == null ? "" : item.toString();
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 30;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
