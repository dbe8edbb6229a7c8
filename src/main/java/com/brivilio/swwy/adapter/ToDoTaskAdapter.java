/*
 * Binds a task list that mixes open and finished tasks and chooses between two layouts from each
 * entity's end flag. Open tasks show name, deadline, a round progress bar of the rate, and a red
 * dot while unread. Finished tasks show name, deadline, accuracy, rank and a pass or fail image.
 * One holder class carries fields for both layouts, but only the set matching the row's view type
 * is filled.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ToDoTaskEntity;
import com.brivilio.swwy.widget.RoundProgressBar;

public class ToDoTaskAdapter extends BaseListAdapter<ToDoTaskEntity> {


    public ToDoTaskAdapter(Context context) {
        super(context);
    }

    private final int typeTodo = 0;
    private final int typeHistory = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An end flag of 0 means an open task; any other value is treated as history.
        return items.get(position).getIsEnd() == 0 ? typeTodo : typeHistory;
    }

    @Override
    protected View bindView(int position, ToDoTaskEntity entity, View convertView) {
        ToDoHolder holder;
        // ListView hands back only a recycled view of the same view type, so the holder taken from
        // it has this type's fields filled.
        if (convertView == null) {
            holder = new ToDoHolder();
            if (getItemViewType(position) == typeTodo) {
                convertView = View.inflate(getContext(), R.layout.item_to_do_task, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.round_progressbar);
                holder.redDot = (View) convertView.findViewById(R.id.red_dot_view);
            } else {
                convertView = View.inflate(getContext(), R.layout.item_task_history, null);
                holder.archiveNameView = (TextView) convertView.findViewById(R.id.study_archive_name_tv);
                holder.archiveDateView = (TextView) convertView.findViewById(R.id.study_archive_date_tv);
                // 学习档案中的准确率
                holder.scoreView = (TextView) convertView.findViewById(R.id.study_archive_score_tv);
                holder.resultImage = (ImageView) convertView.findViewById(R.id.result_image);
                holder.rankView = (TextView) convertView.findViewById(R.id.rank_text);
            }

            convertView.setTag(holder);
        } else {
            holder = (ToDoHolder) convertView.getTag();
        }
        // The type is worked out again here, so this branch matches the layout that was inflated
        // or recycled above.
        if (getItemViewType(position) == typeTodo) {
            holder.titleView.setText(entity.getTaskName());
            holder.timeView.setText(getFormattedString(R.string.dead_line, entity.getEndTime()));
            holder.progressBar.setProgress(entity.getRate());
            if (entity.getIsRead() == 0) {
                // 有任务未读，显示红点
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        } else {
            holder.archiveNameView.setText(entity.getTaskName());
            holder.archiveDateView.setText(getContext().getString(R.string.dead_line, entity.getEndTime()));
            // Rate and rank are passed in as text through String.valueOf, so these resources'
            // placeholders must take strings.
            holder.scoreView.setText(getContext().getString(R.string.task_accuracy, String.valueOf(entity.getUserRate())));
            holder.rankView.setText(getContext().getString(R.string.task_rank, String.valueOf(entity.getRank())));
            // 设置任务的通过状态
            if (entity.getPassed() == 0) {
                // 任务未通过
                holder.resultImage.setImageResource(R.drawable.unpass);
            } else {
                // 任务通过
                holder.resultImage.setImageResource(R.drawable.pass);
            }

        }

        return convertView;
    }

    private class ToDoHolder {
        TextView titleView;
        TextView timeView;
        RoundProgressBar progressBar;
        // 任务列表中的历史任务
        TextView archiveNameView;
        TextView archiveDateView;
        TextView scoreView;
        TextView rankView;
        ImageView resultImage;
        View redDot;
    }
}
