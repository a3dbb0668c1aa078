package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

/**
 * The right option of one question, as its lowercase letter a to d.
 */
public class Answers {
    /**
     * Tests map this letter through "abcd".indexOf, so it must stay lowercase.
     */
    private String id;
    private String ans;

    public Answers(String id, String ans) {
        this.id = id;
        this.ans = ans;
    }

    public String getAns() {
        return ans;
    }
}
