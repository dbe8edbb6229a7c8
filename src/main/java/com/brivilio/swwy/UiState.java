/*
 * Mutable carrier for one UI item or event state. Each field has a plain getter and setter with no
 * validation, so it reads back what was last set, or null, false or 0 if never set.
 */
package com.brivilio.swwy;

import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.DepartmentNode;
import com.brivilio.swwy.entity.Post;

public class UiState
{
    /**
     * Untyped payload; readers must cast it to whatever type the writer stored.
     */
    private Object payload;
    /**
     * Independent flags: refreshing and loading can both be true at once, since neither setter
     * clears the other.
     */
    private boolean refreshing;
    private boolean loading;
    private String text;
    /**
     * Defaults to 0, which is also the first index, so an unset position reads like the first
     * item.
     */
    private int position;
    private Comment comment;
    /**
     * Comment and Comment2 are held in separate fields, so one state can carry both a comment and
     * a reply.
     */
    private Comment2 reply;
    private Post post;
    private AccountInfo account;
    /**
     * Plain int; no allowed range is enforced here.
     */
    private int eventType;
    private DepartmentNode departmentNode;
    
    public Comment getComment() {
        return this.comment;
    }
    
    public void setComment(final Comment comment) {
        this.comment = comment;
    }
    
    public Comment2 getReply() {
        return this.reply;
    }
    
    public void setReply(final Comment2 reply) {
        this.reply = reply;
    }
    
    public Post getPost() {
        return this.post;
    }
    
    public void setPost(final Post post) {
        this.post = post;
    }
    
    public String getText() {
        return this.text;
    }
    
    public void setText(final String text) {
        this.text = text;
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
    
    public int getEventType() {
        return this.eventType;
    }
    
    public void setEventType(final int eventType) {
        this.eventType = eventType;
    }
    
    public DepartmentNode getDepartmentNode() {
        return this.departmentNode;
    }
    
    public void setDepartmentNode(final DepartmentNode departmentNode) {
        this.departmentNode = departmentNode;
    }
}
