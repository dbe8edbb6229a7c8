/*
 * Shows a test paper's subjects, one PaperItemView per row, and takes each row's view type from
 * the subject's own type. All rows share one string-keyed answers map, handed to PaperItemView on
 * every bind, along with the answer-mode flag. replaceSubjects swaps in a new set of subjects and
 * empties the answers.
 */
package com.brivilio.swwy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SubjectEntity;
import com.brivilio.swwy.widget.video.PaperItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPaperAdapter extends BaseListAdapter<SubjectEntity> {

    /**
     * getItemViewType returns subject types directly, so every subject type must be 0, 1 or 2.
     */
    private static final int viewTypeCount = 3;
    private boolean isAnswer;
    private List<SubjectEntity> subjects;
    private Map<String, List<String>> answers;

    public TestPaperAdapter(Context context, List<SubjectEntity> subjects) {
        super(context, subjects);
        this.subjects = subjects;
        answers = new HashMap<>();
    }

    @Override
    protected View bindView(int position, SubjectEntity item, View convertView) {
        // 清除当前焦点
        View currentFocus = ((Activity) getContext()).getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        // 加载视图
        int itemViewType = getItemViewType(position);
        PaperHolder holder;
        if (convertView == null) {
            holder = new PaperHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_test_paper_choice, null);
            holder.paperItem = (PaperItemView) convertView.findViewById(R.id.test_paper_choice_paper_item);
            convertView.setTag(holder);
        } else {
            holder = (PaperHolder) convertView.getTag();
        }

        // 设置item的显示模式
        holder.paperItem.setIsAnswer(isAnswer);
        holder.paperItem.setupItem(answers, itemViewType, item);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return subjects.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * Does not refresh the list; rows pick up the mode when they are next bound.
     */
    public void setAnswerMode(boolean isAnswer) {
        this.isAnswer = isAnswer;

    }

    /**
     * Returns the live map that the rows write into, not a copy.
     */
    public Map<String, List<String>> getAnswers() {
        return answers;
    }

    /**
     * Replaces the shared map itself; rows receive the new map only on their next bind.
     */
    public void setAnswers(Map<String, List<String>> answers) {
        this.answers = answers;
    }

    /**
     * Empties and refills the held list in place and clears the answers. The argument must be a
     * different list object, because it is read after the clear.
     */
    public void replaceSubjects(List<SubjectEntity> subjects) {
        this.subjects.clear();
        answers.clear();
        this.subjects.addAll(subjects);
        notifyDataSetChanged();
    }

    private static class PaperHolder {
        public PaperItemView paperItem;
    }

}
