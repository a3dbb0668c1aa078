package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

/**
 * A row of the quiz table: a question and its id, which options and answers share.
 */
public class Quiz {
    private String id;
    private String question;

    public Quiz(String id, String question) {
        this.id = id;
        this.question = question;
    }

    /**
     * The id is a String: tests compare it with "1" and "3", not numbers.
     */
    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
