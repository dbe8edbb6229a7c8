package com.brivilio.swwy;

import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.DepartmentNode;
import com.brivilio.swwy.entity.Post;

public class UiState
{
    private Object payload;
    private boolean refreshing;
    private boolean loading;
    private String title;
    private int position;
    private Comment body;
    private Comment2 header;
    private Post footer;
    private AccountInfo account;
    private int pageCount;
    private DepartmentNode loginProfile;
    
    public Comment getBody() {
        return this.body;
    }
    
    public void setBody(final Comment body) {
        this.body = body;
    }
    
    public Comment2 getHeader() {
        return this.header;
    }
    
    public void setHeader(final Comment2 header) {
        this.header = header;
    }
    
    public Post getFooter() {
        return this.footer;
    }
    
    public void setFooter(final Post footer) {
        this.footer = footer;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public boolean isLoading() {
        return this.loading;
    }
    
    public void setLoading(final boolean loading) {
        this.loading = loading;
    }
    
    public Object getPayload() {
        return this.payload;
    }
    
    public void setPayload(final Object payload) {
        this.payload = payload;
    }
    
    public int getPosition() {
        return this.position;
    }
    
    public void setPosition(final int position) {
        this.position = position;
    }
    
    public boolean isRefreshing() {
        return this.refreshing;
    }
    
    public void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
    }
    
    public AccountInfo getAccount() {
        return this.account;
    }
    
    public void setAccount(final AccountInfo account) {
        this.account = account;
    }
    
    public int getPageCount() {
        return this.pageCount;
    }
    
    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }
    
    public DepartmentNode getLoginProfile() {
        return this.loginProfile;
    }
    
    public void setLoginProfile(final DepartmentNode loginProfile) {
        this.loginProfile = loginProfile;
    }
}
