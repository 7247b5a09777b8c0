/*
 * Shows each record of a résumé section as one row with a title and a date. The list holds plain
 * Objects, so one adapter serves every section. convert checks the item against eight entity types
 * in turn, reads a title and a date through that type's getters, and writes both into the
 * item_experience row. A null item, or an item of none of those types, shows two empty texts.
 */
package cn.net.norsaza.modules.personalcenter.editinformation.adapter;

import android.content.Context;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.ContinuingEducationBase;
import cn.net.norsaza.modules.entity.EducationBase;
import cn.net.norsaza.modules.entity.FundBase;
import cn.net.norsaza.modules.entity.HonorBase;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.entity.OpusBase;
import cn.net.norsaza.modules.entity.PatentBase;
import cn.net.norsaza.modules.entity.SocialBase;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * One résumé section of the older profile editor: each record as its title and its time.
 */
public class ExperienceAdapter extends CommonAdapter<Object> {

    /**
     * The adapter passes the row layout and the caller's list to CommonAdapter and keeps no other
     * state of its own.
     */
    public ExperienceAdapter(Context context, List<Object> datas) {
        super(context, R.layout.item_experience, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Both texts start empty, so an unknown or null item clears a reused row instead of
        // leaving an earlier record's title and date on screen.
        String title = "";
        String time = "";
        if (item instanceof OccupationBase) {
            title = ((OccupationBase) item).getUnit();
            time = ((OccupationBase) item).getStartTime();
        } else if (item instanceof EducationBase) {
            title = ((EducationBase) item).getUniversity();
            time = ((EducationBase) item).getStartTime();
        } else if (item instanceof ContinuingEducationBase) {
            title = ((ContinuingEducationBase) item).getOrganization();
            time = ((ContinuingEducationBase) item).getStartTime();
        } else if (item instanceof HonorBase) {
            // Honors, funds, opuses and patents take their date from award year, approval,
            // publication or patent time. The other four types use a start time.
            title = ((HonorBase) item).getHonorName();
            time = ((HonorBase) item).getAwardYear();
        } else if (item instanceof FundBase) {
            title = ((FundBase) item).getFundName();
            time = ((FundBase) item).getApprovalTime();
        } else if (item instanceof SocialBase) {
            title = ((SocialBase) item).getOrganization();
            time = ((SocialBase) item).getStartTime();
        } else if (item instanceof OpusBase) {
            title = ((OpusBase) item).getOpusName();
            time = ((OpusBase) item).getPublicationTime();
        } else if (item instanceof PatentBase) {
            title = ((PatentBase) item).getPatentName();
            time = ((PatentBase) item).getPatentTime();
        }
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_time, time);
    }
}
