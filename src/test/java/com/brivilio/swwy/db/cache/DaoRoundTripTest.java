/*
 * Round-trips entities through four singleton cache DAOs: accounts, downloads, search history and
 * video encryption info. A fixed user is saved in UserPrefs before each test because video
 * encryption lookups follow the logged-in user. Each test builds rows with the helpers at the
 * bottom, writes them, reads them back, and then checks replacement and deletion. Most tests empty
 * their table first, so rows left by other code cannot change the counts.
 */
package com.brivilio.swwy.db.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivilio.swwy.data.UserPrefs;
import com.brivilio.swwy.download.DownloadItem;
import com.brivilio.swwy.entity.SearchKeyword;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.entity.VideoEncryptInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    /**
     * Shared as the user id of every row built here and of the logged-in user. It is an int for
     * DownloadItem and VideoEncryptInfo and is turned into a string for UserInfo and UserPrefs.
     */
    private static final int UID = 7;

    @Before
    public void setUp() {
        // Logs this user in before each test, which also undoes any user switch made by a previous
        // test.
        UserPrefs.getInstance().saveUser(UID + "", "3", "张医生", "", false);
    }

    @Test
    public void accountIsStoredReplacedAndDeleted() {
        AccountDao dao = AccountDao.getInstance();
        dao.upsert(account("zhang", "secret1"));
        // Two upserts with the same uid leave one account, and the lookup below sees the second
        // password, so the later write replaces the earlier one.
        dao.upsert(account("zhang", "secret2"));

        UserInfo found = dao.findByUid(UID + "");
        assertEquals("zhang", found.getAccount());
        assertEquals("secret2", found.getPassword());

        // Deletes by the numeric uid, while findByUid takes the string form of the same id.
        dao.deleteById(UID);
        assertNull(dao.findByUid(UID + ""));
    }

    @Test
    public void downloadIsStoredPerUserWithItsState() {
        DownloadDao dao = DownloadDao.getInstance();
        dao.deleteAll();
        dao.save(download(11, DownloadItem.DownloadState.SUCCEED));
        dao.save(download(12, DownloadItem.DownloadState.WAITING));

        List<DownloadItem> items = dao.findAll();
        assertEquals(2, items.size());
        // The assertions take the first row to be video 11, the one saved first.
        DownloadItem item = items.get(0);
        assertEquals(UID, item.getUserId());
        assertEquals(3, item.getCourseId());
        assertEquals("中医基础", item.getCourseName());
        assertEquals(5, item.getChapterId());
        assertEquals("第一章", item.getChapterName());
        assertEquals(11, item.getVideoId());
        assertEquals("http://media.example/11.mp4", item.getVideoUrl());
        assertEquals(1024L, item.getVideoSize());
        // Both rows share course 3, so the course id list holds it once.
        assertEquals(Arrays.asList(3), dao.findCourseIds());
        assertEquals(12, dao.findByState(DownloadItem.DownloadState.WAITING.ordinal()).getVideoId());
        assertTrue(dao.isVideoDownloaded(11));
        assertFalse(dao.isVideoDownloaded(12));
        // Course 3 is not downloaded while video 12 is still WAITING. Course 4 has no rows at all
        // and also reports false, so a course with no rows does not count as downloaded.
        assertFalse(dao.isCourseDownloaded(3));
        assertFalse(dao.isCourseDownloaded(4));

        dao.deleteById(12);
        // With the waiting video gone, every remaining row of course 3 is SUCCEED, so the course
        // now counts as downloaded.
        assertTrue(dao.isCourseDownloaded(3));
        assertEquals(1, dao.findAll().size());

        DownloadItem again = download(11, DownloadItem.DownloadState.WAITING);
        again.setCourseName("中医基础（新版）");
        again.setVideoUrl("http://media.example/11-hd.mp4");
        again.setVideoSize(4096L);
        // Saving video 11 again, with state WAITING, replaces its course name, URL and size. Yet
        // isVideoDownloaded still reports true afterwards, so this save does not leave the video
        // undownloaded.
        dao.saveAll(Arrays.asList(again));
        item = dao.findAll().get(0);
        assertEquals("中医基础（新版）", item.getCourseName());
        assertEquals("http://media.example/11-hd.mp4", item.getVideoUrl());
        assertEquals(4096L, item.getVideoSize());
        assertTrue(dao.isVideoDownloaded(11));
    }

    @Test
    public void searchHistoryListsNewestFirstWithoutDuplicates() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance();
        dao.deleteAll();
        dao.upsert(keyword("针灸"));
        dao.upsert(keyword("推拿"));
        dao.upsert(keyword("针灸"));

        // Upserting the first keyword again moves it to the front instead of adding a second row:
        // three upserts give two names, newest first.
        assertEquals(Arrays.asList("针灸", "推拿"), names(dao.findAll()));

        dao.deleteByName("针灸");
        assertEquals(Arrays.asList("推拿"), names(dao.findAll()));
    }

    @Test
    public void videoEncryptInfoIsStoredAndUpdated() {
        VideoEncryptDao dao = VideoEncryptDao.getInstance();
        // saveAll with an empty list serves as the reset step; the count of 1 below depends on the
        // table starting empty.
        dao.saveAll(Arrays.<VideoEncryptInfo>asList());
        dao.insertOrUpdate(encryptInfo(new byte[]{1, 2, 3}));
        // Same user and video id as the first insert, so this replaces that row: only one row
        // remains and its content becomes 4, 5.
        dao.insertOrUpdate(encryptInfo(new byte[]{4, 5}));

        assertEquals(1, dao.findAll().size());
        VideoEncryptInfo found = dao.findById(21);
        assertEquals(UID, found.getUserId());
        assertEquals("/swwy/video/21.mp4", found.getVideoPath());
        assertEquals(16, found.getStart());
        assertEquals(2048L, found.getSize());
        assertArrayEquals(new byte[]{4, 5}, found.getContent());

        dao.deleteById(21);
        assertNull(dao.findById(21));
    }

    @Test
    public void videoEncryptInfoBelongsToTheLoggedInUser() {
        VideoEncryptDao dao = VideoEncryptDao.getInstance();
        // Same reset as in the previous test: start from an empty table.
        dao.saveAll(Arrays.<VideoEncryptInfo>asList());
        dao.insertOrUpdate(encryptInfo(new byte[]{1, 2, 3}));

        UserPrefs.getInstance().saveUser("8", "3", "李医生", "", false);
        // With user 8 logged in, user 7's row for video 21 is not found, even though the video id
        // matches.
        assertNull(dao.findById(21));
        VideoEncryptInfo other = encryptInfo(new byte[]{4, 5});
        other.setUserId(8);
        dao.insertOrUpdate(other);
        // User 8 now has its own row for video 21, and writing it does not replace user 7's row.
        assertArrayEquals(new byte[]{4, 5}, dao.findById(21).getContent());

        UserPrefs.getInstance().saveUser(UID + "", "3", "张医生", "", false);
        // Back as user 7, the original bytes are found again, so the two users' rows for the same
        // video exist side by side.
        assertArrayEquals(new byte[]{1, 2, 3}, dao.findById(21).getContent());
    }

    /**
     * Every account built here has the same uid, so repeated upserts target one record.
     */
    private static UserInfo account(String account, String pwd) {
        UserInfo user = new UserInfo();
        user.setUid(UID + "");
        user.setAccount(account);
        user.setPassword(pwd);
        user.setType("3");
        return user;
    }

    /**
     * Everything except the video id and state is fixed, so rows differ only by video and all
     * belong to course 3.
     */
    private static DownloadItem download(int videoId, DownloadItem.DownloadState state) {
        DownloadItem item = new DownloadItem();
        item.setUserId(UID);
        item.setCourseId(3);
        item.setCourseName("中医基础");
        item.setChapterId(5);
        item.setChapterName("第一章");
        item.setVideoId(videoId);
        item.setVideoUrl("http://media.example/" + videoId + ".mp4");
        item.setVideoSize(1024L);
        item.setDownloadState(state.ordinal());
        return item;
    }

    private static SearchKeyword keyword(String name) {
        SearchKeyword keyword = new SearchKeyword();
        keyword.setName(name);
        return keyword;
    }

    /**
     * Copies just the names, so the result can be compared in order against Arrays.asList.
     */
    private static List<String> names(List<SearchKeyword> keywords) {
        String[] names = new String[keywords.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = keywords.get(i).getName();
        }
        return Arrays.asList(names);
    }

    /**
     * Always video 21 for user UID, with a fixed path, start and size, so two calls differ only in
     * content and map to the same row.
     */
    private static VideoEncryptInfo encryptInfo(byte[] content) {
        VideoEncryptInfo info = new VideoEncryptInfo();
        info.setUserId(UID);
        info.setVideoId(21);
        info.setVideoPath("/swwy/video/21.mp4");
        info.setStart(16);
        info.setSize(2048L);
        info.setContent(content);
        return info;
    }
}
