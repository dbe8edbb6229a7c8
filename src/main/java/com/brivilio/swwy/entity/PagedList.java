/*
 * Holds one page of results: the JSON "total" is kept as a string in count, and the items come
 * from "list", which starts as an empty ArrayList.
 */
package com.brivilio.swwy.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PagedList<T> {

  @JSONField(name = "total")
  private String count = "";
  @JSONField(name = "list")
  private ArrayList<T> list = new ArrayList<>();

  public PagedList() {
  }

  /**
   * True only when count is non-empty and not exactly "0"; for example "00" or " 0" still count as
   * having data.
   */
  public boolean hasData() {
    return !TextUtils.isEmpty(count) && !"0".equals(count);
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public ArrayList<T> getList() {
    return list;
  }

  public void setList(ArrayList<T> list) {
    this.list = list;
  }

  public void addItem(T item) {
    this.list.add(item);
  }

  @Override
  public String toString() {
    return "BaseList [count=" + this.count + ", list=" + this.list + "]";
  }
}
