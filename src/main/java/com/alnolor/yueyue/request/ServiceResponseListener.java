/*
 * Callback for ServiceRequest. It finds the entry with sid "1" in a successful ServiceBean and
 * saves its price with UserManager, and it ignores errors.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.ServiceBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class ServiceResponseListener implements HttpManager.RequestCallback{

    final ServiceRequest owner;
    ServiceResponseListener(ServiceRequest serviceRequest) {
        owner=serviceRequest;
    }

    @Override
    public void onResponse(int code, Object obj) {
        if(obj instanceof ServiceBean){
            ServiceBean bean= (ServiceBean) obj;
            // Only a retcode of 1 counts as success; any other value changes nothing.
            if(bean.retcode==1){
                for(ServiceBean.DataEntity entity:bean.data){
                    // Every entry with sid "1" is checked, so if several match, the last one with
                    // a positive price wins.
                    if("1".equals(entity.sid)){
                        float price=StringUtils2.toFloat(entity.price);
                        // A zero or negative price never overwrites the stored price; for example,
                        // "0" is skipped and "9.9" is saved.
                        if(price>0f){
                            UserManager.setServicePrice(price);
                        }
                    }
                }

            }
        }


    }

    @Override
    public void onError(int code, HashMap<String, Object> info) {

    }
}
