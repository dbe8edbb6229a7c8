/*
 * Plays one standalone video from the video_detail parcelable, with seeking allowed and no papers
 * or follow-on items.
 */
package com.brivilio.swwy.activity.playvideo;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.entity.VideoDetailEntity;

public class PlayVideoActivity extends BaseVideoActivity {
    private VideoDetailEntity videoDetail;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoDetail = getIntent().getParcelableExtra("video_detail");
        setTitle(videoDetail.getName());
        setDuration(videoDetail.getDuration());
        setDraggable(true);
        createProgressDialog();
        resumeVideo();
        String videoIdString = getIntent().getStringExtra("video_id");
        // A missing or empty video_id extra becomes 0.
        int videoId = TextUtils.isEmpty(videoIdString) ? 0 : Integer.parseInt(videoIdString);
        playVideo(videoDetail.getVideoUrl(), videoId);
    }

    /**
     * A single video has no next item.
     */
    @Override protected void playNext() {
        // nothing to do
    }

    /**
     * No papers exist for a plain video, so this is always null.
     */
    @Override protected TestPaperEntity fetchNextPaper() {
        return null;
    }
}
