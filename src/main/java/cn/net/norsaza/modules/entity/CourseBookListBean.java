/*
 * Serializable, read-only description of one book: name, edition, author and author title,
 * translator, source and year. All are strings with getters only and no setters or constructor.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A reference book of a course.
 */
public class CourseBookListBean implements Serializable {

    private String bookName;
    private String bookEdition;
    private String bookAuthor;
    private String bookAuthorTitle;
    private String bookTranslator;
    private String bookSource;
    /**
     * The year is a string rather than a number, so it is shown exactly as given.
     */
    private String bookYear;

    public String getBookName() {
        return bookName;
    }

    public String getBookEdition() {
        return bookEdition;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookAuthorTitle() {
        return bookAuthorTitle;
    }

    public String getBookTranslator() {
        return bookTranslator;
    }

    public String getBookSource() {
        return bookSource;
    }

    public String getBookYear() {
        return bookYear;
    }
}
