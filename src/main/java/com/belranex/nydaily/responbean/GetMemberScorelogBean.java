package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable data holder for one score log row; Score is a float, so fractional values fit.
 */
public class GetMemberScorelogBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ID;
    public float Score;
    public String Note;
    public String Source;
    public String usetime;
}
