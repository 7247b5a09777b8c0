/*
 * Holds help questions grouped into categories. The outer data_list holds DataListBean entries,
 * each with a categoryName and its own question_list of question and answer string pairs.
 */
package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpQuestionBean {


    private ArrayList<DataListBean> data_list;

    public ArrayList<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(ArrayList<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * One category; unlike the outer HelpQuestionBean it is Serializable, so a category can go
     * through Java serialization on its own, and its QuestionListBean entries are serializable
     * too.
     */
    public static class DataListBean implements Serializable {
        private String categoryName;
        private ArrayList<QuestionListBean> question_list;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public ArrayList<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(ArrayList<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        /**
         * A single question with its answer text; both are plain strings and are null until set.
         */
        public static class QuestionListBean implements Serializable {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
