/*
 * Reservation details for a goods record, nested in GoodsInfo.reserve. Counts and times are kept
 * as strings exactly as received, and the login, real and invitation entries share the
 * InvitationBean shape.
 */
package com.talvano.winefood.goods.bean;

import java.io.Serializable;

public class ReserveBean implements Serializable {

    public String start_time;
    public String end_time;
    public String total_num;
    public String join_num;
    public String left_num;
    public String buy_btn;
    public String level_num;
    public String tips;
    public InvitationBean login;
    public InvitationBean real;
    public InvitationBean invitation;


    public static class InvitationBean implements Serializable {

        public String txt;
        public String is_finished;
        public String left_num;
        public int invite_total;
    }
}
