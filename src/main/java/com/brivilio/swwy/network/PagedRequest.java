package com.brivilio.swwy.network;

import com.alibaba.fastjson.TypeReference;

/**
 * 分页请求: 子类在 getParams() 中放入 page / pageSize, 返回的 data 按 getSubPojoType() 解析
 */
public abstract class PagedRequest<T> extends ApiRequest<T> {

  protected PagedRequest(String tag, Object... params) {
    super(tag, params);
  }

  protected abstract TypeReference getSubPojoType();
}
