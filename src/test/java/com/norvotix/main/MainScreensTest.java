/*
 * Tests the screens reached from the home and its tabs. It covers famous teachers loaded page by
 * page, a module's activities narrowed by search, refreshed and paged, the teacher item
 * decoration's right inset, the activity detail opened by route, notices by client type with the
 * unread count, and the search history. Tests add backend rows to the base data when a case needs
 * more, and pull drives SmartRefreshLayout's load-more and refresh, idling the clock so the
 * request and its animations complete.
 */
package com.norvotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvotix.common.session.UserSession;
import com.norvotix.main.widget.MyItemDecoration;
import com.norvotix.testing.Routes;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreensTest extends HomeScreens {

    /** Pulls the list up (or down, to refresh) and lets the answer and the animations finish. */
    private static void pull(SmartRefreshLayout refresh, boolean more) {
        // autoLoadMore and autoRefresh return false when the layout does not start, so the assert
        // fails at once instead of a later wait timing out.
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
        // Two seconds of clock before and after settle cover the animation that starts the request
        // and the one that closes it.
        idleFor(Duration.ofSeconds(2));
        settle();
        idleFor(Duration.ofSeconds(2));
    }

    private static int items(RecyclerView list) {
        // Counts the adapter's data rather than getItemCount, so header and empty views are left
        // out. The cast fails for any other adapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private void insertTeachers(int from, int to) {
        for (int id = from; id <= to; id++) {
            // The range is inclusive: 5 to 20 adds sixteen teachers.
            backend.insert("topTeachers", "{\"id\": " + id + ", \"teacherName\": \"教师" + id + "\", \"teacherImg\": \"\", \"title\": \"讲师\", \"skillCourse\": \"数学\"}");
        }
    }

    @Test
    public void famousTeachersLoadPageByPageAndATapOpensTheTeacher() throws Exception {
        // With the four teachers the home already lists, ids 1 to 20 make exactly twenty.
        insertTeachers(5, 20);                                   // one full page
        openHome(PARENT);
        await(() -> UserSession.getInstance().isLoggedIn());
        click(home.findViewById(R.id.but3));
        FamousTeacherActivity famous = follow(FamousTeacherActivity.class);
        RecyclerView teachers = famous.findViewById(R.id.rv_teacher);
        SmartRefreshLayout srl = famous.findViewById(R.id.srl_famous);
        await(() -> items(teachers) == 20);

        pull(srl, true);                                           // page 2 is empty
        assertEquals(20, items(teachers));
        // The empty view stays hidden because the list still holds data.
        assertEquals(View.GONE, famous.findViewById(R.id.fl_empty_contain).getVisibility());
        // Four more rows make page 2 non-empty, so the next load-more gives 24.
        insertTeachers(21, 24);
        pull(srl, true);
        await(() -> items(teachers) == 24);
        // A refresh starts again from page 1 and drops the second page, back to 20.
        pull(srl, false);
        await(() -> items(teachers) == 20);

        // Row positions count the header while items does not, so row 2 is the second teacher, id
        // 2.
        click(row(teachers, 2));                                 // the header, then 陈静 and 刘洋
        assertEquals(2, Routes.routedTo("/elective/TeacherDetailActivity").getInt("teacherId"));
    }

    /** The home's first module, 课外活动, as the parent opens it. */
    private HuoDongActivity openActivities() throws Exception {
        openHome(PARENT);
        RecyclerView modules = home.findViewById(R.id.recyclerView1);
        awaitCount(modules, 4);
        // The login is awaited as well, since the activities are listed for the current student.
        await(() -> UserSession.getInstance().isLoggedIn());
        click(row(modules, 0));
        return follow(HuoDongActivity.class);
    }

    @Test
    public void aModulesActivitiesForTheStudentNarrowBySearchAndOpenInTheBrowser() throws Exception {
        HuoDongActivity activities = openActivities();
        assertEquals("课外活动", text(activities.findViewById(R.id.tv_title)));
        RecyclerView list = activities.findViewById(R.id.rv_activity);
        await(() -> items(list) == 3);                          // those for grade 3

        String[] searches = {"围棋", "篮球"};
        for (String words : searches) {
            click(activities.findViewById(R.id.iv_right_image));
            ShadowActivity.IntentForResult asked = shadowOf(activities).getNextStartedActivityForResult();
            // The screen asks for the search with request code 115 and reads the answer back under
            // it.
            assertEquals(115, asked.requestCode);
            SearchActivity search = follow(SearchActivity.class);
            ((SearchView) search.findViewById(R.id.searchView)).setQuery(words, true);
            assertTrue(search.isFinishing());
            shadowOf(activities).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            settle();
            // For 围棋 the list empties and shows the empty view, and a refresh brings back the
            // module's three. 篮球 then narrows them to one.
            if (words.equals("围棋")) {                           // nothing matches: the empty view
                assertEquals(0, items(list));
                assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView());
                pull(activities.findViewById(R.id.srl_activity), false);
                await(() -> items(list) == 3);
            }
        }
        await(() -> items(list) == 1);
        // Amounts show with a yuan sign and two decimals.
        assertEquals("¥680.00", text(row(list, 0).findViewById(R.id.tv_activity_price)));
        click(row(list, 0));
        assertEquals("https://h5.example.com/activity/1", Routes.routedTo("/main/BrowserActivity").getString("browserUrl"));
    }

    /** Asks the activities for a search and answers it as the search screen does. */
    private static void searchFor(HuoDongActivity activities, String words) {
        click(activities.findViewById(R.id.iv_right_image));
        Intent asked = shadowOf(activities).getNextStartedActivityForResult().intent;
        // Answers as SearchActivity does, RESULT_OK with queryResult, without starting it.
        shadowOf(activities).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("queryResult", words));
        settle();
    }

    @Test
    public void aNewSearchPagesOnAndAnEmptyAnswerKeepsTheSearch() throws Exception {
        // Twenty rows for module 1 and grades 3 to 6. With the base ones the first page is full at
        // 20, and 篮球 matches 21 in all.
        for (int id = 6; id <= 25; id++) {                       // with 篮球训练营, 21 for 篮球
            backend.insert("activities", "{\"id\": " + id + ", \"moduleId\": 1, \"activityName\": \"篮球营" + id
                    + "\", \"activityImg\": \"\", \"activityAmount\": 100, \"gradeFrom\": 3, \"gradeTo\": 6}");
        }
        HuoDongActivity activities = openActivities();
        RecyclerView list = activities.findViewById(R.id.rv_activity);
        await(() -> items(list) == 20);
        searchFor(activities, "科技");                            // a short page: no more to load
        await(() -> items(list) == 1);
        searchFor(activities, "篮球");
        // A fresh search starts at page 1, so 21 matches show as 20 until more are loaded.
        await(() -> items(list) == 20);
        searchFor(activities, "");                                // an empty answer changes nothing
        // The empty answer kept 篮球, so load-more brings the 21st match.
        pull(activities.findViewById(R.id.srl_activity), true);
        await(() -> items(list) == 21);
    }

    @Test
    public void theTeacherDecorationInsetsRowsByItsOwnRightSpacing() {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(app())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The right inset checked below is the fourth number, 4, taken as dp: it is multiplied by
        // density and rounded to pixels.
        list.addItemDecoration(new MyItemDecoration(app(), 12, 16, 10, 4, app()));
        // row lays the unattached list out, so the decoration's offsets are computed.
        View last = row(list, 2);
        assertEquals(Math.round(4 * app().getResources().getDisplayMetrics().density),
                list.getLayoutManager().getRightDecorationWidth(last));
    }

    @Test
    public void theActivityDetailOpensByItsRoute() throws Exception {
        // Logs in without the home, since the detail is reached only by route here.
        loginAs(PARENT, 0);
        ARouter.getInstance().build("/main/HuoDongDetailActivity").navigation();   // no id: the stand-in has none
        HuoDongDetailActivity none = follow(HuoDongDetailActivity.class);
        settle();
        // Without activityId the name stays empty.
        assertEquals("", text(none.findViewById(R.id.tv_activity_detail_name)));

        ARouter.getInstance().build("/main/HuoDongDetailActivity").withInt("activityId", 4).navigation();
        HuoDongDetailActivity detail = follow(HuoDongDetailActivity.class);
        // Id 4 loads 博物馆研学 with its time, address and price.
        await(() -> text(detail.findViewById(R.id.tv_activity_detail_name)).equals("博物馆研学"));
        assertEquals("2026-06-06 09:00", text(detail.findViewById(R.id.tv_activity_deatil_time)));
        assertEquals("国家博物馆", text(detail.findViewById(R.id.tv_activity_detail_address)));
        assertEquals("¥158.00", text(detail.findViewById(R.id.tv_activity_detail_price)));
    }

    @Test
    public void noticesListByClientTypeAndReadingThemLowersTheUnreadCount() throws Exception {
        openHome(PARENT);
        Fragment mine = tab(2, "/user/MineFragment");
        View count = mine.getView().findViewById(R.id.tv_notice_count);
        // Two unread notices before the list is opened.
        await(() -> text(count).equals("2"));
        click(mine.getView().findViewById(R.id.rl_notification));
        NoticeActivity notices = follow(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_activity);
        await(() -> items(list) == 3);
        assertEquals("暑期课程报名开始", text(row(list, 0).findViewById(R.id.tv_notice_title)));
        click(notices.findViewById(R.id.tv_right_text));
        assertEquals("清除未读", lastToast());                   // it only says so
        notices.finish();

        // back on the home, the mine tab resumes and counts again
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(mine, Lifecycle.State.STARTED).commitNow();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(mine, Lifecycle.State.RESUMED).commitNow();
        await(() -> count.getVisibility() == View.GONE);

        // clientType 1 lists another set, two notices headed by 教师培训.
        ARouter.getInstance().build("/main/NoticeActivity").withInt("clientType", 1).navigation();
        RecyclerView teachers = follow(NoticeActivity.class).findViewById(R.id.rv_activity);
        await(() -> items(teachers) == 2);
        assertEquals("教师培训", text(row(teachers, 0).findViewById(R.id.tv_notice_title)));
    }

    @SuppressWarnings("unchecked")
    private static List<String> history() {
        // Stored as a raw List; the unchecked cast assumes string entries.
        return prefs().getObject("history", List.class);
    }

    @Test
    public void searchReturnsTheWordsAndKeepsTheNewestTwentyInTheHistory() throws Exception {
        List<String> old = new ArrayList<>();
        // Twenty old words fill the history to its limit.
        for (int i = 0; i < 20; i++) {
            old.add("词" + i);
        }
        prefs().putObject("history", old);
        ARouter.getInstance().build("/main/SearchActivity").navigation();
        SearchActivity search = follow(SearchActivity.class);
        View flow = search.findViewById(R.id.afl_search_history);
        await(() -> ((ViewGroup) flow).getChildCount() == 20);
        SearchView field = search.findViewById(R.id.searchView);
        field.setQuery("", true);                                // SearchView submits no empty words
        assertFalse(search.isFinishing());
        field.setQuery("篮球", true);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("篮球", shadowOf(search).getResultIntent().getStringExtra("queryResult"));
        assertEquals(20, history().size());
        // New words go first and the oldest drops: 篮球 pushes out 词19, leaving 词18 last.
        assertEquals(Arrays.asList("篮球", "词0"), history().subList(0, 2));
        assertEquals("词18", history().get(19));

        ARouter.getInstance().build("/main/SearchActivity").navigation();
        search = follow(SearchActivity.class);
        ViewGroup entries = search.findViewById(R.id.afl_search_history);
        await(() -> entries.getChildCount() == 20);
        // Tapping an entry returns it and moves it to the front without a duplicate, so 词0 and 篮球
        // swap places.
        click(entries.getChildAt(1));                            // 词0 again
        assertEquals("词0", shadowOf(search).getResultIntent().getStringExtra("queryResult"));
        assertEquals(Arrays.asList("词0", "篮球"), history().subList(0, 2));

        ARouter.getInstance().build("/main/SearchActivity").navigation();
        search = follow(SearchActivity.class);
        ViewGroup cleared = search.findViewById(R.id.afl_search_history);
        await(() -> cleared.getChildCount() == 20);
        click(search.findViewById(R.id.iv_clear_history));
        assertEquals(0, cleared.getChildCount());
        // Clearing removes both the shown entries and the stored history, which then reads as
        // null.
        assertNull(history());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("围棋", true);
        // After a clear, the next search starts a history of one word.
        assertEquals(Arrays.asList("围棋"), history());
    }
}
