/*
 * Fills item_task_history rows with a task result's name, deadline, score, rank and a pass or fail
 * image. A new row looks up its five views into a holder stored as the tag, and a recycled row
 * reads that holder back. Every bind then rewrites all five views, so nothing from an earlier
 * result stays visible.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.TaskResultEntity;

public class TaskHistoryAdapter extends BaseListAdapter<TaskResultEntity> {
    public TaskHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, TaskResultEntity data, View view) {
        TaskHistoryViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_task_history, null);
            viewHolder = new TaskHistoryViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.study_archive_name_tv);
            viewHolder.deadlineView = (TextView) view.findViewById(R.id.study_archive_date_tv);
            viewHolder.accuracyView = (TextView) view.findViewById(R.id.study_archive_score_tv);
            viewHolder.resultImageView = (ImageView) view.findViewById(R.id.result_image);
            viewHolder.rankView = (TextView) view.findViewById(R.id.rank_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TaskHistoryViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(data.getName());
        // The deadline is placed into the dead_line format rather than shown raw.
        viewHolder.deadlineView.setText(getContext().getString(R.string.dead_line, data.getDeadline()));
        // Score and rank are turned into strings first, so the task_accuracy and task_rank formats
        // receive text.
        viewHolder.accuracyView.setText(getContext().getString(R.string.task_accuracy,
                String.valueOf(data.getScore())));
        viewHolder.rankView.setText(getContext().getString(R.string.task_rank,
                String.valueOf(data.getRank())));

        // Only an isPassed value of 0 shows the unpass image; any other value, such as 1, shows
        // pass.
        if (data.getIsPassed() == 0)
            viewHolder.resultImageView.setImageResource(R.drawable.unpass);
        else
            viewHolder.resultImageView.setImageResource(R.drawable.pass);

        return view;
    }

    private static class TaskHistoryViewHolder {
        TextView nameView, deadlineView, accuracyView, rankView;
        ImageView resultImageView;
    }
}
