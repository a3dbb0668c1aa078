package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

/**
 * A row of the fav table: a stored question, with the same id and question as in quiz.
 */
public class favi extends Quiz {
    /**
     * Adds no fields, so favquizes rows are read through Quiz getters.
     */
    public favi(String id, String question) {
        super(id, question);
    }
}
