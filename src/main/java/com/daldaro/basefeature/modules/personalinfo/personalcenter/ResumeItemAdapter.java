/*
 * Binds resume records, each a HashMap whose values are read as Strings, to list rows whose
 * content follows editType. convert formats dates to yyyy/MM, then fills tv_line1 to tv_line4 and
 * tv_time from the keys of that record type and decides which lines show. The edit icon calls
 * openEditActivity, which opens the matching editor for result with the record under "map".
 * refresh replaces both the list and editType, so one adapter can switch sections. The context
 * must be an Activity, since editors are started through a cast.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.common.DateUtil;
import com.daldaro.common.StringUtils;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.personalinfo.editbackground.AcademicMonographActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.EducationBackgroundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.GainHonorActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResumeItemAdapter extends CommonAdapter<HashMap>{
    /**
     * Selects both the row content in convert and the editor in openEditActivity. A value matching
     * none of the eight branches binds no text and opens nothing.
     */
    private String editType;
    /**
     * Cast to Activity whenever an editor is started, so it must be one.
     */
    private Context context ;
    /**
     * Must not be null, because convert calls equals on it; the value "resumeFragment" hides the
     * edit icon.
     */
    private String sourceTag;
    /**
     * Reused for every editor launch; it holds the last intent built.
     */
    private Intent intent ;

    public ResumeItemAdapter(Context ctx, int layoutId, List<HashMap> data ,String editType ,String sourceTag) {
        super(ctx, layoutId, data);
        this.context = ctx;
        this.editType = editType;
        this.sourceTag = sourceTag;
    }

    public void refresh(List<HashMap> data, String editType) {
        // The list and editType are both replaced before the rows are notified, so every row
        // rebinds with the new type.
        setData(data);
        this.editType = editType;
        notifyChanged();
    }

    public void setData(List<HashMap> items){
        // A null list becomes a new empty one, so mDatas is never null after this call. Otherwise
        // the caller's list itself is kept, and later changes to it are seen by the adapter.
        if (items == null){
            mDatas = new ArrayList<>();
            return;
        }
        mDatas = items;
    }

    @Override
    public void convert(ViewHolder holder, final HashMap item , int position){
        //resumeFragment 中不显示编辑按钮
        if(sourceTag.equals("resumeFragment")){
            // The icon is only hidden here and never made visible, so rows from other sources rely
            // on the layout's own visibility.
            holder.setVisible(R.id.iv_edit,false);
        }
        // The listener captures this row's item, so the editor receives the record bound at this
        // position.
        holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditActivity(item);
            }
        });

        // Example: "2019-03-15" is cut to "2019-03" and converted to "2019/03"; a missing value
        // gives an empty string.
        String startTime = formatDate((String) item.get("startTime"),0,7,"yyyy-MM","yyyy/MM");
        String endTime = (String) item.get("endTime");
        String upNow = (String) item.get("upNow");
        // When upNow is "1", the until-now label replaces any end date. Any other value, including
        // null, formats endTime the same way as startTime.
        if ("1".equals(upNow)) {
            endTime = "至今";
        }else{
            endTime = formatDate(endTime,0,7,"yyyy-MM","yyyy/MM");
        }
        holder.getView(R.id.iv_edit_resume_point).setBackgroundColor(ContextCompat.getColor(mContext, SiteThemeResources.getDefaultTextColor()));

        // Each branch sets text only on the lines it uses. Lines a branch leaves alone keep
        // whatever text and visibility they already had.
        if ("EDIT_WORKEXPERIENCE".equals(this.editType)){
            String unit = (String) item.get("unit");
            String province = (String) item.get("address");
            String department = (String) item.get("department");
            String medicalTitle = (String) item.get("medicalTitle");

            medicalTitle = TextFormatUtils.stripIdPrefixes(medicalTitle);

            // tv_line1 combines the unit and the address; tv_line3 shows the title after
            // stripIdPrefixes.
            holder.setText(R.id.tv_line1, TextFormatUtils.joinNonEmpty(unit, province, ""));
            holder.setText(R.id.tv_line2, department);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_line3, (medicalTitle));
            holder.setVisible(R.id.tv_line3, true);

            holder.setText(R.id.tv_time, startTime + "-" + endTime);
        }else if("EDIT_EDUCATIONBACKGROUND".equals(this.editType)){
            String city = (String) item.get("city");
            String university = (String) item.get("university");
            String major = (String) item.get("major");
            String education = (String) item.get("education");

            // tv_line1 combines city and university, and tv_line2 combines major and education.
            holder.setText(R.id.tv_line1, TextFormatUtils.joinNonEmpty(city, university, ""));
            holder.setText(R.id.tv_line2, TextFormatUtils.joinNonEmpty(major, education, ""));
            holder.setVisible(R.id.tv_line2, true);

            holder.setText(R.id.tv_time, startTime + "-" + endTime);
        }else if("EDIT_CONTINUEDUCATION".equals(this.editType)){
            String city = (String) item.get("organization");
            String cme = (String) item.get("cmeDesc");
            String certNo = (String) item.get("certificate");

            holder.setText(R.id.tv_line1, city);
            // When cme is empty, tv_line2 is hidden.
            if (StringUtils.isNotEmpty(cme)){
                holder.setText(R.id.tv_line2, cme);
                holder.setVisible(R.id.tv_line2, true);
            }else{
                holder.setVisible(R.id.tv_line2, false);
            }
            // The certificate follows the same show-or-hide rule on tv_line4.
            if (StringUtils.isNotEmpty(certNo)){
               holder.setText(R.id.tv_line4, certNo);
               holder.setVisible(R.id.tv_line4, true);
            }else{
                holder.setVisible(R.id.tv_line4, false);
            }

            holder.setText(R.id.tv_time, startTime + "-" + endTime);
        }else if("EDIT_GETHONOR".equals(this.editType)){
            // hospital holds awardYear, which tv_time shows as stored, without formatDate; level
            // holds honorName.
            String hospital = (String) item.get("awardYear");
            String department = (String) item.get("awardDepartment");
            String level = (String) item.get("honorName");

            holder.setText(R.id.tv_line1, level);
            holder.setText(R.id.tv_line2, department);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_time, hospital);
        }else if("EDIT_RESEARCHFUND".equals(this.editType)){
            String approvalTime = (String) item.get("approvalTime");
            // Only the first 4 characters are kept. A null or shorter value is shown as it is.
            if (approvalTime != null && approvalTime.length() > 4) {
                approvalTime = approvalTime.substring(0,4);
            }
            String fundName = (String) item.get("fundName");
            String fundCode = (String) item.get("fundCode");

            holder.setText(R.id.tv_line1, fundName);
            holder.setText(R.id.tv_line2, fundCode);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_time, approvalTime);
        }else if("EDIT_SOCICALPOSITION".equals(this.editType)){
            String hospital = (String) item.get("organization");
            String officePosition = (String) item.get("socialTitle");

            holder.setText(R.id.tv_line1, hospital);
            holder.setText(R.id.tv_line2, officePosition);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_time, startTime + "-" + endTime);
        }else if("EDIT_ACADEMICMONOGRAPH".equals(this.editType)){
            //专著
            startTime = formatDate((String) item.get("publicationTime"),0,7,"yyyy-MM","yyyy/MM");

            // startTime now holds publicationTime formatted to yyyy/MM, and tv_time shows only
            // that date; endTime is not used in this branch.
            String monographName = (String) item.get("opusName");
            String authorShipSort = (String) item.get("authorType");
            String pressName = (String) item.get("publisher");
            String thisPagerNum = (String) item.get("information");

            // Codes 1 to 4 become the first-author, first-translator, co-author and co-translator
            // labels. Any other non-empty code is shown as stored, and an empty value stays empty.
            if (StringUtils.isNotEmpty(authorShipSort)){
                if ("1".equals(authorShipSort)){
                    authorShipSort = "第一作者";
                }else if ("2".equals(authorShipSort)){
                    authorShipSort = "第一译者";
                }else if ("3".equals(authorShipSort)){
                    authorShipSort = "联合作者";
                }else if ("4".equals(authorShipSort)){
                    authorShipSort = "联合译者";
                }
            }

            holder.setText(R.id.tv_line1, monographName);
            holder.setText(R.id.tv_line2, authorShipSort);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_line3, pressName);
            holder.setVisible(R.id.tv_line3, true);
            // The page information appears on tv_line4 only when it is non-empty.
            if (StringUtils.isNotEmpty(thisPagerNum)){
               holder.setText(R.id.tv_line4, thisPagerNum);
               holder.setVisible(R.id.tv_line4, true);
            }else{
                holder.setVisible(R.id.tv_line4, false);
            }
            holder.setText(R.id.tv_time, startTime);
        }else if("EDIT_PATENTFORINVENTION".equals(this.editType)){
            //专利
            startTime = formatDate((String) item.get("patentTime"),0,7,"yyyy-MM","yyyy/MM");

            // startTime now holds patentTime formatted to yyyy/MM, and tv_line4 shows country even
            // when it is empty.
            String patentName = (String) item.get("patentName");
            String applyId = (String) item.get("patentCode");
            String country = (String) item.get("country");

            holder.setText(R.id.tv_line1, patentName);
            holder.setText(R.id.tv_line2, applyId);
            holder.setVisible(R.id.tv_line2, true);
            holder.setText(R.id.tv_line4, country);
            holder.setVisible(R.id.tv_line4, true);
            holder.setText(R.id.tv_time, startTime);
        }
    }

    /**
     * Starts the editor that matches editType for result. Request codes run from 11 to 18 in
     * branch order, so the results can be told apart. Every intent carries the record under "map"
     * together with personalinfotag 2, and an editType that matches no branch starts nothing.
     */
    private void openEditActivity(HashMap item){
        if("EDIT_WORKEXPERIENCE".equals(this.editType)){
            intent = new Intent(context, WorkExperienceActivity.class);
            intent.putExtra("map",item);
            // The work-experience editor reads the record as an OccupationBase under "base".
            Gson gson = new Gson();
            // A Gson round trip turns the record into an OccupationBase: the map is written as
            // JSON and parsed back, so only keys that match OccupationBase fields carry over.
            intent.putExtra("base", gson.fromJson(gson.toJson(item), OccupationBase.class));
            intent.putExtra("personalinfotag", 2);

            ((Activity)context).startActivityForResult(intent,11);
        }else if("EDIT_EDUCATIONBACKGROUND".equals(this.editType)){
            intent = new Intent(context , EducationBackgroundActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,12);
        }else if("EDIT_CONTINUEDUCATION".equals(this.editType)){
            intent = new Intent(context ,ContinueEducationActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,13);
        }else if("EDIT_GETHONOR".equals(this.editType)){
            intent = new Intent(context ,GainHonorActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,14);
        }else if("EDIT_RESEARCHFUND".equals(this.editType)){
            intent = new Intent(context ,ResearchFundActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,15);
        }else if("EDIT_SOCICALPOSITION".equals(this.editType)){
            intent = new Intent(context ,SocietyOfficeActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,16);
        }else if("EDIT_ACADEMICMONOGRAPH".equals(this.editType)){
            intent = new Intent(context ,AcademicMonographActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,17);
        }else if("EDIT_PATENTFORINVENTION".equals(this.editType)){
            intent = new Intent(context ,PatentForInventionActivity.class);
            intent.putExtra("map",item);
            intent.putExtra("personalinfotag", 2);
            ((Activity)context).startActivityForResult(intent,18);
        }
    }

    /**
     * Returns an empty string for empty or null input or the text "null". Otherwise it cuts the
     * value to beginIndex..endIndex when the value is longer than endIndex, then converts it from
     * oldFormat to newFormat. With 0 and 7, "2020-11-05" gives "2020/11", while the
     * seven-character "2020-11" is converted whole.
     */
    private String formatDate(String sourceDate ,int beginIndex ,int endIndex ,
                              String oldFormat ,String newFormat){
        String resultStr;
        if(!TextUtils.isEmpty(sourceDate) && !"null".equals(sourceDate)){
            try{
                resultStr = DateUtil.convertFormat(sourceDate.length() > endIndex ? sourceDate.substring(beginIndex, endIndex) : sourceDate,
                        oldFormat, newFormat);
            }catch (Exception e){
                // If conversion throws, the whole untrimmed source is returned, so "2020-11-05"
                // would stay exactly as stored.
                resultStr = sourceDate;
            }
        }else{
            resultStr = "";
        }

        return resultStr;
    }
}
