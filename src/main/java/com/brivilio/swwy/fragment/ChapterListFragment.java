/*
 * Lists a course's chapters and decides on each tap whether to play the chapter, ask for
 * verification, or tell the user to pay first. The chapter list and the two flags come from the
 * fragment's arguments and are read once when the view is created. The click listener captures
 * them, so changes to the arguments afterwards have no effect. Playback wraps the tapped
 * BaseChapterEntity in a VideoDetailEntity and hands it to ViewUtils.startPlayVideo.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.adapter.ChapterAdapter;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;

public class ChapterListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapter_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both flags default to false when the key is absent, so a bundle without them leads to
        // the pay-first toast.
        final boolean canPlay = getArguments().getBoolean("canPlay");//是否能播放
        final boolean needVerify = getArguments().getBoolean("is_need_verify");//是否需要验证
        ArrayList<BaseChapterEntity> chapters = getArguments().getParcelableArrayList("chapters");//接收一个数组列表，保存BaseChapterEntity类数据
        ListView chaptersLv = (ListView) view.findViewById(R.id.chapters_lv);
        ChapterAdapter chapterAdapter = new ChapterAdapter(getActivity());
        chaptersLv.setAdapter(chapterAdapter);
        // Items come only from the "chapters" argument. Nothing here fetches or refreshes them, so
        // the list stays fixed while this view exists.
        chapterAdapter.addAll(chapters);
        chaptersLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checks run in order: canPlay wins even when needVerify is also true.
                if (canPlay) {//如果能播放就播放
                    BaseChapterEntity item = (BaseChapterEntity) parent.getItemAtPosition(position);
                    VideoDetailEntity video = new VideoDetailEntity(item);
                    ViewUtils.startPlayVideo(getActivity(), video);
                } else if (needVerify) {//否则需要验证
                    // Only a CourseDetailActivity host can show the verify dialog; under any other
                    // activity this tap does nothing.
                    if (getActivity() instanceof CourseDetailActivity) {
                        ((CourseDetailActivity) getActivity()).showVerifyDialog();
                    }
                } else {
                    // Reached when the chapter can't be played and no verification is needed.
                    Toast.makeText(getActivity(), getString(R.string.notice_pay_for_it_first_please), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
