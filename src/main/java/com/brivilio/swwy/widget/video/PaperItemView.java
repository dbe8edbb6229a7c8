/*
 * One exam question view. setupItem shows the title and builds the answer area: a single text
 * field for blanks, or one lettered RadioButton or CheckBox per option. Every change is written
 * straight into the shared answers map under the question id, and an empty answer removes the key
 * rather than storing an empty list. setIsAnswer must be called before setupItem, because the mode
 * is read only while the controls are built.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 试卷中的一道题：题目和作答区，作答结果写入answers（键为试题id，值为选中的选项字母或填写的内容）
 */
public class PaperItemView extends FrameLayout {

    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_BLANK = 2;
    private TextView questionText;
    private LinearLayout answerLayout;
    /**
     * Defaults to false, so without setIsAnswer the controls are built disabled.
     */
    private boolean isAnswer;

    public PaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_test_paper_item, this, true);
        questionText = (TextView) findViewById(R.id.test_paper_item_qustion_text_tv);
        answerLayout = (LinearLayout) findViewById(R.id.test_paper_item_answer_ll);
    }

    /**
     * @param answer true为答题模式（可以作答），false只能查看
     */
    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * 显示试题
     * @param answers  已作答的答案
     * @param viewType 题型：0单选，1多选，2填空
     */
    public void setupItem(final Map<String, List<String>> answers, final int viewType, SubjectEntity subject) {
        final String id = subject.getId();
        List<String> answer = answers.get(id);
        questionText.setText(subject.getTitle());
        // Cleared first so that calling setupItem again on the same view replaces the previous
        // controls instead of stacking them.
        answerLayout.removeAllViews();
        if (viewType == TYPE_BLANK) {
            EditText edit = new EditText(getContext());
            edit.setText(answer == null ? "" : answer.get(0));
            edit.setEnabled(isAnswer);
            // Added after setText, so filling in the saved answer does not write it back into the
            // map.
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    if (text.length() == 0) {
                        answers.remove(id);
                    } else {
                        List<String> blank = new ArrayList<>();
                        blank.add(text);
                        answers.put(id, blank);
                    }
                }
            });
            answerLayout.addView(edit);
            return;
        }
        // The options sit directly in a LinearLayout, not a RadioGroup, so single choice is
        // enforced here by unchecking the others.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                List<String> chosen = new ArrayList<>();
                for (int i = 0; i < answerLayout.getChildCount(); i++) {
                    CompoundButton option = (CompoundButton) answerLayout.getChildAt(i);
                    // 单选题只留一个选中
                    if (viewType == TYPE_SINGLE && isChecked && option != button) {
                        // This re-enters the listener with isChecked false, which only rebuilds
                        // the list. The outer call writes its result last, so the map ends up
                        // holding just the tapped option.
                        option.setChecked(false);
                    }
                    if (option.isChecked()) {
                        chosen.add((String) option.getTag());
                    }
                }
                if (chosen.isEmpty()) {
                    answers.remove(id);
                } else {
                    answers.put(id, chosen);
                }
            }
        };
        List<String> options = subject.getOptions();
        for (int i = 0; i < options.size(); i++) {
            // Option index 0 becomes "A" and index 2 becomes "C"; the letter is also the tag
            // stored in answers.
            String letter = String.valueOf((char) ('A' + i));
            // Any viewType other than 0 on this path, such as 1, gets checkboxes.
            CompoundButton option = viewType == TYPE_SINGLE ? new RadioButton(getContext()) : new CheckBox(getContext());
            option.setText(letter + ". " + options.get(i));
            option.setTag(letter);
            option.setChecked(answer != null && answer.contains(letter));
            option.setEnabled(isAnswer);
            // The listener is attached after setChecked, so restoring a saved answer does not fire
            // it.
            option.setOnCheckedChangeListener(listener);
            answerLayout.addView(option);
        }
    }
}
