/*
 * Process-wide event hub between screens. Each public method builds a UiState tagged with one
 * event type code, fills only the UiState fields that event uses, and hands it to every registered
 * Observer through java.util.Observable, which calls update() on the sending thread before the
 * method returns. Observers tell events apart solely by getEventType(). Several events reuse the
 * generic position, payload and text fields with different meanings, so an observer must read the
 * fields its event's sender set. The singleton keeps its observers until they call deleteObserver.
 */
package com.brivilio.swwy;

import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.DepartmentNode;
import com.brivilio.swwy.entity.Post;
import com.brivilio.swwy.entity.TaskCountEntity;

import java.util.List;
import java.util.Observable;

/**
 * 界面间的事件中心: 观察者收到 UiState, 按 eventType 区分事件
 */
public class EventCenter extends Observable {

    /**
     * Codes are compared by value and have gaps. SelectRegisterActivity matches the literal 25 for
     * REGISTERED, so renumbering a code breaks such observers without any compile error.
     */
    private static final int DEPARTMENT_NODE_CANCELED = 1;  //取消选中的部门节点
    private static final int DEPARTMENT_CANCELED = 2;       //取消选中的部门
    private static final int UNREAD_CLEARED = 3;            //清除未读标记
    private static final int TASK_COUNT = 4;                //任务/消息数
    private static final int MEMBER_SERVICE_CHANGED = 6;    //会员服务已审核
    private static final int TASK_PUBLISHED = 7;            //任务已发布
    private static final int USER_CHANGED = 8;              //用户已登录
    private static final int TASK_CHANGED = 10;             //任务状态改变
    private static final int MESSAGE_REMOVED = 11;          //消息已删除
    private static final int EVALUATION_CHANGED = 13;       //已评价
    private static final int COMMUNICATION_REPLY = 16;      //点击交流回复
    private static final int COMMUNICATION_SEND = 19;       //发送交流回复
    private static final int CASE_SEND = 20;                //发送病例回复
    private static final int INTRODUCTION = 21;             //主页简介
    private static final int SEARCH_CLOSED = 22;            //关闭搜索界面
    private static final int SEARCH_HISTORY_CHANGED = 23;   //更新搜索历史
    private static final int CASE_REPLY = 24;               //点击病例回复
    private static final int REGISTERED = 25;               //注册完成, 关闭登录和注册界面

    /**
     * Created lazily on the first getInstance() call. The method is synchronized so two threads
     * racing on that first call cannot build two hubs, which would split the observers between
     * them.
     */
    private static EventCenter instance;

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    private void send(UiState state) {
        // Required because Observable.notifyObservers skips delivery unless the changed flag is
        // set, and it clears the flag again after notifying, so every send must set it anew.
        setChanged();
        notifyObservers(state);
    }

    private void send(int eventType) {
        send(newState(eventType));
    }

    private static UiState newState(int eventType) {
        UiState state = new UiState();
        state.setEventType(eventType);
        return state;
    }

    public void notifyUserChanged() {
        send(USER_CHANGED);
    }

    public void notifyRegistered() {
        send(REGISTERED);
    }

    public void postUserInfo(TaskCountEntity taskCount) {
        UiState state = newState(TASK_COUNT);
        state.setPayload(taskCount);
        send(state);
    }

    public void clearUnread() {
        UiState state = newState(UNREAD_CLEARED);
        state.setRefreshing(true);
        send(state);
    }

    /**
     * 任务发布成功 (type: 1 SOP, 2 课程)
     */
    public void notifyTaskPublished(int type) {
        UiState state = newState(TASK_PUBLISHED);
        // The publish type travels in position, not payload, so observers read it with
        // getPosition().
        state.setPosition(type);
        send(state);
    }

    public void notifyDepartmentNodeCanceled(DepartmentNode node) {
        UiState state = newState(DEPARTMENT_NODE_CANCELED);
        state.setDepartmentNode(node);
        send(state);
    }

    public void notifyDepartmentCanceled(AccountInfo account) {
        UiState state = newState(DEPARTMENT_CANCELED);
        state.setAccount(account);
        send(state);
    }

    public void notifyTaskChanged() {
        send(TASK_CHANGED);
    }

    public void notifyMemberServiceChanged() {
        send(MEMBER_SERVICE_CHANGED);
    }

    public void notifyEvaluationChanged() {
        send(EVALUATION_CHANGED);
    }

    public void removeMessage(int mode, String msgId) {
        UiState state = newState(MESSAGE_REMOVED);
        // The mode goes into position and the message id into payload as a String.
        state.setPosition(mode);
        state.setPayload(msgId);
        send(state);
    }

    public void notifySearchHistoryChanged() {
        send(SEARCH_HISTORY_CHANGED);
    }

    public void notifySearchClosed() {
        send(SEARCH_CLOSED);
    }

    public void postReply(Post post, Comment2 reply, int linePosY) {
        UiState state = newState(COMMUNICATION_REPLY);
        state.setPost(post);
        state.setReply(reply);
        // The vertical position of the tapped line, carried in the generic position field.
        state.setPosition(linePosY);
        send(state);
    }

    public void sendReply(Post post, String content, Comment2 reply) {
        UiState state = newState(COMMUNICATION_SEND);
        state.setPost(post);
        state.setText(content);
        state.setReply(reply);
        send(state);
    }

    public void replyTo(Comment comment, Comment2 reply) {
        UiState state = newState(CASE_REPLY);
        state.setComment(comment);
        state.setReply(reply);
        send(state);
    }

    /**
     * Overload of the Post version above: the compile-time type of the first argument picks
     * COMMUNICATION_SEND or CASE_SEND, and a bare null first argument is ambiguous and does not
     * compile.
     */
    public void sendReply(Comment comment, String content, Comment2 reply) {
        UiState state = newState(CASE_SEND);
        state.setComment(comment);
        state.setText(content);
        state.setReply(reply);
        send(state);
    }

    public void setIntroduction(String introduction, List<?> honours) {
        UiState state = newState(INTRODUCTION);
        state.setText(introduction);
        state.setPayload(honours);
        send(state);
    }

    public void setDepartmentIntroduction(String introduction, List<?> honours) {
        // This method and publishIntroduction both send the same INTRODUCTION event as
        // setIntroduction, so observers cannot tell which of the three was called.
        setIntroduction(introduction, honours);
    }

    public void publishIntroduction(String introduction, List<?> honours) {
        setIntroduction(introduction, honours);
    }
}
