/*
 * Parameterless request to order/invoicecontents whose response is parsed into
 * OrderInvoiceContentBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderInvoiceContentBean;

public class OrderInvoiceContentApi extends ApiBase{
    public OrderInvoiceContentApi(){
        super(OrderInvoiceContentBean.class);
        setUrlResource("order/invoicecontents");
    }
}
