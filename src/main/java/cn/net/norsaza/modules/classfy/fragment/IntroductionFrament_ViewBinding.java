/*
 * Looks up each view of the course-introduction layout by id and assigns it to the matching field
 * of IntroductionFrament, then sets those fields back to null on unbind. No listeners are attached
 * here.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CustomScrollView;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class IntroductionFrament_ViewBinding implements Unbinder {
    private IntroductionFrament target;

    /**
     * The constructor must receive the root that contains every listed id, because each required
     * lookup throws if a view is missing or has the wrong type, and the quoted text names the
     * field in that message.
     */
    public IntroductionFrament_ViewBinding(IntroductionFrament target, View source) {
        this.target = target;

        target.rv_course_download = Utils.findRequiredViewAsType(source, R.id.rv_course_download, "field 'rv_course_download'", RecyclerViewFinal.class);
        target.mTvintroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvintroduction'", MoreTextView.class);
        target.mtvCourseReview = Utils.findRequiredViewAsType(source, R.id.mtv_course_review, "field 'mtvCourseReview'", MoreTextView.class);
        target.mtvTarget = Utils.findRequiredViewAsType(source, R.id.mtv_target, "field 'mtvTarget'", MoreTextView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.tvMedicalTitle = Utils.findRequiredViewAsType(source, R.id.tv_medical_title, "field 'tvMedicalTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.mSvRootIntroduction = Utils.findRequiredViewAsType(source, R.id.sv_root_introduction, "field 'mSvRootIntroduction'", CustomScrollView.class);
        target.ll_refdocument = Utils.findRequiredViewAsType(source, R.id.ll_refdocument, "field 'll_refdocument'", LinearLayout.class);
        target.mTvReferences = Utils.findRequiredViewAsType(source, R.id.tv_references, "field 'mTvReferences'", MoreTextView.class);
        target.mLlCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_course_introduction, "field 'mLlCourseIntroduction'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IntroductionFrament target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind() call throw
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment no longer references its views, so it can outlive its view
        // hierarchy without keeping those views reachable.
        target.rv_course_download = null;
        target.mTvintroduction = null;
        target.mtvCourseReview = null;
        target.mtvTarget = null;
        target.tvAuthorName = null;
        target.tvMedicalTitle = null;
        target.tvCompany = null;
        target.ivHead = null;
        target.mSvRootIntroduction = null;
        target.ll_refdocument = null;
        target.mTvReferences = null;
        target.mLlCourseIntroduction = null;
    }
}
