package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

/**
 * One row of the answers table: its first three columns.
 */
public class highScore {
    private String id;
    private String ans;
    private String score;

    /**
     * score stays a String, so any sum or ordering needs parsing first.
     */
    public highScore(String id, String ans, String score) {
        this.id = id;
        this.ans = ans;
        this.score = score;
    }
}
