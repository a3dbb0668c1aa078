package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

public class Quiz {
    private String id;
    private String question;

    public Quiz(String id, String question) {
        this.id = id;
        this.question = question;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
