package cn.net.norsaza.modules.entity.rep;

/**
 * One education level (学历) of the base data list, with its id and display name.
 */
public class EducationalBase {

    /**
     * Unlike most beans here, this class is not Serializable. Both of its fields have setters.
     */
    private String id;
    private String educationName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }
}
