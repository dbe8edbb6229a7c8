package com.brivilio.swwy.service;

import android.content.Context;

/**
 * 接口服务, 由 App 创建 (App.getService())
 */
public class ApiService {

    private Context context;

    public ApiService(Context context) {
        this.context = context;
    }
}
