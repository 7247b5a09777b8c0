/*
 * Groups a person's experience records by kind. Despite its name, data_list is a single
 * DataListBean, not a list, and that bean holds eight separate lists (fund, continuing education,
 * patent, opus, education, occupation, honor and social), each typed to its own entity class.
 * Callers reach a record set with getData_list() followed by the matching getter, for example
 * getData_list().getPatentList().
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.ContinuingEducationBase;
import cn.net.norsaza.modules.entity.EducationBase;
import cn.net.norsaza.modules.entity.FundBase;
import cn.net.norsaza.modules.entity.HonorBase;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.entity.OpusBase;
import cn.net.norsaza.modules.entity.PatentBase;
import cn.net.norsaza.modules.entity.SocialBase;

import java.util.List;

public class PersonExperienceInformationBase {

    /**
     * A single object whose lists are null until set, so check both this field and the chosen list
     * before iterating.
     */
    private DataListBean data_list;

    public DataListBean getData_list() {
        return data_list;
    }

    public void setData_list(DataListBean data_list) {
        this.data_list = data_list;
    }

    /**
     * The lists are independent: setting one leaves the others untouched, and each setter stores
     * the given list reference without copying.
     */
    public static class DataListBean {
        private List<FundBase> fundList;
        private List<ContinuingEducationBase> continuingEducationList;
        private List<PatentBase> patentList;
        private List<OpusBase> opusList;
        private List<EducationBase> educationList;
        private List<OccupationBase> occupationList;
        private List<HonorBase> honorList;
        private List<SocialBase> socialList;

        /**
         * Returns the stored reference, so adding to the returned list also changes this bean's
         * contents.
         */
        public List<FundBase> getFundList() {
            return fundList;
        }

        public void setFundList(List<FundBase> fundList) {
            this.fundList = fundList;
        }

        public List<HonorBase> getHonorList() {
            return honorList;
        }

        public void setHonorList(List<HonorBase> honorList) {
            this.honorList = honorList;
        }

        public List<ContinuingEducationBase> getContinuingEducationList() {
            return continuingEducationList;
        }

        public void setContinuingEducationList(List<ContinuingEducationBase> continuingEducationList) {
            this.continuingEducationList = continuingEducationList;
        }

        public List<PatentBase> getPatentList() {
            return patentList;
        }

        public void setPatentList(List<PatentBase> patentList) {
            this.patentList = patentList;
        }

        public List<OpusBase> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusBase> opusList) {
            this.opusList = opusList;
        }

        public List<EducationBase> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<EducationBase> educationList) {
            this.educationList = educationList;
        }

        public List<OccupationBase> getOccupationList() {
            return occupationList;
        }

        public void setOccupationList(List<OccupationBase> occupationList) {
            this.occupationList = occupationList;
        }

        /**
         * Last of the eight accessor pairs; a new record kind would need its own field plus a
         * getter and setter here.
         */
        public List<SocialBase> getSocialList() {
            return socialList;
        }

        public void setSocialList(List<SocialBase> socialList) {
            this.socialList = socialList;
        }
    }
}
