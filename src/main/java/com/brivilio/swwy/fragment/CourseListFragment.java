/*
 * Shows the chapters of the courses passed in the arguments as an expandable list, with one group
 * per course and one child per chapter. A chapter tap plays it when "canPlay" is set. Otherwise it
 * asks the host for verification when "is_need_verify" is set, and in all other cases it shows a
 * pay-first toast.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ChapterAdapter2;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.util.ViewUtils;

import java.util.List;

public class CourseListFragment extends LoadingFragment {
    private ExpandableListView chapterList;
    private ChapterAdapter2 chapterAdapter;
    private List<CourseEntity> courses;

    public CourseListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        courses = getArguments().getParcelableArrayList("courses");
        // Both flags default to false when absent, so missing keys fall through to the toast.
        final boolean canPlay = getArguments().getBoolean("canPlay");
        final boolean needVerify = getArguments().getBoolean("is_need_verify");
        chapterList = (ExpandableListView) view.findViewById(R.id.course_expand_lv);
        // Removes the default group expand indicator.
        chapterList.setGroupIndicator(null);
        chapterAdapter = new ChapterAdapter2(getActivity(), courses);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (canPlay) {
                    // Group and child positions index straight into the courses list, so the
                    // adapter must show courses and chapters in that same order.
                    BaseChapterEntity chapter = courses.get(groupPosition).getChapters().get(childPosition);
                    VideoDetailEntity entity = new VideoDetailEntity(chapter);
                    ViewUtils.startPlayVideo(getActivity(), entity);
                } else if (needVerify){
                    // Only a SopDetailActivity host can show the verify dialog. Under any other
                    // host the tap does nothing.
                    if (getActivity() instanceof SopDetailActivity){
                        ((SopDetailActivity)getActivity()).showVerifyDialog();
                    }
                }else {
                    Toast.makeText(getActivity(), getString(R.string.notice_pay_for_it_first_please), Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the click as handled in every branch.
                return true;
            }
        });
    }
}
