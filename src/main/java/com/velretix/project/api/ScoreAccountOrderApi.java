/*
 * Describes a request to "score/exchangecashgoods" that takes the goods id, receiver id and
 * invoice fields as URL parameters, with ScoreAccountOrderBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreAccountOrderBean;

public class ScoreAccountOrderApi extends ApiBase{

    public ScoreAccountOrderApi() {
        super(ScoreAccountOrderBean.class);
        setUrlResource("score/exchangecashgoods");
        // Both invoice fields start as empty strings so they are present even if the caller never
        // sets them; the invoice setters call addUrlParameter again with the same names.
        addUrlParameter("invoice_title","");
        addUrlParameter("invoice_content","");
    }

    public void setGoodID(String id){
        addUrlParameter("goods_id",id);
    }

    public void setReceiverId(String id){
        addUrlParameter("receiver_id",id);
    }

    public void setInvoiceTitle(String title){
        addUrlParameter("invoice_title",title);
    }

    public void setInvoiceContent(String content){
        addUrlParameter("invoice_content",content);
    }
}
