/*
 * Binds task list rows with a title, a picture, a formatted end date and a status label. The
 * label's wording depends on whether an enterprise user is viewing member-type tasks. The
 * adapter-wide task type is written onto each entity as it is bound and is then read back to
 * decide whether a forward button is shown. Tapping that button opens TransmitTaskActivity with
 * the task's member task id and SOP id.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.TransmitTaskActivity;
import com.brivilio.swwy.entity.TaskListEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.request.TaskListRequest;
import com.brivilio.swwy.status.TaskStateHelper;
import com.brivilio.swwy.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TaskListAdapter extends BaseListAdapter<TaskListEntity> {
    private ImageLoader imageLoader;

    /**
     * Applied to each entity when it is bound, so a change affects only rows bound afterwards.
     */
    private String taskType;

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public TaskListAdapter(Context context, String taskType) {
        super(context);
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
        this.taskType = taskType;
    }

    @Override
    protected View bindView(int position, final TaskListEntity entity, View convertView) {
        // Stamped before anything else, so the forward-button check below, which reads the
        // entity's type, agrees with this adapter's task type.
        entity.setType(taskType);
        TaskListHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_task_list, null);
            holder = new TaskListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TaskListHolder) convertView.getTag();
        }
        holder.titleView.setText(entity.getName());
        imageLoader.displayImage(entity.getPicUrl(), holder.picView, ImageLoaderHelper.getDisplayOptions());
        String endTime = entity.getEndTime();
        // The end time is a numeric string parsed with Long.valueOf, and non-numeric text throws
        // NumberFormatException. An empty value leaves the date text as it was.
        if (!TextUtils.isEmpty(endTime)) {
            holder.timeView.setText(DateUtils.format(Long.valueOf(endTime), "yyyy/MM/dd"));
        }
        String status = entity.getStatus();
        // 判断是否是企业，并且是会员类型的任务
        if (App.getInstance().getUserInfo().isEnterprise() && TaskListRequest.TYPE_HUIYUAN.equals(taskType)) {
            holder.statusView.setText(TaskStateHelper.getTaskStateLabel(status));
        } else {
            holder.statusView.setText(TaskStateHelper.getTaskStateText(status));
        }
        holder.statusView.setTextColor(TaskStateHelper.getTaskStateColor(getContext(), status));
        // 用户类型为5、会员类型任务、剩余数量不为0且状态不为2时，才显示转发按钮
        if (Integer.valueOf(App.getInstance().getUserInfo().getType()) == 5 && entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !"0".equals(entity.getRemainCount()) && !"2".equals(status)) {
            holder.publishBtn.setVisibility(View.VISIBLE);
            holder.publishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TransmitTaskActivity.class);
                    intent.putExtra("task_id", entity.getMemberTaskId());
                    intent.putExtra("sop_id", entity.getSopId());
                    getContext().startActivity(intent);
                }
            });
        } else {
            // GONE removes the button's space on rows that cannot forward.
            holder.publishBtn.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class TaskListHolder {
        ImageView picView;
        TextView timeView;
        TextView titleView;
        TextView statusView;
        Button publishBtn;

        public TaskListHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.pic);
            timeView = (TextView) convertView.findViewById(R.id.timeLabel);
            titleView = (TextView) convertView.findViewById(R.id.titleLabel);
            statusView = (TextView) convertView.findViewById(R.id.statusLabel);
            publishBtn = (Button) convertView.findViewById(R.id.publishBtn);

        }
    }

}
