package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model;

/**
 * The four options of one question, a to d, as the options table holds them.
 */
public class Options {
    private String id;
    private String a, b, c, d;

    /**
     * Argument order is a, b, c, d; FavouritesTest expects getB to give the second column for
     * question 1.
     */
    public Options(String id, String a, String b, String c, String d) {
        this.id = id;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }
}
